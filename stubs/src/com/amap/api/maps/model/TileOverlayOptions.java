// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileOverlayOptions): a tile layer's settings,
// which change nothing here (the stand-in map fetches and draws no tiles).
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    public TileOverlayOptions tileProvider(TileProvider provider) {
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        return this;
    }
}
