/*
 * Shows tasks as icons on an AMap view around the user, and keeps the user's own position drawn
 * with an accuracy circle, an info-window marker and a marker turned by the compass. Each time the
 * camera settles at zoom 12 or closer, every overlay is cleared, the location overlays are
 * re-added, and requestTask sends the visible bounds and the filter flags kept in Hawk to the
 * presenter; getTaskSuc turns a returned list into markers held in taskMarkers. Tapping a task
 * marker opens a dialog whose claim action goes to the presenter and whose view action goes to a
 * background HandlerThread. That thread copies the task into greenDAO tables and hands it back to
 * the main thread, which opens the matching task screen. EventBus events from other screens hide
 * or show markers, mark submitted tasks, open the add screen and feed in new location fixes.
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
import android.widget.LinearLayout;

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
import com.orhanobut.hawk.Hawk;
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
import com.sylerel.address.event.AddEvent;
import com.sylerel.address.event.FilterEvent;
import com.sylerel.address.event.LocationEvent;
import com.sylerel.address.event.SubmitEvent;
import com.sylerel.address.event.TaskCanNewAddEvent;
import com.sylerel.address.event.TaskEvent;
import com.sylerel.address.event.UpdateTaskStatus;
import com.sylerel.address.fragment.AddDialogFragment;
import com.sylerel.address.fragment.FilterDialogFragment;
import com.sylerel.address.fragment.MarkerDialogFragment;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.mvpview.TaskMapView;
import com.sylerel.address.presenter.TaskMapPresenter;
import com.sylerel.address.util.LocationManager;
import com.sylerel.address.util.MapAnimateUtils;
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

/**
 * Serves as the presenter's view and as the map's marker-click and camera listener; the camera
 * callback drives every task reload.
 */
public class TaskMapActivity extends BaseActivity<TaskMapPresenter> implements View.OnClickListener,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, TaskMapView {

    MapView mapView;
    AMap aMap;

    /**
     * Set to the tapped marker even when that marker carries no task and no dialog opens.
     */
    Marker selectedMarker;

    LinearLayout filterLayout;

    ImageView filterButton;
    ImageView addButton;
    ImageView backButton;
    ImageView operateButton;

    private String logTag = "TaskMapActivity";
    private String userId;

    /**
     * lastKnownLocation is first taken from the shared LocationManager, then replaced by every fix
     * passed to receiveLocation; requestTask sends it as the user's own position.
     */
    private LocationManager locationManager;
    private AMapLocation lastKnownLocation;

    /**
     * The looper of this thread runs saveHandler, so the database work in saveTaskToDb stays off
     * the main thread; onDestroy stops the thread.
     */
    private HandlerThread saveThread;
    private Handler saveHandler;

    /**
     * Compass rotation needs both of these sensors; hasSensors records whether both were found.
     */
    private Sensor accelerometer, magnetometer;

    private List<TaskBean> taskList = new ArrayList<>();

    /**
     * Holds only task markers, each carrying its TaskItemBean as the marker object. The location
     * marker, info-window marker and accuracy circle live in their own fields, so the filter and
     * submit handlers can cast every object in this list to TaskItemBean.
     */
    List<Marker> taskMarkers = new ArrayList<>();

    /**
     * Latest reading of each sensor. Each starts as all zeros, and getRotationMatrix reports
     * failure for a zero gravity vector, so no rotation is applied until a real accelerometer
     * reading arrives.
     */
    float[] accelerometerValues = new float[3];
    float[] magnetometerValues = new float[3];

    /**
     * After each successful computation, orientationAngles[0] holds the azimuth in degrees, from
     * -180 to 180. receiveLocation reads it for the first location marker, so it is still 0 if no
     * computation has succeeded. rotationMatrix is the 3x3 matrix stored row by row.
     */
    float[] orientationAngles = new float[3];
    float[] rotationMatrix = new float[9];

    /**
     * True only when the sensor service and both sensors exist. It gates the listener and picks
     * the location marker icon.
     */
    private boolean hasSensors;
    private SensorManager sensorManager;

    /**
     * previousLatLng is the last drawn fix and the start point of the next animation.
     * currentLatLng is the newest fix and the position used when overlays are redrawn. Both stay
     * null before the first fix, and then redrawMapOverlays adds nothing.
     */
    private LatLng previousLatLng, currentLatLng;
    /**
     * Switches receiveLocation from creating the location overlays to animating them. It stays
     * true after aMap.clear because redrawMapOverlays re-adds the overlays from the stored
     * options.
     */
    private boolean hasLocation;
    /**
     * The options are kept so the same overlays can be rebuilt after aMap.clear removes them.
     */
    private MarkerOptions locationMarkerOptions, infoWindowOptions;
    private Marker locationMarker, infoWindowMarker;
    private CircleOptions accuracyCircleOptions;
    private Circle accuracyCircle;
    /**
     * lastAccuracy is the starting radius of the next circle animation and the radius used on
     * redraw.
     */
    private float lastAccuracy, lastBearing;

