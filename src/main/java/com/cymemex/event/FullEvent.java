/*
 * Holds either a map coordinate with an int classify value, or a Boolean fullness flag, depending
 * on which of the two constructors is used.
 */
package com.cymemex.event;

import com.amap.api.maps.model.LatLng;

public class FullEvent {
    LatLng latLng;
    int classify;

    public FullEvent(LatLng latlng, int classify) {
        this.latLng = latlng;
        this.classify = classify;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Left null by the LatLng constructor, while the Boolean constructor leaves latLng null and
     * classify 0, so readers must know which form they were given.
     */
    private Boolean isFull;

    public FullEvent(Boolean isFull) {
        this.isFull = isFull;
    }

    public Boolean getmIsFull() {
        return isFull;
    }

    public void setmIsFull(Boolean mIsFull) {
        this.isFull = mIsFull;
    }
}
