/*
 * Pairs a boolean flag with a content string, both required by the constructor and each
 * replaceable through its own setter; getContent may return null.
 */
package com.cymemex.event;

public class UpdataGpsStatusEvent {

    private boolean flag;
    private String content;

    public UpdataGpsStatusEvent(boolean flag,String content) {
        this.flag = flag;
        this.content=content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
