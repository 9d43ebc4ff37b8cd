/*
 * Exposes one LatLng through a public final field, fixed at construction.
 */
package com.cymemex.event;

import com.amap.api.maps.model.LatLng;

public class PointedLocationEvent {

    public final LatLng mPointedLocation;

    public PointedLocationEvent(LatLng latLng) {
        mPointedLocation = latLng;
    }
}
