// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TextOptions): a text label's settings, which
// only change the drawing (the stand-in map draws nothing).
package com.amap.api.maps.model;

public final class TextOptions {
    public TextOptions position(LatLng position) {
        return this;
    }

    public TextOptions text(String text) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        return this;
    }
}
