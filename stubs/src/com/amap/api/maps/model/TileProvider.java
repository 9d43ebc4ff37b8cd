// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.TileProvider): the source of an overlay's
// tiles. The stand-in map draws no tiles, so nothing asks a provider for one.
package com.amap.api.maps.model;

public interface TileProvider {
}
