/*
 * Wraps one float angle, set at construction and readable or replaceable afterwards through its
 * getter and setter.
 */
package com.cymemex.event;

/**
 * 修正中心点角度事件
 */
public class ChangeLocationAngleEvent {

    private float angle;

    public ChangeLocationAngleEvent(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
