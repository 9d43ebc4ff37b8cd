// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline): a line on the map. It keeps its
// points, which can change, and its width (a tap within it hits the line); its colour only changes the
// drawing (the stand-in map draws nothing).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int nextId = 1;

    private final String id = "Polyline" + (nextId++);
    private final OverlayHost host;
    private final float width;
    private List<LatLng> points;
    private boolean removed;

    public Polyline(OverlayHost host, PolylineOptions options) {
        this.host = host;
        width = options.getWidth();
        points = new ArrayList<>(options.getPoints());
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
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
