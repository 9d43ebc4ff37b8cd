/*
 * Carries a message id string fixed at construction, with no setter.
 */
package com.cymemex.event;

public class MsgNotifyUpdatedEvent {

    private String msgId;

    public MsgNotifyUpdatedEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
