// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Circle): a circle on the map (centre and
// radius in meters). It keeps its options; centre, radius and visibility can change.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

public final class Circle {
    private final OverlayHost host;
    private final CircleOptions options;
    private LatLng center;
    private double radius;
    private boolean visible;
    private boolean removed;

    public Circle(OverlayHost host, CircleOptions options) {
        this.host = host;
        this.options = options;
        center = options.getCenter();
        radius = options.getRadius();
        visible = options.isVisible();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** True when the point lies within the radius of the centre. */
    public boolean contains(LatLng point) {
        return center != null && point != null && AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
