// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline): a line on the map. It keeps its
// options; the points, colour and visibility can change.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int nextId = 1;

    private final String id = "Polyline" + (nextId++);
    private final OverlayHost host;
    private final PolylineOptions options;
    private List<LatLng> points;
    private int color;
    private boolean visible;
    private boolean removed;

    public Polyline(OverlayHost host, PolylineOptions options) {
        this.host = host;
        this.options = options;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return options.getWidth();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
