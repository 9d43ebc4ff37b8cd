// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker on the map. It keeps its
// options and object; remove() takes it off the map, showInfoWindow() asks the map to show its window.
package com.amap.api.maps.model;

public final class Marker {
    private final OverlayHost host;
    private final MarkerOptions options;
    private Object object;
    private boolean removed;

    public Marker(OverlayHost host, MarkerOptions options) {
        this.host = host;
        this.options = options == null ? new MarkerOptions() : options.copy();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public float getAnchorU() {
        return options.getAnchorU();
    }

    public float getAnchorV() {
        return options.getAnchorV();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        if (!visible && isInfoWindowShown()) {
            hideInfoWindow();
        }
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    /** The icon's turn only changes the drawing (the stand-in map draws nothing). */
    public void setRotateAngle(float angle) {
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public MarkerOptions getOptions() {
        return options.copy();
    }

    public void showInfoWindow() {
        if (!removed && host != null) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (host != null) {
            host.hideInfoWindow(this);
        }
    }

    public boolean isInfoWindowShown() {
        return !removed && host != null && host.isInfoWindowShown(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        hideInfoWindow();
        removed = true;
        if (host != null) {
            host.removeOverlay(this);
        }
    }
}
