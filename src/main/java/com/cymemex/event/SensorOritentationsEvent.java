/*
 * Holds one float orientation; getmOrit and setmOrit read and write that field directly.
 */
package com.cymemex.event;

public class SensorOritentationsEvent {

    private float orientation;

    public float getmOrit() {
        return orientation;
    }

    public void setmOrit(float mOrit) {
        this.orientation = mOrit;
    }

    public SensorOritentationsEvent(float mOrit) {
        this.orientation = mOrit;
    }
}
