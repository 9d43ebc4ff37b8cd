/*
 * Lets the user place a new task on an AMap map: panning moves the map under a fixed centre pin,
 * and each camera stop reverse-geocodes the centre into the address text. When the camera stops at
 * zoom 12 or more, it also asks the presenter for the tasks inside the visible bounds and draws
 * them as markers. Location fixes arriving as LocationEvent draw an accuracy circle, an info
 * marker and a direction marker, which the accelerometer and magnetometer rotate. Confirm needs
 * the task delivered earlier by the sticky TaskCanNewAddEvent. It hands that task to a background
 * HandlerThread, which fills in expiry, address, coordinates and type and writes it in one
 * database transaction. The thread then posts to uiHandler, which opens the next screen.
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
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.apkfuns.logutils.LogUtils;
import com.sf.gather.SfGather;
import com.sylerel.address.R;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.TaskBean;
import com.sylerel.address.datamodel.TaskCollectBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.event.LocationEvent;
import com.sylerel.address.event.TaskCanNewAddEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.fragment.AddDialogFragment;
import com.sylerel.address.fragment.FilterDialogFragment;
import com.sylerel.address.mvpview.TaskMapView;
import com.sylerel.address.presenter.AddMapPresenter;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.MapAnimateUtils;
import com.sylerel.address.util.TimeUtil;
import com.sylerel.address.util.ToastUtils;
import com.sylerel.address.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMapActivity extends BaseActivity<AddMapPresenter> implements View.OnClickListener, AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, TaskMapView {
    /**
     * Injected by initInjector and then also stored as the base class presenter, so both names
     * refer to the same object.
     */
    @Inject
    AddMapPresenter addMapPresenter;
    MapView mapView;
    AMap aMap;
    ImageView operateImageView;
    ImageView centerImageView;
    ImageView centerTypeImageView;
    GeocodeSearch geocodeSearch;
    TextView addressText;
    ImageView backImageView;
    TextView confirmButton;
    /**
     * Read from the "addType" intent extra, defaulting to 0. Values 1, 2 and 3 pick a
     * type-specific centre pin, and any other value uses the plain pin. The same number is sent as
     * the task type filter and stamped on the saved task.
     */
    int addType;

    private String userId;
    private LocationManager locationManager;
    /**
     * Read once in initView. It sets the opening camera and supplies the "lat"/"lng" request
     * parameters, and it is not refreshed by later location events.
     */
    private AMapLocation lastKnownLocation;
    /**
     * Set only by the sticky TaskCanNewAddEvent; while it is null, the confirm button does
     * nothing.
     */
    private TaskItemBean pendingTask;
    /**
     * Boxed so null can mean "the camera has not stopped yet"; in that case the saved task keeps
     * its own lat/lng.
     */
    private Double cameraLatitude;
    private Double cameraLongitude;
    private Handler taskHandler;
    private HandlerThread taskThread;
    private String logTag = "AddMapActivity";
    private List<TaskBean> taskBeans = new ArrayList<>();

    /**
     * Attaching the view is what routes getTaskSuc and getTaskFail back to this activity.
     */
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = addMapPresenter;
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any sticky TaskCanNewAddEvent posted before this screen opened. It
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addType = getIntent().getIntExtra("addType", 0);
        userId = SfGather.sharedInstance().getUid();
        Log.e(logTag, "initView,type");
        mapView = (MapView) findViewById(R.id.mapView);
        // The AMap MapView needs each lifecycle call forwarded; onResume, onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
        locationManager = LocationManager.singleInstance(this);
        lastKnownLocation = locationManager.getLastKnownLocation();
        userId = SfGather.sharedInstance().getUid();
        aMap = mapView.getMap();
        // Without a cached fix, the camera stays at the map's default position until the user pans
        // or a focused location arrives.
        if (lastKnownLocation != null) {
            Log.e(logTag, "mLastKnownLocation," + lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude()), 16));//设置默认缩放级别
        }
        aMap.setOnCameraChangeListener(this);
        //取消默认放大缩小
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // Rotation and tilt stay off, so the visible region remains a north-up rectangle whose
        // farRight and nearLeft corners requestTask can use as north-east and south-west bounds.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Despite the name, this starts the compass sensors that rotate the direction marker.
        registerNetworkReceiver();
        centerImageView = (ImageView) findViewById(R.id.iv_center);
        centerTypeImageView = (ImageView) findViewById(R.id.iv_center1);
        // Only one of the two centre images is visible at a time. Types 1 to 3 use the typed image
        // view, and any other addType falls back to the plain centre pin.
        if (addType == 1) {
            centerTypeImageView.setVisibility(View.VISIBLE);
            centerImageView.setVisibility(View.GONE);
            centerTypeImageView.setImageResource(R.drawable.map_loudong_add);
        } else if (addType == 2) {
            centerTypeImageView.setVisibility(View.VISIBLE);
            centerImageView.setVisibility(View.GONE);
            centerTypeImageView.setImageResource(R.drawable.map_qiye_add);
        } else if (addType == 3) {
            centerTypeImageView.setVisibility(View.VISIBLE);
            centerImageView.setVisibility(View.GONE);
            centerTypeImageView.setImageResource(R.drawable.map_fengchao_add);
        } else {
            centerTypeImageView.setVisibility(View.GONE);
            centerImageView.setVisibility(View.VISIBLE);
            centerImageView.setImageResource(R.drawable.map_center);
        }

        operateImageView = (ImageView) findViewById(R.id.img_operate);
        confirmButton = (TextView) findViewById(R.id.tv_add_map_confirm);
        operateImageView.setVisibility(View.GONE);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        addressText = (TextView) findViewById(R.id.tv_address);
        backImageView = (ImageView) findViewById(R.id.img_back);
        backImageView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Database writes for the confirm action run on this thread so the main thread is not
        // blocked. It is quit in onDestroy.
        taskThread = new HandlerThread("TaskHandlerThread");
        taskThread.start();
        taskHandler = new Handler(taskThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == WHAT_SAVE_TASK) {
                    TaskItemBean taskItemBean = (TaskItemBean) message.obj;
                    String currentTimeStr;

                    // A task without an expiry gets one three days from now: 3*24*60*60*1000 =
                    // 259,200,000 ms is added to the current millisecond clock.
                    if (TextUtils.isEmpty(taskItemBean.getInvalid_time())) {
                        currentTimeStr = "" + (System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
                    } else {
                        currentTimeStr = taskItemBean.getInvalid_time();
                    }
                    if (TextUtils.isEmpty(taskItemBean.getInvalid_time())) {
                        // The default expiry is parsed back from the string and divided by 1000,
                        // so formatData receives seconds with the year-to-second pattern. An
                        // expiry that was already set is kept as given.
                        currentTimeStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.valueOf(currentTimeStr) / 1000);
                        taskItemBean.setInvalid_time(currentTimeStr);
                    } else {
                        taskItemBean.setInvalid_time(taskItemBean.getInvalid_time());
                    }
                    taskItemBean.setInvalid_time(currentTimeStr);
                    TimeUtil.formatData(TimeUtil.dateFormatMDHM, System.currentTimeMillis() / 1000);
                    // An empty address text, such as before the first reverse geocode returns,
                    // leaves the task's own address unchanged.
                    if (!TextUtils.isEmpty(addressText.getText().toString())) {
                        taskItemBean.setAddress(addressText.getText().toString());
                    }
                    if (cameraLatitude != null && cameraLongitude != null) {
                        taskItemBean.setLat(String.valueOf(cameraLatitude));
                        taskItemBean.setLng(String.valueOf(cameraLongitude));
                    }
                    // The task type always becomes this screen's addType, and uiHandler later uses
                    // it to choose the next activity.
                    taskItemBean.setTask_type(addType);
                    saveTaskToDb(taskItemBean);
                }
                // Returning false lets the Handler's own handleMessage run, which does nothing for
                // this plain Handler.
                return false;
            }
        });
    }


    /**
     * Latest raw readings. The arrays are replaced, not filled, on each event, and both must be
     * valid before getRotationMatrix can succeed.
     */
    float[] accelerometerValues = new float[3];
    float[] magneticValues = new float[3];
    float[] orientationValues = new float[3];
    /**
     * A 3x3 matrix in nine floats, which is one of the sizes getRotationMatrix accepts.
     */
    float[] rotationMatrix = new float[9];
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    /**
     * Registers one listener for both the accelerometer and the magnetometer at game rate. If the
     * service or either sensor is missing, it sets sensorsReady to false and registers nothing.
     */
    private void registerNetworkReceiver() {
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            // no sensor service available
            sensorsReady = false;
            return;
        } else {
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer == null || magnetometer == null) {
                // required sensors are missing
                sensorsReady = false;
            } else {
                sensorsReady = true;
                sensorManager.registerListener(sensorListener,
                        accelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(sensorListener,
                        magnetometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /**
     * Decides both whether sensor events are processed and whether the first location fix uses the
     * rotatable arrow view or the static blue marker.
     */
    private boolean sensorsReady;
    final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Each event updates only the reading for its own sensor, and then the heading is
            // recomputed from the latest pair.
            if (sensorsReady) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = sensorEvent.values.clone();
                }
                if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticValues = sensorEvent.values.clone();
                }
                // getRotationMatrix returns false when the readings cannot give an orientation,
                // for instance when gravity is too weak, so the marker keeps its last angle.
                if (!SensorManager.getRotationMatrix(rotationMatrix, null,
                        accelerometerValues, magneticValues)) {
                    return;
                }
                SensorManager.getOrientation(rotationMatrix, orientationValues);
                // The azimuth from getOrientation is in radians from -π to π. After conversion to
                // degrees, negatives are wrapped into 0–360, so -90 becomes 270. The marker is
                // then rotated by the negative of that angle.
                orientationValues[0] = (float) Math.toDegrees(orientationValues[0]);
                float showAngle = orientationValues[0] >= 0 ? orientationValues[0] : 360 + orientationValues[0];
                if (directionMarker != null) {
                    directionMarker.setRotateAngle(-showAngle);
                }
            }
        }
    };
    //随便定义的一个数
    public static final int WHAT_SAVE_TASK = 10;

    /**
     * Markers from the last task response. It is cleared at the start of each response, while the
     * map itself is wiped by initActivityComponent before every request.
     */
    List<Marker> taskMarkers = new ArrayList<>();


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // nothing to do
        } else if (id == R.id.iv_filter) {
            FilterDialogFragment commenDialogFragment = new FilterDialogFragment();
            commenDialogFragment.show(getFragmentManager(), "commenDialogFragment");
        } else if (id == R.id.iv_add) {
            AddDialogFragment addDialogFragment = new AddDialogFragment();
            addDialogFragment.show(getFragmentManager(), "commenDialogFragment");
        } else if (id == R.id.tv_add_map_confirm) {
            // Confirm works only after a task has arrived through the sticky event. The user id is
            // copied onto the task before the id check, so an empty id is stored on it too.
            if (pendingTask != null) {
                pendingTask.setUser_name(userId);
                if (!TextUtils.isEmpty(userId)) {
                    //为后面操作数据库提供入参
                    Message message = taskHandler.obtainMessage();
                    message.obj = pendingTask;
                    message.what = WHAT_SAVE_TASK;
                    taskHandler.sendMessage(message);
                    // The loading dialog is closed by uiHandler after a successful save, or by the
                    // failure branch in saveTaskToDb.
                    createLoadingDialog();
                } else {
                    // With no user id, nothing is queued and no dialog is shown.
                    ToastUtils.showToast(getApplicationContext(), "用户名为空，不能保存");
                    return;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Quitting stops the save thread's looper; a save message still queued at that point is
        // not handled.
        if (taskThread != null) {
            taskThread.quit();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loadFailure(Throwable e) {
    }

    @Override
    public void onSuc(Object o) {
    }

    /**
     * The save flow does not use this; its messages go to taskHandler and uiHandler instead.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void getTaskSuc(List<TaskItemBean> taskItemBeans) {
        // Each task gets an icon chosen by task_type (1 building, 2 company, 3 locker, going by
        // the drawable names) and receive_status 1, 2 or 3. Any other combination is skipped
        // without a marker. lat and lng are parsed with Double.valueOf, so a null or non-numeric
        // value throws.
        taskMarkers.clear();
        for (TaskItemBean taskItemBean : taskItemBeans) {
            LogUtils.e("response," + taskItemBean.getReceive_status());
            LatLng latLng = new LatLng(Double.valueOf(taskItemBean.lat), Double.valueOf(taskItemBean.lng));
            if (taskItemBean.task_type == 1) {
                if (taskItemBean.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_kelingqu), taskItemBean);
                } else if (taskItemBean.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_yilingqu), taskItemBean);
                } else if (taskItemBean.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_bukelingqu), taskItemBean);
                }
            } else if (taskItemBean.task_type == 2) {
                if (taskItemBean.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_kelingqu1), taskItemBean);
                } else if (taskItemBean.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_yilingqu1), taskItemBean);
                } else if (taskItemBean.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_bukelingqu1), taskItemBean);
                }
            } else if (taskItemBean.task_type == 3) {
                if (taskItemBean.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_lingqu), taskItemBean);
                } else if (taskItemBean.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_yilingqu), taskItemBean);
                } else if (taskItemBean.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_bukelingqu), taskItemBean);
                }
            }
        }
    }

    @Override
    public void getTaskFail(String message) {
        // The presenter's failure message is shown as is; markers already on the map are left
        // unchanged.
        ToastUtils.showToast(getApplicationContext(), message);
    }

    /**
     * Kept with the two MarkerOptions below so initActivityComponent can rebuild the location
     * overlays after aMap.clear().
     */
    CircleOptions accuracyCircleOptions;

    @Override
    public void acceptTaskSuc(TaskItemBean task, String message) {
    }

    @Override
    public void acceptTaskFail(String message) {
    }

    private LatLng lastLocation;
    private LatLng currentLocation;
    private Circle accuracyCircle;
    private Marker infoWindowMarker;
    private MarkerOptions infoWindowOptions;
    private Marker directionMarker;
    private MarkerOptions directionMarkerOptions;
    private float lastAccuracy;
    private float lastBearing;
    /**
     * False until the first usable fix. That fix creates the overlays, and every later fix only
     * animates them.
     */
    private boolean locationInitialized;

    @Override
    public void receiveLocation(AMapLocation aMapLocation, boolean isFocus) {
        // A null location is ignored completely, and no state changes.
        if (aMapLocation != null) {
            currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            float newAccuracy = aMapLocation.getAccuracy();
            float newBearing = aMapLocation.getBearing();
            if (!locationInitialized) {
                locationInitialized = true;
                // The accuracy circle's radius is the fix accuracy in metres. Its zIndex of -1
                // keeps it below the task markers.
                accuracyCircleOptions = new CircleOptions()
                        .center(currentLocation)
                        .radius(newAccuracy)
                        .zIndex(-1f)
                        .fillColor(Color.parseColor("#663399FF"))
                        .strokeColor(Color.parseColor("#663399FF"))
                        .strokeWidth(1);
                accuracyCircle = aMap.addCircle(accuracyCircleOptions);
                // With working sensors, the location marker is an inflated arrow view that the
                // sensor listener keeps rotating; without them, it is a fixed icon.
                if (sensorsReady) {
                    final View view = View.inflate(this, R.layout.layout_location_marker, null);
                    directionMarkerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(view))
                            .position(currentLocation);
                    // Uses the same 0–360 wrapping of the azimuth as the sensor listener.
                    view.setRotation(-(orientationValues[0] >= 0 ? orientationValues[0] : 360 + orientationValues[0]));
                } else {
                    directionMarkerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker))
                            .position(currentLocation);
                }
                final View view = View.inflate(this, R.layout.location_view_infowindow, null);
                infoWindowOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .position(currentLocation);
                infoWindowOptions.zIndex(-1f);
                infoWindowMarker = aMap.addMarker(infoWindowOptions);
                // Anchoring at bottom-centre puts the info view above the point, while the
                // direction marker below is centred on it.
                infoWindowMarker.setAnchor(0.5f, 1f);
                directionMarkerOptions.zIndex(-1f);
                directionMarker = aMap.addMarker(directionMarkerOptions);
                directionMarker.setAnchor(0.5f, 0.5f);
                directionMarker.showInfoWindow();
            } else {
                // Later fixes slide the markers and circle from the previous point to the new one
                // and animate the radius change, instead of jumping.
                if (lastLocation != null) {
                    MapAnimateUtils.animateMarker(directionMarker, lastLocation, currentLocation);
                    MapAnimateUtils.animateCircle(accuracyCircle, lastLocation, currentLocation);
                    MapAnimateUtils.animateMarker(infoWindowMarker, lastLocation, currentLocation);
                }
                MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, newAccuracy);
            }
            // These become the starting values for the next fix's animation and for rebuilding
            // overlays after a map clear.
            lastLocation = currentLocation;
            lastAccuracy = newAccuracy;
            lastBearing = newBearing;
            // A focused fix moves the camera to zoom 19. Fixes from LocationEvent always pass
            // false, so they never move the camera.
            if (isFocus) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLocation, 19));
            }
        }
    }

    /**
     * The bean is attached to the marker as its object, and its title as the marker title, so a
     * marker can be traced back to its task. The object must be a TaskItemBean or the cast throws.
     */
    private void addTaskMarker(LatLng latLng, BitmapDescriptor icon, Object object) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(icon)
                .position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setTitle(((TaskItemBean) object).title);
        marker.setObject(object);
        taskMarkers.add(marker);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition previousCameraPosition) {
        Log.e("onMarkerClick1", "11" + aMap.getCameraPosition().target.toString());
        LatLonPoint latLonPoint = new LatLonPoint(previousCameraPosition.target.latitude, previousCameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个点，第二个参数表示范围多少米，第三个参数表示坐标系
        // These coordinates are what the save thread writes as the new task's lat/lng, so the task
        // lands under the centre pin.
        cameraLatitude = previousCameraPosition.target.latitude;
        cameraLongitude = previousCameraPosition.target.longitude;
        geocodeSearch.getFromLocationAsyn(query);
        // Tasks are only reloaded when zoomed in enough. For example, a stop at zoom 11 still
        // updates the address but leaves the old markers and sends no request.
        if (previousCameraPosition.zoom >= 12) {
            // Clearing first removes the previous task markers, so the new response does not pile
            // markers on top of old ones.
            initActivityComponent();
            requestTask("");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a result with code 1000 and a non-null address updates the text; otherwise the
        // previous address stays shown.
        if (i == 1000 && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null) {
            addressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
    }

    @Override
    public void onException(Object o) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskCanNewAddEvent event) {
        pendingTask = event.getTaskMapCanNew();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        // Only fixes with error code 0 are used, and they never move the camera.
        if (event != null) {
            if (event.getaMapLocation() != null) {
                if (event.getaMapLocation().getErrorCode() == 0) {
                    receiveLocation(event.getaMapLocation(), false);
                }
            }

        }

    }

    /**
     * aMap.clear() removes everything, including the location overlays. Those are rebuilt from the
     * saved options at the current point and last accuracy. Before the first fix, the map is only
     * cleared, and the options are not touched because they are still null.
     */
    private void initActivityComponent() {
        aMap.clear();
        if (currentLocation != null) {
            infoWindowOptions.position(currentLocation);
            directionMarkerOptions.position(currentLocation);
            accuracyCircleOptions.center(currentLocation).radius(lastAccuracy);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            infoWindowMarker.setAnchor(0.5f, 1f);
            directionMarker = aMap.addMarker(directionMarkerOptions);
            directionMarker.setAnchor(0.5f, 0.5f);
            accuracyCircle = aMap.addCircle(accuracyCircleOptions);
        }
    }

    /**
     * Builds the task query for the visible map area and passes it to the presenter; results come
     * back through getTaskSuc or getTaskFail.
     */
    public void requestTask(String key) {
        Map<String, String> paramMaps = new HashMap();
        // An empty user id sends no request, and the toast asks the user to log in again.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(this, "该账户在其他设备上登录了，请重新登录");
            return;
        }
        paramMaps.put("xg_id", userId);
        paramMaps.put("adcode", LocationManager.singleInstance(this).getAdcode());
        // The key is sent only when non-empty; the call from onCameraChangeFinish passes "", so it
        // is omitted there.
        if (!TextUtils.isEmpty(key)) {
            paramMaps.put("key", key);
        }
        // farRight and nearLeft act as the north-east and south-west corners only because rotation
        // and tilt are disabled in initView.
        VisibleRegion visibleRegion = this.aMap.getProjection().getVisibleRegion();
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        paramMaps.put("ne_lat", String.valueOf(farRight.latitude));
        paramMaps.put("ne_lng", String.valueOf(farRight.longitude));
        paramMaps.put("sw_lat", String.valueOf(nearLeft.latitude));
        paramMaps.put("sw_lng", String.valueOf(nearLeft.longitude));
        if (lastKnownLocation != null) {
            paramMaps.put("lat", "" + lastKnownLocation.getLatitude());
            paramMaps.put("lng", "" + lastKnownLocation.getLongitude());
        }
        // Asks for all three receive statuses that getTaskSuc can draw, limited to this screen's
        // single task type; addType 2, for example, sends "2".
        paramMaps.put("receive_type", "1;2;3");
        paramMaps.put("task_type_list", addType + "");
        paramMaps.put("work_mode", "2");
        Log.e(logTag, "requestTask," + paramMaps.toString());
        presenter.getAllTask(paramMaps);
    }

    /**
     * Runs on the save thread. Inside one transaction, it writes the collect row, then each
     * photo-tag row linked to that collect id, then each tag's photos linked to that tag's id, and
     * finally the task row linked to the collect id.
     */
    private void saveTaskToDb(final TaskItemBean taskItem) {
        try {
            //这里在同一个事务里面执行一些操作，比如查询query操作或者insert插入操作
            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    TaskItemDbBean itemDbBean = new TaskItemDbBean();
                    itemDbBean.setAddress(taskItem.getAddress());
                    //与收集相关的实体
                    TaskCollectDbBean subjectDb = new TaskCollectDbBean();
                    TaskCollectBean taskCollectBean = taskItem.getSubjectBean();
                    if (taskCollectBean != null) {
                        subjectDb.setBranch_tag(taskCollectBean.getBranchTag()) ;
                        subjectDb.setCan_add_detail(taskCollectBean.getCanAddDetail());
                        subjectDb.setCompany_classify(taskCollectBean.getCompanyClassify());
                        subjectDb.setCompany_position(taskCollectBean.getCompanyPosition());
                        subjectDb.setError_report_list(taskCollectBean.getError_report_list());
                        subjectDb.setTaskCollectId(taskCollectBean.getTaskCollectId());
                        subjectDb.setName(taskCollectBean.getName());
                        subjectDb.setReport_error_score(taskCollectBean.getReport_error_score());
                    }
                    Long taskCollectDbId = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().insert(subjectDb);
                    List<TaskPhotoTagDbBean> taskPhotoTagDbBeans = new ArrayList<>();

                    if (taskCollectBean != null) {
                        if (taskCollectBean.getTaskPhotoTagList() != null) {
                            for (TaskPhotoTagBean taskPhotoTagBean : taskCollectBean.getTaskPhotoTagList()) {
                                TaskPhotoTagDbBean taskPhotoTagDbBean = new TaskPhotoTagDbBean();
                                taskPhotoTagDbBean.setTaskCollectId(taskCollectBean.getTaskCollectId());
                                taskPhotoTagDbBean.setIs_required(taskPhotoTagBean.getIs_required());
                                taskPhotoTagDbBean.setTag_txt(taskPhotoTagBean.getTag_txt());
                                taskPhotoTagDbBean.setTag(taskPhotoTagBean.getTag());
                                // relationId links each tag row to the database id just returned
                                // for the collect row, not to the bean's own TaskCollectId.
                                taskPhotoTagDbBean.setRelationId(taskCollectDbId);
                                taskPhotoTagDbBeans.add(taskPhotoTagDbBean);
                                long taskPhotoTagDbRelationId = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().insert(taskPhotoTagDbBean);
                                List<PhotoTagDbBean> photoTagDbBeans = new ArrayList<>();
                                if (taskPhotoTagBean != null) {
                                    if (taskPhotoTagBean.getTagPhotoList() != null) {
                                        for (PhotoTagBean photoTagBean : taskPhotoTagBean.getTagPhotoList()) {
                                            PhotoTagDbBean photoTagDbBean = new PhotoTagDbBean();
                                            // Photos point at their tag row's database id, so the
                                            // tag must be inserted before its photos are built.
                                            photoTagDbBean.setRelationId(taskPhotoTagDbRelationId);
                                            photoTagDbBean.setHouseName(photoTagBean.getHouseName());
                                            photoTagDbBean.setHouseNumber(photoTagBean.getHouseNumber());
                                            photoTagDbBean.setBranch_tag(photoTagBean.getBranch_tag());
                                            photoTagDbBean.setCompany_classify(photoTagBean.getCompanyClassify());
                                            photoTagDbBean.setCompany_position(photoTagBean.getCompanyPosition());
                                            photoTagDbBean.setCompany_scale(photoTagBean.getCompanyScale());
                                            photoTagDbBean.setCompanyRemark(photoTagBean.getCompanyRemark());
                                            photoTagDbBean.setPhotoId(photoTagBean.getPhotoId());
                                            photoTagDbBean.setPhoto_url(photoTagBean.getPhoto_url());
                                            photoTagDbBean.setThumb_url(photoTagBean.getThumb_url());
                                            photoTagDbBean.setPhoto_path(photoTagBean.getPhoto_path());
                                            photoTagDbBean.setPhoto_tag(photoTagBean.getPhoto_tag());
                                            photoTagDbBean.setPhoto_tagtxt(photoTagBean.getPhoto_tagtxt());
                                            photoTagDbBean.setPhoto_floor(photoTagBean.getPhoto_floor());
                                            photoTagDbBean.setPhoto_lat(photoTagBean.getPhoto_lat());
                                            photoTagDbBean.setPhoto_lng(photoTagBean.getPhoto_lng());
                                            photoTagDbBean.setPhoto_type(photoTagBean.getPhoto_type());
                                            photoTagDbBean.setPolicy_phone(photoTagBean.getPolicyMakerPhone());
                                            photoTagDbBean.setPolicy_username(photoTagBean.getPolicyMakerName());
                                            photoTagDbBean.setPosition_accuracy(photoTagBean.getPosition_accuracy());
                                            photoTagDbBean.setPosition_bearing(photoTagBean.getPosition_bearing());
                                            photoTagDbBean.setPosition_type(photoTagBean.getPosition_type());
                                            photoTagDbBean.setRemark(photoTagBean.getRemark());
                                            photoTagDbBean.setStatus(photoTagBean.getStatus());
                                            photoTagDbBeans.add(photoTagDbBean);
                                        }
                                    }
                                }
                                // Each tag's photos are written in one batch; a tag with no photo
                                // list writes an empty batch.
                                DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().insertInTx(photoTagDbBeans);
                            }

                            DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().insertOrReplaceInTx(taskPhotoTagDbBeans);
                        }
                    }
                    // A returned id of -1 leaves the task row without a collect link.
                    if (taskCollectDbId != -1) {
                        itemDbBean.setTaskCollectId(taskCollectDbId);
                    }

                    itemDbBean.setCompany_must(taskItem.getCompany_must());
                    itemDbBean.setEarning(taskItem.getEarning());
                    itemDbBean.setTaskId(taskItem.getTaskId());
                    itemDbBean.setInvalid_time(taskItem.getInvalid_time());
                    itemDbBean.setLat(taskItem.getLat());
                    itemDbBean.setLng(taskItem.getLng());
                    itemDbBean.setMove_lat(taskItem.getMove_lat());
                    itemDbBean.setMove_lng(taskItem.getMove_lng());
                    // Every task saved from this screen is stored with receive status 2, whatever
                    // status the incoming task had.
                    itemDbBean.setReceive_status(2);
                    itemDbBean.setTask_tag(taskItem.getTask_tag());
                    itemDbBean.setTask_type(taskItem.getTask_type());
                    itemDbBean.setTitle(taskItem.getTitle());
                    itemDbBean.setTotal_score(taskItem.getTotal_score());
                    itemDbBean.setIs_new(taskItem.getIs_new());
                    itemDbBean.setProject_id(taskItem.getProject_id());
                    itemDbBean.setUnique_sequence(taskItem.getUnique_sequence());
                    itemDbBean.setUser_name(taskItem.getUser_name());
                    // The new row id is copied back onto the bean, so the next screen receives a
                    // task that knows its database row.
                    long insertId = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().insert(itemDbBean);
                    if (insertId != -1) {
                        taskItem.setDbId(insertId);
                    }

                    // The UI work is handed to uiHandler because dialogs, EventBus posting and
                    // starting activities belong on the main thread.
                    Message message = uiHandler.obtainMessage();
                    message.obj = taskItem;
                    message.what = WHAT_UI_TASK;
                    uiHandler.sendMessage(message);
                }
            });

        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeProgress();
                    ToastUtils.showToast(getApplicationContext(), "保存失败");
                }
            });
        }

    }

    /**
     * Created during construction on the main thread, so its messages run there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UI_TASK:
                    TaskItemBean taskItemBean = (TaskItemBean) msg.obj;
                    closeProgress();
                    TaskEvent taskEvent = new TaskEvent();
                    // The sticky TaskEvent flagged as a new addition can still be received by a
                    // screen that registers later.
                    taskEvent.setIsNewAdd(1);
                    EventBus.getDefault().postSticky(taskEvent);
                    Intent intent;
                    // pendingTask is the same object that was saved, and its type was set to
                    // addType, so a company-type task (2) opens TaskProfessionalActivity and every
                    // other type opens TaskAddActivity.
                    if (pendingTask.getTask_type() == 2) {
                        intent = new Intent(AddMapActivity.this, TaskProfessionalActivity.class);
                    } else {
                        intent = new Intent(AddMapActivity.this, TaskAddActivity.class);
                    }

                    intent.putExtra("taskBean", taskItemBean);
                    startActivity(intent);
                    // The map screen closes once the saved task has been handed to the next
                    // activity.
                    finish();
                    break;
            }
        }
    };

    public static final int WHAT_UI_TASK = 99;
}
