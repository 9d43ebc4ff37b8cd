package com.cymemex.module.task.taskmap.cluster;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * One point that ClusterOverlay groups on the map: a task package with its centre, its earning,
 * its outline and whether it is starred.
 */
public interface ClusterItem {

    LatLng getPosition();

    float getMoney();

    /**
     * The outline of the item, or null when it has none.
     */
    List<LatLng> getPolygonList();

    boolean isHasStar();
}
