/*
 * Wraps one guid string set at construction; the getter returns it as stored, null included.
 */
package com.cymemex.event;

/**
 * 停止采集
 */
public class StopCollectionTaskEvent {

    private String guid;

    public StopCollectionTaskEvent(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
