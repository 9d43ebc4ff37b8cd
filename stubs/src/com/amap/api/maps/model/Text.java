// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Text): a text label on the map.
package com.amap.api.maps.model;

public final class Text {
    private final OverlayHost host;
    private LatLng position;
    private String text;
    private int fontSize;
    private int fontColor;
    private float zIndex;
    private boolean visible;
    private Object object;
    private boolean removed;

    public Text(OverlayHost host, TextOptions options) {
        this.host = host;
        position = options.getPosition();
        text = options.getText();
        fontSize = options.getFontSize();
        fontColor = options.getFontColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        this.fontSize = size;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int color) {
        this.fontColor = color;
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

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) {
            host.removeOverlay(this);
        }
    }
}
