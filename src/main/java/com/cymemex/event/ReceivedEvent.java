/*
 * Holds a guid id string; getGuidId turns a stored null into an empty string.
 */
package com.cymemex.event;

public class ReceivedEvent {

    private String guidId;

    public ReceivedEvent(String guidId) {
        this.guidId = guidId;
    }

    public String getGuidId() {
        return (null == guidId) ? "" : guidId;
    }

    public void setGuidId(String guidId) {
        this.guidId = guidId;
    }
}
