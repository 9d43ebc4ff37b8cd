// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MarkerOptions): a marker's settings.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean visible = true;
    private String title;
    private float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** Dragging and a flat icon are the renderer's; the stand-in map has neither. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    /** The icon's turn only changes the drawing (the stand-in map draws nothing). */
    public MarkerOptions rotateAngle(float angle) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * In this stub these getters, except getIcon, are package-private, unlike the SDK's
     * MarkerOptions, whose getters are public; code outside this package reads these settings
     * through Marker instead.
     */
    LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    float getAnchorU() {
        return anchorU;
    }

    float getAnchorV() {
        return anchorV;
    }

    boolean isVisible() {
        return visible;
    }

    String getTitle() {
        return title;
    }

    float getZIndex() {
        return zIndex;
    }

    MarkerOptions copy() {
        MarkerOptions o = new MarkerOptions();
        o.position = position;
        o.icon = icon;
        o.anchorU = anchorU;
        o.anchorV = anchorV;
        o.visible = visible;
        o.title = title;
        o.zIndex = zIndex;
        return o;
    }
}
