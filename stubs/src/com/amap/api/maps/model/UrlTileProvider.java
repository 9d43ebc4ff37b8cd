// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.UrlTileProvider): tiles of the given size
// named by URL. The stand-in map renders no tiles and so never asks for a URL.
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
