// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileOverlay): a tile layer on the map (the
// stand-in map fetches and draws no tiles); remove() takes it off the map.
package com.amap.api.maps.model;

public final class TileOverlay {
    private final OverlayHost host;
    private boolean removed;

    public TileOverlay(OverlayHost host, TileOverlayOptions options) {
        this.host = host;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
