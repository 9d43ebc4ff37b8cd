// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Text): a text label on the map. It keeps its
// options; the text and visibility can change.
package com.amap.api.maps.model;

public final class Text {
    private final OverlayHost host;
    private final TextOptions options;
    private String text;
    private boolean visible;
    private boolean removed;

    public Text(OverlayHost host, TextOptions options) {
        this.host = host;
        this.options = options;
        text = options.getText();
        visible = options.isVisible();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        host.removeOverlay(this);
    }
}
