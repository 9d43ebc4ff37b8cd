// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Text): a text label on the map. The stand-in
// map draws nothing, so its text and visibility change nothing; remove() takes it off the map.
package com.amap.api.maps.model;

public final class Text {
    private final OverlayHost host;
    private boolean removed;

    public Text(OverlayHost host, TextOptions options) {
        this.host = host;
    }

    public void setText(String text) {
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
