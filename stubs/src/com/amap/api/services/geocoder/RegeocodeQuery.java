// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeQuery): a reverse-geocoding
// request (point and radius in meters; the coordinate system is AMap's, the only one the app asks in).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    LatLonPoint getPoint() {
        return point;
    }

    float getRadius() {
        return radius;
    }
}
