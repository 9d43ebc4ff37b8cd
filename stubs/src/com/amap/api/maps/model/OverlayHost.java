// Part of the AMap 3D map stand-in (no such type in the SDK): what an overlay asks of the map that holds
// it. com.amap.api.maps.AMap implements it privately.
package com.amap.api.maps.model;

public interface OverlayHost {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
