// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileOverlay): a tile layer on the map.
package com.amap.api.maps.model;

public final class TileOverlay {
    private static int nextId = 1;

    private final String id = "TileOverlay" + (nextId++);
    private final OverlayHost host;
    private final TileOverlayOptions options;
    private float zIndex;
    private boolean visible;
    private boolean removed;

    public TileOverlay(OverlayHost host, TileOverlayOptions options) {
        this.host = host;
        this.options = options;
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void clearTileCache() {
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) {
            host.removeOverlay(this);
        }
    }
}
