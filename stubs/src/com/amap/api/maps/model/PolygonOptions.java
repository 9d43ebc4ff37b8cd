// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.PolygonOptions): a polygon's points; the
// stroke and fill only change the drawing (the stand-in map draws nothing).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