    @Inject
    TaskMapPresenter taskPresenter;

    /**
     * The injected presenter is copied into the base-class presenter field before attachView, so
     * later calls through presenter reach the attached instance.
     */
    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        presenter = taskPresenter;
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_layout;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuc(Object o) {
    }

    @Override
    public void onException(Object o) {
    }

    @Override
    public void loadFailure(Throwable e) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts until onDestroy, so the onMessageEvent handlers also receive
        // events while the activity is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
        // mapView.onCreate must receive the saved state before getMap and before any overlay is
        // added.
        mapView.onCreate(savedInstanceState);

        locationManager = LocationManager.singleInstance(this);
        lastKnownLocation = locationManager.getLastKnownLocation();
        userId = SfGather.sharedInstance().getUid();

        aMap = mapView.getMap();

        // Without a cached fix the camera is not moved here. Otherwise it starts at zoom 16 on
        // that fix.
        if (lastKnownLocation != null) {
            Log.e(logTag, "mLastKnownLocation," + lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude()), 16));
        }
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // 禁用地图旋转手势。
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 禁用地图倾斜手势。
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // Sets up the compass sensors and hasSensors before any location fix can choose its marker
        // icon.
        registerNetworkReceiver();

        filterButton = findViewById(R.id.iv_filter);
        addButton = findViewById(R.id.iv_add);
        filterButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);

        filterLayout = findViewById(R.id.ll_filter);
        filterLayout.setVisibility(View.VISIBLE);

        filterButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        operateButton = findViewById(R.id.img_operate);
        operateButton.setOnClickListener(this);

        // Seeds the filter flags before any request reads them.
        initActivityComponent();

        // saveHandler only handles what 100. msg.obj carries the TaskItemBean, and arg1 is passed
        // through saveTaskToDb into the result message: 1 marks the view action and 2 a completed
        // claim.
        saveThread = new HandlerThread("SaveHandlerThread");
        saveThread.start();
        saveHandler = new Handler(saveThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages with any other code are ignored.
                if (msg.what == 100) {
                    TaskItemBean returnBean = (TaskItemBean) msg.obj;
                    saveTaskToDb(returnBean, msg.arg1);
                }
                return false;
            }
        });

    }

    /**
     * Looks up the sensor service and both sensors. Listeners are registered at the game rate, and
     * hasSensors becomes true, only when all three exist.
     */
    private void registerNetworkReceiver() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            hasSensors = false;
            return;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer == null || magnetometer == null) {
            hasSensors = false;
        } else {
            hasSensors = true;
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Turns accelerometer and magnetometer readings into a compass heading and rotates the
     * location marker by it.
     */
    final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (hasSensors) {
                // Each event updates only its own sensor's reading, so the matrix combines the
                // newest value of each. The values are cloned because the framework may reuse
                // SensorEvent objects.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = event.values.clone();
                }
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magnetometerValues = event.values.clone();
                }
                // 根据加速度数据和地磁场数据计算手机旋转的方向
                if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
                    return;
                }
                // 获取手机旋转的方向角度
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // getOrientation returns the azimuth in radians from -π to π. After conversion to
                // degrees, negative values get 360 added: -90 becomes 270, and the marker angle is
                // set to -270. A value of 45 stays 45, giving -45.
                orientationAngles[0] = (float) Math.toDegrees(orientationAngles[0]);
                float angle = orientationAngles[0] >= 0 ? orientationAngles[0] : 360 + orientationAngles[0];
                // locationMarker is null before the first fix and is replaced whenever overlays
                // are redrawn, so each update targets the marker currently on the map.
                if (locationMarker != null) {
                    locationMarker.setRotateAngle(-angle);
                }
            }
        }
    };

    /**
     * Each of the six flags is written as true only when it is missing. A first run therefore
     * starts with every type and status shown, and later stored values are kept; the getters below
     * also default to true.
     */
    private void initActivityComponent() {

        if (!Hawk.contains("HAWK_KEY_QIYE"))
            Hawk.put("HAWK_KEY_QIYE", true);
        if (!Hawk.contains("HAWK_KEY_FENGCHAO"))
            Hawk.put("HAWK_KEY_FENGCHAO", true);
        if (!Hawk.contains("HAWK_KEY_LOUDONG"))
            Hawk.put("HAWK_KEY_LOUDONG", true);
        if (!Hawk.contains("HAWK_KEY_KELINGQU"))
            Hawk.put("HAWK_KEY_KELINGQU", true);
        if (!Hawk.contains("HAWK_KEY_YILINGQU"))
            Hawk.put("HAWK_KEY_YILINGQU", true);
        if (!Hawk.contains("HAWK_KEY_BUKELINGQU"))
            Hawk.put("HAWK_KEY_BUKELINGQU", true);
    }

    /**
     * This handler is built while the activity is constructed on the main thread, so result
     * messages sent from the save thread are handled on the main thread, where dialogs and
     * activities may be touched.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 101 comes only from saveTaskToDb, and it is sent both when a row was written
            // and when one already existed.
            if (msg.what == 101) {

                // The result can arrive after the activity has started finishing, so the progress
                // dialog is only closed while the activity is alive.
                if (!isFinishing() && !isDestroyed()) {
                    closeProgress();
                }

                // A sticky TaskEvent with isNewAdd -1 is posted for every result, from both views
                // and claims, so a subscriber that registers later still receives it.
                TaskEvent taskEvent = new TaskEvent();
                taskEvent.setIsNewAdd(-1);
                EventBus.getDefault().postSticky(taskEvent);

                // Only the view action (arg1 1) opens a screen; a claim (arg1 2) stops here.
                // task_type 2 opens TaskCompanyActivity. Any other type opens TaskAddActivity when
                // is_new is 1 and TaskGuideActivity otherwise. is_new is read from the bean as
                // received, not from the -1 written to the database.
                if (msg.arg1 == 1) {
                    TaskItemBean bean = (TaskItemBean) msg.obj;
                    // The current userId is written onto the bean before it goes to the next
                    // screen.
                    bean.setUser_name(userId);
                    if (bean.getTask_type() == 2) {

                        Intent entIntent = new Intent(TaskMapActivity.this, TaskCompanyActivity.class);
                        entIntent.putExtra("taskBean", bean);
                        TaskMapActivity.this.startActivity(entIntent);

                    } else {

                        if (bean.getIs_new() == 1) {
                            Intent addIntent = new Intent(TaskMapActivity.this, TaskAddActivity.class);
                            addIntent.putExtra("taskBean", bean);
                            TaskMapActivity.this.startActivity(addIntent);
                        } else {
                            Intent guideIntent = new Intent(TaskMapActivity.this, TaskGuideActivity.class);
                            guideIntent.putExtra("taskBean", bean);
                            TaskMapActivity.this.startActivity(guideIntent);
                        }

                    }
                }
            }
        }
    };

    // 网络请求
    public void requestTask(boolean isShowProgress, String keyword) {
        // Builds the task query for the current visible map area. With an empty userId it shows a
        // toast and sends nothing. The keyword is added only when it is non-empty, and the camera
        // handler passes "".
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(TaskMapActivity.this, "该账户在其他设备上登录了，请重新登录");
            return;
        }

        params.put("xg_id", userId);
        params.put("adcode", LocationManager.singleInstance(this).getAdcode());
        if (!TextUtils.isEmpty(keyword)) {
            params.put("key", keyword);
        }

        // Rotation and tilt gestures are turned off in initView, so the visible region stays an
        // upright rectangle; farRight and nearLeft are then its northeast and southwest corners.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        params.put("ne_lat", String.valueOf(farRight.latitude));
        params.put("ne_lng", String.valueOf(farRight.longitude));
        params.put("sw_lat", String.valueOf(nearLeft.latitude));
        params.put("sw_lng", String.valueOf(nearLeft.longitude));

        // The user's own position is sent only when a fix is known.
        if (lastKnownLocation != null) {
            params.put("lat", "" + lastKnownLocation.getLatitude());
            params.put("lng", "" + lastKnownLocation.getLongitude());
        }
        // The two filter lists use different separators: receive_type looks like "1;3" and
        // task_type_list looks like "1,2".
        params.put("receive_type", setContentLayout());
        params.put("task_type_list", getTaskTypeParam());
        params.put("work_mode", "2");

        Log.e(logTag, "requestTask," + params.toString());

        presenter.getAllTask(params);
    }

    /**
     * 根据领取状态筛选拼接 receive_type 参数
     */
    private String setContentLayout() {
        // Maps the flags to codes in ascending order, joined by semicolons: HAWK_KEY_KELINGQU
        // gives 1, HAWK_KEY_YILINGQU gives 2 and HAWK_KEY_BUKELINGQU gives 3. The codes match the
        // receive_status values that getTaskSuc uses for icons. Example: first flag on, second
        // off, third on gives "1;3". All three off gives an empty string.
        String mReceiverType = "";

        boolean canR = Hawk.get("HAWK_KEY_KELINGQU", true);
        boolean hasR = Hawk.get("HAWK_KEY_YILINGQU", true);
        boolean noR = Hawk.get("HAWK_KEY_BUKELINGQU", true);

        if (canR) {
            if (hasR) {
                if (noR) {
                    mReceiverType = "1;2;3";
                } else {
                    mReceiverType = "1;2";
                }
            } else {
                if (noR) {
                    mReceiverType = "1;3";
                } else {
                    mReceiverType = "1";
                }
            }
        } else {
            if (hasR) {
                if (noR) {
                    mReceiverType = "2;3";
                } else {
                    mReceiverType = "2";
                }
            } else {
                if (noR) {
                    mReceiverType = "3";
                } else {
                    mReceiverType = "";
                }
            }
        }

        return mReceiverType;
    }

    private String getTaskTypeParam() {
        // Maps the flags to codes in ascending order, joined by commas: HAWK_KEY_LOUDONG gives 1,
        // HAWK_KEY_QIYE gives 2 and HAWK_KEY_FENGCHAO gives 3, matching task_type in getTaskSuc.
        // Example: HAWK_KEY_QIYE off and the others on gives "1,3". Only HAWK_KEY_QIYE on gives
        // "2".
        String mType = "";

        boolean qiyeFilterType = Hawk.get("HAWK_KEY_QIYE", true);
        boolean fengchaoFilterType = Hawk.get("HAWK_KEY_FENGCHAO", true);
        boolean loudongFilterType = Hawk.get("HAWK_KEY_LOUDONG", true);

        if (qiyeFilterType) {
            if (fengchaoFilterType) {
                if (loudongFilterType) {
                    mType = "1,2,3";
                } else {
                    mType = "2,3";
                }
            } else {
                if (loudongFilterType) {
                    mType = "1,2";
                } else {
                    mType = "2";
                }
            }
        } else {
            if (fengchaoFilterType) {
                if (loudongFilterType) {
                    mType = "1,3";
                } else {
                    mType = "3";
                }
            } else {
                if (loudongFilterType) {
                    mType = "1";
                } else {
                    mType = "";
                }
            }
        }

        return mType;
    }

    @Override
    public void onClick(View view) {
        // The back and operate buttons both just finish. The filter dialog always opens. The add
        // dialog opens only when a network connection exists; otherwise a toast is shown.
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();

        } else if (i == R.id.img_operate) {
            finish();

        } else if (i == R.id.iv_filter) {
            FilterDialogFragment dialogFragment = new FilterDialogFragment();
            dialogFragment.show(getFragmentManager(), "filterDialogFragment");

        } else if (i == R.id.iv_add) {
            // 如果没网络，提示
            if (Utils.hasNetWorkConnection(TaskMapActivity.this)) {
                AddDialogFragment dialogFragment = new AddDialogFragment();
                dialogFragment.show(getFragmentManager(), "commenDialogFragment");
            } else {
                ToastUtils.showToast(this, "暂无网络连接，不可新增");
            }

        }
    }

    /**
     * Releases the map, the EventBus subscription and the sensors, then stops the save thread.
     * quitSafely lets messages that are already due still run, so a queued save finishes and posts
     * its result. Messages sent to saveHandler after that are not delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        saveThread.quitSafely();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Restores the sensor listeners that onPause removed, but only when both sensors exist.
        if (hasSensors) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Sensor updates stop while the activity is not in the foreground.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Clearing taskMarkers only drops references. When the request came from onCameraChangeFinish,
     * aMap.clear has already removed the old markers from the map. The icon is chosen by task_type
     * (1, 2 or 3) and receive_status (1, 2 or 3). Any other combination gets no marker and is not
     * added to taskMarkers.
     */
    @Override
    public void getTaskSuc(List<TaskItemBean> taskList) {
        taskMarkers.clear();
        for (TaskItemBean item : taskList) {
            // The coordinates arrive as strings and are parsed into numbers here.
            LatLng latLng = new LatLng(Double.valueOf(item.lat), Double.valueOf(item.lng));
            if (item.task_type == 1) {
                if (item.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_kelingqu), item);
                } else if (item.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_yilingqu), item);
                } else if (item.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_bukelingqu), item);
                }
            } else if (item.task_type == 2) {
                if (item.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_kelingqu1), item);
                } else if (item.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_yilingqu1), item);
                } else if (item.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_bukelingqu1), item);
                }
            } else if (item.task_type == 3) {
                if (item.receive_status == 1) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_lingqu), item);
                } else if (item.receive_status == 2) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_yilingqu), item);
                } else if (item.receive_status == 3) {
                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_bukelingqu), item);
                }
            }
        }
    }

    @Override
    public void getTaskFail(String errorMsg) {
        ToastUtils.showToast(getApplicationContext(), errorMsg);
    }

    @Override
    public void acceptTaskSuc(TaskItemBean bean, String nowTime) {
        // 领取任务
        bean.setInvalid_time(nowTime);
        // Claiming sets the status to 2 and stamps the invalid time with the nowTime the reply
        // supplied.
        bean.setReceive_status(2);
        // The marker changed is the one whose task id matches the claimed task.
        Marker claimedMarker = null;
        // The marker is found by comparing task ids as strings, which works whether getTaskId
        // returns a primitive or a boxed value. If a reload has dropped the marker, no icon
        // changes, but the event and the save below still happen.
        for (Marker marker : taskMarkers) {
            Object object = marker.getObject();
            if (object instanceof TaskItemBean
                    && String.valueOf(bean.getTaskId()).equals(String.valueOf(((TaskItemBean) object).getTaskId()))) {
                claimedMarker = marker;
                break;
            }
        }
        // The icon switches to the status-2 variant that getTaskSuc would pick for this task type.
        if (claimedMarker != null) {
            if (bean.task_type == 1) {
                claimedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_yilingqu));
            } else if (bean.task_type == 2) {
                claimedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_yilingqu1));
            } else if (bean.task_type == 3) {
                claimedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_yilingqu));
            }
        }

        if (bean != null) {
            UpdateTaskStatus updateTaskStatus = new UpdateTaskStatus(bean);
            // A sticky UpdateTaskStatus carries the claimed bean to screens that register later.
            EventBus.getDefault().postSticky(updateTaskStatus);
        }

        // The save is queued with arg1 2, so the result handler only closes progress and posts its
        // TaskEvent, with no navigation. If a row for this user and task already exists,
        // saveTaskToDb leaves it unchanged.
        if (!TextUtils.isEmpty(userId)) {
            bean.setUser_name(userId);
            Message message = saveHandler.obtainMessage();
            message.obj = bean;
            message.what = 100;
            message.arg1 = 2;
            saveHandler.sendMessage(message);
        } else {
            ToastUtils.showToast(getApplicationContext(), "用户名为空，不能保存");
        }
    }

    @Override
    public void acceptTaskFail(String errorMsg) {
        ToastUtils.showToast(getApplicationContext(), errorMsg);
        // Unlike the result handler, this posts a TaskEvent without setting isNewAdd.
        TaskEvent taskEvent = new TaskEvent();
        EventBus.getDefault().postSticky(taskEvent);
    }

    @Override
    public void receiveLocation(AMapLocation location, boolean animateToCenter) {

        // A null location changes nothing.
        if (location != null) {

            lastKnownLocation = location;
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            float accuracy = location.getAccuracy();
            float bearing = location.getBearing();

            // The first fix creates all three location overlays. Later fixes animate the existing
            // ones.
            if (!hasLocation) {
                hasLocation = true;

                // The circle radius is the fix accuracy in metres. zIndex -1 draws it beneath
                // overlays with a higher z-index.
                accuracyCircleOptions = new CircleOptions()
                        .center(currentLatLng)
                        .radius(accuracy)
                        .zIndex(-1)
                        .fillColor(Color.parseColor("#663399FF"))
                        .strokeColor(Color.parseColor("#663399FF"))
                        .strokeWidth(1);
                accuracyCircle = aMap.addCircle(accuracyCircleOptions);

                // With both sensors present, the layout view is used as the icon; otherwise a
                // static blue marker image is used.
                if (hasSensors) {
                    View markerView = View.inflate(this, R.layout.layout_location_marker, null);
                    locationMarkerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(markerView))
                            .position(currentLatLng);
                    float r = orientationAngles[0] >= 0 ? orientationAngles[0] : 360 + orientationAngles[0];
                    markerView.setRotation(-r);
                } else {
                    locationMarkerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker))
                            .position(currentLatLng);
                }

                // The info-window marker is anchored at its bottom centre (0.5, 1.0) so it sits
                // just above the fix.
                View infoWindow = View.inflate(this, R.layout.location_view_infowindow, null);
                infoWindowOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(infoWindow))
                        .position(currentLatLng);
                infoWindowOptions.zIndex(-1);
                infoWindowMarker = aMap.addMarker(infoWindowOptions);
                infoWindowMarker.setAnchor(0.5f, 1.0f);

                locationMarkerOptions.zIndex(-1);
                locationMarker = aMap.addMarker(locationMarkerOptions);
                // A centre anchor keeps the middle of the marker on the fix, which is also the
                // point it turns around when sensorListener rotates it.
                locationMarker.setAnchor(0.5f, 0.5f);
                locationMarker.showInfoWindow();
            } else {
                // Position animations run from the last drawn fix to the new one, and the radius
                // animates from lastAccuracy to the new accuracy; for example, 30 to 12 shrinks
                // the circle.
                if (previousLatLng != null) {
                    MapAnimateUtils.animateMarker(locationMarker, previousLatLng, currentLatLng);
                    MapAnimateUtils.animateCircle(accuracyCircle, previousLatLng, currentLatLng);
                    MapAnimateUtils.animateMarker(infoWindowMarker, previousLatLng, currentLatLng);
                }
                MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
            }
            // These are stored after either branch, so the next fix animates from here.
            previousLatLng = currentLatLng;
            lastAccuracy = accuracy;
            lastBearing = bearing;
            // The camera jumps to zoom 19 only when asked to. The LocationEvent path passes false.
            if (animateToCenter) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 19));
            }
        }
    }

    /**
     * Attaching the bean as the marker object is how the click, filter, claim and submit handlers
     * find the task behind a marker.
     */
    private void addTaskMarker(LatLng latLng, BitmapDescriptor descriptor, Object object) {
        MarkerOptions markerOptions = new MarkerOptions().icon(descriptor).position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(object);
        taskMarkers.add(marker);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Below zoom 12 nothing is cleared or requested, so the markers from the last load stay:
        // 11.5 does nothing and 12 reloads. The redraw must come first because it clears every
        // overlay, including the markers of the previous load.
        if (cameraPosition.zoom >= 12) {
            redrawMapOverlays();
            requestTask(true, "");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        try {
            // The location and info-window markers carry no bean, so they yield null and open no
            // dialog. Any exception here is written to the log file.
            final TaskItemBean taskMapResp = (TaskItemBean) marker.getObject();
            if (taskMapResp != null) {
                MarkerDialogFragment dialogFragment = new MarkerDialogFragment();
                Bundle bundle = new Bundle();
                // The current user is stored on the bean before it is parcelled, so both the
                // dialog and a later save use this user.
                taskMapResp.setUser_name(userId);
                bundle.putParcelable("taskMapResponse", taskMapResp);
                dialogFragment.setArguments(bundle);
                dialogFragment.setActionListener(new MarkerDialogFragment.ActionListener() {
                    @Override
                    public void onActionType(int type) {
                        // 动作从DialogFragment返回后进入Activity
                        if (type == 1) {
                            // 领取
                            Map<String, String> params = new HashMap<>();
                            // A claim needs a user id. Without one it shows a toast and sends
                            // nothing.
                            if (TextUtils.isEmpty(userId)) {
                                ToastUtils.showToast(getApplicationContext(), "该账户在其他设备上登录了，请重新登录");
                                return;
                            }
                            params.put("xg_id", userId);
                            params.put("id", String.valueOf(taskMapResp.getTaskId()));
                            // The reply is handled in acceptTaskSuc, which updates the marker
                            // of this task.
                            presenter.acceptTask(params, taskMapResp);
                        } else if (type == 2) {
                            // 去查看
                            Message message = saveHandler.obtainMessage();
                            // The view action sends the bean to the save thread with arg1 1. The
                            // result handler opens the task screen once the bean has been stored.
                            // dismissAllowingStateLoss avoids an error if the activity state was
                            // already saved.
                            message.obj = taskMapResp;
                            message.what = 100;
                            message.arg1 = 1;
                            saveHandler.sendMessage(message);
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    }
                });
                dialogFragment.show(getFragmentManager(), "commenDialogFragment");
            }
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }

        // Returning true consumes the click, so the map's own marker handling does not run.
        return true;
    }

    /**
     * aMap.clear removes every overlay, including all task markers. The location overlays are then
     * rebuilt from their stored options at the newest fix and accuracy, so they survive each
     * reload. The new objects replace the fields, so sensorListener and the animations work on the
     * ones on the map. Before the first fix nothing is re-added; the options exist whenever
     * currentLatLng does, because the first fix sets both.
     */
    private void redrawMapOverlays() {
        aMap.clear();
        if (currentLatLng != null) {
            infoWindowOptions.position(currentLatLng).anchor(0.5f, 1.0f);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            locationMarkerOptions.position(currentLatLng).anchor(0.5f, 0.5f);
            locationMarker = aMap.addMarker(locationMarkerOptions);
            accuracyCircleOptions.center(currentLatLng).radius(lastAccuracy);
            accuracyCircle = aMap.addCircle(accuracyCircleOptions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddEvent addEvent) {
        Intent addIntent = new Intent(this, AddMapActivity.class);
        TaskItemBean taskMapItemBean = addEvent.getTaskMapCanNew();
        // The sticky TaskCanNewAddEvent is posted only when the event carries a bean, so
        // AddMapActivity can pick it up after it starts.
        if (taskMapItemBean != null) {
            EventBus.getDefault().postSticky(new TaskCanNewAddEvent(taskMapItemBean));
        }
        // getCanAdd is passed on unchanged as the addType extra.
        addIntent.putExtra("addType", addEvent.getCanAdd());
        startActivity(addIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterEvent filterEvent) {
        // Odd codes hide and even codes show: 1/2 act on task_type 2, 3/4 on task_type 3, 5/6 on
        // task_type 1, 7/8 on receive_status 1, 9/10 on receive_status 2, and 11/12 on
        // receive_status 3. For example, 9 hides every claimed marker. Only markers currently on
        // the map change. Each reload adds its markers visible.
        int type = filterEvent.getType();
        for (Marker marker : taskMarkers) {
            TaskItemBean taskItemBean = (TaskItemBean) marker.getObject();
            if (type == 1) {
                // 屏蔽企业
                if (taskItemBean.getTask_type() == 2) {
                    marker.setVisible(false);
                }
            } else if (type == 2) {
                // 展示企业
                if (taskItemBean.getTask_type() == 2) {
                    marker.setVisible(true);
                }
            } else if (type == 3) {
                // 屏蔽蜂巢
                if (taskItemBean.getTask_type() == 3) {
                    marker.setVisible(false);
                }
            } else if (type == 4) {
                // 展示蜂巢
                if (taskItemBean.getTask_type() == 3) {
                    marker.setVisible(true);
                }
            } else if (type == 5) {
                // 屏蔽楼栋
                if (taskItemBean.getTask_type() == 1) {
                    marker.setVisible(false);
                }
            } else if (type == 6) {
                // 展示楼栋
                if (taskItemBean.getTask_type() == 1) {
                    marker.setVisible(true);
                }
            } else if (type == 7) {
                // 屏蔽可领取
                if (taskItemBean.getReceive_status() == 1) {
                    marker.setVisible(false);
                }
            } else if (type == 8) {
                // 展示可领取
                if (taskItemBean.getReceive_status() == 1) {
                    marker.setVisible(true);
                }
            } else if (type == 9) {
                // 屏蔽已领取
                if (taskItemBean.getReceive_status() == 2) {
                    marker.setVisible(false);
                }
            } else if (type == 10) {
                // 展示已领取
                if (taskItemBean.getReceive_status() == 2) {
                    marker.setVisible(true);
                }
            } else if (type == 11) {
                // 屏蔽不可领取
                if (taskItemBean.getReceive_status() == 3) {
                    marker.setVisible(false);
                }
            } else if (type == 12) {
                // 展示不可领取
                if (taskItemBean.getReceive_status() == 3) {
                    marker.setVisible(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitEvent submitEvent) {
        TaskItemBean taskBean = submitEvent.getTaskItemBean();
        // An event without a bean changes nothing.
        if (taskBean == null) return;

        for (Marker marker : taskMarkers) {
            String bId = String.valueOf(taskBean.getTaskId());
            if (marker == null) continue;
            TaskItemBean itemBean = (TaskItemBean) marker.getObject();
            // Matching is by task id compared as strings. The loop stops at the first match.
            if (bId.equals(String.valueOf(itemBean.getTaskId()))) {
                // The marker's own bean gets status 3, so later filter events treat it as status
                // 3.
                itemBean.setReceive_status(3);
                // The marker moves only when both moved coordinates are non-empty.
                if (!TextUtils.isEmpty(taskBean.getMove_lat()) && !TextUtils.isEmpty(taskBean.getMove_lng())) {
                    marker.setPosition(new LatLng(Double.valueOf(taskBean.getMove_lat()), Double.valueOf(taskBean.getMove_lng())));
                }
                if (itemBean.task_type == 1) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_loudong_bukelingqu));
                } else if (itemBean.task_type == 2) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_qiye_bukelingqu1));
                } else if (itemBean.task_type == 3) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_fengchao_bukelingqu));
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        if (locationEvent == null) return;
        // Error code 0 is AMap's success code. Failed fixes are ignored, and the camera is not
        // moved.
        if (locationEvent.getaMapLocation() != null && locationEvent.getaMapLocation().getErrorCode() == 0) {
            receiveLocation(locationEvent.getaMapLocation(), false);
        }
    }

    private void saveTaskToDb(final TaskItemBean taskItem, final int type) {
        // Runs on the save thread, inside one greenDAO transaction. If a row for this user name
        // and task id exists, nothing is written. Otherwise a collect row is inserted, then its
        // photo-tag rows, then each tag's photo rows, then the task row. Message 101 is sent in
        // both cases. If anything throws, the exception leaves runInTx, is written to the log
        // file, and no result message is sent, so neither closeProgress nor navigation happens.
        try {
            // 保存到数据库一份，然后通知主线程
            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    TaskItemDbBeanDao itemDbBeanDao = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao();
                    if (itemDbBeanDao != null) {
                        // unique() returns null when no row matches, and greenDAO throws when more
                        // than one matches.
                        TaskItemDbBean taskItemDbBean = itemDbBeanDao.queryBuilder()
                                .where(TaskItemDbBeanDao.Properties.User_name.eq(taskItem.getUser_name()),
                                        TaskItemDbBeanDao.Properties.TaskId.eq(taskItem.getTaskId())).build().unique();
                        if (taskItemDbBean == null) {
                            TaskItemDbBean taskItemDbBean1 = new TaskItemDbBean();
                            taskItemDbBean1.setAddress(taskItem.getAddress());
                            // A collect row is inserted even when the bean has no subject, so
                            // every new task row gets a taskCollectId.
                            TaskCollectDbBean taskCollectDbBean = new TaskCollectDbBean();
                            TaskCollectBean subject_bean = taskItem.getSubjectBean();
                            if (subject_bean != null) {
                                taskCollectDbBean.setBranch_tag(subject_bean.getBranchTag());
                                taskCollectDbBean.setCan_add_detail(subject_bean.getCanAddDetail());
                                taskCollectDbBean.setCompany_classify(subject_bean.getCompanyClassify());
                                taskCollectDbBean.setCompany_position(subject_bean.getCompanyPosition());
                                taskCollectDbBean.setError_report_list(subject_bean.getError_report_list());
                                taskCollectDbBean.setTaskCollectId(subject_bean.getTaskCollectId());
                                taskCollectDbBean.setName(subject_bean.getName());
                                taskCollectDbBean.setReport_error_score(subject_bean.getReport_error_score());
                            }
                            // The returned row id links the photo-tag rows (as relationId) and the
                            // task row (as taskCollectId) to this collect row.
                            Long taskCollectId = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().insert(taskCollectDbBean);

                            List<TaskPhotoTagDbBean> taskPhotoTagDbBeans = new ArrayList<>();
                            if (subject_bean != null && subject_bean.getTaskPhotoTagList() != null) {
                                for (TaskPhotoTagBean taskPhotoTagBean : subject_bean.getTaskPhotoTagList()) {
                                    TaskPhotoTagDbBean taskPhotoTagDbBean = new TaskPhotoTagDbBean();
                                    // Two links are stored: the subject's own taskCollectId and
                                    // the local row id in relationId.
                                    taskPhotoTagDbBean.setTaskCollectId(subject_bean.getTaskCollectId());
                                    taskPhotoTagDbBean.setIs_required(taskPhotoTagBean.getIs_required());
                                    taskPhotoTagDbBean.setTag_txt(taskPhotoTagBean.getTag_txt());
                                    taskPhotoTagDbBean.setTag(taskPhotoTagBean.getTag());
                                    taskPhotoTagDbBean.setRelationId(taskCollectId);
                                    taskPhotoTagDbBeans.add(taskPhotoTagDbBean);

                                    // Each photo-tag row's id becomes the relationId of its
                                    // photos. A tag's photos are inserted together in one
                                    // insertInTx.
                                    long photoTagRelationId = DaoManager.getInstance().getDaoSession()
                                            .getTaskPhotoTagDbBeanDao().insert(taskPhotoTagDbBean);

                                    List<PhotoTagDbBean> photoTagDbBeans = new ArrayList<>();
                                    // Photos are built only when the tag has a photo list.
                                    // Otherwise an empty list is passed to insertInTx.
                                    if (taskPhotoTagBean != null && taskPhotoTagBean.getTagPhotoList() != null) {
                                        for (PhotoTagBean photoTagBean : taskPhotoTagBean.getTagPhotoList()) {
                                            PhotoTagDbBean photoTagDbBean = new PhotoTagDbBean();
                                            photoTagDbBean.setRelationId(photoTagRelationId);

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
                                            // 标签文字取自所属的 taskPhotoTagBean
                                            photoTagDbBean.setPhoto_tagtxt(taskPhotoTagBean.getTag_txt());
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
                                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().insertInTx(photoTagDbBeans);
                                }
                            }
                            // The collect row id is copied onto the task row only when the insert
                            // did not return -1.
                            if (taskCollectId != -1) {
                                taskItemDbBean1.setTaskCollectId(taskCollectId);
                            }
                            taskItemDbBean1.setCompany_must(taskItem.getCompany_must());
                            taskItemDbBean1.setEarning(taskItem.getEarning());
                            taskItemDbBean1.setTaskId(taskItem.getTaskId());
                            taskItemDbBean1.setInvalid_time(taskItem.getInvalid_time());
                            taskItemDbBean1.setLat(taskItem.getLat());
                            taskItemDbBean1.setLng(taskItem.getLng());
                            taskItemDbBean1.setReceive_status(taskItem.getReceive_status());
                            taskItemDbBean1.setTask_tag(taskItem.getTask_tag());
                            taskItemDbBean1.setTask_type(taskItem.getTask_type());
                            taskItemDbBean1.setTitle(taskItem.getTitle());
                            taskItemDbBean1.setTotal_score(taskItem.getTotal_score());
                            // The database row stores is_new -1. The bean in memory keeps its own
                            // value, which the result handler reads.
                            taskItemDbBean1.setIs_new(-1);
                            // 用户名，这个一定要和登录的用户一致
                            taskItemDbBean1.setUser_name(taskItem.getUser_name());

                            // An existing row for the same user and task keeps its dbId and is
                            // overwritten with save. Otherwise the row is inserted, and the new id
                            // is written back onto taskItem so the screen opened next receives it.
                            List<TaskItemDbBean> list = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao()
                                    .queryBuilder()
                                    .where(TaskItemDbBeanDao.Properties.User_name.eq(taskItem.getUser_name()),
                                            TaskItemDbBeanDao.Properties.TaskId.eq(taskItem.getTaskId()))
                                    .list();

                            if (list != null && list.size() > 0) {
                                taskItemDbBean1.setDbId(list.get(0).getDbId());
                                DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().save(taskItemDbBean1);
                            } else {
                                long insertResult = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().insert(taskItemDbBean1);
                                if (insertResult != -1) {
                                    taskItem.setDbId(insertResult);
                                }
                            }
                        }
                    }
                    // The same taskItem object goes back to the main thread, and type is passed
                    // through as arg1 to choose between navigating and only closing progress.
                    Message message = resultHandler.obtainMessage();
                    message.obj = taskItem;
                    message.arg1 = type;
                    message.what = 101;
                    resultHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            Utils.writeLogFile(Utils.catchDetailException(e));
        }
    }

}
