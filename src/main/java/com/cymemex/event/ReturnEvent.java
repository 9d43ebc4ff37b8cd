/*
 * Holds an aoi id string; getAoiId returns an empty string when the stored value is null.
 */
package com.cymemex.event;

public class ReturnEvent {

    private String aoiId;

    public ReturnEvent(String aoiId) {
        this.aoiId = aoiId;
    }

    public String getAoiId() {
        return (null == aoiId) ? "" : aoiId;
    }

    public void setAoiId(String aoiId) {
        this.aoiId = aoiId;
    }
}
