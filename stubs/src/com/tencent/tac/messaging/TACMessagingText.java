/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: the text of a push. */
package com.tencent.tac.messaging;

public class TACMessagingText {
    private final String title;
    private final String content;
    private final String customContent;
    private final String extra;

    public TACMessagingText(String title, String content, String customContent, String extra) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getExtra() {
        return extra;
    }
}
