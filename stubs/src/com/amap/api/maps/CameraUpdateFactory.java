// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory): camera changes (centre,
// zoom, tilt, fitting a box into the map view).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, AMap map) {
                return position;
            }
        });
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, AMap map) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, AMap map) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, AMap map) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        });
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, AMap map) {
                return new CameraPosition(c.target, c.zoom, tilt, c.bearing);
            }
        });
    }

    /** Centres the box and takes the largest zoom at which it fits the map view less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition c, AMap map) {
                double w = Math.max(1, map.viewWidth() - 2 * padding);
                double h = Math.max(1, map.viewHeight() - 2 * padding);
                // extent of the box in world pixels at zoom 0
                double x1 = Projection.worldX(bounds.southwest.longitude, 256);
                double x2 = Projection.worldX(bounds.northeast.longitude, 256);
                double y1 = Projection.worldY(bounds.northeast.latitude, 256);
                double y2 = Projection.worldY(bounds.southwest.latitude, 256);
                double dx = x2 >= x1 ? x2 - x1 : x2 + 256 - x1;
                double dy = y2 - y1;
                double zx = dx > 0 ? Math.log(w / dx) / Math.log(2) : AMap.MAX_ZOOM;
                double zy = dy > 0 ? Math.log(h / dy) / Math.log(2) : AMap.MAX_ZOOM;
                float zoom = (float) Math.min(zx, zy);
                double cx = x1 + dx / 2;
                double cy = (y1 + y2) / 2;
                LatLng centre = new LatLng(Projection.worldLat(cy, 256), Projection.worldLng(cx, 256));
                return new CameraPosition(centre, zoom, 0, 0);
            }
        });
    }
}
