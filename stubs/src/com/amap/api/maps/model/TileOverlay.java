// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileOverlay): a tile layer on the map (kept;
// the stand-in map fetches and draws no tiles).
package com.amap.api.maps.model;

public final class TileOverlay {
    private final OverlayHost host;
    private final TileOverlayOptions options;
    private boolean removed;

    public TileOverlay(OverlayHost host, TileOverlayOptions options) {
        this.host = host;
        this.options = options;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
