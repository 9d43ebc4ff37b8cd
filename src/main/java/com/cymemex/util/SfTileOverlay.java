/*
 * Adds AMap tile overlays whose 768×384-pixel tiles are fetched as WMS GetMap images from a
 * GeoServer endpoint. For each tile, the provider converts the tile's pixel extent at the
 * requested zoom into Web Mercator metres and then into degrees. It appends that BBOX to a
 * per-layer base URL. reloadTileLayers replaces the overlay of every name in layerNames, so
 * tileOverlays holds at most one overlay per layer.
 */
package com.cymemex.util;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SfTileOverlay {

    private static final String[] layerNames = new String[] {"cj_shp_aoi"};

    private final AMap map;

    private final Map<String, TileOverlay> tileOverlays = new HashMap<>();

    private double originShift = 20037508.342789244;

    public SfTileOverlay(AMap map) {
        this.map = map;
    }

    /**
     * Metres per pixel halve with each zoom step: zoom 0 gives about 156543.03 and zoom 1 about
     * 78271.52.
     */
    private double resolutionForZoom(int zoom) {
        return 156543.03392804062 / Math.pow(2, zoom);
    }

    private double metersToDegrees(double mercator) {
        return (mercator / originShift) * 180.0;
    }

    private double mercatorYToLatitude(double mercatorY) {
        mercatorY = (mercatorY / originShift) * 180.0;
        mercatorY = 180 / Math.PI * (2 * Math.atan(Math.exp(mercatorY * Math.PI / 180.0)) - Math.PI / 2.0);
        return mercatorY;
    }

    private String tileBboxParam(int x, int y, int zoom) {
        // Both axes go through the same pixel-to-metre conversion, with 768-pixel columns and
        // 384-pixel rows, and y is negated so that row 0 is at the top. For x=0, y=0 the left edge
        // is -originShift, which is longitude -180, and the top edge is +originShift, which is
        // latitude about 85.05.
        double minx = tileXToMercator(x * 768, zoom);
        double miny = 0 - tileXToMercator(y * 384, zoom);
        double maxx = tileXToMercator((x + 1) * 768, zoom);
        double maxy = 0 - tileXToMercator((y + 1) * 384, zoom);
        double minLat = metersToDegrees(minx);
        // The values follow BBOX order minx, miny, maxx, maxy; the lower latitude comes from maxy
        // because later rows lie further south.
        double minLgt = mercatorYToLatitude(maxy);
        double maxLat = metersToDegrees(maxx);
        double maxLgt = mercatorYToLatitude(miny);

        return Double.toString(minLat) + ","
                + Double.toString(minLgt) + "," + Double.toString(maxLat)
                + "," + Double.toString(maxLgt) + "&WIDTH=768&HEIGHT=384";
    }

    private double tileXToMercator(int x, int zoom) {
        return x * resolutionForZoom(zoom) - originShift;
    }

    private String buildWmsUrl(String layerName) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://203.0.113.10:8090/geoserver/sfyy/wms?");
        urlBuilder.append("LAYERS=sfyy:");
        urlBuilder.append(layerName);
        urlBuilder.append("&FORMAT=image%2Fpng&TRANSPARENT=TRUE&SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&STYLES=&SRS=EPSG%3A4326&BBOX=");
        return urlBuilder.toString();
    }

    public void reloadTileLayers() {
        String[] names = layerNames;

        for (String s : names) {
            this.reloadTileLayer(s);
        }

    }

    private void reloadTileLayer(String name) {
        Log.e("SfTileOverlay", "reloadTileLayer: " + name);
        final String wms = buildWmsUrl(name);
        Log.e("SfTileOverlay", wms);
        // Map text sits at z-index 2 while overlays are added at -2, which keeps the tiles beneath
        // the labels.
        this.map.setMapTextZIndex(2);
        UrlTileProvider provider = new UrlTileProvider(768, 384) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    String bbox = tileBboxParam(x, y, z);
                    Log.v("SfTileOverlay", x + "/" + y + "/" + z + "=====>" + wms + bbox);
                    return new URL(wms + bbox);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };


        // Removing any earlier overlay for this name first stops repeated reloads from stacking
        // duplicate layers.
        TileOverlay previous = tileOverlays.remove(name);
        if (previous != null) {
            previous.remove();
        }

        TileOverlay tileOverlay = this.map.addTileOverlay(new TileOverlayOptions()
                .tileProvider(provider)
                .diskCacheEnabled(true).zIndex(-2.0F)
                .diskCacheDir(new File(System.getProperty("java.io.tmpdir"), "amap/cache").getAbsolutePath())
                .diskCacheEnabled(true)
                .diskCacheSize(20000));
        tileOverlays.put(name, tileOverlay);
    }
}
