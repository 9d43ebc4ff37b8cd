// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TextOptions): a text label's settings.
package com.amap.api.maps.model;

public final class TextOptions {
    private LatLng position;
    private String text;
    private int fontSize = 20;
    private int fontColor = 0xff000000;
    private int backgroundColor = 0xffffffff;
    private int alignX;
    private int alignY;
    private float zIndex;
    private boolean visible = true;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }
}
