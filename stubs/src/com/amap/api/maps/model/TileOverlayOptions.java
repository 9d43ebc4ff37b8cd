// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileOverlayOptions): a tile layer's settings.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private float zIndex;
    private boolean visible = true;
    private boolean diskCacheEnabled;
    private String diskCacheDir;
    private int diskCacheSize;
    private int memoryCacheSize;
    private boolean memoryCacheEnabled = true;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.tileProvider = provider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        this.diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        this.diskCacheSize = size;
        return this;
    }
}
