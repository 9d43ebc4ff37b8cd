/*
 * Wraps one guid string given at construction, readable and replaceable through accessors.
 */
package com.cymemex.event;

public class SubmitStartEvent {

    private String guid;

    public SubmitStartEvent(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
