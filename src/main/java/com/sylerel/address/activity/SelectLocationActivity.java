/*
 * Shows a task's saved point on an AMap map and, on request, lets the user drag the map under a
 * fixed pin to pick a new point. onCreate centres the camera on the point from the intent and
 * drops a marker there. Location fixes arrive as LocationEvent posts, and receiveLocation draws
 * them as an accuracy circle and markers that the sensor listener turns with the device heading.
 * Tapping the operate text clears the map and sets editing, after which each finished camera move
 * reverse-geocodes the map centre into the address text. The confirm button then returns the
 * chosen LatLng and address with RESULT_OK, or just closes when not editing.
 */
package com.sylerel.address.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylerel.address.R;
import com.sylerel.address.event.LocationEvent;
import com.sylerel.address.util.MapAnimateUtils;
import com.sylerel.address.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLocationActivity extends BaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener {
    ImageView imgBack;
    TextView titleView;
    TextView operateView;
    MapView mapView;
    Button confirmButton;

    TextView locationDesView;
    TextView addressView;
    ImageView markImage;
    ImageView operateImage;
    View verticalLine;
    View horizontalLine;
    /**
     * Last settled camera position. initActivityComponent reads it, and so does the confirm
     * button, which falls back to the live camera when it is null.
     */
    private CameraPosition cameraPosition;
    private AMap aMap;
    private float maxZoom;
    /**
     * Point passed as a parcelable. When present it takes priority over the lat/lng strings, both
     * at startup and when editing starts.
     */
    private LatLng moveLatLng;
    private String latitudeText;
    private String longitudeText;
    private String addressText;
    /**
     * Turned on by the operate text and not turned off in this class. It gates reverse geocoding
     * and switches the confirm button from closing to returning a result.
     */
    private boolean editing = false;

    private Marker locationMarker;
    private Marker infoMarker;
    private Circle accuracyCircle;
    private MarkerOptions locationMarkerOptions;
    private MarkerOptions infoMarkerOptions;
    private CircleOptions accuracyCircleOptions;
    /**
     * Position and accuracy of the previous fix, used as the starting values for the next marker
     * and circle animation.
     */
    private LatLng lastLatLng;
    private LatLng currentLatLng;
    private float lastAccuracy;
    private float lastBearing;
    /**
     * Set by the first fix; it separates creating the overlays from animating them.
     */
    private boolean located;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_locator_mario;
    }

    @Override
    protected void initIntent() {
        moveLatLng = getIntent().getParcelableExtra("movLatLng");
        latitudeText = getIntent().getStringExtra("lat");
        longitudeText = getIntent().getStringExtra("lng");
        addressText = getIntent().getStringExtra("address");
    }

    @Override
    protected void loadData() {
        mLocationManager.requestSingleLocation();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack = (ImageView) findViewById(R.id.img_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        operateView = (TextView) findViewById(R.id.tv_operate);
        operateImage = (ImageView) findViewById(R.id.img_operate);
        operateImage.setVisibility(View.INVISIBLE);
        mapView = (MapView) findViewById(R.id.mapView);
        confirmButton = (Button) findViewById(R.id.buttonConfirm);
        locationDesView = (TextView) findViewById(R.id.tv_location_des);
        addressView = (TextView) findViewById(R.id.tv_location_address);
        markImage = (ImageView) findViewById(R.id.img_mark);
        verticalLine = findViewById(R.id.view_v);
        horizontalLine = findViewById(R.id.view_h);
        imgBack.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        operateView.setOnClickListener(this);
        operateView.setVisibility(View.VISIBLE);
        titleView.setText("查看位置");
        operateView.setText("修改");
        // The layout's text is replaced only by a non-empty address from the intent; in edit mode,
        // reverse geocoding overwrites it later.
        if (!TextUtils.isEmpty(addressText)) {
            addressView.setText(addressText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView and the intent fields are read right after this call, so they must be set by the
        // time it returns.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // MapView needs the activity lifecycle forwarded to it, so this call pairs with the
        // onResume, onPause, onLowMemory and onDestroy forwards below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        maxZoom = aMap.getMaxZoomLevel();
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.locate_mark));
        options.setFlat(false);
        options.anchor(0.5f, 0.5f);
        if (moveLatLng != null) {
            options.position(moveLatLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(moveLatLng, maxZoom));
        } else {
            // With no parcelable point, both strings are needed. If either is empty, the method
            // returns before adding the marker or registering the sensors, so sensorsEnabled stays
            // false and location markers use the static icon. A non-numeric string makes
            // Double.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(latitudeText) || TextUtils.isEmpty(longitudeText)) {
                ToastUtils.showToast(getApplicationContext(), "任务经纬度为空");
                return;
            }
            options.position(new LatLng(Double.valueOf(latitudeText), Double.valueOf(longitudeText)));
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latitudeText), Double.valueOf(longitudeText)), maxZoom));
        }
        aMap.addMarker(options);
        registerNetworkReceiver();
    }

    private SensorManager sensorManager;
    private Sensor magnetometer;
    private Sensor accelerometer;
    private boolean sensorsEnabled;

    /**
     * Registers sensorListener for the accelerometer and the magnetic field at game rate, but only
     * when both sensors exist. sensorsEnabled records whether heading rotation is available.
     */
    private void registerNetworkReceiver() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            sensorsEnabled = false;
        } else {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null && magnetometer != null) {
                sensorsEnabled = true;
                sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
            } else {
                sensorsEnabled = false;
            }
        }
    }

    final SensorEventListener sensorListener = new SensorEventListener() {

        // Rotates the location marker to follow the device heading
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorsEnabled) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = sensorEvent.values.clone();
                }
                if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magnetometerValues = sensorEvent.values.clone();
                }
                // getRotationMatrix combines both latest readings and returns false when it cannot
                // build a matrix, such as in free fall. In that case the marker keeps its last
                // angle.
                if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
                    return;
                }
                SensorManager.getOrientation(rotationMatrix, orientationValues);
                orientationValues[0] = (float) Math.toDegrees(orientationValues[0]);
                // Azimuth comes out between -180 and 180 degrees, and negatives are shifted into 0
                // to 360. For example, -90 becomes 270, and the marker angle is then set to -270.
                float currentAzimuth = orientationValues[0] >= 0 ? orientationValues[0] : 360 + orientationValues[0];
                if (locationMarker != null) locationMarker.setRotateAngle(-currentAzimuth);
            }
        }

        public void onAccuracyChanged(Sensor sensor, int i) {
            // Do nothing
        }

    };

    /**
     * Shared between the listener and receiveLocation. orientationValues[0] holds degrees once the
     * listener has run and is 0 before that, which gives a first marker angle of 0.
     */
    float[] accelerometerValues = new float[3];
    float[] magnetometerValues = new float[3];
    float[] orientationValues = new float[3];
    float[] rotationMatrix = new float[9];

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Both the bus subscription and the sensor listener are removed here, so neither calls
        // into the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        if (locationEvent != null && locationEvent.getaMapLocation() != null) {
            // Only fixes with error code 0 are drawn, and other fixes are dropped. Passing false
            // means these fixes never move the camera.
            if (locationEvent.getaMapLocation().getErrorCode() == 0) {
                this.receiveLocation(locationEvent.getaMapLocation(), false);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // With a parcelable start point, the position is recorded even before editing, so
        // confirming can return it. Otherwise positions are stored only while editing.
        if (moveLatLng != null) {
            this.cameraPosition = cameraPosition;
        }
        if (!editing) {
            return;
        }
        this.cameraPosition = cameraPosition;
        // In edit mode, each settled camera move starts a new reverse geocode of the map centre.
        initActivityComponent();
    }

    public void receiveLocation(AMapLocation aMapLocation, boolean isAssistLocation) {
        LatLng l;
        if (aMapLocation != null) {
            l = currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            float a = aMapLocation.getAccuracy();
            float b = aMapLocation.getBearing();

            // The first fix builds the accuracy circle, location marker and info marker, and keeps
            // their options so resetMap can re-add them after the map is cleared.
            if (!located) {
                located = true;
                accuracyCircleOptions = new CircleOptions().center(l)
                        .radius(a).zIndex(-1).fillColor(Color.parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1);
                if (aMap == null) return;
                accuracyCircle = aMap.addCircle(accuracyCircleOptions);
                // With sensors, the marker uses an inflated view rotated by the current azimuth;
                // without them, it uses a fixed icon with no rotation.
                if (sensorsEnabled) {

                    View markerView = View.inflate(this, R.layout.layout_location_marker, null);

                    locationMarkerOptions = new MarkerOptions().
                            icon(BitmapDescriptorFactory.fromView(markerView)).
                            position(l);

                    float azimuth = orientationValues[0] >= 0 ? orientationValues[0] : 360 + orientationValues[0];
                    locationMarkerOptions.rotateAngle(-azimuth);

                } else {

                    locationMarkerOptions = new MarkerOptions().
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).
                            position(l);

                }

                View infoLayoutView = View.inflate(this, R.layout.location_view_infowindow, null);

                infoMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(infoLayoutView)).position(l);
                infoMarkerOptions.zIndex(-1);
                infoMarker = aMap.addMarker(infoMarkerOptions);
                // The bottom-centre anchor places the info view above the point, while the
                // location marker is centred on it.
                infoMarker.setAnchor(0.5f, 1);

                locationMarkerOptions.zIndex(-1);

                locationMarker = aMap.addMarker(locationMarkerOptions);
                locationMarker.setAnchor(0.5f, 0.5f);

                locationMarker.showInfoWindow();

            } else {
                // Later fixes slide the markers and circle from the previous position and ease the
                // radius from the previous accuracy, for example from 30 m to 12 m.
                if (lastLatLng != null) {
                    MapAnimateUtils.animateMarker(locationMarker, lastLatLng, l);
                    MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, l);
                    MapAnimateUtils.animateMarker(infoMarker, lastLatLng, l);
                }
                MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, a);
            }


            // Kept as the starting values for the next fix's animation.
            lastLatLng = l;
            lastAccuracy = a;
            lastBearing = b;

            // Only an assist fix jumps the camera, at zoom 19.
            if (isAssistLocation) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        l, 19));

            }

        }
    }

    private void initActivityComponent() {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // 1000 is the search service's success code; on any other code the address text
                // keeps its previous value.
                if (i == 1000) {
                    addressView.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // Each call creates its own GeocodeSearch, and the formatted address reaches addressView
        // only through the listener above.
        geocoderSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_operate:
                // Enters edit mode. Hiding the operate text keeps this branch from running twice,
                // and the centre pin and crosshair lines mark the point being chosen.
                operateView.setVisibility(View.GONE);
                resetMap(aMap);
                markImage.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.VISIBLE);
                verticalLine.setVisibility(View.VISIBLE);
                confirmButton.setText("确定");
                locationDesView.setText("请拖动地图，标注正确位置");
                // Recentres on the original point so dragging starts from it. editing is set
                // below, before the camera animation reports its finish.
                if (moveLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(moveLatLng, maxZoom));
                } else {
                    if (!TextUtils.isEmpty(latitudeText) && !TextUtils.isEmpty(longitudeText)) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latitudeText), Double.valueOf(longitudeText)), maxZoom));
                    }
                }
                editing = true;
                titleView.setText("修改位置");
                break;
            case R.id.buttonConfirm:
                if (!editing) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Returns the last settled camera target, or the live camera target if no move
                    // has settled. The address is added only when the text view is non-empty.
                    intent.putExtra("location", (cameraPosition != null ? cameraPosition : aMap.getCameraPosition()).target);
                    if (!TextUtils.isEmpty(addressView.getText().toString())) {
                        intent.putExtra("address", addressView.getText().toString());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void initInjector() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private void resetMap(AMap mAMap) {

        // clear removes every overlay, including the target marker from onCreate. Location
        // overlays are re-added only after a fix, from the first fix's options, so they reappear
        // at that fix's point and radius.
        mAMap.clear();
        if (currentLatLng != null) {

            infoMarker = mAMap.addMarker(infoMarkerOptions);

            locationMarker = mAMap.addMarker(locationMarkerOptions);

            accuracyCircle = mAMap.addCircle(accuracyCircleOptions);
        }
    }
}
