// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polygon): a polygon on the map. It keeps its
// points, which can change; its fill colour only changes the drawing (the stand-in map draws nothing).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final OverlayHost host;
    private List<LatLng> points;
    private boolean removed;

    public Polygon(OverlayHost host, PolygonOptions options) {
        this.host = host;
        points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setFillColor(int color) {
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
