/*
 * Holds a single int type given at construction, exposed through getType and setType.
 */
package com.cymemex.event;

public class GifGuideRefreshEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GifGuideRefreshEvent(int type) {
        this.type = type;
    }
}
