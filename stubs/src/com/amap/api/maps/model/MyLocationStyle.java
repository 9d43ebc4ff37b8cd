// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): how the map shows the
// device's own position; the stand-in map draws nothing, so the style changes nothing.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }
}
