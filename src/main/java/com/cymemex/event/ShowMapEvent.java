/*
 * Carries a LatLng coordinate and an int classify value, both required by its only constructor and
 * each replaceable through a setter; the fields are package-private, so same-package code can
 * reach them directly.
 */
package com.cymemex.event;

import com.amap.api.maps.model.LatLng;

public class ShowMapEvent {
    LatLng latLng;
    int classify;

    public ShowMapEvent(LatLng latLng, int classify) {
        this.latLng = latLng;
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
}
