/*
 * Shows the collection tasks near the user on a map, and sends taps on them to the matching work
 * screens. Camera changes decide when loadData writes the visible bounds into requestParams and
 * asks the presenter for task packages and for tasks already received. Replies come back through
 * getAoiTaskSuccessful, which draws clusters or street polylines, and
 * getReceivedMapTaskSuccessful, which draws outlines, task markers and received street lines. Both
 * drop replies meant for another tab, another road type, or a view that has barely moved. EventBus
 * events from the work screens update markers, update guid lists kept in Hawk, and trigger
 * reloads. A Handler loop asks a bound PlayService to play a voice prompt for the GPS state that
 * initGPS computes. initView must run first, because it creates aMap, clusterOverlay and the tabs
 * that set classify.
 */
package com.cymemex.module.task.taskmap;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LruCache;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.VisibleRegion;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpFragment;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.AppManager;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.DateUtils;
import com.zenlenix.utils.DisplayUtil;
import com.zenlenix.utils.IDCreater;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.utils.TimeUtil;
import com.zenlenix.utils.ToastUtil;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.DeleteBuildingEvent;
import com.cymemex.event.DeleteEvent;
import com.cymemex.event.DeleteRefreshMapEvent;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.GifGuideRefreshEvent;
import com.cymemex.event.InitAddNewBuildingEvent;
import com.cymemex.event.RecommendTaskKeyBaskEvent;
import com.cymemex.event.RefreshGetTaskEvent;
import com.cymemex.event.ReturnEvent;
import com.cymemex.event.SavedEvent;
import com.cymemex.event.ShowMapEvent;
import com.cymemex.event.StopCollectionTaskEvent;
import com.cymemex.event.SubmitErrorBeforeCollectEvent;
import com.cymemex.event.SubmitEvent;
import com.cymemex.event.SubmitStartEvent;
import com.cymemex.event.TransparentMsgEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.AoiMapTask;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.KeyValue;
import com.cymemex.model.MapTaskErrorRequest;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.RecommendTaskBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.UserInfo;
import com.cymemex.model.WorkTask;
import com.cymemex.module.dialog.GuideSwitchDialogFragment;
import com.cymemex.module.dialog.NoCellgateGuideSwitchDialogFragment;
import com.cymemex.module.service.PlayService;
import com.cymemex.module.task.taskmap.cluster.Cluster;
import com.cymemex.module.task.taskmap.cluster.ClusterClickListener;
import com.cymemex.module.task.taskmap.cluster.ClusterItem;
import com.cymemex.module.task.taskmap.cluster.ClusterOverlay;
import com.cymemex.module.task.taskmap.dialog.MapRecommendTaskDialogFragment;
import com.cymemex.module.task.taskmap.dialog.TaskPackageDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideGifDialogFragment;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.SfTileOverlay;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.BuildAnimationDialogFragment;
import com.cymemex.widget.BuildGuidDialogFragment;
import com.cymemex.widget.BuildNoAttrAnimationDialogFragment;
import com.cymemex.widget.StrokeTextView;
import com.google.gson.Gson;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;
import com.sylerel.address.activity.TaskHomeActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for map camera, touch, click, marker,
 * polyline and cluster events. Most handlers branch on classify, the code of the selected tab, and
 * on addingNewBuilding.
 */
