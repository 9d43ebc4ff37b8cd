// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): how the map shows the
// device's own position (kept; the stand-in map draws nothing).
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private int myLocationType = 4;
    private long interval = 1000;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
