/*
 * Map panel that shows one work task's area on an AMap map. Binding a task clears the map and
 * draws the task's polygon as an orange outline. It then moves the camera to fit the outline, or
 * to the task's point when there is no polygon, and drops a centre marker there. Last, it asks the
 * MapListener for express points, which the host can draw through addExpressPointToMap.
 * setListener must be called before a task is bound, because bindTask calls the listener without a
 * null check.
 */
package com.cymemex.module.work.aoicollection.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.cymemex.R;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.WorkTask;
import com.cymemex.util.PolygonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonMapView extends ViewController<WorkTask> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener {
    private AMap map;

    private MapListener listener;
    @BindView(R.id.map)
    MapView mMapView;

    /**
     * Passed to requestExpressPoint on every bind; nothing in this class adds entries, so the
     * receiver gets the same map object each time.
     */
    private HashMap<String, String> expressParams = new HashMap<>();
    private WorkTask task;
    private List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Bounding box of the outline, set by getMapRange just before moveCameraToBounds reads it.
     */
    private double maxLongitude, minLongitude, maxLatitude, minLatitude;

    public void setListener(MapListener listener) {
        this.listener = listener;
    }

    public CommonMapView(Context context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.common_map;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
        initMap();
        
    }

    private void initMap() {
        map = mMapView.getMap();
        map.setOnCameraChangeListener(this);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // A negative bottom margin pushes the map logo past the visible edge.
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜
        map.setOnMarkerClickListener(this);
        map.setOnCameraChangeListener(this);
        map.setOnMapTouchListener(this);

    }

    @Override
    protected void onBindView(WorkTask task) {
        bindTask(task);
    }

    private void bindTask(WorkTask task) {
        this.task = task;
        drawAoi();
        listener.requestExpressPoint(expressParams);
    }

    /**
     * These four methods forward the host's lifecycle to the MapView, which needs each call to
     * create, run, pause and release the map.
     */
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);

    }

    public void onDestroy() {
        if (mMapView != null) mMapView.onDestroy();
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();

    }

    private void drawAoi() {
        // Clearing first makes a rebind replace the previous outline and markers instead of
        // stacking on them.
        map.clear(true);
        polygonPoints.clear();

        // The task's own polygon wins; the AOI polygon is used only when the first one is empty.
        if (!TextUtils.isEmpty(task.getPolygon())) {
            List<LatLng> latLngs = PolygonUtils.polygonConvert(task.getPolygon());
            polygonPoints.addAll(latLngs);

        } else if (!TextUtils.isEmpty(task.getAoiPolygon())) {
            List<LatLng> latLngs = PolygonUtils.polygonConvert(task.getAoiPolygon());
            polygonPoints.addAll(latLngs);
        }
        // With no outline points, the camera only recentres on the task's point and keeps the
        // current zoom.
        if (polygonPoints.isEmpty()) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(task.getLat(), task.getLng())));
        } else {
            getMapRange(polygonPoints);
            moveCameraToBounds();
        }
        drawPolygon(polygonPoints, "#FF6E01");
        drawMarker();


    }


    private void drawMarker() {
        LatLng latLng = new LatLng(task.getLat(), task.getLng());

        BitmapDescriptor icon = createIcon( R.drawable.map_aoi_undone);
        map.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(icon));
    }

    /**
     * Example: points (30.1, 120.2) and (30.3, 120.0) give latitude 30.1 to 30.3 and longitude
     * 120.0 to 120.2. A null or empty list returns at once and leaves the previous values.
     */
    public void getMapRange(List<LatLng> polygonPoints) {
        if (polygonPoints == null || polygonPoints.size() == 0) {
            return;
        }
        maxLongitude = minLongitude = polygonPoints.get(0).longitude;
        maxLatitude = minLatitude = polygonPoints.get(0).latitude;
        for (int i = 1; i < polygonPoints.size(); i++) {
            double longitude = polygonPoints.get(i).longitude;
            double latitude = polygonPoints.get(i).latitude;
            maxLongitude = longitude > maxLongitude ? longitude : maxLongitude;
            minLongitude = longitude < minLongitude ? longitude : minLongitude;
            maxLatitude = latitude > maxLatitude ? latitude : maxLatitude;
            minLatitude = latitude < minLatitude ? latitude : minLatitude;
        }
    }

    /**
     * 移动地图
     */
    private void moveCameraToBounds() {
        LatLng minLatLng = new LatLng(minLatitude, minLongitude);
        LatLng maxLatLng = new LatLng(maxLatitude, maxLongitude);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(minLatLng);
        builder.include(maxLatLng);
        LatLngBounds latLngBounds = builder.build();
        // Ten pixels of padding keep the outline off the screen edge.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
    }


    /**
     * 根据多边形坐标点画多边形
     */
    private void drawPolygon(List<LatLng> points, String strokeColor) {
        if (points.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(points);
            // A fill colour of 0 is fully transparent, so only the 4-pixel orange outline shows.
            polygonOptions.fillColor(0);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(strokeColor));
            map.addPolygon(polygonOptions);
        }
    }

    /**
     * 生成marker的icon
     */
    private BitmapDescriptor createIcon(int i) {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), i));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    public void addExpressPointToMap(List<ExpressPonit> point) {

        for (ExpressPonit ponit : point) {
            // xCoord is used as latitude and yCoord as longitude; these markers use the default
            // icon with the point's name as title.
            LatLng latLng = new LatLng(ponit.getxCoord(), ponit.getyCoord());
            String nameChn = ponit.getNameChn();
            map.addMarker(new MarkerOptions().position(latLng).title(nameChn));
        }
    }

    /**
     * 申请点位
     */
    public interface MapListener {
        void requestExpressPoint(HashMap<String, String> expressParams);
    }
}
