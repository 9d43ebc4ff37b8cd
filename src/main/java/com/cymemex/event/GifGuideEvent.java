/*
 * Carries one int type, set by the constructor and replaceable through setType.
 */
package com.cymemex.event;

public class GifGuideEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GifGuideEvent(int type) {
        this.type = type;
    }
}
