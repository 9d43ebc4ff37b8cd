// Stand-in for the AMap 3D map SDK (com.amap.api.maps.Projection): screen pixels <-> latitude/longitude.
// A plain Web-Mercator at the camera's zoom (a 256-pixel world at zoom 0), the camera target at the
// centre of the map view, no rotation or tilt.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private static final double MAX_LAT = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double lng, double size) {
        return (lng + 180) / 360 * size;
    }

    static double worldY(double lat, double size) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    static double worldLng(double x, double size) {
        return x / size * 360 - 180;
    }

    static double worldLat(double y, double size) {
        double n = Math.PI * (1 - 2 * y / size);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public Point toScreenLocation(LatLng point) {
        double size = worldSize(camera.zoom);
        double x = worldX(point.longitude, size) - worldX(camera.target.longitude, size) + width / 2.0;
        double y = worldY(point.latitude, size) - worldY(camera.target.latitude, size) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, size) + point.x - width / 2.0;
        double y = worldY(camera.target.latitude, size) + point.y - height / 2.0;
        x = ((x % size) + size) % size;
        y = Math.max(0, Math.min(size, y));
        return new LatLng(worldLat(y, size), worldLng(x, size));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
