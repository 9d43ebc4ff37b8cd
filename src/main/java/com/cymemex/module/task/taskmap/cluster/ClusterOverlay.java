/*
 * Keeps the full item list and rebuilds every cluster on each redraw. removeDrawn clears the old
 * markers and outlines. A greedy pass puts each visible item that is not hidden into the first
 * cluster whose centre lies within clusterSize pixels, converted to metres, or starts a new
 * cluster at that item. Clusters, markers and polygons last only one draw, while the item list and
 * hidden set persist. The map's camera-finish and marker-click events must be forwarded here.
 */
package com.cymemex.module.task.taskmap.cluster;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.cymemex.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws the task packages of the map as clusters: items closer together than clusterSize pixels at
 * the current zoom share one marker, which shows the package count, or the earning of a single
 * package (with its outline). Only items inside the visible region are drawn. A tap on a cluster
 * marker goes to the ClusterClickListener with the cluster's items.
 */
public class ClusterOverlay {

    private final AMap aMap;
    private final int clusterSize;
    private final Context context;
    private ClusterClickListener clusterClickListener;

    private final List<ClusterItem> clusterItems = new ArrayList<>();
    private final List<Cluster> clusters = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    /**
     * Keyed by identity, matching Cluster's default equals, so removeCluster finds exactly the
     * outline drawn for that cluster.
     */
    private final Map<Cluster, Polygon> clusterPolygons = new IdentityHashMap<>();
    /**
     * Items whose cluster stays hidden while their package dialog is open.
     */
    private final Set<ClusterItem> hidingItems = new HashSet<>();

    public ClusterOverlay(AMap aMap, int clusterSize, Context context) {
        this.aMap = aMap;
        // Measured in screen pixels; redrawMarkers turns it into metres for the current zoom.
        this.clusterSize = clusterSize;
        this.context = context;
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    /**
     * Replaces the items (null empties the overlay) and draws them again.
     */
    public void setClusterItems(List<? extends ClusterItem> items) {
        // Copied, so later changes to the caller's list do not reach the overlay.
        clusterItems.clear();
        if (items != null) {
            clusterItems.addAll(items);
        }
        redrawMarkers();
    }

    /**
     * Removes what is drawn; the load that follows brings the new items.
     */
    public void beforeLoadData() {
        // Only the drawn markers and outlines go; the items and hidden set stay until
        // setClusterItems replaces them.
        removeDrawn();
    }

    public void resetHidingCluster() {
        hidingItems.clear();
    }

    /**
     * Hides the cluster holding these items until resetHidingCluster and the next redraw.
     */
    public void hideCluster(List<ClusterItem> items) {
        // Kept in the set, so every later redraw skips these items as well.
        hidingItems.addAll(items);
        // Iterates a copy because removeCluster removes from clusters; a cluster holding these
        // items plus others also vanishes until the next redraw regroups the others.
        for (Cluster cluster : new ArrayList<>(clusters)) {
            if (cluster.getClusterItems().containsAll(items)) {
                removeCluster(cluster);
            }
        }
    }

    /**
     * Removes a cluster marker for good, with its items: their package has been received.
     */
    public void removeTaskMarker(Marker marker) {
        // A marker without a Cluster object is just removed from the map.
        Object object = marker.getObject();
        if (object instanceof Cluster) {
            Cluster cluster = (Cluster) object;
            // Dropped from both lists, so no later redraw brings the package back.
            clusterItems.removeAll(cluster.getClusterItems());
            hidingItems.removeAll(cluster.getClusterItems());
            removeCluster(cluster);
        }
        marker.remove();
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        redrawMarkers();
    }

    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof Cluster && clusterClickListener != null) {
            clusterClickListener.onClick(marker, ((Cluster) object).getClusterItems());
        }
        // Returns true for every marker, cluster or not, so AMap's default marker handling never
        // runs.
        return true;
    }

    public void redrawMarkers() {
        removeDrawn();
        // getScalePerPixel is metres per pixel, e.g. 2 m/px × 100 px gives items within 200 m
        // sharing a marker.
        double clusterDistance = aMap.getScalePerPixel() * clusterSize;
        // Items outside the visible region are skipped, so a pan or zoom shows correct clusters
        // only after onCameraChangeFinish redraws.
        LatLngBounds visibleBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem item : clusterItems) {
            if (hidingItems.contains(item)) {
                continue;
            }
            LatLng position = item.getPosition();
            if (!visibleBounds.contains(position)) {
                continue;
            }
            Cluster cluster = null;
            for (Cluster c : clusters) {
                // The first cluster within range wins, not the nearest, so the grouping depends on
                // item order.
                if (AMapUtils.calculateLineDistance(position, c.getCenterLatLng()) < clusterDistance) {
                    cluster = c;
                    break;
                }
            }
            if (cluster == null) {
                // The centre stays at this first item's position and does not move as more items
                // join.
                cluster = new Cluster(position);
                clusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        for (Cluster cluster : clusters) {
            drawCluster(cluster);
        }
    }

    public void onDestroy() {
        removeDrawn();
        clusterItems.clear();
        hidingItems.clear();
        clusterClickListener = null;
    }

    private void drawCluster(Cluster cluster) {
        // Each marker gets its own inflated view, turned into a bitmap by fromView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cluster_marker, null);
        TextView textView = view.findViewById(R.id.tv_cluster_text);
        ImageView starView = view.findViewById(R.id.iv_cluster_star);
        // Several items show only their count; a single item shows its earning and, when it has
        // one, its outline.
        if (cluster.getClusterCount() > 1) {
            textView.setText(context.getString(R.string.cluster_package_count, cluster.getClusterCount()));
        } else {
            textView.setText(context.getString(R.string.cluster_package_money, cluster.getMoney()));
            List<LatLng> outline = cluster.getClusterItems().get(0).getPolygonList();
            // Fewer than three points cannot enclose an area, so no outline is drawn.
            if (outline != null && outline.size() > 2) {
                Polygon polygon = aMap.addPolygon(new PolygonOptions().addAll(outline)
                        .strokeColor(Color.parseColor("#FF6E01")).strokeWidth(2).fillColor(Color.TRANSPARENT));
                polygons.add(polygon);
                clusterPolygons.put(cluster, polygon);
            }
        }
        starView.setVisibility(cluster.isHasStar() ? View.VISIBLE : View.GONE);
        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(view)).position(cluster.getCenterLatLng());
        Marker marker = aMap.addMarker(options);
        // The cluster object on the marker is what onMarkerClick and removeTaskMarker read back.
        marker.setObject(cluster);
        cluster.setMarker(marker);
    }

    /**
     * Removes one cluster's marker and outline without touching its items.
     */
    private void removeCluster(Cluster cluster) {
        if (cluster.getMarker() != null) {
            cluster.getMarker().remove();
        }
        Polygon polygon = clusterPolygons.remove(cluster);
        if (polygon != null) {
            polygon.remove();
            polygons.remove(polygon);
        }
        clusters.remove(cluster);
    }

    private void removeDrawn() {
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        // Clusters are rebuilt by the next redraw; the items are kept.
        clusters.clear();
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
        // Every entry here is also in polygons, so both lists are cleared together.
        clusterPolygons.clear();
    }
}
