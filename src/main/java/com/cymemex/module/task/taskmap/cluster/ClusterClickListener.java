package com.cymemex.module.task.taskmap.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told by ClusterOverlay when a cluster marker is tapped, with the items that cluster holds.
 */
public interface ClusterClickListener {

    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
