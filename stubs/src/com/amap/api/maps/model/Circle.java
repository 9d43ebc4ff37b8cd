// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Circle): a circle on the map. The stand-in
// map draws nothing, so its centre and radius change nothing; remove() takes it off the map.
package com.amap.api.maps.model;

public final class Circle {
    private final OverlayHost host;
    private boolean removed;

    public Circle(OverlayHost host, CircleOptions options) {
        this.host = host;
    }

    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
