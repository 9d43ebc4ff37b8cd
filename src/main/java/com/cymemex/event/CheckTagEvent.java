/*
 * Wraps one boolean flag, set at construction and changeable afterwards through setFlag.
 */
package com.cymemex.event;

public class CheckTagEvent {

    private boolean flag;

    public CheckTagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