public class TaskMapFragment extends MvpFragment<TaskMapPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, AMap.OnPolylineClickListener,
        TaskMapContract.View, ClusterClickListener, TaskPackageDialogFragment.OnReceiveListener {


    /**
     * Its lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy) are
     * forwarded from this fragment's own callbacks.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_zoom_up)
    ImageView ivZoomUp;
    @BindView(R.id.iv_zoom_down)
    ImageView ivZoomDown;
    @BindView(R.id.tv_task_map_fragment_msg_close)
    TextView tvClose;
    @BindView(R.id.mv_task_map_fragment)
    TextView marqueeView;
    @BindView(R.id.rl_task_map_fragment_msg)
    RelativeLayout msgLayout;
    @BindView(R.id.img_task_map_fragment_msg_ico)
    ImageView imgTaskMapFragmentMsgIco;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_switch_type)
    ImageView ivSwitchType;
    /**
     * Built by setupTabs; selecting a tab changes classify and reloads the map.
     */
    @BindView(R.id.tl_task_map_top_bar)
    TabLayout mTabLayout;
    @BindView(R.id.iv_errors)
    ImageView ivErrors;
    @BindView(R.id.img_task_map_top_bar)
    ImageView ivOperate;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.llyt_zoom)
    LinearLayout llytZoom;
    //检查答案
    @BindView(R.id.rl_task_fragment_check_answer)
    RelativeLayout rlCheckAnswer;
    @BindView(R.id.img_task_fragment_check_answer_close)
    ImageView imgCheckAnswerClose;
    @BindView(R.id.iv_switch_audio)
    ImageView ivSwitchAudio;
    @BindView(R.id.tv_low_accuracy)
    TextView tvLowAccuracy;
    @BindView(R.id.rlyt_root)
    RelativeLayout rlytRoot;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    /**
     * Prompt shown while add-building mode is on; resetAddBuildingMode and a second tap on the add
     * button hide it.
     */
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.flyt_filter)
    FrameLayout flytFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;


    /**
     * Code of the selected tab, sent to the server as the "classify" parameter. setupTabs sets it
     * to 1. The handlers also branch on 2 (marker-based road tasks), 3 (street polylines) and 6
     * (road type chosen by collectType).
     */
    private int classify = 0;// 1 2 3 6
    /**
     * Request parameters shared by every map request: classify, the four viewport corners,
     * priority and road_type. Tab selection, updateViewportParams and loadData all write into it.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Received packages keyed by AOI guid. Marker clicks, createBuildingAt and the delete dialog
     * look the package of a task up here. clearMapMarker empties it.
     */
    private HashMap<String, AoiListTask> aoiListTasks = new HashMap<>();
    /**
     * Task markers currently drawn. Each received-task reply removes them and draws them again,
     * and the long-press hit test walks this list.
     */
    private ArrayList<Marker> taskMarkers = new ArrayList<>();
    private ArrayList<Text> labelTexts = new ArrayList<>();
    /**
     * Copy of the Hawk list of submitted package guids, read again from Hawk before each use.
     * Packages in it are left off the map.
     */
    private ArrayList<String> submittedGuids = new ArrayList<>();
    /**
     * Copy of the Hawk list of packages whose collection was stopped. Their tasks are drawn with
     * available set to 0.
     */
    private ArrayList<String> stopCollectGuids = new ArrayList<>();
    /**
     * Copy of the Hawk list of packages with reported errors. Those packages are skipped when
     * drawing received tasks.
     */
    private ArrayList<String> aoiErrorGuids = new ArrayList<>();
    /**
     * Outline string of each drawn package, keyed by guid. createBuildingAt tests a tapped point
     * against these outlines to find the package.
     */
    private HashMap<String, String> aoiPolygonMap = new HashMap<>();
    /**
     * Outline options added alongside aoiPolygonMap; clearMapMarker empties it.
     */
    private List<PolygonOptions> aoiPolygonOptions = new ArrayList<>();
    /**
     * addingNewBuilding makes map and marker taps create a new building instead of opening tasks.
     * recommendDismissed makes a late recommendation reply be ignored after the user backs out of
     * the dialog.
     */
    private boolean addingNewBuilding = false, recommendDismissed = false;
    /**
     * Cluster marker whose package dialog is open. Once the package is received, it is removed
     * from the cluster overlay.
     */
    private Marker clickedMarker;
    /**
     * Latest known position of the user. clearMapMarker adds the location overlay back only when
     * this is set, and createBuildingAt passes it to getNearby.
     */
    private LatLng myLatLng;
    /**
     * Maps a polyline id to the unreceived street package it draws; tapping that line opens the
     * package dialog. One package can own several ids.
     */
    private HashMap<String, AoiMapTask> polylineAoiTasks = new HashMap<>();
    /**
     * Maps a polyline id to the received street task it draws; tapping it opens the street-sweep
     * screen.
     */
    private HashMap<String, Task> polylineTasks = new HashMap<>();
    /**
     * Polylines of each package guid, so that all lines of one package can be removed or
     * recoloured together.
     */
    private HashMap<String, List<Polyline>> guidPolylines = new HashMap<>();
    private MapRecommendTaskDialogFragment recommendDialog;
    /**
     * Becomes true after the first camera-finish callback. Until then, onCameraChange does not
     * slide the buttons out.
     */
    private boolean cameraIdle;
    /**
     * True between ACTION_DOWN and ACTION_UP on the map, so only finger drags hide the buttons.
     * Camera moves made from code do not.
     */
    private boolean mapTouching;
    /**
     * True while the buttons are slid out. Further camera ticks in the same gesture return early,
     * and animateCameraIcons clears it after sliding them back.
     */
    private boolean cameraChangePending;

    /**
     * Static, so the audio switch is shared by every instance of this fragment. Both the runnable
     * and the handler check it before playing.
     */
    public static boolean isOpenAudio = true;
    /**
     * Null until the service connection fires; the handler checks for null, so prompts due before
     * that are not played.
     */
    public PlayService playService;
    /**
     * GPS state code set by initGPS. The runnable turns it into a clip index: 1→0, 2→1, 3→2, 4→3,
     * 5→4, 7→5 and 8→7. State 6 (good signal) plays nothing.
     */
    int gpsState = 0;
    /**
     * Set by the audio button so that the next updatePlayState restarts announcements even if the
     * GPS state has not changed.
     */
    private boolean audioToggled = false;
    /**
     * GPS state at the last restart of the announcements. initGPS also checks it for 2, the state
     * after the user was sent to location settings, to report whether the GPS connected or failed.
     */
    private int previousGpsState;
    private AMap aMap;
    private ClusterOverlay clusterOverlay;
    /**
     * LruCache with a maximum of 80; the default entry size of 1 makes that 80 entries. Evicted in
     * onDestroy.
     */
    private LruCache<Double, BitmapDescriptor> bitmapCache;
    /**
     * 0 means no camera move has finished yet, which makes the first onCameraChangeFinish accept a
     * load.
     */
    private double lastZoom;      //上一个缩放值
    private LatLng lastCameraTarget; // 上一个镜头位置的目标
    /**
     * Consumed by onCameraChangeFinish, which forces one reload even when the new view lies inside
     * the loaded bounds. loadData only requests received tasks from zoom 16 up.
     */
    private boolean reloadOnZoom16;      //缩放到16以上重新加载
    /**
     * Same pattern for 16.5, the zoom above which building markers show their names.
     */
    private boolean zoom16Point5Pending;      //缩放到16.5以上重新加载
    /**
     * Saved database row matched to the task being drawn in getReceivedMapTaskSuccessful.
     */
    private TasksBean currentTasksBean;
    private PlayServiceConnection playServiceConnection;
    /**
     * Keeps the GPS dialog from being rebuilt on every location callback; onActivityResult with
     * request code 0 clears it.
     */
    private boolean gpsDialogShown;
    /**
     * Decides whether tvGpsStatus shows gpsStatusText; initGPS resets it on each call and each
     * branch sets it again.
     */
    private boolean gpsStatusShown;
    private String gpsStatusText;

    private AlertDialog gpsDialog;
    /**
     * Set by the runnable when it finds the app in the background. onResume restarts the loop once
     * the app returns to the foreground.
     */
    private boolean pendingAudioResume;

    /**
     * Road type sent as road_type. Under classify 6, 1 draws packages as clusters and received
     * tasks as markers, and 0 draws both as polylines.
     */
    private int collectType;
    private int selectedTabPosition;
    /**
     * Copy of collectType taken when a request is sent; it is only written to the log.
     */
    private int mRequestType;
    private boolean satelliteOn = false;
    /**
     * Id of the task whose intro dialog was last shown. Another tap on the same task does not show
     * the dialog again until the user goes on from it, which resets this.
     */
    private String lastClickedTaskId;
    /**
     * Position (0,0) used to place the location overlay before the first fix arrives.
     */
    private LatLng defaultLatLng = new LatLng(0.0, 0.0);

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static TaskMapFragment newInstance() {

        Bundle args = new Bundle();

        TaskMapFragment fragment = new TaskMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Options for the location overlay are kept because aMap.clear removes the overlay, and
     * clearMapMarker adds it back from these options.
     */
    private MarkerOptions locationMarkerOptions;

    private Marker locationMarker;
    private CircleOptions circleOptions;
    private Circle locationCircle;

    private MarkerOptions locationInfoWindowOptions;
    private Marker locationInfoWindowMarker;

    /**
     * Set once the location overlay exists. After that, receiveLocation animates the overlay
     * instead of creating it.
     */
    private boolean locationCentered;

    /**
     * The previous fix, its accuracy radius and its bearing; the overlay animates from these
     * values to the new fix.
     */
    private LatLng lastLatLng;
    private float lastAccuracy;
    private float lastBearing;

    /**
     * Bounds of the view sent with the last request. onCameraChangeFinish skips reloading when the
     * new view lies inside them, and clears them when zoomed out to 14 or below.
     */
    private LatLngBounds loadedBounds;
    /**
     * Created on first use, when completed tile layers are to be shown under classify 1.
     */
    private SfTileOverlay tileOverlay;
    /**
     * Set by every clearMapMarker, because aMap.clear removes the tile layers. Cleared once the
     * layers have been reloaded.
     */
    private volatile boolean tileLayerPending;
    /**
     * Stays true until the first camera move finishes. Until then clearMapMarker leaves the tile
     * reload to onCameraChangeFinish.
     */
    private volatile boolean firstCameraChange = true;

    /**
     * Registers for EventBus in onCreate and unregisters in onDestroy, so events are received for
     * the fragment's whole lifetime, including while it is paused.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_task_map;
    }

    /**
     * Builds the map and the tabs, then starts location, permission requests, GPS upload and the
     * audio service. mapView.onCreate must run before getMap, and setupTabs must run before the
     * classify checks at the end.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        collectType = 1;
        if (mPresenter != null) {
            mPresenter.ensureSfUserDotCode();
        }
        // LruCache of bitmap descriptors limited to 80 by default entry counting.
        bitmapCache = new LruCache<Double, BitmapDescriptor>(80) {

        };
        mapView.onCreate(savedInstanceState);// 初始化
        aMap = mapView.getMap();//获取地图
        // This fragment handles every map callback itself, so aMap must exist before any of them
        // fire.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnPolylineClickListener(this);
        aMap.setOnMapTouchListener(this);

        // With rotate and tilt gestures off and tilt set to 0, the map stays flat and north-up.
        // updateViewportParams relies on that when it treats the far-right and near-left corners
        // as north-east and south-west.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // Creates the location marker, circle and info window at (0,0) before any fix, so
        // receiveLocation only has to move them.
        if (!locationCentered) {
            locationCentered = true;
            initLocationOverlay(defaultLatLng);
        }

        // Cluster radius comes from a dimension resource. Taps on clusters come back through
        // onClick(Marker, List).
        clusterOverlay = new ClusterOverlay(aMap, getResources().getDimensionPixelSize(R.dimen.task_map_cluster_radius), getActivity().getApplicationContext());
        clusterOverlay.setOnClusterClickListener(this);

        ivOperate.setImageResource(R.drawable.topbar_btn_help2);

        msgLayout.setVisibility(View.GONE);
        // setupTabs sets classify to 1 and adds the single tab; that tab's selection callback runs
        // the first loadData.
        setupTabs();
        // If coarse location is already granted, the camera jumps to the app's cached position at
        // zoom 19 and continuous location starts. Otherwise storage, phone-state and
        // coarse-location permissions are all requested.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A latitude or longitude of 0 counts as no cached fix, so the camera is left where it
            // is.
            if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
                try {
                    myLatLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 19));
                } catch (NumberFormatException e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                }
            }
            if (mPresenter != null)
                mPresenter.requestAlwaysLocation();
        } else {
            requestPermissions();
        }

        // The "model##brand" string is stored in Hawk and MainApplication only once; after a
        // denial it is stored from the permission callback when granted.
        if (TextUtils.isEmpty(MainApplication.mDeviceModelBrand)) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                Hawk.put("HAWK_KEY_DEVICE_MODEL_BRAND", CommonUtil.getPhoneModel() + "##" + CommonUtil.getPhoneBrand());
                MainApplication.mDeviceModelBrand = CommonUtil.getPhoneModel() + "##" + CommonUtil.getPhoneBrand();
            } else {
                requestPermissions();
            }
        }
        if (mPresenter != null) {
            mPresenter.uploadGpsData();
        }

        // Binding starts the voice service; the connection is kept so onDestroy can unbind it.
        bindPlayService();
        // The switch-guide icon appears only if at least one of the four first-show keys is
        // stored. Its title hint stays visible until the switch first-show key is stored.
        if (classify == 1) {
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") &&
                    !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW") &&
                    !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW") &&
                    !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
                ivSwitchGuide.setVisibility(View.GONE);
            } else {
                ivSwitchGuide.setVisibility(View.VISIBLE);

                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    ivSwitchGuideTilte.setVisibility(View.VISIBLE);
                } else {
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Only under classify 6: shows the road-type switch, sets its press flag to false, and resets
     * collectType to 1. Any other tab hides the switch.
     */
    private void updateSwitchType() {
        if (classify == 6) {
            ivSwitchType.setVisibility(View.VISIBLE);
            Hawk.put("HAWK_COLLECT_TYPE_PRESS", false);
            ivSwitchType.setImageResource(R.drawable.map_road_type);
            collectType = 1;
        } else {
            ivSwitchType.setVisibility(View.GONE);
        }
    }

    /**
     * Binds PlayService with BIND_AUTO_CREATE, so the service is created if it is not running. The
     * audio button starts out selected, matching the "on" state.
     */
    private void bindPlayService() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PlayService.class);
        playServiceConnection = new PlayServiceConnection();
        getActivity().bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE);
        ivSwitchAudio.setSelected(true);
    }

    /**
     * Stores the bound service when it connects; disconnection leaves the stored reference
     * untouched.
     */
    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayBinder) service).getService();
            Log.e("onServiceConnected----", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Builds the tab bar from a list that holds one entry, code 1. onTabSelected also handles
     * labels at positions 1 to 4, but with this list only position 0 can occur.
     */
    private void setupTabs() {

        // Each KeyValue gives the tab label and its classify code; the code is the value written
        // to requestParams.
        final ArrayList<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue(1, "面采集"));

        // 设置默认显示面采集
        requestParams.put("classify", String.valueOf(keyValues.get(0).getCode()));
        // classify is set before updateControlsForClassify so the controls match the default tab.
        classify = keyValues.get(0).getCode();
        updateControlsForClassify(keyValues.get(0).getCode());
        ivChangeStatelliteMap.setSelected(false);

        Hawk.put("HAWK_KEY_TAB_TASK_MAP_POSITION", 0);

        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF6E01"));

        // Up to three tabs share the width with 15 dp margins. More tabs switch to scrolling with
        // 7 dp margins.
        if (keyValues.size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            setIndicator(mTabLayout, 15, 15);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            setIndicator(mTabLayout, 7, 7);
        }
        // The listener is attached before any tab is added, so TabLayout's automatic selection of
        // the first tab fires onTabSelected and runs the first loadData.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Restyling is posted to the handler so it runs after TabLayout has finished
                // switching tabs. It bolds and colours the selected label with spans covering the
                // whole text.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Hawk.put("HAWK_KEY_TAB_TASK_MAP_POSITION", tab.getPosition());

                            SpannableString ssb = new SpannableString(tab.getText());
                            ssb.setSpan(new TextAppearanceSpan(getContext(), R.style.TabTextAppearanceSelect), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E01")), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tab.setText(ssb);

                        }
                    });
                }

                selectedTabPosition = mTabLayout.getSelectedTabPosition();
                ivOperate.setVisibility(View.VISIBLE);
                // Every tab switch leaves add-building mode and returns to the normal map type, so
                // those settings never carry over to another tab.
                resetAddBuildingMode();
                // The first time a tab with code 2 is chosen, the main help opens once, and a Hawk
                // key records that it has been shown.
                if (!Hawk.contains("HAWK_KEY_FRIST_SELECT_ROAD_TASK_TAB") && keyValues.get(tab.getPosition()).getCode() == 2) {
                    Hawk.put("HAWK_KEY_FRIST_SELECT_ROAD_TASK_TAB", true);
                    showMainHelp();
                }
                if (aMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                ivChangeStatelliteMap.setSelected(false);
                satelliteOn = false;
                MainApplication.mTabType = 0;
                // The guide icons depend on both position and label. Only the 面采集 tab can show
                // them, using the same key checks as initView.
                if (tab.getPosition() == 0 && ("面采集".equals(tab.getText().toString()))) {
                    ivSwitchGuide.setVisibility(View.GONE);
                    ivSwitchGuideTilte.setVisibility(View.GONE);

                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") &&
                            !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW") &&
                            !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW") &&
                            !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
                        ivSwitchGuide.setVisibility(View.GONE);
                    } else {
                        ivSwitchGuide.setVisibility(View.VISIBLE);

                        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                            ivSwitchGuideTilte.setVisibility(View.VISIBLE);
                        } else {
                            ivSwitchGuideTilte.setVisibility(View.GONE);
                        }
                    }


                } else if (tab.getPosition() == 1 && ("道路采集".equals(tab.getText().toString()))) {
                    ivSwitchGuide.setVisibility(View.GONE);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                } else if (tab.getPosition() == 2 && ("道路扫街".equals(tab.getText().toString()))) {
                    ivSwitchGuide.setVisibility(View.GONE);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                } else if (tab.getPosition() == 3 && "自动采集".equals(tab.getText().toString())) {
                    ivSwitchGuide.setVisibility(View.GONE);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    MainApplication.mTabType = 1;

                } else if (tab.getPosition() == 4 && "位置核实".equals(tab.getText().toString())) {
                    ivSwitchGuide.setVisibility(View.GONE);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    // The 位置核实 tab opens another activity, then after 300 ms selects the previous
                    // tab again (or tab 0 if that was also 4), so this tab never stays selected.
                    openPositionCalibration();
                    LogUtils.e("onTabSelected,tab.getPosition() == 4,tab.getPosition()");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (prePosition != 4)
                                mTabLayout.getTabAt(prePosition).select();
                            else {
                                mTabLayout.getTabAt(0).select();
                            }
                        }
                    }, 300);
                }
                // The new code goes into classify and the request before updateSwitchType and
                // updateControlsForClassify run, since both read the current tab.
                classify = keyValues.get(tab.getPosition()).getCode();
                if (classify == 6) {
                    requestParams.put("classify", "6");
                } else {
                    requestParams.put("classify", String.valueOf(keyValues.get(tab.getPosition()).getCode()));
                }
                updateSwitchType();
                updateControlsForClassify(keyValues.get(tab.getPosition()).getCode());
                // isRefreshData true makes the reply handlers skip the 115 m moved-distance check,
                // so the new tab draws even if the camera has not moved.
                isRefreshData = true;
                loadData();

                // Under classify 2 the road guide video opens each time until
                // HAWK_KEY_FRIST_NEW_FUNCTION_ROAD is stored.
                if (classify == 2) {
                    if (!Hawk.contains("HAWK_KEY_FRIST_NEW_FUNCTION_ROAD")) {
                        Router.create("host://RoadGuideVideo").open(getActivity());
                    }
                }
            }

            // Remembers the tab being left in prePosition and in Hawk, except position 4. The
            // reselect logic uses it to return from 位置核实.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.e("onTabUnselected,tab.getPosition() " + tab.getPosition());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tab.getPosition() != 4) {
                            LogUtils.e("onTabUnselected1,tab.getPosition() " + tab.getPosition());
                            Hawk.put("HAWK_KEY_TAB_TASK_PRE_POSITION", tab.getPosition());
                            prePosition = tab.getPosition();
                        }
                        SpannableString ssb = new SpannableString(tab.getText());
                        ssb.setSpan(new TextAppearanceSpan(getContext(), R.style.TabTextAppearanceNormal), 0, tab.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tab.setText(ssb);
                    }
                });
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < keyValues.size(); i++) {
            TabLayout.Tab tab;
            if (i == 0) {
                // 将第一个设置为默认选中
                SpannableString ssb = new SpannableString(keyValues.get(0).getName());
                ssb.setSpan(new TextAppearanceSpan(getContext(), R.style.TabTextAppearanceSelect), 0, keyValues.get(0).getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tab = mTabLayout.newTab().setText(ssb);
                mTabLayout.addTab(tab);
            } else {
                tab = mTabLayout.newTab().setText(keyValues.get(i).getName());
                mTabLayout.addTab(tab);
            }
        }
    }

    /**
     * Needs userInfo, which onResume reads from Hawk and updataUserInfoSuccess sets only when
     * accountSource is 1. Without it, a toast is shown instead of opening the activity.
     */
    private void openPositionCalibration() {
        if (userInfo == null) {
            ToastUtil.showShort("获取用户信息失败，无法使用位置纠偏模块");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TaskHomeActivity.EXTRA_KEY_EMPLOYEE_ID", userInfo.getUsername());
        intent.setClass(getContext(), TaskHomeActivity.class);
        startActivity(intent);
    }

    /**
     * In add mode ivAdd is deselected. Leaving the mode selects it again and brings back the
     * errors and refresh buttons that the mode hid.
     */
    private void resetAddBuildingMode() {
        if (addingNewBuilding) {
            ivAdd.setSelected(true);
            addingNewBuilding = false;
            rltyShowPrompt.setVisibility(View.GONE);
            ivErrors.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the help screen with guide type 3, the same value the help button uses under classify
     * 2.
     */
    private void showMainHelp() {
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY_GUIDE_TYPE", 3);
        Router.create("host://MainHelp").addExtras(bundle).open(getActivity());
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The map is cleared before the visibility check, so when canLoadTasks refuses, the map
        // stays empty rather than showing stale tasks.
        clearMapMarker();
        LogUtils.e("loadData1()");
        clusterOverlay.beforeLoadData();
        // canLoadTasks may start a user-info fetch. Its success or failure callback calls loadData
        // again.
        if (!canLoadTasks()) {
            return;
        }
        // Writes the corners of the current view into requestParams and remembers them as
        // loadedBounds.
        updateViewportParams();
        if (mPresenter != null) {
            // The presenter receives this map as its tag. The reply handlers later read ne_lat and
            // ne_lng from getTag to measure how far the view moved since this request.
            mPresenter.setTag(requestParams);
            requestParams.put("priority", "0");
            mRequestType = collectType;
            LogUtils.e("mRequestType:" + mRequestType + ",mCollectType:" + collectType);
            requestParams.put("road_type", String.valueOf(collectType));
            mPresenter.getAoiMapTask(requestParams);

            // Packages are requested on every load. Under classify 3, received tasks are requested
            // at any zoom; under other tabs, only from zoom 16 up. Zooming in across 16 therefore
            // forces a reload in onCameraChangeFinish.
            if (classify == 3) {
                mPresenter.getReceivedMapTask(requestParams);
            } else {
                if ((aMap.getCameraPosition().zoom >= 16.0F)) {
                    mPresenter.getReceivedMapTask(requestParams);
                }
            }


        }
    }

    /**
     * requestEach emits one result per permission. handlePermission acts only on phone state
     * (stores model and brand) and coarse location (starts continuous location).
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // 将权限申请结果的回调交由业务方法处理
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) {
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                            if (permission.granted) {
                                Hawk.put("HAWK_KEY_DEVICE_MODEL_BRAND", CommonUtil.getPhoneModel() + "##" + CommonUtil.getPhoneBrand());
                                MainApplication.mDeviceModelBrand = CommonUtil.getPhoneModel() + "##" + CommonUtil.getPhoneBrand();
                            }
                        }
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            if (permission.granted) {
                                mPresenter.requestAlwaysLocation();
                            } else {
                                // 当用户勾选不再提醒时需要判断shouldShowRequestPermissionRationale
                                // 为true表明用户此时没有勾选不再提醒
                                // 为false表明用户勾选了不再提醒,以后都不需要会弹出此权限请求
                                if (!permission.shouldShowRequestPermissionRationale) {
                                    // After a denial, shouldShowRequestPermissionRationale is
                                    // false only when the user chose not to be asked again. A
                                    // message then points the user to enabling location.
                                    showMsg("请开启定位权限");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets the side buttons per tab. 1: add and errors shown, zoom buttons hidden. 2: add hidden,
     * errors and zoom shown. 3 and 6: add and errors hidden, zoom shown. Each branch leaves ivAdd
     * selected, meaning not adding; any other code changes nothing.
     */
    private void updateControlsForClassify(int classify) {
        if (classify == 1) {
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setSelected(true);

            ivErrors.setVisibility(View.VISIBLE);

            llytZoom.setVisibility(View.GONE);
        } else if (classify == 2) {
            ivAdd.setVisibility(View.GONE);

            ivErrors.setVisibility(View.VISIBLE);
            ivAdd.setSelected(true);

            llytZoom.setVisibility(View.VISIBLE);
        } else if (classify == 3) {
            ivErrors.setVisibility(View.GONE);

            ivAdd.setVisibility(View.GONE);
            ivAdd.setSelected(true);

            llytZoom.setVisibility(View.VISIBLE);
        } else if (classify == 6) {
            ivErrors.setVisibility(View.GONE);

            ivAdd.setVisibility(View.GONE);
            ivAdd.setSelected(true);

            llytZoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One click handler for the map's overlay buttons, dispatched by view id.
     */
    @OnClick({R.id.tv_task_map_fragment_msg_close, R.id.iv_change_statellite_map, R.id.iv_location
            , R.id.img_task_map_top_bar, R.id.iv_errors, R.id.iv_add, R.id.iv_refresh
            , R.id.iv_zoom_up, R.id.iv_zoom_down, R.id.iv_switch_guide, R.id.iv_filter, R.id.iv_switch_type,
            R.id.img_task_fragment_check_answer_close, R.id.rl_task_fragment_check_answer, R.id.iv_switch_audio, R.id.iv_recommend})
    public void onViewClicked(View view) {
        // PreventShake.check returning true means the same view was tapped again too soon, so the
        // tap is ignored.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_task_map_fragment_msg_close://任务栏消息关闭
                msgLayout.setVisibility(View.GONE);
                break;
            // After switching map type the data is reloaded. createNameMarker picks white stroked
            // text only on the satellite map, so the markers must be redrawn.
            case R.id.iv_change_statellite_map:
                if (ivChangeStatelliteMap.isSelected()) {
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                isRefreshData = true;
                loadData();
                break;
            case R.id.iv_location:
                if (mPresenter != null)
                    mPresenter.requestLocation();
                break;
            // The guide type follows classify: 0, 3 or 4 for tabs 1, 2 and 3. For any other
            // classify the bundle goes out empty.
            case R.id.img_task_map_top_bar://帮助
                Bundle bundle = new Bundle();
                if (classify == 1)
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 0);
                else if (classify == 2)
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 3);
                else if (classify == 3)
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 4);
                Router.create("host://MainHelp").addExtras(bundle).open(getActivity());
                break;
            case R.id.iv_errors:
                // The bounds are refreshed first, so the error list covers exactly the visible
                // area and the current tab.
                updateViewportParams();
                MapTaskErrorRequest request = new MapTaskErrorRequest();
                request.setClassify(requestParams.get("classify"));
                request.setNeLat(requestParams.get("ne_lat"));
                request.setNeLng(requestParams.get("ne_lng"));
                request.setSwLat(requestParams.get("sw_lat"));
                request.setSwLng(requestParams.get("sw_lng"));
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("IINTENT_KEY_ERRORS_MAP_TASK_BEAN", request);
                Router.create("host://TaskMapErrors").addExtras(bundle1).open(getActivity());

                break;
            // Only under classify 1. First press ever: show guide dialog 17, whose callback enters
            // add mode. If the ADD_NEW_BUILDING flag is stored true: show the guide again.
            // Otherwise: enter add mode directly. Pressing while in add mode leaves it.
            case R.id.iv_add:
                if (classify != 1) {
                    return;
                }
                if (ivAdd.isSelected()) {
                    //非提示
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING_MAP")) {
                        showBuildingGuideDialog(17, false);
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING_MAP", true);
                    } else {
                        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) {
                            showBuildingGuideDialog(17, false);
                        } else {
                            //提示
                            ivAdd.setSelected(false);
                            addingNewBuilding = true;
                            rltyShowPrompt.setVisibility(View.VISIBLE);
                            ivErrors.setVisibility(View.GONE);
                            ivRefresh.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ivAdd.setSelected(true);
                    addingNewBuilding = false;
                    rltyShowPrompt.setVisibility(View.GONE);
                    ivErrors.setVisibility(View.VISIBLE);
                    ivRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_refresh:
                isRefreshData = true;
                loadData();
                break;
            case R.id.iv_recommend:
                // 猜你想接: the dialog stays up until the recommendation arrives, fails or is backed
                // out of; a found package moves the camera to it.
                recommendDismissed = false;
                // Sends the selected tab's classify and the app's cached coordinates. The reply
                // arrives in getRecommendTaskSuccessful or getRecommendTaskFail.
                recommendDialog = new MapRecommendTaskDialogFragment();
                recommendDialog.show(getFragmentManager());
                HashMap<String, String> recommendParams = new HashMap<>();
                recommendParams.put("classify", requestParams.get("classify"));
                recommendParams.put("lat", String.valueOf(MainApplication.mLocationLat));
                recommendParams.put("lng", String.valueOf(MainApplication.mLocationLng));
                mPresenter.getRecommendTask(recommendParams);
                break;
            // The panel and its close icon both hide the panel and record the dismissal with the
            // end-of-day time; only a tap on the panel itself opens the answer list.
            case R.id.rl_task_fragment_check_answer:
            case R.id.img_task_fragment_check_answer_close:
                if (view.getId() == R.id.rl_task_fragment_check_answer) {
                    Router.create("host://CheckAnswerList").open(getActivity());
                }
                rlCheckAnswer.setVisibility(View.GONE);
                Hawk.put("HAWK_KEY_IS_CLICK_CHECK_ANSWER", true);
                Hawk.put("HAWK_KEY_LAST_TIME_OF_DAY", TimeUtil.getLastTimeOfDay());
                break;
            // One zoom step without animation. The resulting camera-finish callback decides
            // whether to reload.
            case R.id.iv_zoom_up:
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_zoom_down:
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_switch_audio:
                // audioToggled makes updatePlayState restart the prompt loop even if the GPS state
                // has not changed. Turning audio off lets the next run stop any clip that is
                // playing.
                audioToggled = true;
                if (isOpenAudio) {//影响定时开启播放
                    isOpenAudio = false;
                    ivSwitchAudio.setSelected(false);
                } else {
                    isOpenAudio = true;
                    ivSwitchAudio.setSelected(true);
                }
                updatePlayState();
                break;

            // The first press under classify 1 stores the switch first-show key and hides the
            // title hint; every press opens the guide dialog.
            case R.id.iv_switch_guide:
                if (this.classify == 1) {
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                        ivSwitchGuideTilte.setVisibility(View.GONE);
                        showGuideSwitchDialog();
                    } else {
                        showGuideSwitchDialog();
                    }
                }
                break;
        }
    }

    /**
     * Picks the dialog from the stored first-show keys. Only building keys: GuideSwitch type 1.
     * Only no-cell-gate keys: the NoCellgate dialog. Both: GuideSwitch type 0. Neither: nothing.
     */
    private void showGuideSwitchDialog() {
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW")
                && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")
                && (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW"))) {
            GuideSwitchDialogFragment guideSwitchDialog = GuideSwitchDialogFragment.newInstance(1);
            guideSwitchDialog.show(getFragmentManager(), "GuideSwitchDialog1");
        } else if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW")
                || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW"))
                && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
            new NoCellgateGuideSwitchDialogFragment().show(getFragmentManager(), "NoCellgateGuideSwitchDialog");
        } else if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW")
                || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW"))
                && (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW"))) {
            GuideSwitchDialogFragment guideSwitchDialog = GuideSwitchDialogFragment.newInstance(0);
            guideSwitchDialog.show(getFragmentManager(), "GuideSwitchDialog2");
        }
    }

    /**
     * 更新视窗参数
     */
    private void updateViewportParams() {
        //获取地图可视区域
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        // Stored as decimal strings, the form the server parameters and getLatOrLng expect.
        // Treating farRight as NE and nearLeft as SW holds because rotation and tilt are fixed.
        loadedBounds = visibleRegion.latLngBounds;
        LatLng farRight = visibleRegion.farRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        requestParams.put("ne_lat", String.valueOf(farRight.latitude));
        requestParams.put("ne_lng", String.valueOf(farRight.longitude));
        requestParams.put("sw_lat", String.valueOf(nearLeft.latitude));
        requestParams.put("sw_lng", String.valueOf(nearLeft.longitude));
    }

    /**
     * Runs for every location callback, including failed ones, and updates GPS status, the
     * overlay, the accuracy text and the low-accuracy hint.
     */
    @Override
    public void receiveLocation(BDLocation location, boolean isGetCurrentLocation) {
        // initGPS runs before the null check, so a missing fix still updates the banner to 定位失败
        // and the voice state.
        initGPS(getActivity(), location);
        // With no fix, a single new location is requested and the detail panel is hidden until a
        // fix arrives.
        if (location == null) {
            if (mPresenter != null)
                mPresenter.requestLocation();
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        } else {
            if (rltyShowLocationData.getVisibility() == View.GONE) {
                rltyShowLocationData.setVisibility(View.VISIBLE);
            }
        }
        myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Accuracy is the radius in metres; it drives the circle animation and the low-accuracy
        // check below.
        float accuracy = (float) location.getAccuracy();
        lastBearing = location.getBearing();
        // The first fix creates the overlay if initView has not. Later fixes animate marker,
        // circle and info window from the previous fix, and the circle radius from the previous
        // accuracy.
        if (!locationCentered) {
            locationCentered = true;
            initLocationOverlay(myLatLng);
        } else {
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, myLatLng);
                MapAnimateUtils.animateCircle(locationCircle, lastLatLng, myLatLng);
                MapAnimateUtils.animateMarker(locationInfoWindowMarker, lastLatLng, myLatLng);
            }
            MapAnimateUtils.animateCircleRadius(locationCircle, lastAccuracy, accuracy);
        }
        // Stored as the starting point of the next animation.
        lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        lastAccuracy = accuracy;
        tvLocationDetail.setText("定位误差" + (int) location.getAccuracy() + "米");
        // True for an explicit location request, such as the location button, so only those
        // recentre the camera at zoom 19.
        if (isGetCurrentLocation) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 19));
        }

        // Basic settings come from Hawk, falling back to the bundled basic_data.json, which is
        // then cached in Hawk.
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            String json = CommonUtil.getFromAssets(getActivity(), "basic_data.json");
            baseInfo = new Gson().fromJson(json, BaseInfo.class);
            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }
        int appWorkAccuracy = baseInfo.getAppWorkAccuracy();
        // A threshold of 0 turns the hint off and leaves it as it was. With a threshold of 30, an
        // accuracy of 45.7 shows the hint and 20.0 hides it.
        if (appWorkAccuracy != 0) {
            if (accuracy > appWorkAccuracy) {
                tvLowAccuracy.setVisibility(View.VISIBLE);
            } else {
                tvLowAccuracy.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Creates the circle, the position marker and the info window at the given point, all at
     * z-index -1 so task markers stay on top.
     */
    private void initLocationOverlay(LatLng location) {
        circleOptions = new CircleOptions().zIndex(-1).fillColor(Color.parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1);
        locationCircle = aMap.addCircle(circleOptions);
        // The radius starts at 0; animateCircleRadius grows it to the reported accuracy on later
        // fixes.
        locationCircle.setRadius(0);
        locationCircle.setCenter(location);
        // With a sensor, the marker uses an inflated view as its icon; otherwise a blue dot
        // drawable. ChangeLocationAngleEvent rotates whichever icon was chosen.
        if (MainApplication.isHaveSenor) {
            View locationMarkerView = View.inflate(getActivity(), R.layout.layout_location_marker, null);
            locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(locationMarkerView)).position(location);
        } else {
            locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).position(location);
        }
        locationMarkerOptions.anchor(0.5f, 0.5f);
        locationMarkerOptions.zIndex(-1);
        locationMarker = aMap.addMarker(locationMarkerOptions);


        View locationInfoWindowMarkerView = View.inflate(getActivity(), R.layout.location_view_infowindow, null);
        locationInfoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(locationInfoWindowMarkerView)).position(location);
        locationInfoWindowOptions.zIndex(-1);
        // Anchored at bottom centre so the info window sits just above the position.
        locationInfoWindowOptions.anchor(0.5f, 1.0f);
        locationInfoWindowMarker = aMap.addMarker(locationInfoWindowOptions);
    }

    /**
     * Works out gpsState, the banner text and whether the banner shows, from the provider state,
     * the fix and the previous state. Then it posts UpdataGpsStatusEvent and updates the voice
     * loop.
     */
    public void initGPS(final Activity activity, BDLocation location) {
        // Cleared first so that a branch setting nothing leaves the banner hidden.
        gpsStatusShown = false;

        // 判断GPS模块是否开启，如果没有则开启
        if (!((LocationManager) MainApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog is built on the activity that AppManager reports as current, so it
            // appears over whatever screen is on top.
            AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getAppManager().curremtActivity());
            View view = LayoutInflater.from(AppManager.getAppManager().curremtActivity()).inflate(R.layout.dialog_gps_map, null);
            builder.setView(view);
            TextView btnSure = view.findViewById(R.id.btn_sure);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog button sets state 2 (connecting) and opens the system location
                    // settings with request code 0. On the next callback, a previous state of 2
                    // turns into 3 (failed) or 4 (connected).
                    gpsState = 2;
                    gpsStatusShown = true;
                    gpsStatusText = "GPS连接中";
                    ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面
                    gpsDialog.dismiss();
                    gpsDialog = null;
                }
            });

            try {
                // The dialog is shown only once per cycle: gpsDialogShown stays set until
                // onActivityResult clears it. Later callbacks only update the state.
                if (!gpsDialogShown) {
                    // A new dialog is built only when none exists or the old one is not showing,
                    // and the activity is not finishing.
                    if (gpsDialog == null || (gpsDialog != null && !gpsDialog.isShowing())) {
                        if (!getActivity().isFinishing()) {
                            gpsDialog = builder.create();

                            try {
                                if (!getActivity().isFinishing()) {
                                    gpsDialog.show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The dialog is made non-cancelable, so the only way out is the
                            // settings button.
                            gpsDialog.setCancelable(false);
                            gpsDialog.setCanceledOnTouchOutside(false);
                        }
                    }
                    gpsDialogShown = true;
                    gpsState = 1;
                    gpsStatusShown = true;
                    gpsStatusText = "GPS未开启";
                    ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                } else if (previousGpsState == 2) {
                    gpsState = 3;
                    gpsStatusShown = true;
                    gpsStatusText = "GPS连接失败";
                    ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                } else {
                    gpsState = 1;
                    gpsStatusShown = true;
                    gpsStatusText = "GPS未开启";
                    ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (location == null) {
            gpsState = 8;
            ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
            gpsStatusShown = true;
            gpsStatusText = "定位失败";
        } else {
            // Returning from settings with GPS on first gives state 4. The signal type below then
            // overwrites it: for example, type 1 ends in state 6 with the banner hidden, and an
            // unknown type leaves state 4.
            if (previousGpsState == 2) {
                gpsState = 4;
                gpsStatusShown = true;
                gpsStatusText = "GPS连接成功";
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
            }
            // Signal type 1 or 2 is good (6, no banner), 3 is weak (5), and 0 is no signal (7).
            int i = location.getTypeGps();
            if (i == 1 || i == 2) {
                gpsState = 6;

                gpsStatusShown = false;
                gpsStatusText = "";
                ivGpsStatus.setImageResource(R.drawable.map_gps_good);
            } else if (i == 3) {
                gpsState = 5;
                ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
                gpsStatusShown = true;
                gpsStatusText = "GPS信号弱";
            } else if (i == 0) {
                gpsState = 7;
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                gpsStatusShown = true;
                gpsStatusText = "GPS无信号";
            }
        }
        if (gpsStatusShown) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(gpsStatusText);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
        // The same banner state is broadcast for other screens. updatePlayState then restarts the
        // voice prompts if the state changed.
        EventBus.getDefault().post(new UpdataGpsStatusEvent(gpsStatusShown, gpsStatusText));
        updatePlayState();
    }

    /**
     * Set again by clearMapMarker, so the first reply after a clear skips the moved-distance
     * check.
     */
    private boolean firstLoadAoi = true;
    private boolean firstLoadTask = true;

    /**
     * Draws unreceived packages. It first drops replies that are empty, meant for another tab or
     * road type, or for a view that moved less than 115 m. Then it either hands the packages to
     * the cluster overlay or draws them as street polylines.
     */
    @Override
    public void getAoiTaskSuccessful(List<AoiMapTask> tasks) {
        if (tasks == null) {
            return;
        }
        if (tasks != null) {
            if (tasks.size() == 0)
                return;
        }
        LogUtils.e("mRequestType:" + mRequestType + ",mCollectType:" + collectType + "," + tasks.get(0).getClassify() + "," + classify);

        // The first item's classify stands for the whole reply; a reply meant for a tab left since
        // the request is dropped.
        if (tasks.get(0).getClassify() != classify) {
            return;
        }
        if (classify == 6) {
            if (tasks.get(0).getRoadType() != collectType) {
                return;
            }
        }

        // Only for loads started by camera moves. The far-right corner of the current view is
        // compared with the NE corner that was requested. Panning 80 m drops the reply; 150 m
        // draws it.
        if (!isRefreshData && !firstLoadAoi) {
            HashMap<String, String> params = mPresenter.getTag();
            LatLng currentLatlng = aMap.getProjection().getVisibleRegion().farRight;
            LatLng lastLatlng = new LatLng(PolygonUtils.getLatOrLng(params.get("ne_lat")), PolygonUtils.getLatOrLng(params.get("ne_lng")));
            float distance = AMapUtils.calculateLineDistance(lastLatlng, currentLatlng);
            if (distance < 115)
                return;
        }


        if (tasks != null) {
            tasks.size();
        }
        // Classify values other than 3, 4 and 6 cluster the packages; the overlay draws and
        // clusters the markers itself.
        if (classify != 3 && classify != 4 && classify != 6 && tasks.get(0).getClassify() == classify) {
            clusterOverlay.setClusterItems(tasks);
            LogUtils.e("setClusterItems,calculateClusters11,");
        } else if (classify == 3 && tasks.get(0).getClassify() == classify) {
            // Lines from the previous reply are removed through guidPolylines. Several entries can
            // share one guid; after the first removal the others find null and are skipped.
            if (polylineAoiTasks.size() != 0) {
                Iterator<Map.Entry<String, AoiMapTask>> iterator = polylineAoiTasks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AoiMapTask> entry = iterator.next();
                    String guid = entry.getValue().getGuid();
                    List<Polyline> polylines = guidPolylines.get(guid);
                    if (polylines == null) continue;
                    for (Polyline polyline : polylines)
                        polyline.remove();
                    guidPolylines.remove(guid);
                }
                polylineAoiTasks.clear();
            }
            // Each package polygon can become several paths. Each path becomes a 24 px orange line
            // whose id maps back to the package for onPolylineClick.
            for (AoiMapTask task : tasks) {
                List<List<LatLng>> pathList = PolygonUtils.polygonStreetConvert(task.getPolygon());
                List<Polyline> tmpPolylines = new ArrayList<>();
                for (List<LatLng> points : pathList) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(points);
                    polylineOptions.color(Color.parseColor("#FF6E01"));
                    polylineOptions.width(24f);
                    Polyline polyline = aMap.addPolyline(polylineOptions);
                    polylineAoiTasks.put(polyline.getId(), task);
                    tmpPolylines.add(polyline);
                }
                guidPolylines.put(task.getGuid(), tmpPolylines);
            }
        } else if (classify == 6) {
            if (collectType == 0) {
                if (polylineAoiTasks.size() != 0) {
                    Iterator<Map.Entry<String, AoiMapTask>> iterator = polylineAoiTasks.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, AoiMapTask> entry = iterator.next();
                        String guid = entry.getValue().getGuid();
                        List<Polyline> polylines = guidPolylines.get(guid);
                        if (polylines == null) continue;
                        for (Polyline polyline : polylines)
                            polyline.remove();
                        guidPolylines.remove(guid);
                    }
                    polylineAoiTasks.clear();
                }
                for (AoiMapTask task : tasks) {
                    List<List<LatLng>> pathList = PolygonUtils.polygonStreetConvert(task.getPolygon());
                    List<Polyline> tmpPolylines = new ArrayList<>();

                    for (List<LatLng> points : pathList) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(points);
                        polylineOptions.color(Color.parseColor("#FF6E01"));
                        polylineOptions.width(24f);
                        Polyline polyline = aMap.addPolyline(polylineOptions);
                        polylineAoiTasks.put(polyline.getId(), task);
                        tmpPolylines.add(polyline);
                    }
                    guidPolylines.put(task.getGuid(), tmpPolylines);
                }
            } else {
                if (tasks != null && tasks.size() > 0) {
                    clusterOverlay.setClusterItems(tasks);
                    LogUtils.e("setClusterItems,calculateClusters22,");
                } else {
                    ToastUtil.showShort("未查询到相关数据");
                }
            }
        }

        // Later replies now go through the moved-distance check until the next clearMapMarker.
        firstLoadAoi = false;
    }

    /**
     * Draws received tasks after the same reply filters as getAoiTaskSuccessful. Marker tabs get a
     * package outline plus task markers, taking saved and deleted local state into account. Street
     * modes get one line set per package.
     */
    @Override
    public void getReceivedMapTaskSuccessful(List<AoiListTask> tasks) {
        if (tasks == null) {
            return;
        }
        if (tasks != null) {
            if (tasks.size() == 0)
                return;
        }
        LogUtils.e("mRequestType:" + mRequestType + ",mCollectType:" + collectType + "," + tasks.get(0).getClassify() + "," + classify);

        if (tasks.get(0).getClassify() != classify) {
            return;
        }
        if (classify == 6) {
            if (tasks.get(0).getRoadType() != collectType) {
                return;
            }
        }

        // Same 115 m moved-distance check as for packages, kept separately through firstLoadTask.
        if (!isRefreshData && !firstLoadTask) {
            HashMap<String, String> params = mPresenter.getTag();
            LatLng currentLatlng = aMap.getProjection().getVisibleRegion().farRight;
            LatLng lastLatlng = new LatLng(PolygonUtils.getLatOrLng(params.get("ne_lat")), PolygonUtils.getLatOrLng(params.get("ne_lng")));
            float distance = AMapUtils.calculateLineDistance(lastLatlng, currentLatlng);
            if (distance < 115)
                return;
        }

        // Classify 1, classify 2, and classify 6 with road type 1 use the marker path; classify 3
        // and road type 0 use the polyline branch further down.
        if (classify == 1 || classify == 2 || (classify == 6 && collectType == 1)) {
            // 记录已提交和需要返工的自定义流程的guid
            if (Hawk.contains("HAWK_KEY_MAP_SUBMIT_GUID"))
                submittedGuids = Hawk.get("HAWK_KEY_MAP_SUBMIT_GUID");
            // Lists are read again from Hawk because work screens and event handlers change them
            // between loads.
            if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST"))
                aoiErrorGuids = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");

            // Old task markers are removed before redrawing, so markers of packages that are now
            // hidden do not remain.
            for (Marker taskMarker : taskMarkers) {
                if (taskMarker != null) {
                    if (!taskMarker.isRemoved()) {
                        taskMarker.remove();
                    }
                }
            }
            taskMarkers.clear();

            for (AoiListTask task : tasks) {
                LogUtils.e("getReceivedMapTaskSuccessful:" + task.getAoiName() + "," + task.getAoiAddress() + "," + task.getPolygon());
                // Packages are stored even when skipped below, so lookups by guid still succeed.
                aoiListTasks.put(task.getAoiGuid(), task);
                boolean isSubmitClick = false;
                for (String guid : submittedGuids) {
                    if (guid.equals(task.getAoiGuid())) {
                        isSubmitClick = true;
                        break;
                    }
                }
                if (isSubmitClick) {
                    continue;
                }

                // Packages in the submitted list or the error list, and packages with no tasks,
                // get neither an outline nor markers.
                boolean isAoiError = false;
                for (String guid : aoiErrorGuids) {
                    if (guid.equals(task.getAoiGuid())) {
                        isAoiError = true;
                        break;
                    }
                }

                if (isAoiError) {
                    continue;
                }

                if (task.getTasks().size() == 0) {
                    continue;
                }
                List<LatLng> polyLatLngs = new ArrayList<>();
                // Classify 6 outlines the first path of the street polygon; other tabs use the AOI
                // polygon.
                if (classify == 6) {
                    List<List<LatLng>> pathList = PolygonUtils.polygonStreetConvert(task.getPolygon());
                    if (pathList.size() > 0) {
                        polyLatLngs = pathList.get(0);
                    }
                } else {
                    polyLatLngs = PolygonUtils.polygonConvert(task.getAoiPolygon());
                }

                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.addAll(polyLatLngs);
                if (classify == 6)
                    polygonOptions.strokeColor(Color.parseColor("#00b4ff"));
                else {
                    // A package with a stored error range or collecting-task key is drawn blue,
                    // others orange. The outline is transparent and 4 px wide.
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + task.getAoiGuid())
                            || Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + task.getAoiGuid())) {
                        polygonOptions.strokeColor(Color.parseColor("#00b4ff"));
                    } else {
                        polygonOptions.strokeColor(Color.parseColor("#FF6E01"));
                    }
                }
                polygonOptions.strokeWidth(4);
                polygonOptions.fillColor(Color.TRANSPARENT);//填充色,这里设置为透明
                aMap.addPolygon(polygonOptions);
                aoiPolygonOptions.add(polygonOptions);
                // Registered so createBuildingAt can find the package by point-in-polygon.
                aoiPolygonMap.put(task.getAoiGuid(), task.getAoiPolygon());

                List<TasksBean> deletedTasksBeanListFromBase = new ArrayList<>();
                List<TasksBean> deletedTasksBeanList = new ArrayList<>();
                // Saved package of this user for this guid. When present, the server priority is
                // copied into it, and its saved task rows are loaded for matching.
                SavedTaskPackage SavedTaskPackage_query = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao()
                        .queryBuilder()
                        .where(SavedTaskPackageDao.Properties.Guid.eq(task.getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                        .build().unique();
                if (SavedTaskPackage_query != null) {
                    SavedTaskPackage_query.setPriority(task.getPriority());
                    DaoUtils.savePackageData(SavedTaskPackage_query);
                    // Reset so getTasks reads the saved tasks fresh instead of a cached list.
                    SavedTaskPackage_query.resetTasks();
                    deletedTasksBeanList = SavedTaskPackage_query.getTasks();
                    // 入库的话保存优先级
                }
                // Ids of tasks this user deleted locally in this package, stored in Hawk under the
                // package guid.
                List<String> deletedTasks = new ArrayList<>();
                if (Hawk.contains("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + task.getAoiGuid())) {
                    deletedTasks = Hawk.get("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + task.getAoiGuid());
                }

                if (task.getTasks() != null && !task.getTasks().isEmpty()) {


                    // Each server task gets the package fields it needs later, such as guid,
                    // earning, polygon, expiry, end flag and collect type, before it becomes a
                    // marker tag.
                    for (final Task task1 : task.getTasks()) {
                        task1.setGuid(task.getAoiGuid());
                        task1.setEarning(task.getEarning());
                        task1.setAoiType(task.getAoiType());
                        task1.setAoiName(task.getAoiName());
                        task1.setExpireTime(task.getExpire_time());
                        task1.setAoiPolygon(task.getAoiPolygon());
                        task1.setClassify(task.getClassify());
                        task1.setKmLength(task.getKmLength());
                        task1.setEndFalg(task.getEndFlag());
                        task1.setTotalNum(task.getAoiTaskNum());
                        task1.setPriority(task.getPriority());
                        task1.setCollectType(task.getCollectType());

                        // Only when saved rows exist. The probe carries only the task id, so
                        // indexOf and removeAll find rows through TasksBean.equals. Every probe is
                        // kept to pick out, after the loop, the saved rows the server did not
                        // list.
                        if (SavedTaskPackage_query != null && !deletedTasksBeanList.isEmpty()) {
                            TasksBean tempDeletedTasksBean = new TasksBean();
                            tempDeletedTasksBean.setTaskId(task1.getId());
                            deletedTasksBeanListFromBase.add(tempDeletedTasksBean);
                            int index = deletedTasksBeanList.indexOf(tempDeletedTasksBean);
                            if (deletedTasksBeanList.contains(tempDeletedTasksBean) && index != -1) {
                                currentTasksBean = deletedTasksBeanList.get(index);
                                boolean cacheInfo = false;
                                for (String taskId : deletedTasks) {
                                    if (taskId.equals(task1.getId())) {
                                        cacheInfo = true;
                                        break;
                                    }
                                }
                                // A matched task is drawn at its saved, decrypted position.
                                // Deleted uses the deleted icon. Otherwise dataException picks the
                                // unfinished-done or done icon, and above zoom 16.5 a building
                                // with an edited name shows the name.
                                if (cacheInfo) {
                                    // 获取已删除的信息
                                    task1.setIsDelete(1);
                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_deleted), task1, taskMarkers);
                                } else {
                                    if (currentTasksBean != null) {
                                        if (currentTasksBean.getDataException()) {
                                            if (task1.getType() == 1 && classify == 1) {// 间楼
                                                if (aMap.getCameraPosition().zoom > 16.5) {
                                                    String name = currentTasksBean.getEditName();
                                                    if (!TextUtils.isEmpty(name)) {
                                                        addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())),
                                                                createNameMarker(name, false), task1, taskMarkers);
                                                    } else {
                                                        addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), task1, taskMarkers);
                                                    }

                                                } else {
                                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), task1, taskMarkers);
                                                }

                                            } else if (task1.getType() == 2 && classify == 1) {
                                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_uncompelet_done), task1, taskMarkers);
                                            } else if (task1.getType() == 3 && classify == 2) {
                                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_road_uncompelet_done), task1, taskMarkers);
                                            }
                                        } else {
                                            if (task1.getType() == 1 && classify == 1) {// 间楼
                                                if (aMap.getCameraPosition().zoom > 16.5) {
                                                    String name = currentTasksBean.getEditName();
                                                    if (!TextUtils.isEmpty(name)) {
                                                        addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())),
                                                                createNameMarker(name, true), task1, taskMarkers);
                                                    } else {
                                                        addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), task1, taskMarkers);
                                                    }

                                                } else {
                                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), task1, taskMarkers);
                                                }

                                            } else if (task1.getType() == 2 && classify == 1) {
                                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_done), task1, taskMarkers);
                                            } else if (task1.getType() == 3 && classify == 2) {
                                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(currentTasksBean.getEncryptLat()), Utils.decryptLatOrLng(currentTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_road_done), task1, taskMarkers);
                                            }
                                        }
                                    }
                                }
                                // A task with a saved row is fully drawn here, so the plain marker
                                // code below is skipped.
                                continue;
                            }
                        }

                        // 已停止采集的任务包标记为不可采集
                        if (Hawk.contains("HAWK_KEY_MAP_STOP_COLLECT_GUID")) {
                            // Tasks of packages whose collection was stopped become unavailable;
                            // drawTaskMarker then uses the "undone" icons and onMarkerClick
                            // refuses them.
                            stopCollectGuids = Hawk.get("HAWK_KEY_MAP_STOP_COLLECT_GUID");
                        }
                        for (String guid : stopCollectGuids) {
                            if (task.getAoiGuid().equals(guid)) {
                                task1.setAvailable(0);
                                break;
                            }
                        }

                        boolean cacheInfo = false;
                        for (String taskId : deletedTasks) {
                            if (TextUtils.equals(taskId, task1.getId())) {
                                cacheInfo = true;
                                break;
                            }
                        }
                        // Tasks without a saved row that are in the deleted list get the deleted
                        // icon at the server position; all others go to drawTaskMarker.
                        if (cacheInfo) {
                            // 获取已删除的信息
                            task1.setIsDelete(1);
                            addTaskMarker(new LatLng(task1.getLat(), task1.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_deleted), task1, taskMarkers);
                        } else {
                            drawTaskMarker(task1);
                        }
                    }
                }
                // Only under classify 1: saved rows the server did not list, such as locally
                // created buildings, are rebuilt as Task objects from the saved package and drawn.
                if (SavedTaskPackage_query != null && !deletedTasksBeanList.isEmpty() && classify == 1) {
                    deletedTasksBeanList.removeAll(deletedTasksBeanListFromBase);

                    for (TasksBean tempDeletedTasksBean : deletedTasksBeanList) {
                        // The rebuilt task takes its fields from the saved row and the saved
                        // package, and its priority from the server package.
                        Task task1 = new Task();
                        task1.setAddress(tempDeletedTasksBean.getTaskAddress());
                        task1.setName(tempDeletedTasksBean.getTaskName());
                        task1.setGuid(SavedTaskPackage_query.getGuid());
                        task1.setId(tempDeletedTasksBean.getTaskId());
                        task1.setPolygon(tempDeletedTasksBean.getPolygon());
                        task1.setNeedWork(tempDeletedTasksBean.getNeedWork());
                        task1.setType(tempDeletedTasksBean.getTaskType());
                        task1.setIs_new(tempDeletedTasksBean.getIs_new());
                        task1.setLat(Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLat()));
                        task1.setLng(Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLng()));
                        task1.setExpireTime(SavedTaskPackage_query.getExpireTime());
                        task1.setAoiName(SavedTaskPackage_query.getAoiName());
                        task1.setAoiPolygon(SavedTaskPackage_query.getPolygon());
                        task1.setAoiType(SavedTaskPackage_query.getAoiType());
                        task1.setEarning(SavedTaskPackage_query.getEarning());
                        task1.setBuildingName(tempDeletedTasksBean.getEditName());
                        task1.setEndFalg(SavedTaskPackage_query.getEndFlag());
                        task1.setPriority(task.getPriority());
                        task1.setCollectType(SavedTaskPackage_query.getAoiType());

                        boolean cacheInfo = false;
                        for (String taskId : deletedTasks) {
                            if (taskId.equals(tempDeletedTasksBean.getTaskId())) {
                                cacheInfo = true;
                                break;
                            }
                        }
                        if (cacheInfo) {
                            // 获取已删除的信息
                            task1.setIsDelete(1);
                            addTaskMarker(new LatLng(Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLat()), Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLng())),
                                    BitmapDescriptorFactory.fromResource(R.drawable.map_building_deleted), task1, taskMarkers);

                        } else {
                            // Rebuilt tasks count as available. Buildings go through
                            // drawBuildingMarker, which reads dataException and the edited name.
                            task1.setAvailable(1);
                            if (task1.getType() == 1 && classify == 1) {
                                drawBuildingMarker(task1);
                            } else if (task1.getType() == 2 && classify == 1) {
                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLat()), Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_done), task1, taskMarkers);
                            } else if (task1.getType() == 3 && classify == 2) {
                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLat()), Utils.decryptLatOrLng(tempDeletedTasksBean.getEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_road_done), task1, taskMarkers);
                            }
                        }
                    }
                }
            }

        } else if (classify == 3 || (classify == 6 && collectType == 0)) {
            // Street mode: lines of previously received tasks are removed by guid before
            // redrawing, the same way as for packages.
            if (polylineTasks.size() != 0) {
                Iterator<Map.Entry<String, Task>> iterator = polylineTasks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Task> entry = iterator.next();
                    String guid = entry.getValue().getGuid();
                    List<Polyline> polylines = guidPolylines.get(guid);
                    if (polylines == null) continue;
                    for (Polyline polyline : polylines)
                        polyline.remove();
                    guidPolylines.remove(guid);
                }
                polylineTasks.clear();
            }
            for (AoiListTask task : tasks) {
                LogUtils.e("getReceivedMapTaskSuccessful:" + task.getAoiName() + "," + task.getAoiAddress() + "," + task.getPolygon());

                // Each received street package is represented by its first task, which becomes the
                // tag of every line drawn for it.
                List<Task> taskList = task.getTasks();
                if (taskList.size() == 0) continue;

                Task buildingTask = taskList.get(0);
                buildingTask.setClassify(task.getClassify());
                buildingTask.setGuid(task.getAoiGuid());
                buildingTask.setKmLength(task.getKmLength());
                buildingTask.setEndFalg(task.getEndFlag());
                buildingTask.setTotalNum(task.getAoiTaskNum());
                buildingTask.setPriority(task.getPriority());
                List<List<LatLng>> pathList = PolygonUtils.polygonStreetConvert(buildingTask.getPolygon());
                List<Polyline> tmpPolylines = new ArrayList<>();

                // Under classify 6 the package polygon is drawn in blue. Under classify 3 the task
                // polygon is drawn: blue if there is no saved package, grey if there is one.
                if (classify == 6) {
                    List<List<LatLng>> aoiPathList = PolygonUtils.polygonStreetConvert(task.getPolygon());
                    for (List<LatLng> points : aoiPathList) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(points);
                        polylineOptions.width(24f);
                        polylineOptions.color(Color.parseColor("#00b4ff"));
                        Polyline polyline = aMap.addPolyline(polylineOptions);
                        polylineTasks.put(polyline.getId(), buildingTask);
                        tmpPolylines.add(polyline);
                    }
                } else {
                    SavedTaskPackage SavedTaskPackage_query = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                            .where(SavedTaskPackageDao.Properties.Guid.eq(task.getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                            .build().unique();
                    for (List<LatLng> points : pathList) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(points);
                        polylineOptions.width(24f);
                        if (SavedTaskPackage_query == null) {
                            polylineOptions.color(Color.parseColor("#00b4ff"));
                        } else {
                            // For a saved package, the photo positions of the first data entry
                            // with TaskTypeItem 1 are drawn as a thin purple track under the grey
                            // line.
                            polylineOptions.color(Color.parseColor("#979797"));
                            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                                    .where(SavedTaskDao.Properties.TaskId.eq(buildingTask.getId())).build().unique();
                            List<DataListBean> dataListBeanList = savedTask == null ? null : DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder().
                                    where(DataListBeanDao.Properties.RelationId.eq(savedTask.getId()),
                                            DataListBeanDao.Properties.TaskTypeItem.eq(1)).build().list();
                            if (dataListBeanList != null && !dataListBeanList.isEmpty()) {
                                for (DataListBean dataListBean : dataListBeanList) {
                                    dataListBean.resetPhotos();
                                    dataListBean.getPhotos();
                                }
                                DataListBean dataListBean = dataListBeanList.get(0);
                                dataListBean.resetPhotos();
                                List<PhotosBean> photos = dataListBean.getPhotos();

                                PolylineOptions polylineOptions4 = new PolylineOptions();
                                for (PhotosBean photo : photos) {
                                    // Photos whose decrypted latitude or longitude is 0 are left
                                    // out of the track.
                                    if (Utils.decryptLatOrLng(photo.getPhotoEncryptLat()) != 0 && Utils.decryptLatOrLng(photo.getPhotoEncryptLng()) != 0) {
                                        polylineOptions4.add(photo.getPhotoLatLng());
                                    }
                                }

                                polylineOptions4.color(Color.parseColor("#BF3EFF"));
                                polylineOptions4.width(6f);
                                polylineOptions4.zIndex(-1);
                                aMap.addPolyline(polylineOptions4);
                            }
                        }
                        Polyline polyline = aMap.addPolyline(polylineOptions);
                        polylineTasks.put(polyline.getId(), buildingTask);
                        tmpPolylines.add(polyline);
                    }
                }
                // All lines of the package go under its guid, so onReceiveSuccessEvent and later
                // reloads can recolour or remove them together.
                guidPolylines.put(task.getAoiGuid(), tmpPolylines);
            }
        }
        firstLoadTask = false;
    }

    /**
     * Moves the camera to the recommended package, keeping the zoom, and closes the waiting
     * dialog. The camera move then drives the usual camera-finish reload.
     */
    @Override
    public void getRecommendTaskSuccessful(RecommendTaskBean result) {
        if (result == null) {
            return;
        }
        // Set when the user backed out of the dialog, so a late answer does not move the camera.
        if (recommendDismissed) {
            return;
        }
        if (result != null) {
            // The coordinates arrive as strings. Missing either one returns early, leaving the
            // dialog open.
            if (!TextUtils.isEmpty(result.getLat()) && !TextUtils.isEmpty(result.getLng())) {
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(result.getLat()), Double.parseDouble(result.getLng()))));
            } else {
                return;
            }
        }
        if (recommendDialog != null && recommendDialog.isVisible()) {
            try {
                recommendDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The one known "no package in this city" message is shown as is; any other error shows a
     * generic retry message.
     */
    @Override
    public void getRecommendTaskFail(ErrorBean errorBean) {
        if (recommendDismissed) {
            return;
        }

        if (!TextUtils.isEmpty(errorBean.getMsg()) && errorBean.getMsg().equals("当前城市暂未找到可领取的任务包")) {
            showMsg("当前城市暂未找到可领取的任务包");
        } else {
            showMsg("获取推荐红包任务失败，请重试");
        }

        if (recommendDialog != null && recommendDialog.isVisible()) {
            try {
                recommendDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The user info is kept only when accountSource is 1, the value openPositionCalibration needs.
     * Both success and failure reload, because canLoadTasks reads the user info from Hawk.
     */
    @Override
    public void updataUserInfoSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getAccountSource() == 1) {
                this.userInfo = userInfo;
            }
        }
        isRefreshData = true;
        loadData();
    }

    @Override
    public void updataUserInfoFail(String msg) {
        isRefreshData = true;
        loadData();
    }

    @Override
    public void getReceivedMapTaskFail(ErrorBean errorBean) {
        Hawk.get("HAWK_KEY_TAB_TASK_PRE_POSITION", 0);
    }

    @Override
    public void getAoiTaskFail(ErrorBean errorBean) {
        Hawk.get("HAWK_KEY_TAB_TASK_PRE_POSITION", 0);
    }

    /**
     * Presenter hook for clearing everything drawn, through clearMapMarker.
     */
    @Override
    public void clear() {
        clearMapMarker();
    }

    /**
     * The tag becomes the marker object, and onMarkerClick dispatches on its type. A null list
     * adds a marker that later clearing by list does not track.
     */
    private void addTaskMarker(LatLng latLng, BitmapDescriptor descriptor, Object tag, ArrayList<Marker> markers) {
        MarkerOptions options = new MarkerOptions().icon(descriptor).position(latLng);
        Marker taskMarker = aMap.addMarker(options);
        taskMarker.setObject(tag);
        if (markers != null)
            markers.add(taskMarker);
    }

    //    复用marker里面的title类，通过判断图标及文字颜色来动态判断是否已采集
    private BitmapDescriptor createNameMarker(String name, boolean done) {
        // Builds a marker bitmap from a layout that shows the building name and a state icon; done
        // false swaps in the unfinished-done icon.
        View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_modify_name_marker, null);
        StrokeTextView tvTitle = markerView.findViewById(R.id.tv_title);
        ImageView ivDone = markerView.findViewById(R.id.iv_showMarker);
        if (!done)
            ivDone.setImageResource(R.drawable.map_building_uncompelet_done);
        // Names are cut to their first five characters. For example, "Building A7" is drawn as
        // "Build".
        if (name.length() > 5)
            tvTitle.setText(name.substring(0, 5));
        else
            tvTitle.setText(name);
        // On the satellite map the text is white with a stroke; on the normal map it keeps the
        // layout's colour, without a stroke.
        if (aMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setStrokeType(true);
        } else {
            tvTitle.setStrokeType(false);
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * In add mode, a tap creates a building at the marker's position. Otherwise a task tag is
     * checked in this order: location, availability, deletion, expiry. Then the task is routed by
     * its type, and cluster tags go to the overlay. Returning true consumes the tap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (addingNewBuilding) {
            createBuildingAt(marker.getPosition());

            return true;
        }

        Object tag = marker.getObject();
        if (tag instanceof Task) {
            // Work screens need a current fix, so a failed location status blocks them with a
            // message.
            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                return true;
            }


            Task buildingTask = (Task) tag;
            // Unavailable tasks get a message chosen by type: 1 building, 2 AOI, 3 inner road.
            if (buildingTask.getAvailable() == 0) {

                if (buildingTask.getType() == 1) {
                    showMsg("当前楼栋无需采集!");
                } else if (buildingTask.getType() == 2) {
                    showMsg("当前Aoi无需采集!");
                } else if (buildingTask.getType() == 3) {
                    showMsg("当前内部路无需采集!");
                }
                return true;
            }

            if (buildingTask.getIsDelete() == 1) {
                showMsg("当前楼栋已删除不可采集!");
                return true;
            }

            try {
                // Only tasks with end flag -1 expire. If judgeCurrTime reports 0 days or fewer
                // left, the user is told and the map reloads to drop the task.
                if (buildingTask.getEndFalg() == -1) {
                    long day = DateUtils.judgeCurrTime(buildingTask.getExpireTime());
                    if (day <= 0) {
                        showMsg("任务已经过期");

                        isRefreshData = true;
                        loadData();
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }

            Bundle bundle = new Bundle();
            // The package is looked up in aoiListTasks, which getReceivedMapTaskSuccessful and
            // onReceiveSuccessEvent fill; the saved package is then found by its guid and this
            // user.
            AoiListTask aoiListTask = aoiListTasks.get(buildingTask.getGuid());
            SavedTaskPackage SavedTaskPackage_query = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                    .where(SavedTaskPackageDao.Properties.Guid.eq(aoiListTask.getAoiGuid()),
                            SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                    .build().unique();
            if (buildingTask.getType() == 1) {
                // 已保存的任务
                SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                        .where(SavedTaskDao.Properties.TaskId.eq(buildingTask.getId())).build().unique();
                // A saved building whose canWork is 5 opens the error screen with request code
                // 10011 instead of the normal work screen.
                if (savedTask != null && savedTask.getCanWork() == 5) {
                    WorkTask workTask = toWorkTask(buildingTask);
                    if (SavedTaskPackage_query != null) {
                        workTask.setCollectType(SavedTaskPackage_query.getCollectType());
                    }
                    bundle.putParcelable("INTENT_KEY_TASK", workTask);
                    // Reset so that getDataList reads the current rows.
                    savedTask.resetDataList();
                    List<DataListBean> dataListBeans = savedTask.getDataList();

                    int mErrorsType = 0;
                    // A rework task without data rows has nothing to fix. Its saved task and
                    // TasksBean rows are deleted and the map reloads.
                    if (dataListBeans == null || dataListBeans.size() == 0) {
                        DaoUtils.deleteSavedTask(savedTask);
                        TasksBean tasksBean = DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder().
                                where(TasksBeanDao.Properties.TaskId.eq(buildingTask.getId())).build().unique();
                        DaoUtils.deleteTasksBean(tasksBean);
                        isRefreshData = true;
                        loadData();

                        return true;
                    }
                    String errorCause = dataListBeans.get(0).getErrorCause();
                    if (!TextUtils.isEmpty(errorCause)) {
                        // The error cause of the first data row is stored as text and parsed to
                        // the int error type; an empty cause leaves type 0.
                        mErrorsType = Integer.parseInt(errorCause);
                    }
                    RouteBundleExtras extras = new RouteBundleExtras();
                    bundle.putInt("INTENT_KEY_BUILDING_ERRORS_TYPE", mErrorsType);
                    bundle.putBoolean("flag", true);  //用于标记进入返工

                    extras.setRequestCode(10011);
                    extras.addExtras(bundle);
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                        return true;
                    }
                    Router.resume(Uri.parse("host://BuildingErrors"), extras).open(getActivity());
                } else {
                    // Normal entry: the work task also carries the package as an AoiBean. The
                    // collect type of a saved package overrides the task's own.
                    WorkTask workTask = toWorkTask(buildingTask);

                    WorkTask.AoiBean aoiBean = new WorkTask.AoiBean();
                    aoiBean.setAddress(aoiListTask.getAoiAddress());
                    aoiBean.setName(aoiListTask.getAoiName());
                    aoiBean.setGuid(aoiListTask.getAoiGuid());
                    aoiBean.setPolygon(aoiListTask.getAoiPolygon());
                    aoiBean.setEarning(aoiListTask.getEarning());
                    aoiBean.setExpireTime(aoiListTask.getExpire_time());
                    aoiBean.setType(aoiListTask.getAoiType());
                    workTask.setAoiBean(aoiBean);
                    if (SavedTaskPackage_query != null) {
                        workTask.setCollectType(SavedTaskPackage_query.getCollectType());
                    }
                    bundle.putParcelable("INTENT_KEY_TASK", workTask);

                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                        return true;
                    }

                    // The route follows the collect type, taken from the saved package when
                    // present, otherwise from the task. 1 goes to BuildingNoCellgateWork, 2 to
                    // BuildingNoAttrWork, anything else to BuildingUnitAttrRetryWork.
                    if (SavedTaskPackage_query == null) {
                        if (buildingTask.getCollectType() == 1) {
                            // If the intro flag is stored true, an intro dialog is shown first and
                            // its go button opens the route. A repeated tap on the same task while
                            // lastClickedTaskId holds it shows nothing.
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false)) {
                                BuildGuidDialogFragment buildGuidDialog = new BuildGuidDialogFragment();
                                buildGuidDialog.setOnItemGoClickListener(new BuildGuidDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view) {
                                        lastClickedTaskId = "";
                                        Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
                                        buildGuidDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildGuidDialog.show(getActivity().getSupportFragmentManager(), "BuildGuidDialog");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lastClickedTaskId = buildingTask.getId();
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
                            }
                        } else if (buildingTask.getCollectType() == 2) {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                BuildNoAttrAnimationDialogFragment buildNoAttrAnimationDialog = new BuildNoAttrAnimationDialogFragment();
                                buildNoAttrAnimationDialog.setOnItemGoClickListener(new BuildNoAttrAnimationDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view, int position) {
                                        Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
                                        lastClickedTaskId = "";
                                        buildNoAttrAnimationDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildNoAttrAnimationDialog.show(getActivity().getSupportFragmentManager(), "BuildAnimationDialog");
                                            lastClickedTaskId = buildingTask.getId();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
                            }
                        } else {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                BuildAnimationDialogFragment buildAnimationDialog = new BuildAnimationDialogFragment();
                                buildAnimationDialog.setOnItemGoClickListener(new BuildAnimationDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view, int position) {
                                        Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
                                        lastClickedTaskId = "";
                                        buildAnimationDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildAnimationDialog.show(getActivity().getSupportFragmentManager(), "BuildAnimationDialog");
                                            lastClickedTaskId = buildingTask.getId();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
                            }
                        }

                    } else {
                        // Same routing as above, driven by the saved package's collect type.
                        if (SavedTaskPackage_query.getCollectType() == 1) {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TASK_INTRODUCT", false)) {
                                BuildGuidDialogFragment buildGuidDialog = new BuildGuidDialogFragment();
                                buildGuidDialog.setOnItemGoClickListener(new BuildGuidDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view) {
                                        lastClickedTaskId = "";
                                        Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
                                        buildGuidDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildGuidDialog.show(getActivity().getSupportFragmentManager(), "BuildGuidDialog");
                                            lastClickedTaskId = buildingTask.getId();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
                            }
                        } else if (SavedTaskPackage_query.getCollectType() == 2) {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                BuildNoAttrAnimationDialogFragment buildNoAttrAnimationDialog = new BuildNoAttrAnimationDialogFragment();
                                buildNoAttrAnimationDialog.setOnItemGoClickListener(new BuildNoAttrAnimationDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view, int position) {
                                        Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
                                        lastClickedTaskId = "";
                                        buildNoAttrAnimationDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildNoAttrAnimationDialog.show(getActivity().getSupportFragmentManager(), "BuildAnimationDialog");
                                            lastClickedTaskId = buildingTask.getId();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
                            }
                        } else {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT") &&
                                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TASK_INTRODUCT", false)) {
                                BuildAnimationDialogFragment buildAnimationDialog = new BuildAnimationDialogFragment();
                                buildAnimationDialog.setOnItemGoClickListener(new BuildAnimationDialogFragment.OnItemGoClickListener() {
                                    @Override
                                    public void onItemGoClick(View view, int position) {
                                        Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
                                        lastClickedTaskId = "";
                                        buildAnimationDialog.dismissAllowingStateLoss();
                                    }
                                });
                                if (!buildingTask.getId().equals(lastClickedTaskId)) {
                                    try {
                                        if (!getActivity().isFinishing()) {
                                            buildAnimationDialog.show(getActivity().getSupportFragmentManager(), "BuildAnimationDialog");
                                            lastClickedTaskId = buildingTask.getId();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
                            }
                        }
                    }
                }
            } else if (buildingTask.getType() == 2) {
                // AOI tasks open AoiCollection1 and road tasks open PathDepict, both with the
                // converted task.
                bundle.putParcelable("INTENT_KEY_TASK", toWorkTask(buildingTask));
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                    return true;
                }
                Router.create(Uri.parse("host://AoiCollection1")).addExtras(bundle).open(getActivity());
            } else if (buildingTask.getType() == 3) {
                bundle.putParcelable("INTENT_KEY_TASK", toWorkTask(buildingTask));
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                    return true;
                }
                Router.create(Uri.parse("host://PathDepict")).addExtras(bundle).open(getActivity());
            }
        } else if (tag instanceof Cluster) {
            // Cluster markers are handled by the overlay, which calls back onClick with the items.
            return clusterOverlay.onMarkerClick(marker);
        }

        return true;
    }

    /**
     * Opens the package dialog for a cluster tap. The marker is kept, so that
     * onReceiveSuccessEvent can remove it from the cluster overlay after receiving.
     */
    private void showTaskPackageDialog(Marker marker, AoiMapTask task) {
        clickedMarker = marker;
        // 弹窗展示任务包详情 点击领取
        TaskPackageDialogFragment fragment = new TaskPackageDialogFragment();
        // The tab's classify is read back from requestParams, where it is stored as text.
        fragment.setClassify(Integer.parseInt(requestParams.get("classify")));
        fragment.setRoadType(task.getRoadType());
        fragment.setOnReceiveListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_KEY_AOI_TASK", task);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager());
    }

    /**
     * Copies a map Task into the WorkTask the work screens take. classify becomes aoiClassify and
     * endFalg becomes endFlag; no AoiBean is attached here.
     */
    private WorkTask toWorkTask(Task task) {
        WorkTask task1 = new WorkTask();
        task1.setAddress(task.getAddress());
        task1.setGuid(task.getGuid());
        task1.setId(task.getId());
        task1.setLat(task.getLat());
        task1.setLng(task.getLng());
        task1.setIs_new(task.getIs_new());
        task1.setName(task.getName());
        task1.setPolygon(task.getPolygon());
        task1.setType(task.getType());
        task1.setNeedWork(task.getNeedWork());
        task1.setAddress(task.getAddress());
        task1.setAoiType(task.getAoiType());
        task1.setAoiName(task.getAoiName());
        task1.setAoiPolygon(task.getAoiPolygon());
        task1.setEarning(task.getEarning());
        task1.setExpireTime(task.getExpireTime());
        task1.setAoiClassify(task.getClassify());
        task1.setKmLength(task.getKmLength());
        task1.setEndFlag(task.getEndFalg());
        task1.setTotalNum(task.getTotalNum());
        task1.setPriority(task.getPriority());
        task1.setCollectType(task.getCollectType());
        task1.setShowExtraInfo(task.isShowExtraInfo());
        return task1;

    }

    /**
     * Slides the map buttons off screen once per finger drag. onCameraChangeFinish slides them
     * back through animateCameraIcons.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Returns if the buttons are already out, if the first camera finish has not happened, or
        // if no finger is on the map.
        if (cameraChangePending) {
            return;
        }
        if (!cameraIdle) {
            return;
        }
        if (!mapTouching) {
            return;
        }
        // Width of the check-answer panel, so the panel slides left by 49 dp plus its own width
        // and leaves the screen completely.
        int width = DisplayUtil.getViewWidth(rlCheckAnswer);

        // Set before animating, so later camera ticks of the same drag return at the first check.
        // Under classify 6 it is set without any animation.
        cameraChangePending = true;
        if (classify == 1) {

            // The guide icon slides a full screen width while its title shows, otherwise 44 dp.
            // Right-side buttons slide 49 dp right, left ones 49 dp left, and the add button 74
            // dp; 49 dp is about 147 px at density 3.
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(getActivity()), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(getActivity()), null);
            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(getActivity(),44), null);

            }

            // In add mode the refresh and errors buttons are hidden, so they are not animated.
            if (addingNewBuilding) {
                MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(getActivity(), 49), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, 0, Utils.dip2px(getActivity(), 49), null);

                MapAnimateUtils.animateHintMapIcon(ivLocation, 0, -Utils.dip2px(getActivity(), 49), null);
                MapAnimateUtils.animateHintMapIcon(ivAdd, 0, Utils.dip2px(getActivity(), 49 + 25), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(getActivity(), 49), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, 0, Utils.dip2px(getActivity(), 49), null);

                MapAnimateUtils.animateHintMapIcon(ivRefresh, 0, -Utils.dip2px(getActivity(), 49), null);
                MapAnimateUtils.animateHintMapIcon(ivLocation, 0, -Utils.dip2px(getActivity(), 49), null);
                MapAnimateUtils.animateHintMapIcon(ivAdd, 0, Utils.dip2px(getActivity(), 49 + 25), null);
                MapAnimateUtils.animateHintMapIcon(ivErrors, 0, Utils.dip2px(getActivity(), 49), null);
            }
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, 0, -(Utils.dip2px(getActivity(), 49) + width), null);


            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(getActivity()), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(getActivity()), null);
            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(getActivity(),44), null);

            }
        } else if (classify == 2) {
            // Classify 2 also slides both zoom buttons 54 dp right; classify 3 does the same
            // without the errors button.
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, 0, Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivRefresh, 0, -Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivLocation, 0, -Utils.dip2px(getActivity(),49), null);
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, 0, -(Utils.dip2px(getActivity(), 49) + width), null);

            MapAnimateUtils.animateHintMapIcon(ivZoomUp, 0, Utils.dip2px(getActivity(), 54), null);
            MapAnimateUtils.animateHintMapIcon(ivZoomDown, 0, Utils.dip2px(getActivity(), 54), null);

            MapAnimateUtils.animateHintMapIcon(ivErrors, 0, Utils.dip2px(getActivity(), 49), null);

            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(getActivity()), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(getActivity()), null);
            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(getActivity(),44), null);

            }
        } else if (classify == 3) {
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, 0, Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivRefresh, 0, -Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(ivLocation, 0, -Utils.dip2px(getActivity(), 49), null);
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, 0, -(Utils.dip2px(getActivity(), 49) + width), null);

            MapAnimateUtils.animateHintMapIcon(ivZoomUp, 0, Utils.dip2px(getActivity(), 54), null);
            MapAnimateUtils.animateHintMapIcon(ivZoomDown, 0, Utils.dip2px(getActivity(), 54), null);

            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(getActivity()), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(getActivity()), null);
            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(getActivity(),44), null);

            }
        }

    }

    /**
     * Decides whether the finished camera move needs a reload, runs it, updates clusters, slides
     * the buttons back and reloads completed tile layers after a clear.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {


        float zoom = aMap.getCameraPosition().zoom;
        LatLng target = cameraPosition.target;
        // Visible bounds, compared below with the bounds of the last request.
        LatLngBounds bounds = this.aMap.getProjection().getVisibleRegion().latLngBounds;
        //缩放级别大于指定级别加载Task Marker数据
        boolean accept = false;

        //相机位置有变化的时候才加载
        if (lastZoom == 0) {
            // The first camera finish records zoom and target and always loads.
            lastZoom = zoom;
            lastCameraTarget = target;
            accept = true;
        } else if (zoom > 14.0F) {
            // Above zoom 14: at the same zoom, only a move of at least 100 m loads, and only then
            // is the reference target updated. Any zoom change loads.
            if (zoom == lastZoom) {
                accept = AMapUtils.calculateLineDistance(lastCameraTarget, target) >= 100;
                lastCameraTarget = target;
            } else {
                accept = true;
            }

            // 此处的lastZoom还是前一个缩放级别
            if (classify == 1 && lastZoom < 16.5
                    && zoom >= 16.5) {
                // Crossing 16.5 upward under classify 1 switches buildings to name markers, so a
                // reload is marked as pending. For example, zoom 15 to 17 sets this flag and the
                // one below.
                zoom16Point5Pending = true;
            }
            // Crossing 16 upward under classify 1 or 2 starts received-task requests in loadData.
            if ((classify == 1 || classify == 2) && lastZoom < 16.0
                    && zoom >= 16.0F) {
                reloadOnZoom16 = true;
            }
            lastZoom = zoom;
        } else {
            // At zoom 14 or below everything drawn is removed, and loadedBounds is forgotten so
            // the next zoom-in loads again.
            accept = false;
            aMap.clear();
            loadedBounds = null;
        }

        // No reload if the last requested area still covers the whole view, as after zooming in
        // without crossing a threshold.
        if (accept && loadedBounds != null) {
            if (loadedBounds.contains(bounds)) {
                LogUtils.v("Do not load task data cause last load bounds contains current bounds");
                accept = false;
            }
        }

        // Pending threshold reloads override the containment check above, since the content must
        // change even though the area was loaded.
        if (classify == 1 || classify == 2) {

            if (classify == 1) {
                if (lastZoom >= 16.5 &&
                        zoom16Point5Pending) {
                    zoom16Point5Pending = false;
                    accept = true;
                }

            }
            if (lastZoom >= 16.0 &&
                    reloadOnZoom16) {
                reloadOnZoom16 = false;
                accept = true;
            }

        }
        // Under classify 6 only the zoom counts: above 16 every camera finish reloads, at 16 or
        // below none does.
        if ((classify == 6)) {
            if (zoom > 16.0F) {
                accept = true;
            } else {
                accept = false;
            }

        }
        if (accept) {
            // 指定级别加载Task Marker
            isRefreshData = false;
            // isRefreshData is false here, so the reply handlers apply the 115 m moved-distance
            // check.
            loadData();
        }


        // The cluster overlay reclusters for the new zoom in the tabs that use clusters.
        if (classify == 1 || classify == 2 || classify == 6) {
            clusterOverlay.onCameraChangeFinish(cameraPosition);
        }

        // The first call only marks the camera as idle. Later calls slide the buttons back if a
        // drag hid them.
        if (cameraIdle && cameraChangePending) {
            animateCameraIcons();
        } else {
            cameraIdle = true;
        }

        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            String json = CommonUtil.getFromAssets(getActivity(), "basic_data.json");
            baseInfo = new Gson().fromJson(json, BaseInfo.class);
            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }

        // After a clear, the completed tile layers are reloaded once, when the completed layer is
        // switched on (getCompletedLayerOff is 0) and the tab is classify 1.
        if (baseInfo.getCompletedLayerOff() == 0 && tileLayerPending && classify == 1) {
            tileLayerPending = false;
            if (tileOverlay == null) {
                tileOverlay = new SfTileOverlay(aMap);
            }
            tileOverlay.reloadTileLayers();
        }
        // From now on, clearMapMarker reloads tile layers itself.
        firstCameraChange = false;
    }

    /**
     * Reverses onCameraChange: each button moves from its offset back to 0. For example, ivRefresh
     * goes from -49 dp back to its place. Then cameraChangePending is cleared for the next drag.
     */
    private void animateCameraIcons() {

        int width = DisplayUtil.getViewWidth(rlCheckAnswer);
        if (classify == 1) {

            // Under add mode, refresh and errors are hidden and were not moved out, so they are
            // skipped here as well.
            if (addingNewBuilding) {
                MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivLocation, -Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivAdd, Utils.dip2px(getActivity(), 49 + 25), 0, null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(getActivity(), 49), 0, null);

                MapAnimateUtils.animateHintMapIcon(ivRefresh, -Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivLocation, -Utils.dip2px(getActivity(), 49), 0, null);

                MapAnimateUtils.animateHintMapIcon(ivErrors, Utils.dip2px(getActivity(), 49), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivAdd, Utils.dip2px(getActivity(),49 + 25), 0, null);
            }
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, -(Utils.dip2px(getActivity(), 49) + width), 0, null);

            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(getActivity()), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(getActivity()), 0, null);

            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(getActivity(),44), 0, null);
            }
        } else if (classify == 2) {
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivRefresh, -Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivLocation, -Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, -(Utils.dip2px(getActivity(), 49) + width), 0, null);

            MapAnimateUtils.animateHintMapIcon(ivZoomUp, Utils.dip2px(getActivity(), 54), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivZoomDown, Utils.dip2px(getActivity(), 54), 0, null);

            MapAnimateUtils.animateHintMapIcon(ivErrors, Utils.dip2px(getActivity(), 49), 0, null);

            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(getActivity()), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(getActivity()), 0, null);

            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(getActivity(),44), 0, null);
            }

        } else if (classify == 3) {
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivSwitchAudio, Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivRefresh, -Utils.dip2px(getActivity(), 49), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivLocation, -Utils.dip2px(getActivity(),49), 0, null);
            MapAnimateUtils.animateHintMapIcon(rlCheckAnswer, -(Utils.dip2px(getActivity(), 49) + width), 0, null);

            MapAnimateUtils.animateHintMapIcon(ivZoomUp, Utils.dip2px(getActivity(), 54), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivZoomDown, Utils.dip2px(getActivity(), 54), 0, null);



            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE){
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(getActivity()), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(getActivity()), 0, null);
            }else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(getActivity(),44), 0, null);
            }

        }
        // Cleared for every classify, including 6, which animates nothing.
        cameraChangePending = false;
    }

    /**
     * Called by the package dialog after a package was received; updates the map in place so the
     * user sees the new tasks without a full reload.
     */
    @Override
    public void onReceiveSuccessEvent(List<Task> tasks, AoiListTask aoiListTask) {
        String aoiId = aoiListTask.getAoiGuid();
        // 设置选中的形状
        if (classify == 3 || (classify == 6 && collectType == 0)) {
            // Street modes: the package's lines turn blue and move from the package map to the
            // task map under the same ids, so the next tap opens the sweep screen. The first
            // task's polygon is replaced by the package polygon.
            List<Polyline> polylineList = guidPolylines.get(aoiId);
            for (Polyline polyline : polylineList) {
                polyline.setColor(Color.parseColor("#00b4ff"));
                polylineAoiTasks.remove(polyline.getId());
                Task task = tasks.get(0);
                task.setPolygon(task.getAoiPolygon());
                polylineTasks.put(polyline.getId(), task);
            }
        } else if (classify == 6) {
            // Classify 6 with road type 1: the cluster marker is removed and a blue outline drawn
            // for the package.
            if (clickedMarker != null) {
                clusterOverlay.removeTaskMarker(clickedMarker);
            }
            List<LatLng> polyLatLngs = PolygonUtils.polygonConvert(aoiListTask.getAoiPolygon());
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(polyLatLngs);
            polygonOptions.fillColor(Color.TRANSPARENT);//填充色,这里设置为透明
            polygonOptions.strokeColor(Color.parseColor("#00b4ff"));
            polygonOptions.strokeWidth(4);
            aMap.addPolygon(polygonOptions);
        } else {

            // Marker tabs: local submit, stop, delete and error state for this guid is cleared,
            // then the map is cleared and this package is drawn alone.
            clearGuidCaches(aoiListTask.getAoiGuid());
            ivErrors.setVisibility(View.VISIBLE);

            if (aMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }

            clearMapMarker();

            // Stored after clearMapMarker, which empties aoiListTasks; in the other order, the
            // package would be lost right away.
            aoiListTasks.put(aoiListTask.getAoiGuid(), aoiListTask);

            // The hidden cluster is restored and its marker removed, so the received package no
            // longer appears as a cluster.
            if (clickedMarker != null) {
                clusterOverlay.resetHidingCluster();
                clusterOverlay.removeTaskMarker(clickedMarker);
            }

            List<LatLng> latLngs = PolygonUtils.polygonConvert(aoiListTask.getAoiPolygon());

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(latLngs);
            polygonOptions.fillColor(Color.TRANSPARENT);//填充色,这里设置为透明
            polygonOptions.strokeColor(Color.parseColor("#FF6E01"));
            polygonOptions.strokeWidth(4);
            aMap.addPolygon(polygonOptions);
            // Registered so taps in add mode can find this package.
            aoiPolygonMap.put(aoiId, aoiListTask.getAoiPolygon());

            // Collects the types of available tasks, to warn when the package has nothing for the
            // current tab.
            HashSet buildingTypes = new HashSet<Integer>();
            if (classify != 6) {
                for (Task task : tasks) {
                    if (task.getAvailable() == 1) {
                        buildingTypes.add(task.getType());
                    }
                    drawTaskMarker(task);
                }
            }
            // For example, in tab 2 a package without an available type-3 task tells the user to
            // use 面采集. In tab 1, a package without available type 1 or 2 points to 道路采集.
            if (!buildingTypes.contains(3) && classify == 2) {
                showMsg("请去面采集中查看任务");
            } else if (!buildingTypes.contains(1) && !buildingTypes.contains(2) && classify == 1) {
                showMsg("请去道路采集中查看任务");
            }

            // The camera moves to the package centre at zoom 19 without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aoiListTask.getAoiLat(), aoiListTask.getAoiLng()), 19));
        }
    }

    /**
     * Draws a marker only when the task type fits the tab: building (1) and AOI (2) under classify
     * 1, road (3) under classify 2. Unavailable tasks get the "undone" icon, available ones the
     * "undo" icon.
     */
    private void drawTaskMarker(Task task) {

        LatLng latLng = new LatLng(task.getLat(), task.getLng());
        if (task.getType() == 1 && classify == 1) { //间楼marker
            if (task.getAvailable() == 0) {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_building_undone), task, taskMarkers);
            } else {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_building_undo), task, taskMarkers);
            }
        } else if (task.getType() == 2 && classify == 1) {
            if (task.getAvailable() == 0) {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_undone), task, taskMarkers);
            } else {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_undo), task, taskMarkers);
            }
        } else if (task.getType() == 3 && classify == 2) {
            if (task.getAvailable() == 0) {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_road_undone), task, taskMarkers);
            } else {
                addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_road_undo), task, taskMarkers);
            }
        }
    }

    /**
     * Marker tabs restore the hidden cluster and redraw it. Other tabs empty the cluster overlay.
     */
    @Override
    public void onTaskPackageDialogDismiss() {
        if (classify == 1 || classify == 2 || classify == 6) {
            clusterOverlay.resetHidingCluster();
            clusterOverlay.redrawMarkers();
        } else {
            clusterOverlay.resetHidingCluster();
            clusterOverlay.setClusterItems(null);
            LogUtils.e("setClusterItems,calculateClusters33,");

            clusterOverlay.beforeLoadData();
        }

    }

    /**
     * Posted after a task is saved. The task's marker changes to its saved look; under classify 3
     * the map reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SavedEvent event) {
        Task task = event.getTask();
        // Saving leaves add-building mode.
        resetAddBuildingMode();

        // 去除对应的maker
        if (classify == 2 || classify == 1) {
            Marker targetMarker = null;
            // Without a Task in the event, the marker is found by task id; new buildings (is_new
            // 1) are skipped. Buildings are redrawn with the event's name. AOI and road tasks pick
            // the done icon from the saved row's dataException.
            if (task == null) {
                for (Marker taskMarker : taskMarkers) {
                    Object tag = taskMarker.getObject();
                    if (tag instanceof Task) {
                        Task task1 = (Task) taskMarker.getObject();
                        if (event.getTaskId().equals(task1.getId()) && task1.getIs_new() != 1) {
                            if (taskMarker != null) {
                                taskMarker.remove();
                            }
                            // The old marker is taken out of the list after the loop. The loop
                            // breaks right after adding the new marker, so the list is not walked
                            // again after being changed.
                            targetMarker = taskMarker;
                            if (task1.getType() == 1 && classify == 1) { // 间楼
                                task1.setBuildingName(event.getBuildingName());
                                drawBuildingMarker(task1);
                            } else if (task1.getType() == 2 && classify == 1) {
                                LatLng latLng = new LatLng(task1.getLat(), task1.getLng());
                                boolean dataException = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task1.getId())).build().unique().getDataException();
                                if (dataException) {
                                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_uncompelet_done), task1, taskMarkers);
                                } else {
                                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_aoi_done), task1, taskMarkers);
                                }

                            } else if (task1.getType() == 3 && classify == 2) {
                                LatLng latLng = new LatLng(task1.getLat(), task1.getLng());
                                boolean dataException = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task1.getId())).build().unique().getDataException();
                                if (dataException) {
                                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_road_uncompelet_done), task1, taskMarkers);
                                } else {
                                    addTaskMarker(latLng, BitmapDescriptorFactory.fromResource(R.drawable.map_road_done), task1, taskMarkers);
                                }
                            }
                            break;
                        }
                    }
                }
            } else {
                // With a Task in the event (classify 1 only), an existing marker for the id is
                // replaced; a building with no marker yet, such as a new one, is simply drawn.
                if (classify == 1) {
                    boolean contains = false;
                    for (Marker taskMarker : taskMarkers) {
                        if (taskMarker.getObject() instanceof Task) {
                            Task task1 = (Task) taskMarker.getObject();
                            if (event.getTaskId().equals(task1.getId())) {
                                contains = true;
                                if (taskMarker != null) {
                                    taskMarker.remove();
                                }
                                targetMarker = taskMarker;
                                drawBuildingMarker(task);
                                break;
                            }
                        }
                    }
                    if (!contains) {
                        drawBuildingMarker(task);
                    }
                }
            }
            if (targetMarker != null)
                taskMarkers.remove(targetMarker);
        } else if (classify == 3) {// 道路扫街


            // Street lines are drawn from database state, so a full reload is simpler than
            // patching.
            isRefreshData = true;
            loadData();

        }
    }

    /**
     * Draws a saved building with the done or unfinished-done icon, depending on the saved row's
     * dataException. Above zoom 16.5 a building with an edited name shows the name. A saved task
     * row must exist for the id.
     */
    private void drawBuildingMarker(Task task) {
        float zoom = aMap.getCameraPosition().zoom;
        boolean dataException = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task.getId())).build().unique().getDataException();
        if (dataException) {
            if (zoom > 16.5) {
                String name = task.getBuildingName();
                if (!TextUtils.isEmpty(name)) {
                    addTaskMarker(new LatLng(task.getLat(), task.getLng()),
                            createNameMarker(name, false), task, taskMarkers);
                } else {
                    addTaskMarker(new LatLng(task.getLat(), task.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), task, taskMarkers);
                }

            } else {
                addTaskMarker(new LatLng(task.getLat(), task.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), task, taskMarkers);
            }
        } else {
            if (zoom > 16.5) {
                String name = task.getBuildingName();
                if (!TextUtils.isEmpty(name)) {
                    addTaskMarker(new LatLng(task.getLat(), task.getLng()), createNameMarker(name, true), task, taskMarkers);
                } else {
                    addTaskMarker(new LatLng(task.getLat(), task.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), task, taskMarkers);
                }

            } else {
                addTaskMarker(new LatLng(task.getLat(), task.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), task, taskMarkers);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitEvent event) {
        // Status 4 reloads the map and clears the package's local caches, so it is drawn from
        // server data again.
        if (event.getStatus() == 4) {
            isRefreshData = true;
            loadData();

            clearGuidCaches(event.getSavedTaskPackage().getGuid());
        }
    }

    /**
     * Removes one package guid from every local list and key that hides or marks packages on the
     * map, then writes the lists back to Hawk.
     */
    private void clearGuidCaches(String guid) {
        if (Hawk.contains("HAWK_KEY_MAP_SUBMIT_GUID"))
            submittedGuids = Hawk.get("HAWK_KEY_MAP_SUBMIT_GUID");
        // Counts matches first, then removes the guid once per match, so duplicates also go. For
        // example, ["a","b","a"] with guid "a" gives two removals and leaves ["b"].
        List<Integer> removedIndexes = new ArrayList<>();
        for (int i = 0; i < submittedGuids.size(); i++) {
            if (submittedGuids.get(i).equals(guid))
                removedIndexes.add(i);
        }
        for (int i = 0; i < removedIndexes.size(); i++) {
            submittedGuids.remove(guid);
        }
        Hawk.put("HAWK_KEY_MAP_SUBMIT_GUID", submittedGuids);

        if (Hawk.contains("HAWK_KEY_MAP_STOP_COLLECT_GUID"))
            stopCollectGuids = Hawk.get("HAWK_KEY_MAP_STOP_COLLECT_GUID");
        // remove(Object) drops only the first occurrence of the guid.
        if (stopCollectGuids.contains(guid))
            stopCollectGuids.remove(guid);
        Hawk.put("HAWK_KEY_MAP_STOP_COLLECT_GUID", stopCollectGuids);

        // The deleted-task list, the error range and the collecting-task keys are stored per guid,
        // so they are deleted outright.
        if (Hawk.contains("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + guid)) {
            Hawk.delete("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + guid);
        }

        if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST"))
            aoiErrorGuids = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
        if (aoiErrorGuids.contains(guid))
            aoiErrorGuids.remove(guid);
        Hawk.put("HAWK_KEY_AOI_ERRORS_GUID_LIST", aoiErrorGuids);

        if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + guid))
            Hawk.delete("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + guid);
        if (Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + guid))
            Hawk.delete("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + guid);
    }

    /**
     * Submission started: the guid is added once to the submitted list, and the reload hides the
     * package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitStartEvent event) {
        // 记录已提交的guid
        if (Hawk.contains("HAWK_KEY_MAP_SUBMIT_GUID"))
            submittedGuids = Hawk.get("HAWK_KEY_MAP_SUBMIT_GUID");
        if (!submittedGuids.contains(event.getGuid())) {
            submittedGuids.add(event.getGuid());
        }
        Hawk.put("HAWK_KEY_MAP_SUBMIT_GUID", submittedGuids);
        isRefreshData = true;
        loadData();

    }

    /**
     * Stopping collection appends the guid; after the reload its tasks are drawn as unavailable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopCollectionTaskEvent event) {
        if (Hawk.contains("HAWK_KEY_MAP_STOP_COLLECT_GUID"))
            stopCollectGuids = Hawk.get("HAWK_KEY_MAP_STOP_COLLECT_GUID");
        stopCollectGuids.add(event.getGuid());
        Hawk.put("HAWK_KEY_MAP_STOP_COLLECT_GUID", stopCollectGuids);
        isRefreshData = true;
        loadData();

    }

    /**
     * Returning a package clears its local state and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReturnEvent event) {
        clearGuidCaches(event.getAoiId());
        isRefreshData = true;
        loadData();
    }

    /**
     * Under classify 1 or 2, removes the marker of the deleted task without reloading; other tabs
     * ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteRefreshMapEvent event) {
        if (classify != 1 && classify != 2) {
            return;
        }
        Marker targetMarker = null;
        for (Marker taskMarker : taskMarkers) {
            Object tag = taskMarker.getObject();
            if (tag instanceof Task) {
                Task task1 = (Task) taskMarker.getObject();
                if (event.getTaskId().equals(task1.getId())) {
                    if (taskMarker != null) {
                        taskMarker.remove();
                    }
                    targetMarker = taskMarker;
                    break;
                }
            }
        }
        if (targetMarker != null)
            taskMarkers.remove(targetMarker);

    }

    /**
     * Sticky, so an event posted while this fragment was not registered is still received. It is
     * removed after handling so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitAddNewBuildingEvent event) {
        resetAddBuildingMode();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The user backed out of the recommendation dialog: late replies will be ignored and the
     * dialog closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommendTaskKeyBaskEvent event) {
        recommendDismissed = true;
        if (recommendDialog != null && recommendDialog.isVisible()) {
            try {
                recommendDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * These events only mean that task data changed, so a full reload follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitErrorBeforeCollectEvent event) {
        isRefreshData = true;
        loadData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteEvent event) {
        isRefreshData = true;
        loadData();
    }

    /**
     * Shows the guide icon and its title under classify 1 for guide type 1, unless the switch
     * first-show key is stored as true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GifGuideEvent event) {
        if (classify == 1 && event.getType() == 1) {
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW") || !Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", false)) {
                ivSwitchGuideTilte.setVisibility(View.VISIBLE);
                ivSwitchGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the title hint once the guide has been refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GifGuideRefreshEvent event) {
        if (classify == 1 && ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
            ivSwitchGuideTilte.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGetTaskEvent event) {
        isRefreshData = true;
        loadData();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TransparentMsgEvent event) {
        event.getTransparentMsg();
    }

    /**
     * Restarts the prompt loop if it stopped while the app was in the background, and loads user
     * info if none is stored.
     */
    @Override
    public void onResume() {
        if (pendingAudioResume && !MainApplication.isAppBackground) {
            pendingAudioResume = false;
            // All queued messages and runnables are dropped before the restart, so only one loop
            // runs.
            handler.removeCallbacksAndMessages(null);
            handler.post(runnable);
        }

        super.onResume();
        // The map view needs its onResume to resume rendering.
        mapView.onResume();
        // userInfo stays null until one is stored; without stored info the presenter fetches it,
        // and updataUserInfoSuccess keeps it only for accountSource 1.
        userInfo = Hawk.get("HAWK_KEY_USER_INFO");
        if (userInfo == null || userInfo.getAccountSource() != 1) {
            if (userInfo == null) {
                if (mPresenter != null) {
                    mPresenter.updateUserInfo();//在mvp下获取用户信息
                }
            }
        }

    }

    /**
     * The map view saves its own state in the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * Releases the audio service, the handler, the map and the event subscription, then the bitmap
     * cache and the cluster overlay.
     */
    @Override
    public void onDestroy() {
        if (playServiceConnection != null) {
            getActivity().unbindService(playServiceConnection);
        }
        handler.removeCallbacksAndMessages(null);
        // Nulled after clearing, so runnables and messages posted earlier no longer run.
        handler = null;

        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        bitmapCache.evictAll();
        if (clusterOverlay != null) {
            clusterOverlay.onDestroy();
        }
    }


    /**
     * Clears everything drawn and every lookup built from it, then adds the location overlay back
     * and schedules the tile reload.
     */
    public void clearMapMarker() {

        // The next replies after a clear bypass the moved-distance check.
        firstLoadAoi = true;
        firstLoadTask = true;

        //清除图面元素
        aMap.clear();
        // aMap.clear has already removed the markers and lines, so only the lookups need emptying.
        taskMarkers.clear();
        polylineTasks.clear();
        polylineAoiTasks.clear();
        aoiListTasks.clear();
        // Hidden clusters are restored and the items emptied, so the next package reply starts
        // from nothing.
        if (clusterOverlay != null) {
            clusterOverlay.resetHidingCluster();
            clusterOverlay.beforeLoadData();
            clusterOverlay.setClusterItems(null);
            LogUtils.e("setClusterItems,calculateClusters44,");

        }
        // aMap.clear also removed the location overlay; it is added back from the kept options,
        // which then replace the fields the animations use.
        if (myLatLng != null) {
            locationInfoWindowMarker = aMap.addMarker(locationInfoWindowOptions);
            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationCircle = aMap.addCircle(circleOptions);
        }

        if (aoiPolygonMap != null && aoiPolygonMap.size() > 0) {
            aoiPolygonMap.clear();
        }

        // Tile layers were cleared too. Before the first camera finish the reload is left to
        // onCameraChangeFinish, afterwards it happens here.
        tileLayerPending = true;
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            String json = CommonUtil.getFromAssets(getActivity(), "basic_data.json");
            baseInfo = new Gson().fromJson(json, BaseInfo.class);
            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }

        if (!firstCameraChange && baseInfo.getCompletedLayerOff() == 0 && tileLayerPending && classify == 1) {
            tileLayerPending = false;
            if (tileOverlay == null) {
                tileOverlay = new SfTileOverlay(aMap);
            }
            tileOverlay.reloadTileLayers();
        }

        aoiPolygonOptions.clear();
    }

    /**
     * Cluster tap. Several items: the camera animates to their bounds with 50 px padding. One
     * item: its package dialog opens.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        if (clusterItems.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : clusterItems) {
                builder.include(item.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
        } else {
            ClusterItem item = clusterItems.get(0);
            if (item instanceof AoiMapTask) {
                AoiMapTask task = (AoiMapTask) item;

                showTaskPackageDialog(marker, task);
            }
            //删除包含的classItems
            clusterOverlay.hideCluster(clusterItems);
        }
    }

    /**
     * Long press under classify 1 outside add mode: deletes or restores a building marker, but
     * only in packages with a stored error range.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (addingNewBuilding) {
            return;
        }

        if (classify != 1) {
            return;
        }

        Marker clickedMarker = null;
        boolean clicked = false;
        // Hit test: distance within half the icon width in pixels times metres per pixel, plus 5
        // m. For example, a 61 px icon at 0.5 m/px gives 30 × 0.5 + 5 = 20 m; integer division
        // drops the odd pixel.
        for (Marker marker : taskMarkers) {
            int width = marker.getOptions().getIcon().getWidth();
            float distance = AMapUtils.calculateLineDistance(latLng, marker.getPosition());
            if (distance <= width / 2 * aMap.getScalePerPixel() + 5) {
                clicked = true;
                clickedMarker = marker;
                break;
            }
        }
        if (!clicked) {
            return;
        }
        // Only building tasks (type 1) with a package guid can be deleted.
        Task buildingTask = (Task) clickedMarker.getObject();
        if (buildingTask.getType() != 1) {
            return;
        }
        String aoiId = buildingTask.getGuid();
        if (TextUtils.isEmpty(aoiId)) {
            return;
        }

        // Deletion is allowed only in packages where the error range key is stored.
        if (!Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + buildingTask.getGuid())) {
            return;
        }

        // Unavailable buildings are shown for reference and cannot be deleted.
        if (buildingTask.getAvailable() == 0) {
            showMsg("参考楼栋不能删除");
            return;
        }

        showDeleteConfirm(buildingTask, aoiId, clickedMarker);
    }

    /**
     * Creates a new building task at the point if it lies inside a drawn package. It picks the AOI
     * data, assigns a local id and opens the work screen matching the collect type.
     */
    private void createBuildingAt(LatLng latLng) {
        String aoiId = "";
        // Packages are checked one by one; the first outline containing the point, edges included,
        // wins. A point outside all of them does nothing.
        for (Map.Entry<String, String> entry : aoiPolygonMap.entrySet()) {

            List<LatLng> targerPoints = PolygonUtils.polygonConvert(entry.getValue());
            if (PolygonUtils.isPointInOrOnRing(latLng, targerPoints)) {
                aoiId = entry.getKey();
                break;
            }

        }
        if (TextUtils.isEmpty(aoiId)) {
            return;
        }
        WorkTask task = new WorkTask();
        task.setGuid(aoiId);
        AoiListTask aoiListTask = aoiListTasks.get(aoiId);
        WorkTask.AoiBean aoiBean = null;
        // In a normal package the presenter supplies the AOI nearest the user via getNearby. In a
        // package with an error range, the AOI comes from the package itself.
        if (!Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + aoiId)) {
            if (mPresenter != null) {
                aoiBean = mPresenter.getNearby(aoiListTask, myLatLng);
            }
            task.setAoiBean(aoiBean);
        } else {
            aoiBean = new WorkTask.AoiBean();
            aoiBean.setAddress(aoiListTask.getAoiAddress());
            aoiBean.setName(aoiListTask.getAoiName());
            aoiBean.setGuid(aoiListTask.getAoiGuid());
            aoiBean.setPolygon(aoiListTask.getAoiPolygon());
            aoiBean.setEarning(aoiListTask.getEarning());
            aoiBean.setExpireTime(aoiListTask.getExpire_time());
            aoiBean.setType(aoiListTask.getAoiType());
            task.setAoiBean(aoiBean);
        }

        // Without an AOI, or with an AOI lacking expiry, the building is not created.
        if (aoiBean == null) {
            showMsg("当前位置不能创建楼栋");// 创建楼栋时AOI，不能为空
            return;
        }

        if (TextUtils.isEmpty(aoiBean.getExpireTime())) {
            showMsg("获取数据出错，请重试");
            return;
        }
        // Local ids have the form "NEW-" + today's date + "-" + a generated id. The is_new flag
        // set here is what the delete dialog and SavedEvent check.
        task.setId("NEW" + "-" + DateUtils.getTodayDate() + "-" + IDCreater.getInstance().createIDs());
        task.setType(1);
        task.setIs_new(1);
        task.setAoiType(aoiBean.getType());
        task.setEndFlag(aoiListTask.getEndFlag());
        task.setCollectType(aoiListTask.getCollectType());

        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_KEY_TASK", task);
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
            return;
        }
        SavedTaskPackage SavedTaskPackage_query = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(aoiListTask.getAoiGuid()),
                        SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                .build().unique();
        // Routing as in onMarkerClick: the saved package's collect type wins, otherwise the
        // package's. 1, 2 or other pick the no-cell-gate, no-attribute or unit-attribute screen.
        if (SavedTaskPackage_query == null) {
            if (task.getCollectType() == 1) {
                Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
            } else if (task.getCollectType() == 2) {
                Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
            } else {
                Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
            }

        } else {
            if (SavedTaskPackage_query.getCollectType() == 1) {
                Router.create(Uri.parse("host://BuildingNoCellgateWork")).addExtras(bundle).open(getActivity());
            } else if (SavedTaskPackage_query.getCollectType() == 2) {
                Router.create(Uri.parse("host://BuildingNoAttrWork")).addExtras(bundle).open(getActivity());
            } else {
                Router.create(Uri.parse("host://BuildingUnitAttrRetryWork")).addExtras(bundle).open(getActivity());
            }
        }

    }

    /**
     * Map taps only act under classify 1 in add mode, where they create a building at the tapped
     * point.
     */
    @Override
    public void onMapClick(final LatLng latLng) {
        if (classify != 1) {
            return;
        }
        if (addingNewBuilding) {
            createBuildingAt(latLng);
        }
    }


    /**
     * Shows a confirmation dialog that restores the building if it is in the package's deleted
     * list, and deletes it otherwise.
     */
    private void showDeleteConfirm(Task buildingTask, String aoiId, Marker clickedMarker) {


        String buildingId = buildingTask.getId();
        SavedTask savedTasks = DaoManager.getInstance().getDaoSession().getSavedTaskDao().
                queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(buildingTask.getId())).build().unique();

        // A snapshot of the deleted list, taken now. The dialog text and the confirm action both
        // decide from it, and the confirm action writes it back to Hawk.
        final List<String> deletedTasks = new ArrayList<>();
        if (Hawk.contains("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + aoiId)) {
            deletedTasks.addAll(Hawk.get("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + aoiId));
        }

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Zoom at confirm time decides whether a restored building shows its name.
                float zoom = aMap.getCameraPosition().zoom;
                if (clickedMarker != null) {
                    clickedMarker.remove();
                }
                taskMarkers.remove(clickedMarker);

                // The saved row is read again at confirm time, so changes since the dialog opened
                // are included.
                SavedTask savedTasks = DaoManager.getInstance().getDaoSession().getSavedTaskDao().
                        queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(buildingTask.getId())).build().unique();
                // Restore: if the row has been saved, the delete flags are cleared on both rows
                // and the saved icon is drawn at the saved position. Otherwise the undo icon is
                // drawn and the saved row is deleted.
                if (deletedTasks.contains(buildingId)) {
                    deletedTasks.remove(buildingId);
                    buildingTask.setIsDelete(0);
                    if (savedTasks.getIsSaved() == 1) {
                        savedTasks.setIsDelete(0);
                        DaoUtils.saveTaskData(savedTasks);
                        TasksBean currentTasksBean = DaoManager.getInstance().getDaoSession().getTasksBeanDao()
                                .queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(savedTasks.getTaskId())).build().unique();
                        if (currentTasksBean != null) {
                            currentTasksBean.setIsDelete(0);
                            DaoUtils.saveTaskBeanData(currentTasksBean);
                        }

                        boolean dataException = savedTasks.getDataException();
                        if (dataException) {
                            if (zoom > 16.5) {
                                String name = savedTasks.getEditName();
                                if (!TextUtils.isEmpty(name)) {
                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())),
                                            createNameMarker(name, false), buildingTask, taskMarkers);
                                } else {
                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), buildingTask, taskMarkers);
                                }
                            } else {
                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_uncompelet_done), buildingTask, taskMarkers);
                            }
                        } else {
                            if (zoom > 16.5) {
                                String name = savedTasks.getEditName();
                                if (!TextUtils.isEmpty(name)) {
                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())),
                                            createNameMarker(name, true), buildingTask, taskMarkers);
                                } else {
                                    addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), buildingTask, taskMarkers);
                                }
                            } else {
                                addTaskMarker(new LatLng(Utils.decryptLatOrLng(savedTasks.getDotEncryptLat()), Utils.decryptLatOrLng(savedTasks.getDotEncryptLng())), BitmapDescriptorFactory.fromResource(R.drawable.map_building_done), buildingTask, taskMarkers);
                            }
                        }

                    } else {
                        addTaskMarker(new LatLng(buildingTask.getLat(), buildingTask.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_undo), buildingTask, taskMarkers);
                        if (mPresenter != null) {
                            mPresenter.deleteSaveTaskFromDb(savedTasks);
                        }
                    }
                    showMsg("已恢复");
                    Hawk.put("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + aoiId, deletedTasks);
                    EventBus.getDefault().post(new DeleteBuildingEvent(false));
                } else {
                    // A building created in the app is removed entirely by the presenter, and
                    // nothing here changes the list or the marker.
                    if (savedTasks != null && savedTasks.getIsNew() == 1) {
                        if (mPresenter != null) {
                            mPresenter.deleteNewBuildingTask(savedTasks);
                        }
                        return;
                    }

                    // Delete: the id joins the list, the deleted icon is drawn, and the existing
                    // saved row is marked saved. If there is no saved row, a new one is built from
                    // the task with canWork 0.
                    deletedTasks.add(buildingTask.getId());
                    buildingTask.setIsDelete(1);

                    addTaskMarker(new LatLng(buildingTask.getLat(), buildingTask.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.map_building_deleted), buildingTask, taskMarkers);

                    if (savedTasks != null) {
                        savedTasks.setId(savedTasks.getId());
                        savedTasks.setIsSaved(1);
                    } else {
                        savedTasks = new SavedTask();
                        savedTasks.setDataList(new ArrayList<>());
                        savedTasks.setName(buildingTask.getName());
                        savedTasks.setDataList(new ArrayList<>());
                        savedTasks.setAddress(buildingTask.getAddress());
                        savedTasks.setDotEncryptLat(Utils.encryptLatOrLng(buildingTask.getLat()));
                        savedTasks.setDotEncryptLng(Utils.encryptLatOrLng(buildingTask.getLng()));
                        savedTasks.setIsNew(0);
                        savedTasks.setGuid(buildingTask.getGuid());
                        savedTasks.setTaskId(buildingTask.getId());
                        savedTasks.setNeedWork(buildingTask.getNeedWork());
                        savedTasks.setTaskType(buildingTask.getType());
                        savedTasks.setPolygon(buildingTask.getPolygon());
                        savedTasks.setCanWork(0);
                    }
                    savedTasks.setIsDelete(1);

                    // Saving needs the package; if it is not in aoiListTasks the method stops
                    // before saving and before writing the list.
                    AoiListTask aoiListTask = aoiListTasks.get(aoiId);
                    if (aoiListTask == null) {
                        return;
                    }
                    if (mPresenter != null) {
                        mPresenter.saveDeleteTask(savedTasks, aoiListTask);
                    }
                    showMsg("已删除");
                    // The list is written to Hawk and a DeleteBuildingEvent carries whether the
                    // building was deleted (true) or restored (false).
                    Hawk.put("HAWK_KEY_DELETE_TASK_LIST_PREFIX_" + aoiId, deletedTasks);
                    EventBus.getDefault().post(new DeleteBuildingEvent(true));
                }
            }

            @Override
            public void onCancel() {

            }
        });

        Bundle bundle = new Bundle();
        // The dialog text depends on the case: restore, delete a new building (cannot be undone),
        // or delete.
        if (deletedTasks.contains(buildingId)) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认恢复已删除的楼栋吗？");
        } else {
            if (savedTasks != null && savedTasks.getIsNew() == 1) {//新增楼栋删除
                bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认删除新增楼栋吗？删除后不可恢复哦~");
            } else {
                bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认删除的楼栋吗？");
            }

        }
        fragment.setArguments(bundle);
        // Shown only while the activity is not finishing; errors from show are logged.
        try {
            if (!getActivity().isFinishing()) {
                fragment.show(getFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package lines open the package dialog. Received street lines open the sweep screen, except
     * under classify 6.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        String polylineId = polyline.getId();
        if (polylineAoiTasks.containsKey(polylineId)) {
            // 弹窗展示任务包详情 点击领取
            showAoiPackageDialog(polylineAoiTasks.get(polylineId));
        } else if (polylineTasks.containsKey(polylineId)) {
            if (classify != 6) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_KEY_TASK", toWorkTask(polylineTasks.get(polylineId)));
                Router.create(Uri.parse("host://SweepStreet2")).addExtras(bundle).open(getActivity());
            }
        }
    }

    /**
     * Like showTaskPackageDialog but without remembering a marker, since street packages are lines
     * rather than cluster markers.
     */
    private void showAoiPackageDialog(AoiMapTask task) {
        TaskPackageDialogFragment fragment = new TaskPackageDialogFragment();
        fragment.setClassify(Integer.parseInt(requestParams.get("classify")));
        fragment.setRoadType(task.getRoadType());
        fragment.setOnReceiveListener(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_KEY_AOI_TASK", task);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager());
    }

    /**
     * Tracks whether a finger is on the map; other actions, including cancel, leave the flag
     * unchanged.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mapTouching = true;

                break;
            case MotionEvent.ACTION_UP:
                mapTouching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
    }

    /**
     * Restarts the prompt loop when the GPS state changes or the audio button was pressed. With
     * audio off, the runnable is still posted so it can stop any clip that is playing.
     */
    private void updatePlayState() {
        if (isOpenAudio) {
            // With audio on: after a button press the state is recorded and the loop restarts. An
            // unchanged state returns, keeping the current 10 s rhythm; for example, 5 then 5
            // returns, while 5 then 6 restarts.
            if (audioToggled) {
                previousGpsState = gpsState;
                audioToggled = false;
            } else {
                if (gpsState == previousGpsState) {
                    return;
                } else {
                    previousGpsState = gpsState;
                }
            }
        } else {
            // Turning audio off resets the recorded state to 0, so turning it back on announces
            // the current state.
            previousGpsState = 0;
            audioToggled = false;
        }
        LogUtils.e("onTabUnselected:changeState");
        // A negative prePosition drops all queued messages as well.
        if (prePosition < 0) {
            handler.removeCallbacksAndMessages(null);
        }
        // Each call restarts the runnable, which keeps re-posting itself every 10 s.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * Request code 0 is the one used for the location settings screen. Its result closes the GPS
     * dialog and allows it to be shown again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (gpsDialog != null) {
                gpsDialog.dismiss();
                gpsDialog = null;
            }
            gpsDialogShown = false;
        }
    }

    /**
     * Last tab left other than position 4; the 位置核实 tab and message 100 reselect it.
     */
    int prePosition;
    private UserInfo userInfo;

    /**
     * Main-thread handler. Message 1 plays clip arg1, message 3 stops the voice animation, and
     * message 100 reselects the previous tab. Posted runnables also reach dispatchMessage, with
     * what 0, which matches no case.
     */
    public Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Before a clip plays, the current animation is stopped. Nothing plays while the
                // app is in the background, audio is off, or the service is not bound.
                case 1:
                    int id = msg.arg1;

                    if (MainApplication.isAppBackground) {
                        return;
                    }
                    if (isOpenAudio) {
                        if (playService != null) {
                            playService.stopPlayVoiceAnimation();
                            playService.play(id);
                        }
                    }
                    break;
                case 3:
                    if (playService != null && playService.isPlaying()) {
                        playService.stopPlayVoiceAnimation();
                    }
                    break;
                // Same rule as the 300 ms tab revert: back to prePosition, or tab 0 if that was
                // position 4.
                case 100:
                    if (prePosition != 4) {
                        LogUtils.e("onTabSelected2,tab.getPosition() == 4,1tab.getPosition(),prePosition " + prePosition);
                        mTabLayout.getTabAt(prePosition).select();
                    } else {
                        LogUtils.e("onTabSelected3,tab.getPosition() == 4,2tab.getPosition(),prePosition " + prePosition);
                        mTabLayout.getTabAt(0).select();
                    }
                    break;
            }
        }
    };

    /**
     * Every 10 s, while the app is in the foreground with audio on, sends the clip for the current
     * GPS state. Otherwise it stops any clip that is playing and does not schedule itself again.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!MainApplication.isAppBackground && isOpenAudio) {
                // 按GPS状态每10秒播报一次语音
                Message msg = handler.obtainMessage();
                // Clip index for each state: 1→0, 2→1, 3→2, 4→3, 5→4, 7→5, 8→7. State 6 and
                // unknown states play nothing but keep the loop running.
                switch (gpsState) {
                    case 1:
                        msg.what = 1;
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                        break;
                    case 2:
                        msg.what = 1;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                        break;
                    case 3:
                        msg.what = 1;
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                        break;
                    case 4:
                        msg.what = 1;
                        msg.arg1 = 3;
                        handler.sendMessage(msg);
                        break;
                    case 5:
                        msg.what = 1;
                        msg.arg1 = 4;
                        handler.sendMessage(msg);
                        break;
                    case 7:
                        msg.what = 1;
                        msg.arg1 = 5;
                        handler.sendMessage(msg);
                        break;
                    case 8:
                        msg.what = 1;
                        msg.arg1 = 7;
                        handler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
                // The runnable schedules itself again 10 s later; updatePlayState and onResume
                // remove the pending copy before posting a new one.
                handler.postDelayed(this, 10000);
            } else {
                if (playService != null && playService.isPlaying()) {
                    handler.sendEmptyMessage(3);
                }
                // Marks that the loop stopped because of the background, so onResume starts it
                // again.
                if (MainApplication.isAppBackground) {
                    pendingAudioResume = true;
                }
                LogUtils.e("onTabUnselected:runnable");
                if (prePosition < 0) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Decides from the stored user info whether tasks may be shown. Without user info it starts a
     * fetch and returns false; the fetch callbacks reload.
     */
    private boolean canLoadTasks() {
        if (Hawk.contains("HAWK_KEY_USER_INFO")) {
            UserInfo userInfo = Hawk.get("HAWK_KEY_USER_INFO");
            if (userInfo != null) {
                // Switch 99 always shows. -1 applies the blocked periods. 1 shows when
                // accountSource is not 0, 2 when it is not 1, and otherwise both apply the
                // periods. Any other value shows.
                if (userInfo.getTaskVisibilitySwitch() == 99) {
                    //99 永久展示
                    return true;
                } else if (userInfo.getTaskVisibilitySwitch() == -1) {
                    // 自定义时间段屏蔽
                    Boolean aBoolean = checkTaskInvisiblePeriod(userInfo);
                    // A null result (a non-empty period string without either separator) falls
                    // through to showing.
                    if (aBoolean != null) return aBoolean;

                } else if (userInfo.getTaskVisibilitySwitch() == 1) {
                    // accountSource不为0时展示，否则按自定义时间段屏蔽
                    if (userInfo.getAccountSource() != 0) {
                        return true;
                    } else {
                        Boolean aBoolean = checkTaskInvisiblePeriod(userInfo);
                        if (aBoolean != null) return aBoolean;
                    }
                } else if (userInfo.getTaskVisibilitySwitch() == 2) {
                    // accountSource不为1时展示，否则按自定义时间段屏蔽
                    if (userInfo.getAccountSource() != 1) {
                        return true;
                    } else {
                        Boolean aBoolean = checkTaskInvisiblePeriod(userInfo);
                        if (aBoolean != null) return aBoolean;
                    }
                }
                return true;
            } else {
                if (mPresenter != null) {
                    mPresenter.updateUserInfo();//在mvp下获取用户信息
                }
                return false;
            }
        } else {
            if (mPresenter != null) {
                mPresenter.updateUserInfo();
            }
            return false;
        }
    }

    /**
     * Parses getTaskInvisiblePeroid: either one "yyyyMMdd~yyyyMMdd" range or several joined by
     * commas. Returns false with a message while now is inside any range, true otherwise, and null
     * for text with neither separator.
     */
    @Nullable
    private Boolean checkTaskInvisiblePeriod(UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String taskInvisiblePeroid = userInfo.getTaskInvisiblePeroid();
        // An empty period string blocks nothing.
        if (!TextUtils.isEmpty(taskInvisiblePeroid)) {
            // 格式: yyyyMMdd~yyyyMMdd,yyyyMMdd~yyyyMMdd
            if (taskInvisiblePeroid.contains(",")) {
                String[] peroids = taskInvisiblePeroid.split(",");
                // Counts ranges containing now, starting at -1; any match makes it non-negative
                // and blocks tasks.
                int index = -1;
                for (int i = 0; i < peroids.length; i++) {
                    if (!TextUtils.isEmpty(peroids[i]) && peroids[i].contains("~")) {
                        String[] peroid = peroids[i].split("~");
                        // Pieces that do not split into exactly two dates are ignored.
                        if (peroid.length == 2) {
                            // Start is 000000 on the first day and end 235959 on the last, so both
                            // days are fully covered. "< endTime + 1" includes the end millisecond
                            // itself.
                            String startString = peroid[0] + " 000000";
                            String endString = peroid[1] + " 235959";
                            long startTime = DateUtils.getStringToDate(startString, "yyyyMMdd HHmmss");
                            long endTime = DateUtils.getStringToDate(endString, "yyyyMMdd HHmmss");
                            if (currentTimeMillis >= startTime && currentTimeMillis < endTime + 1) {
                                index++;
                            }

                        }

                    }
                }

                if (index != -1) {
                    showMsg("任务暂停开放");
                    return false;
                }
                return true;
            } else if (taskInvisiblePeroid.contains("~")) {
                String[] peroid = taskInvisiblePeroid.split("~");
                if (peroid.length == 2) {
                    String startString = peroid[0] + " 000000";
                    String endString = peroid[1] + " 235959";
                    long startTime = DateUtils.getStringToDate(startString, "yyyyMMdd HHmmss");
                    long endTime = DateUtils.getStringToDate(endString, "yyyyMMdd HHmmss");
                    if (currentTimeMillis >= startTime && currentTimeMillis < endTime + 1) {
                        showMsg("任务暂停开放");
                        return false;
                    }
                    return true;
                }
                return true;
            } else {
                return null;
            }
        }
        return true;
    }

    /**
     * Shows the animated building guide; for type 17 its callback enters add-building mode
     * whatever the result.
     */
    private void showBuildingGuideDialog(int type, final boolean showExtraInfo) {
        BuildingGuideGifDialogFragment buildingGuideGifDialogFragment = BuildingGuideGifDialogFragment.newInstance(type, 0);
        buildingGuideGifDialogFragment.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int result) {
                if (type == 17) {
                    ivAdd.setSelected(false);
                    addingNewBuilding = true;
                    rltyShowPrompt.setVisibility(View.VISIBLE);
                    ivErrors.setVisibility(View.GONE);
                    ivRefresh.setVisibility(View.GONE);
                }
            }
        });
        try {
            if (!getActivity().isFinishing()) {
                buildingGuideGifDialogFragment.show(getActivity().getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky request to show a point. Classify 1 to 3 selects the tab at index classify − 1 after
     * 100 ms, giving the tabs time to exist. The camera moves to the point at zoom 16.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMapEvent event) {
        if (event.getLatLng() != null) {
            final int targerClssify = event.getClassify();
            if (targerClssify > 0 && targerClssify < 4) {
                mTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab = mTabLayout.getTabAt(targerClssify -1);
                        tab.select();
                    }
                }, 100);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(event.getLatLng(), 16));
        }
        // Removed after handling, so the same request is not shown again when the fragment
        // registers next.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Tells the reply handlers whether the current load was asked for explicitly (true: draw
     * unconditionally) or came from camera movement (false: apply the 115 m check).
     */
    public boolean isRefreshData = true;

    /**
     * Reads the private slidingTabIndicator field of TabLayout by reflection and gives each tab equal weight
     * with the given side margins in dp. Example: 15 dp at density 3 becomes 45 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values become pixels through the system density, truncated to int.
        int left = (int) (Resources.getSystem().getDisplayMetrics().density * leftDip);
        int right = (int) (Resources.getSystem().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally, and cleared padding leaves the
            // margins as the only gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * Turns the location marker to the heading angle carried by the event; before the overlay
     * exists the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent event) {
        float locationAngle = event.getAngle();
        if (locationMarker != null) {

            locationMarker.setRotateAngle(locationAngle);
        }
    }
}
