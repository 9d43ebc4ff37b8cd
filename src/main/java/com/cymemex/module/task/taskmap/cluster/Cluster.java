package com.cymemex.module.task.taskmap.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items drawn as one marker. The marker carries the cluster as its object, which is how
 * TaskMapFragment tells cluster markers from task markers.
 */
public class Cluster {

    private final LatLng centerLatLng;
    private final List<ClusterItem> clusterItems = new ArrayList<>();
    private Marker marker;

    public Cluster(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    public int getClusterCount() {
        return clusterItems.size();
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    public Marker getMarker() {
        return marker;
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * The sum of the items' earnings.
     */
    public float getMoney() {
        float money = 0;
        for (ClusterItem item : clusterItems) {
            money += item.getMoney();
        }
        return money;
    }

    public boolean isHasStar() {
        for (ClusterItem item : clusterItems) {
            if (item.isHasStar()) {
                return true;
            }
        }
        return false;
    }
}
