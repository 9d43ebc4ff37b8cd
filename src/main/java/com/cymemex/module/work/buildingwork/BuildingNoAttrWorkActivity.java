/*
 * Runs one building collection task on an AMap map. The worker drags the map under a fixed center
 * point to place the building point and its cell-gate points, takes building and cell-gate photos,
 * and saves the result into the local greenDAO store. initView reads the WorkTask from the intent
 * and either loads a stored SavedTask or builds a new one. It then fills two tabs, "has building
 * name" and "no building name"; each tab has a header bean (buildingBean or noNameBean) and a list
 * of point beans (hasBuildingList or noNameBuildingList). Markers in markerList, centerMarker and
 * selectedMarker are kept in step with those lists by matching each bean's pos. The camera
 * callbacks keep the chosen point inside the task outline, and camera and tagging results come
 * back through onActivityResult. submitWork checks photo completeness, counts exceptions and
 * writes the task inside a database transaction.
 */
package com.cymemex.module.work.buildingwork;


import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.BindView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Text;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapNoAttrInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewNoAttrPhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideGifDialogFragment;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.huanggang.slidedrawerhelper.SlideDrawerListener;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tencent.stat.StatService;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.widget.LinearLayoutManager;
import com.cymemex.widget.ImageViewEditor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.widget.VerticalImageSpan;
import com.amap.api.maps.model.CameraPosition;
import com.cymemex.util.MapAnimateUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import butterknife.OnClick;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.PreventShake;
import com.cymemex.event.GifGuideRefreshEvent;
import com.cymemex.module.dialog.GuideSwitchDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.BuildingTaskErrorsDialogFragment;
import com.garrotra.nonview.router.Router;
import java.util.Iterator;
import com.amap.api.maps.model.CircleOptions;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.module.work.buildingwork.dialog.ModifyBuildingNameDialogFragment;
import com.google.gson.Gson;
import com.sf.location.gather.model.BDLocation;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.InitAddNewBuildingEvent;
import com.cymemex.model.VideosBean;
import org.greenrobot.greendao.database.Database;
import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.KeyEvent;
import com.amap.api.maps.AMapUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.event.LocationEvent;
import com.cymemex.widget.AlertDialogFragment;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.MotionEvent;
import com.amap.api.maps.model.TextOptions;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ResourceUtils;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.Task;
import java.util.HashSet;
/**
 * Reached through the router rule BuildingNoAttrWork, with TaskWorkRouterInterceptor attached to
 * that route.
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingNoAttrWork")
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.map_buildingwork)
    MapView mapBuildingwork;

    @BindView(R.id.iv_add_building)
    ImageView ivAddBuilding;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.view_divider_building)
    View viewDividerBuilding;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    private double minLatitude;
    private double maxLatitude;
    /**
     * getMapRange fills centerLatitude and centerLongitude with the smallest latitude and
     * longitude of the outline, not a midpoint, and zoomToBounds uses them as the south-west
     * corner.
     */
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Looked up again by id in initMap and used for the MapView lifecycle calls in onResume,
     * onPause, onSaveInstanceState and onDestroy.
     */
    MapView mapView;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;

    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.tv_step_thire)
    DrawableTextView tvStepThire;
    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;
    @BindView(R.id.rlty_show_detail_list)
    RelativeLayout rltyShowDetailList;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.tv_remark)
    EditText tvRemark;

    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.tv_not_pass_reason)
    TextView tvNotPassReason;
    @BindView(R.id.iv_errors_task)
    ImageView ivErrorsTask;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_address_building)
    TextView tvAddressBuilding;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.rlv_add_door_num)
    RecyclerView rlvAddDoorNum;
    /**
     * Latest position from updateLocation; it becomes lastLatLng at the end of each update.
     */
    private LatLng currentLatLng;
    /**
     * Point beans (taskTypeItem 2) of the has-name tab. Markers carry these beans as their objects
     * and are matched to them by pos.
     */
    private java.util.List<DataListBean> hasBuildingList = new java.util.ArrayList<>();
    /**
     * Rows shown by noAttrPhotoAdapter. The delete handler uses one row index for both this list
     * and the tab list, so the two must line up row for row.
     */
    private java.util.List<DataListBean> cellgateList = new java.util.ArrayList<>();
    /**
     * Flat list of header-bean photos that backs the horizontal photoAdapter strip.
     */
    private java.util.List<PhotosBean> photoList = new java.util.ArrayList<>();
    /**
     * Previous fix and accuracy; updateLocation animates the markers and the accuracy circle from
     * these values to the new ones.
     */
    private LatLng lastLatLng;
    private float lastAccuracy;
    private List<Text> textLabels = new ArrayList<>();
    private Marker locationMarker;
    /**
     * Header bean of the has-name tab: taskTypeItem 1, pos 1. Its photos are the building photos.
     */
    private DataListBean buildingBean = null;
    private DataListBean newBuildingBean;
    private DataListBean newNoNameBean;
    private Marker centerMarker;
    private java.util.List<Marker> markerList = new java.util.ArrayList<>();

    /**
     * Header bean of the no-name tab: taskTypeItem 5, pos 2. Its photos are the evidence photos.
     */
    private DataListBean noNameBean = null;
    private java.util.List<DataListBean> noNameBuildingList = new java.util.ArrayList<>();

    /**
     * submitWork sets this to 1 and each failed completeness check adds one, so a final value of 1
     * means no exception was found.
     */
    private int exceptionCount;

    private AMap aMap;

    // 从 Intent 中读取的任务
    private WorkTask workTask;
    private WorkTask.AoiBean aoiBean;
    // 本地保存的打点数据
    private SavedTask savedTask;
    /**
     * Copied from workTask.getIs_new(); 1 selects the add-new-building flow, which requires
     * locationConfirmed before photos and saving.
     */
    private int buildingType;
    /**
     * pos of the existing point being moved in cell-gate placement mode; -1 when a new point would
     * be created instead.
     */
    private int selectedPos = -1;
    /**
     * Outline strings drawn in orange and tested in onCameraChangeFinish; the first entry also
     * feeds the MULTIPOLYGON passed to the presenter in markBuildingPoint.
     */
    private java.util.List<String> polygonList = new java.util.ArrayList<>();
    private float locationAngle;

    /**
     * False until the first onCameraChangeFinish. After that, each camera change slides the hint
     * icons out and each finished move slides them back.
     */
    private boolean hasCameraFinished;
    /**
     * Cleared by every onCameraChange and set again 500 ms after a move finishes. The confirm
     * button and the camera launch do nothing while it is false.
     */
    private boolean cameraIdle = false;

    /**
     * Vertices of the building or AOI outline, used for the in-range and distance checks on
     * existing buildings.
     */
    private java.util.List<LatLng> latLngList = new java.util.ArrayList<>();
    private RecycleViewPhotoAdapter photoAdapter;
    private boolean buildingTipShown = false;
    private boolean cameraInitialized = false;
    /**
     * True when Hawk holds an AOI-range error key for this guid. It lets the new building point
     * rest outside the outline and counts as "moved" for the photo gate.
     */
    private boolean aoiRangeError = false;
    /**
     * Set when the zoom changes during placement; the next finished move then snaps back to
     * centerLatLng instead of checking the position.
     */
    private boolean mapMoved;
    private float mapZoom;
    /**
     * Dirty flag. checkChange saves through submitWork only when this is set, so every user edit
     * sets it.
     */
    private boolean clicked = false;
    private boolean isSaving;
    /**
     * Index into cellgateList of the row last tapped; updateEditedBean writes the tagging result
     * back into that row.
     */
    private int cellgatePosition;
    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    private MarkerOptions markerOptions;
    /**
     * Map center after the last finished move, i.e. the spot under the fixed center point; every
     * new point and the confirmed building point are taken from it.
     */
    private LatLng cameraLatLng;
    /**
     * Confirmed building point; the camera snaps back here when a move leaves the allowed area.
     */
    private LatLng centerLatLng;
    /**
     * True only when neither first-show Hawk key exists (a first run); it makes guide dialogs pop
     * up between steps.
     */
    private boolean isEditing = false;
    private MapNoAttrInfoWindowAdapter noAttrInfoWindowAdapter;
    private MarkerOptions infoWindowOptions;
    /**
     * The one marker showing an info window. Its object is the selected point bean, and it is not
     * kept in markerList.
     */
    private Marker selectedMarker;
    /**
     * True while the hint icons are slid out during a camera move.
     */
    private boolean hasAddedBuilding;
    /**
     * Marker drawn from the location info-window layout; it follows the user's position together
     * with locationMarker.
     */
    private Marker cellgateMarker;
    /**
     * Set when the worker confirms the building point in the add-new flow. Photos, error
     * reporting, pull-up and saving all check it.
     */
    private boolean locationConfirmed;
    private boolean locationInitialized = false;
    /**
     * True only while a photo delete handler runs; the save button refuses to save while it is
     * set.
     */
    private boolean cellgateAdded = false;
    private Circle accuracyCircle;

    /**
     * Counter for new point pos values. It starts at 3 because pos 1 and 2 belong to the header
     * beans, loadSavedTask raises it to the highest stored pos, and it is incremented before each
     * new point.
     */
    int stepIndex = 3;
    /**
     * pos of the point whose info-window action opened the tagging screen; updateEditedBean uses
     * it when the drawer is collapsed.
     */
    private int editingPos = -1;
    private int lastSelectedPos = -1;
    /**
     * Set in initView; submitWork turns the time since then into the work duration in seconds.
     */
    long lastClickTime = 0;
    /**
     * During the completeness checks, holds the header photos whose files are missing.
     */
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    /**
     * During the completeness checks, holds the photos of the current point whose files still
     * exist.
     */
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();
    private SlideDrawerHelper slideDrawerHelper;
    /**
     * Lets the first pull-up in a first run show guide 5 once.
     */
    private boolean canPullUp = true;
    /**
     * Mirrors the drawer state. The out-of-range toasts show only when it is true, and
     * updateEditedBean picks its branch by it.
     */
    private boolean isDrawerCollapsed = false;
    /**
     * Fixed guide type passed to every BuildingGuideGifDialogFragment.
     */
    private int guideType = 2;
    /**
     * Set when a tagging result arrives while the drawer is collapsed; the next
     * refreshBuildingList then rebuilds cellgateList from the tab list and clears it.
     */
    private boolean hasLocationGuide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow takes the same path as the back key: save when dirty, then close.
                checkChange(true);
            }
        });
        // Sends a custom PlayTime analytics event tagged with the task guid and id, page class,
        // user name (default "unknown"), action and timestamp.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(this, "PlayTime", prop);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hawk must be built before the many Hawk reads below; it is built here only if no earlier
        // screen did it.
        if (!com.orhanobut.hawk.Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        // The permission request completes on its own; a denial only shows a toast and does not
        // stop setup.
        requestLocationPermission();
        // The map is created before the task is read because the later camera and marker calls
        // need aMap.
        initMap(savedInstanceState);
        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData = intent.getBooleanExtra("refresh_data", false);
        // Without a task, setup stops here and the screen stays mostly empty.
        if (workTask == null) return;
        // A refresh request marks the screen dirty, so leaving it saves the task even without
        // edits.
        if (refreshData) {
            clicked = true;
        }
        lastClickTime = System.currentTimeMillis();
        buildingType = workTask.getIs_new();
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // Only a worker who has not finished either first-run flow gets isEditing, which turns on
        // the step-by-step guides.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")
                && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
            isEditing = true;
        }
        // Asks the presenter for surrounding building outlines; they arrive in
        // getTaskBuildingPolygonSuccess and are drawn in grey.
        mPresenter.getTaskBuildingPolygon(this, workTask.getGuid());
        SavedTaskDao savedTaskDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao();
        //查询唯一的待采集的打点数据
        savedTask = savedTaskDao.queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build()
                .unique();
        if (savedTask != null) {
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
        }
        // The watcher writes every remark edit into savedTask. setupWatermark assigns savedTask on
        // both of its paths, so it is non-null by the time the user can type.
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clicked = true;
                savedTask.setCollectRemark(s.toString());
            }
        });
        // setupWatermark creates the header beans, the adapters and savedTask and fills
        // polygonList, so the outline loop below must run after it.
        setupWatermark();
        if (polygonList.size() > 0) {
            for (int i = 0; i < polygonList.size(); i++) {
                java.util.List<LatLng> latLngs = PolygonUtils.polygonConvert(polygonList.get(i));
                drawPolygon(latLngs, "#FF6E01");
            }
        }
        // Shows the application's cached location; isFirstLoc is false, so the camera does not
        // jump to it.
        updateLocation(false, MainApplication.mAMapLocation);
        // The switch-guide icon appears only after one first-run flow has been finished, and its
        // caption stays until the switch guide has been opened once.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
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

    /**
     * Shows the GIF guide for step showTipType, and its callback carries on with the action the
     * guide interrupted. Types 6 and 18 go on to the building camera; type 8 places a cell gate,
     * where strPosition picks onUndoClick (0), cancelSelection (-1) or isWatermarkVisible (-2);
     * type 10 opens tagging for buildingBean at photo strPosition; type 15 chains to guide 12 or
     * 16 by result. Any other type only shows the dialog.
     */
    private void showBuildingGuide(int showTipType, DataListBean buildingBean, int strPosition) {
        BuildingGuideGifDialogFragment instance = BuildingGuideGifDialogFragment.newInstance(showTipType, guideType);
        instance.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int result) {
                if (showTipType == 6
                        || showTipType == 18) {
                    // In the add-new flow the camera opens only after the point was moved inside
                    // the outline (buildingTipShown) or an AOI range error is recorded, and only
                    // after the location was confirmed.
                    if (buildingType == 1) {
                        if (aoiRangeError || buildingTipShown) {
                            if (!locationConfirmed) {
                                showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                                return;
                            }
                        } else {
                            showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                            return;
                        }
                    }
                    // While the map is still settling, the tap is dropped without a message.
                    if (cameraIdle) {
                        jumpToCameraActivity(cameraLatLng);
                    }
                } else if (showTipType == 8) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (strPosition == 0) {
                        onUndoClick();
                    } else if (strPosition == -1) {
                        cancelSelection();
                    } else if (strPosition == -2) {
                        isWatermarkVisible();
                    }
                } else if (showTipType == 10) {
                    openTagCellgatePhoto(buildingBean, strPosition, true);
                } else if (showTipType == 15) {
                    if (result == 3) {
                        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE")
                                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                            showBuildingGuide(12, null, 0);
                        }
                    } else if (result == 4) {
                        showBuildingGuide(16, null, 0);
                    }
                }
            }
        });
        // Showing is skipped while finishing, and any exception from the fragment manager is
        // printed and swallowed.
        try {
            if (!isFinishing()) {
                instance.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the bottom drawer with the medium state removed. The thresholds are 90dp, half of
     * (screen minus 54dp) and screen minus 68dp; at scale 3 on a 1920 px screen that is about 270,
     * 879 and 1716 px.
     */
    private void initSlideDrawer(SlideDrawerHelper.SlideParentHeight heightState) {
        slideDrawerHelper = new SlideDrawerHelper.Builder(llSlideParent, llSlideParent)
                .initHeightState(heightState)
                .removeMediumHeightState(true)
                .slideThreshold(
                        Utils.dip2px(this, 90),
                        (getScreenHeigth() - Utils.dip2px(this, 54)) / 2,
                        getScreenHeigth() - Utils.dip2px(this, 68))
                .animDuration(300)
                .build();
        slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
            @Override
            public void onDragUpdate(int currentMarginTop, int offset) {
                // At or past the medium height the expanded controls (a refreshed list, the
                // mark-cell-gate button when neither button shows, and the remark) appear during
                // the drag; below it they are hidden.
                if (currentMarginTop >= slideDrawerHelper.getMediumHeight()) {
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    if (tvHasBuilding.isSelected()) {
                        refreshBuildingList(hasBuildingList);
                    } else if (tvNoBuildingName.isSelected()) {
                        refreshBuildingList(noNameBuildingList);
                    }
                    if (rbtnSave.getVisibility() == View.GONE
                            && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                        rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    }
                    if (tvRemark.getVisibility() == View.GONE) {
                        tvRemark.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    if (rbtnSave.getVisibility() == View.VISIBLE) {
                        rbtnSave.setVisibility(View.GONE);
                    }
                    if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                    if (tvRemark.getVisibility() == View.VISIBLE) {
                        tvRemark.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSlideUpdate(int currentMarginTop, float offsetRatio,
                                      ValueAnimator anim) {
            }

            @Override
            public void onSlideEnd(int currentMarginTop, float finalSlidRatio, Animator animators) {
                // When the drawer settles fully open, the list divider and expanded controls
                // appear and isDrawerCollapsed becomes false.
                if (currentMarginTop == slideDrawerHelper.getMaxHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.GONE) {
                        viewDividerList.setVisibility(View.VISIBLE);
                    }
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    isDrawerCollapsed = false;
                    if (tvHasBuilding.isSelected()) {
                        refreshBuildingList(hasBuildingList);
                    } else if (tvNoBuildingName.isSelected()) {
                        refreshBuildingList(noNameBuildingList);
                    }
                    if (rbtnSave.getVisibility() == View.GONE
                            && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                        rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    }
                    if (tvRemark.getVisibility() == View.GONE) {
                        tvRemark.setVisibility(View.VISIBLE);
                    }

                }
                // When it settles fully closed, the divider, both action buttons and the remark
                // hide and isDrawerCollapsed becomes true.
                if (currentMarginTop == slideDrawerHelper.getMinHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.VISIBLE) {
                        viewDividerList.setVisibility(View.GONE);
                    }
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    isDrawerCollapsed = true;
                    if (rbtnSave.getVisibility() == View.VISIBLE) {
                        rbtnSave.setVisibility(View.GONE);
                    }
                    if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                    if (tvRemark.getVisibility() == View.VISIBLE) {
                        tvRemark.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSlideStart(int currentMarginTop, float offsetRatio, Animator animators) {

            }

            @Override
            public void init(SlideDrawerHelper.SlideParentHeight e) {

            }

            // No custom attach animator is supplied.
            @Override
            public Animator slideAttachAnim(int currentMarginTop, float offsetRatio, long duration){
                return null;
            }
        });
    }
  /**
   * The adapter installed on the map in initMap; changeStatus on it refreshes the info window that
   * is showing.
   */
  private MapNoAttrInfoWindowAdapter infoWindowAdapter;
  /**
   * pos of the point whose list row was last tapped; -1 when none. It takes part in marker
   * restoration and in updateEditedBean's expanded branch.
   */
  private int lastPhotoPos = -1;

  private void setupWatermark() {


    // Header bean for the building-name photos, with pos 1 and taskTypeItem 1; refreshDataViews
    // may replace it with the stored bean.
    buildingBean = new DataListBean();
    buildingBean.setPhotos(new ArrayList<PhotosBean>());
    buildingBean.setTaskTypeItem(1);
    buildingBean.setPos(1);
    buildingBean.setAoiType(workTask.getAoiType());
    buildingBean.setVideos(new ArrayList<>());


    // Header bean for the no-name evidence photos, with pos 2 and taskTypeItem 5.
    noNameBean = new DataListBean();
    noNameBean.setPhotos(new ArrayList<PhotosBean>());
    noNameBean.setTaskTypeItem(5);
    noNameBean.setPos(2);
    noNameBean.setAoiType(workTask.getAoiType());
    noNameBean.setVideos(new ArrayList<>());


    //楼栋拍照任务处理
    LinearLayoutManager photoLinearLayoutManager = new LinearLayoutManager(this);

    // Building photos scroll horizontally in one strip.
    photoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    rlvAddBuilding.setLayoutManager(photoLinearLayoutManager);

    photoAdapter = new RecycleViewPhotoAdapter(this, photoList, false);

    photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {

      // cellgateAdded blocks saving while the delete runs. The editor's list index picks the
      // header photo to drop, and the bounds check ignores stale indices. The database record and
      // the file are then removed by path.
      @Override public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, boolean showAi) {
        cellgateAdded = true;
        int pos = imageViewEditor.getListY();
        String filePath = (String) imageViewEditor.getTag();
        if (tvHasBuilding.isSelected()) {


          if (buildingBean.getPhotos() != null && buildingBean.getPhotos().size() > 0
              && (pos >= 0) && pos < buildingBean.getPhotos().size()) {
            buildingBean.getPhotos().remove(pos);
          }

        } else if (tvNoBuildingName.isSelected()) {
          if (noNameBean.getPhotos() != null && noNameBean.getPhotos().size() > 0
              && (pos >= 0) && pos < noNameBean.getPhotos().size()) {
            noNameBean.getPhotos().remove(pos);
          }


        }
        deletePhotoRecord(filePath);

        //文件删除
        Utils.fileDelete(filePath);
        cellgateAdded = false;
      }

      // Opens the full-screen preview of the current tab's header photos.
      @Override public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor) {

        previewPhotos(imageViewEditor);
      }

      // An empty slot starts a building photo. With the guide flag on, location and distance are
      // checked first and guide 6 or 18 then opens the camera; otherwise the same add-new gate
      // runs inline.
      @Override public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor) {


        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)) {

          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }

          //距离判断
          if (isTooFarFromLocation(cameraLatLng)) {
            return;
          }

          //判断拍照逻辑
          if (tvHasBuilding.isSelected()) {
            showBuildingGuide(6, null, 0);
          } else if (tvNoBuildingName.isSelected()) {
            showBuildingGuide(18, null, 0);
          }

        } else {
          //拍楼栋需要在正确的本体范围移动
          if (buildingType == 1) {
            if (aoiRangeError || buildingTipShown) {
              if (!locationConfirmed) {
                showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                return;
              }
            } else {
              showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
              return;
            }
          }
          if (cameraIdle) {
            jumpToCameraActivity(cameraLatLng);
          }
        }
      }
    });

    rlvAddBuilding.setAdapter(photoAdapter);
    // Scrolls the strip to its last item so the newest photo is visible.
    rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);


    //单元门拍照任务
    rlvAddCellgate
      .setLayoutManager(new LinearLayoutManager(BuildingNoAttrWorkActivity.this, LinearLayoutManager.VERTICAL, false));
    // Vertical list with one row per point, showing that point's photos.
    noAttrPhotoAdapter = new RecycleViewNoAttrPhotoAdapter(this, cellgateList);
    rlvAddCellgate.setAdapter(noAttrPhotoAdapter);

    noAttrPhotoAdapter.setOnCellgateAction(new RecycleViewNoAttrPhotoAdapter.OnCellgateAction() {


      // pos is the row index and serves as the index into both the tab list and cellgateList. Only
      // a point left with no photos and no videos is dropped: its marker (or the selected info
      // window) and its database row are removed, then both list entries.
      @Override public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, int pos) {
        DataListBean dataListBean = null;
        boolean isNeedDelPoint = false;

        cellgateAdded = true;
        DataListBean updateBean;
        int cellgatePos = imageViewEditor.getListY();


        if (tvHasBuilding.isSelected()) {
          dataListBean = hasBuildingList.get(pos);


          // The emptiness check reads the bean as it is when the adapter calls back.
          if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0) {
            if (selectedMarker != null) {
              DataListBean markerBean = (DataListBean) selectedMarker.getObject();
              if (dataListBean.getPos() != markerBean.getPos()) {
                removeCellgateMarker(dataListBean.getPos(), true);
                isNeedDelPoint = true;
              } else {
                removeInfoWindowMarker(true);
                isNeedDelPoint = true;
              }
            } else {
              removeCellgateMarker(dataListBean.getPos(), true);
              isNeedDelPoint = true;
            }


            // In the has-name tab the point always leaves the list once emptied; if no points
            // remain, the mark button replaces save.
            hasBuildingList.remove(pos);
            if (hasBuildingList.size() == 0) {
              rbtnMarkerCellgate.setVisibility(View.VISIBLE);
              rbtnSave.setVisibility(View.GONE);
            }


            cellgateList.remove(pos);
          }

        } else if (tvNoBuildingName.isSelected()) {
          dataListBean = noNameBuildingList.get(pos);


          if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0) {
            if (selectedMarker != null) {
              DataListBean markerBean = (DataListBean) selectedMarker.getObject();
              if (dataListBean.getPos() != markerBean.getPos()) {
                removeCellgateMarker(dataListBean.getPos(), true);
                isNeedDelPoint = true;
              } else {
                removeInfoWindowMarker(true);
                isNeedDelPoint = true;
              }
            } else {
              removeCellgateMarker(dataListBean.getPos(), true);
              isNeedDelPoint = true;
            }

            if (isNeedDelPoint) {
              noNameBuildingList.remove(pos);
              if (noNameBuildingList.size() == 0) {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
              }
            }


            cellgateList.remove(pos);


          }
        }

        // Labels the bean's remaining photos as type "1", marks them complete and sets its tab to
        // "1".
        updateBean = completeAllAttrs(dataListBean);

        if (cellgateList.size() == 0) {
          rbtnMarkerCellgate.setVisibility(View.VISIBLE);
          rbtnSave.setVisibility(View.GONE);
        }
        noAttrPhotoAdapter.notifyDataSetChanged();
        //infowindow刷新
        if (!isNeedDelPoint && infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker
          .getObject()).getPos() == cellgatePos) {

          infoWindowAdapter.changeStatus(updateBean);

        }

        String filePath = (String) imageViewEditor.getTag();
        deletePhotoRecord(filePath);

        //文件删除
        Utils.fileDelete(filePath);
        cellgateAdded = false;


      }

      // Opens the tagging screen for viewing (isNewCellgate false, so no distance check).
      // lastPhotoPos and cellgatePosition record which row and point the result must update.
      @Override
      public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor, int pos) {

        DataListBean dataListBean = cellgateList.get(pos);

        //查看图片
        openTagCellgatePhoto(dataListBean, imageViewEditor.getListY(), false);

        //取消原来选择的
        clearSelection();

        lastPhotoPos = dataListBean.getPos();
        //选择点击的
        cellgatePosition = pos;
      }

      // An empty slot in a row starts a cell-gate photo. The guide path checks distance before
      // guide 10; the direct path relies on openTagCellgatePhoto's own check.
      @Override public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor, int pos) {

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {


          DataListBean dataListBean = cellgateList.get(pos);
          //距离判断
          if (isTooFarFromLocation(new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(
            dataListBean.getDotEncryptLng())))) {
            return;
          }

          //取消原来选择的
          clearSelection();

          lastPhotoPos = dataListBean.getPos();
          //选择点击的
          cellgatePosition = pos;
          showBuildingGuide(10, dataListBean, imageViewEditor.getListY());


        } else {
          DataListBean dataListBean = cellgateList.get(pos);

          //拍照界面
          openTagCellgatePhoto(dataListBean, imageViewEditor.getListY(), true);

          //取消原来选择的
          clearSelection();
          lastPhotoPos = dataListBean.getPos();
          //选择点击的
          cellgatePosition = pos;
        }


      }

      // Starts placing a new cell gate once location is valid. Through guide 8 with -2 it reaches
      // isWatermarkVisible just like the direct path.
      @Override public void onEmptyImageViewClick() {

        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk
          .get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {

          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }
          showBuildingGuide(8, null, -2);

        } else {


          //判断定位是否正常
          if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
          }
          isWatermarkVisible();

        }
      }

      // Moves an existing point. The building panel is closed and its point re-pinned, cell-gate
      // placement opens, the point's own marker is taken off, the previously selected point gets
      // its normal marker back, and the camera flies to the point.
      @Override public void onItemChangeCoordinate(int pos) {
        clicked = true;
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
          llAddBuilding.setVisibility(View.GONE);
          rltyShowPrompt.setVisibility(View.GONE);
          //恢复本体
          addCellgateMarker(R.drawable.map_building_undo, cameraLatLng, -1);
        }
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);

        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        DataListBean dataListBean = cellgateList.get(pos);

        int currentPos = cellgateList.get(pos).getPos();


        // Removes the point's normal marker without a database delete, so the fixed center point
        // stands in for it while it moves.
        selectBuilding(currentPos, false);

        if (selectedPos != -1) {
          if (selectedPos != currentPos) {
            DataListBean listBean = null;
            if (tvHasBuilding.isSelected()) {
              for (DataListBean bean : hasBuildingList) {
                if (selectedPos == bean.getPos()) {
                  listBean = bean;
                }
              }
            } else if (tvNoBuildingName.isSelected()) {
              for (DataListBean bean : noNameBuildingList) {
                if (selectedPos == bean.getPos()) {
                  listBean = bean;
                }
              }
            }

            // A different point selected before gets its normal marker back, since selectBuilding
            // only handled the info-window marker.
            if (listBean != null) {
              addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(listBean.getDotEncryptLat()), Utils
                .decryptLatOrLng(listBean.getDotEncryptLng())), selectedPos);
            }


          }
        }

        selectedPos = currentPos;

        animateCameraToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());

        // The drawer closes so the map is free for dragging, and the action buttons hide with it.
        isDrawerCollapsed = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (viewDividerList != null) {
          viewDividerList.setVisibility(View.GONE);
        }


        if (rbtnSave.getVisibility() == View.VISIBLE) {
          rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
          rbtnMarkerCellgate.setVisibility(View.GONE);
        }
      }
    });
    rlvAddCellgate.setAdapter(noAttrPhotoAdapter);

    aoiBean = workTask.getAoiBean();
    // Add-new flow: the SavedTask is built from the AOI. Name and address are the task id, and
    // needWork becomes [1, 1]: add(0, 1) then add(1). Element 0 set to 1 means a building point
    // must be reported.
    if (buildingType == 1) {
      //新增楼栋：由本体信息构造任务
      savedTask = new SavedTask();
      savedTask.setName(workTask.getId());
      savedTask.setAddress(workTask.getId());
      savedTask.setCanWork(0);
      savedTask.setPolygon(aoiBean.getPolygon());
      savedTask.setGuid(aoiBean.getGuid());
      List<Integer> needWork = new ArrayList<>();
      needWork.add(0, 1);
      needWork.add(1);
      savedTask.setNeedWork(needWork);
      savedTask.setTaskType(1);
      savedTask.setIsNew(1);
      workTask.setAddress(workTask.getId());
      workTask.setName(workTask.getId());
      workTask.setNeedWork(needWork);
      workTask.setGuid(aoiBean.getGuid());
      workTask.setIs_new(1);
      workTask.setType(1);
      workTask.setAoiType(aoiBean.getType());
      workTask.setAoiName(aoiBean.getName());
      workTask.setExpireTime(aoiBean.getExpireTime());
      workTask.setAoiPolygon(aoiBean.getPolygon());
      workTask.setAoiType(workTask.getAoiType());
      savedTask.setGuid(aoiBean.getGuid());
      savedTask.setTaskId(workTask.getId());
      // Building coordinates stay empty until tv_ensure_location stores the confirmed camera
      // position.
      savedTask.setDotEncryptLat("");
      savedTask.setDotEncryptLng("");
      workTask.setAoiClassify(1);
      // A recorded AOI-range error for this guid lets the point move outside the outline.
      if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
        aoiRangeError = true;
      }
      tvTitle.setText("新增楼栋任务");
      if (aoiBean != null) {
        polygonList.add(aoiBean.getPolygon());
        List<LatLng> aoiLatLngs = PolygonUtils.polygonConvert(aoiBean.getPolygon());
        latLngList.addAll(aoiLatLngs);
      }
      tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getName()));
      tvHasBuilding.setSelected(true);
      tvNoBuildingName.setSelected(false);
      rltyStepOne.setVisibility(View.VISIBLE);
      rbtnSave.setVisibility(View.GONE);
      llAddBuilding.setVisibility(View.VISIBLE);
      tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
      llAddCellgate.setVisibility(View.GONE);
      rltyClick.setVisibility(View.VISIBLE);
      // The camera opens on the user's last known fix at maximum zoom; without a fix it fits the
      // AOI outline instead.
      if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
        animateCameraToZoom(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
      } else {
        getMapRange(latLngList);
        zoomToBounds();
      }
      isDrawerCollapsed = true;
      ivClickPullDowm.setVisibility(View.GONE);
      ivClickPullUp.setVisibility(View.VISIBLE);
      initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
      viewDividerList.setVisibility(View.GONE);
      if (rbtnSave.getVisibility() == View.VISIBLE) {
        rbtnSave.setVisibility(View.GONE);
      }
      if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
        rbtnMarkerCellgate.setVisibility(View.GONE);
      }
      // The screen counts as dirty from the start, so leaving always goes through submitWork,
      // which handles the unconfirmed case.
      clicked = true;
      rltyShowPrompt.setVisibility(View.VISIBLE);
      tvTilte2.setVisibility(View.GONE);
      tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
      tvEnsureLocation.setVisibility(View.VISIBLE);
      // Guide 3 shows when its switch is on or the add-new first run is not finished; && binds
      // before ||.
      if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
          && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)
          || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
        showBuildingGuide(3, null, 0);
      }
    } else {
      // Existing building: the stored draft is loaded or created. The outline prefers the task
      // polygon and falls back to the AOI polygon.
      loadSavedTask();
      if (!TextUtils.isEmpty(workTask.getPolygon())) {
        List<LatLng> taskLatLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
        polygonList.add(workTask.getPolygon());
        latLngList.addAll(taskLatLngs);
      } else if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
        List<LatLng> taskLatLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
        polygonList.add(workTask.getAoiPolygon());
        latLngList.addAll(taskLatLngs);
      }
      // An edited name, when present, replaces the original in both titles.
      if (TextUtils.isEmpty(savedTask.getEditName())) {
        tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getName()));
        tvTitle.setText(savedTask.getName());
      } else {
        tvNameBuilding.setText(buildTitleWithEditIcon(savedTask.getEditName()));
        tvTitle.setText(savedTask.getEditName());
      }
      animateCameraToEncryptedZoom(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
      // When a building point is required, only a newly added building may change its coordinate.
      if (savedTask.getNeedWork().get(0) == 1) {
        if (savedTask.getIsNew() == 1) {
          tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
          tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }
      }
    }


  }
    private double maxLongitude;

    /**
     * Enters cell-gate placement: the drawer closes and the buttons hide. A selected point gets
     * its normal marker back, the building panel closes, any info window is dropped (empty points
     * are deleted), and the camera returns to the building point.
     */
    private void isWatermarkVisible() {   //收起抽屉&按钮隐藏
        isDrawerCollapsed = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }


        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }

        if (viewDividerList != null) {
            viewDividerList.setVisibility(View.GONE);
        }

        // With no point selected while placement is already open, the method stops here after
        // collapsing, keeping the placement in progress.
        if (selectedPos != -1) {//收起来之前，如果有所选的点，先把它恢复为普通图标
            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean dataListBean : hasBuildingList) {
                    if (selectedPos == dataListBean.getPos()) {
                        bean = dataListBean;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean dataListBean : noNameBuildingList) {
                    if (selectedPos == dataListBean.getPos()) {
                        bean = dataListBean;
                    }
                }
            }
            if (bean != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()), Utils.decryptLatOrLng(bean.getDotEncryptLng())), selectedPos);
            }

        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            // Closing the building panel puts the building marker back at the confirmed point.
            addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
        }
        // selectBuilding(-1, false) removes the info-window marker; a selected point with no media
        // is deleted from the list and the database.
        selectBuilding(-1, false);

        clearSelection();


        if (lastPhotoPos != -1) {//重置
            lastPhotoPos = -1;
        }

        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    /**
     * Resets only the move and edit targets; lastPhotoPos is left as it is.
     */
    private void clearSelection() {
        if (selectedPos != -1) {
            selectedPos = -1;
        }

        if (editingPos != -1) {
            editingPos = -1;
        }
    }

    /**
     * Adds four spaces and lays the edit icon over the last three. For "A" the text becomes "A
     * " (length 5) and the span covers indices 2 to 5.
     */
    private SpannableString buildTitleWithEditIcon(String name) {
        name = name + "    ";
        SpannableString spannableName = new SpannableString(name);
        int index = spannableName.length();
        Drawable nDrawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        nDrawable.setBounds(0, 0, nDrawable.getIntrinsicWidth(), nDrawable.getIntrinsicHeight());
        spannableName.setSpan(new VerticalImageSpan(nDrawable), index - 3, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableName;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeigth() {
        // Full display height in pixels, used for the drawer thresholds.
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }


    /**
     * 初始化高德地图
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // A null map shows a message and closes the screen.
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            finish();
        }
        aMap.setOnCameraChangeListener(this);
        //手势配置
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //logo图层隐藏
        uiSettings.setLogoBottomMargin(-50);
        //屏蔽地图旋转
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

        // The shared info-window adapter renders selected points and sends its actions back
        // through onClickView.
        infoWindowAdapter = new MapNoAttrInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 地图绘制多边形
     */
    private void drawPolygon(List<LatLng> list, String strokeColor) {

        // An empty vertex list draws nothing; otherwise the outline is 4 px wide with a
        // transparent fill.
        if (list.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(list);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(strokeColor));
            aMap.addPolygon(polygonOptions);
        }

    }

    private void animateCameraToEncryptedZoom(String dotEncryptLat, String dotEncryptLng, float zoomLevel) {
        // When decryption yields null the camera stays where it is.
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void animateCameraToZoom(LatLng latLng, float zoomLevel) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        aMap.animateCamera(cameraUpdate);
    }

    private void animateCameraToEncrypted(String dotEncryptLat, String dotEncryptLng) {
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void animateCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Fits the rectangle found by getMapRange with 10 px padding, so getMapRange must run first to
     * fill the corner fields.
     */
    private void zoomToBounds() {
        LatLng SW = new LatLng(centerLatitude, centerLongitude);
        LatLng NE = new LatLng(maxLatitude, maxLongitude);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(SW);
        builder.include(NE);
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * 地图添加楼栋marker
     *
     * @param iconId 图标id
     * @param latLng 坐标
     * @param pos    楼栋位置
     */
    private void addCellgateMarker(int iconId, LatLng latLng, int pos) {
        if (latLng == null) return;

        if (pos >= 0) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                    .icon(getMarkerIcon(iconId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean dataListBean : hasBuildingList) {
                    if (dataListBean.getPos() == pos) {
                        bean = dataListBean;
                        break;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean dataListBean : noNameBuildingList) {
                    if (dataListBean.getPos() == pos) {
                        bean = dataListBean;
                        break;
                    }
                }
            }
            marker.setObject(bean);
            markerList.add(marker);
        } else {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f)
                    .icon(getMarkerIcon(iconId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            if (pos == -1) {
                centerMarker = marker;
            }
        }

    }

    /**
     * 地图删除楼栋marker
     *
     * @param pos        楼栋位置
     * @param isDelFromDb 是否从数据库删除数据
     */
    private void removeCellgateMarker(int pos, boolean isDelFromDb) {
        // Finds the first marker in markerList whose bean has this pos, skipping markers without a
        // bean. It removes that marker from the map and the list, and deletes the bean's row when
        // isDelFromDb is set.
        int del_pos = -1;
        DataListBean bean = null;
        for (int i = 0; i < markerList.size(); i++) {
            bean = ((DataListBean) markerList.get(i).getObject());
            if (bean==null)continue;
            // The loop breaks on a match, so bean still refers to the matched bean when it is
            // deleted.
            if (bean.getPos() == pos) {
                del_pos = i;
                break;
            }
        }

        if (del_pos != -1) {
            markerList.get(del_pos).remove();
            markerList.remove(del_pos);
            if (isDelFromDb) {
                deleteBuildingFromDb(bean);
            }
        }
    }

    /**
     * 地图添加infoWindow
     *
     * @param iconId 图标id
     * @param latLng 坐标
     * @param pos    楼栋位置
     */
    private void addInfoWindowMarker(int iconId, LatLng latLng, int pos) {

        // The marker is anchored at its bottom edge, shows its info window at once and becomes
        // selectedMarker. An earlier selectedMarker is not removed here.
        if (latLng == null) return;

        markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1)
                .icon(getMarkerIcon(iconId)).draggable(false);
        Marker marker = aMap.addMarker(markerOptions);

        DataListBean bean = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean dataListBean : hasBuildingList) {
                if (dataListBean.getPos() == pos) {
                    bean = dataListBean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean dataListBean : noNameBuildingList) {
                if (dataListBean.getPos() == pos) {
                    bean = dataListBean;
                    break;
                }
            }
        }
        marker.setObject(bean);
        marker.showInfoWindow();
        selectedMarker = marker;
        
    }

    /**
     * 地图删除当前分组infoWindow
     */
    private void removeInfoWindowMarker(boolean isDelFromDb) {
        // Removes the selected marker, and with isDelFromDb also the row of the bean it carries.
        if (selectedMarker != null) {
            if (isDelFromDb) {
                DataListBean bean = (DataListBean) selectedMarker.getObject();
                deleteBuildingFromDb(bean);
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * 从数据库删除DataListBean对象
     *
     * @param dataListBean 楼栋对象
     */
    private void deleteBuildingFromDb(DataListBean dataListBean) {
        // A bean that was never stored has a null id and is skipped; otherwise the row must match
        // id, taskTypeItem and pos.
        if (dataListBean.getId() == null) return;
        DataListBean bean = DaoManager.getInstance().getDaoSession().getDataListBeanDao().
                queryBuilder().where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()),
                DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()),
                DataListBeanDao.Properties.Pos.eq(dataListBean.getPos())).build().unique();
        if (bean != null) {
            DaoUtils.deleteDataList(bean);
        }
    }

    private BitmapDescriptor getMarkerIcon(int iconId) {
        // Decodes the drawable resource again on each call.
        return BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), iconId));
    }




    /**
     * Scans the points for their bounds. For (30.1, 120.2) and (30.3, 120.0) the result is
     * centerLatitude 30.1, maxLatitude 30.3, centerLongitude 120.0 and maxLongitude 120.2. An
     * empty or null list leaves the fields unchanged.
     */
    public void getMapRange(List<LatLng> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        maxLongitude = centerLongitude = list.get(0).longitude;
        centerLatitude = maxLatitude = list.get(0).latitude;

        for (int i = 1; i < list.size(); i++) {
            LatLng latLng = list.get(i);
            double longtitude = latLng.longitude;
            double latitude = latLng.latitude;

            if (longtitude > maxLongitude) {
                maxLongitude = longtitude;
            }

            if (longtitude < centerLongitude) {
                centerLongitude = longtitude;
            }


            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }

            if (latitude < centerLatitude) {
                centerLatitude = latitude;
            }
        }

    }


    /**
     * 加载SavedTask
     */
    private void loadSavedTask() {
        // A stored draft is reopened. greenDAO's reset calls clear the cached lists, so the
        // getters reload the points, photos and videos from the database.
        if (savedTask != null) {
            //如果local不是空
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean dataListBean : savedTask.getDataList()) {
                dataListBean.resetPhotos();
                dataListBean.getPhotos();
                dataListBean.resetVideos();
                dataListBean.getVideos();

                // stepIndex moves up to the largest stored pos, so new points never reuse one.
                if (stepIndex < dataListBean.getPos()) {//取最大的位置
                    stepIndex = dataListBean.getPos();
                }


            }
            List<DataListBean> dataLists = savedTask.getDataList();
            List<Integer> needWork = savedTask.getNeedWork();
            int uploadStatus = savedTask.getCanWork();
            // canWork 0 reopens the has-name tab and 2 the no-name tab. Any other value leaves the
            // tabs as they are and does not rebuild the lists.
            if (uploadStatus == 0) {

                initDataView(1);
                refreshDataViews(dataLists, needWork, true);

            } else if (uploadStatus == 2) {

                initDataView(3);
                refreshDataViews(dataLists, needWork, true);

            }
            // A reopened draft starts with the drawer open so its saved rows are visible.
            isDrawerCollapsed = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);
            if (savedTask.getIsNew() == 1) {
                // A new building whose coordinates are still empty gets guide 3 again, under the
                // same switch or first-run rule as in setupWatermark.
                if ((TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))
                        && (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)
                        || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW"))) {
                    showBuildingGuide(3, null, 0);
                }
            }
        } else {

            // No draft exists: one is built from the WorkTask, with the task's point encrypted
            // into the dot coordinates and canWork 0. The drawer starts closed, the building
            // marker shows its popup variant, and guide 4 shows on the first run.
            savedTask = new SavedTask();
            savedTask.setName(workTask.getName());
            savedTask.setDataList(new ArrayList<DataListBean>());
            savedTask.setAddress(workTask.getAddress());
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setIsNew(0);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setTaskId(workTask.getId());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setTaskType(workTask.getType());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setCanWork(0);
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));

            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);
            isDrawerCollapsed = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);

            if(!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")){
                showBuildingGuide(4,null,0);
            }
        }
    }

    /**
     * Rebuilds photoList and cellgateList from beans. A header bean (taskTypeItem 1 when a
     * building point is required, or 5) adds its photos to the strip; each type-2 bean gets a
     * marker and a row. isGuideFinishAndComplement is true only on load, when the header bean is
     * adopted and the tab list filled; tab switches pass false because their lists already hold
     * the points.
     */
    private void refreshDataViews(List<DataListBean> dataLists, List<Integer> needWork, boolean isGuideFinishAndComplement) {

        photoList.clear();
        cellgateList.clear();
        int cellgate_flag = -1;
        for (int i = 0; i < dataLists.size(); i++) {
            DataListBean dataListBean = dataLists.get(i);
            int taskTypeItem = dataListBean.getTaskTypeItem();
            // Reads as (taskTypeItem == 1 && needWork[0] == 1) || taskTypeItem == 5, since &&
            // binds first.
            if (taskTypeItem == 1 && needWork.get(0) == 1 || taskTypeItem == 5) {
                for (int j = 0; j < dataListBean.getPhotos().size(); j++) {
                    PhotosBean bean = dataListBean.getPhotos().get(j);
                    photoList.add(bean);
                }
                photoAdapter.setData(photoList);
                rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);//自动滚动至最后一项

                if (isGuideFinishAndComplement) {
                    if (tvHasBuilding.isSelected()) {
                        buildingBean = dataListBean;
                    } else if (tvNoBuildingName.isSelected()) {
                        noNameBean = dataListBean;
                    }
                }
            } else if (taskTypeItem == 2) {

                if (isGuideFinishAndComplement) {
                    if (tvHasBuilding.isSelected()) {
                        hasBuildingList.add(dataListBean);
                    } else if (tvNoBuildingName.isSelected()) {
                        noNameBuildingList.add(dataListBean);
                    }
                }
                addCellgateMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng())), dataListBean.getPos());

                cellgateList.add(dataListBean);
                cellgate_flag = 1;
            }
        }
        // The building marker is always replaced: the popup variant only when a building point is
        // required and no point exists yet, the undo variant otherwise.
        if (centerMarker != null) centerMarker.remove();
        if (savedTask.getNeedWork().get(0) == 1) {//要报楼栋
            if (cellgateList.size() > 0) {
                addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                // For an existing building without points, the prompt about several building
                // blocks appears; new buildings skip it.
                if (savedTask.getIsNew() == 1) {
                    rltyShowPrompt.setVisibility(View.GONE);
                } else {
                    rltyShowPrompt.setVisibility(View.VISIBLE);
                    tvTilte2.setVisibility(View.GONE);
                    tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                    tvEnsureLocation.setVisibility(View.GONE);
                }
            }
        } else {
            addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }
        noAttrPhotoAdapter.setData(cellgateList);
        // Save appears once any point is listed; otherwise the mark-cell-gate button shows.
        if (cellgate_flag == 1) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
            rbtnMarkerCellgate.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.VISIBLE);
        } else {
            ivAddCellgateMore.setVisibility(View.GONE);
            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            Object object = marker.getObject();
            if (object != null && object instanceof DataListBean) {
                DataListBean bean = (DataListBean) object;
                if (marker.equals(selectedMarker)) {
                    if (!selectedMarker.isInfoWindowShown()) {
                        selectedMarker.showInfoWindow();
                    }
                    return true;
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                }

                selectBuilding(-1, false);

                if (selectedPos != -1) selectedPos = -1;
                if (editingPos != -1) {
                    editingPos = -1;
                }

                int pos = bean.getPos();
                removeCellgateMarker(pos, false);
                addInfoWindowMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), pos);
                return true;
            }
        }

        return true;

    }

    /**
     * Toggles the step-one heading, the photo strip and the coordinate button; the "no" case also
     * hides the no-name tab.
     */
    private void showStepPrompt(boolean hasBuilding) {
        if (hasBuilding) {
            tvStepOne.setVisibility(View.VISIBLE);
            rlvAddBuilding.setVisibility(View.VISIBLE);
            tvStepOne.setText("拍楼栋名（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);

        } else {
            tvStepOne.setVisibility(View.GONE);
            rlvAddBuilding.setVisibility(View.GONE);
            tvStepOne.setText("拍摄无楼栋号的证据（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
            tvNoBuildingName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraIdle) {
            cameraIdle = false;
        }
        if (llAddBuilding.getVisibility() == View.VISIBLE && savedTask.getIsNew() == 1) {
            buildingTipShown = false;
        }

        // A zoom change during placement, once the camera has settled at least once, marks the
        // move to be undone on finish.
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE || llAddCellgate.getVisibility() == View.VISIBLE) && aMap.getCameraPosition().zoom != mapZoom) {
            mapMoved = true;
        }

        // The placement icon switches to its moving image once per drag; the Boolean tag records
        // that. Each path that shows llAddCellgate also sets the tag, since the unboxing cast
        // needs a non-null Boolean.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);
            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }
        // The hint icons slide off screen on the first change after a finished move, and slide
        // back in onCameraChangeFinish.
        if (!hasAddedBuilding && hasCameraFinished) {
            hasAddedBuilding = true;
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0, -Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, 0, Utils.dip2px(this, 75), null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(this), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(this, 44), null);
            }
        }

    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {

        cameraLatLng = cameraPosition.target;
        mapZoom = cameraPosition.zoom;
        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }

        boolean flag = false;
        if (!mapMoved) {
            // New building: the target must lie in or on one of the outlines in polygonList unless
            // an AOI-range error is recorded. Outside it, a toast appears when the drawer is
            // closed and the camera snaps back; inside it, while the building panel is open,
            // buildingTipShown is set.
            if (savedTask.getIsNew() == 1) {
                if (centerLatLng == null) {
                    centerLatLng = this.cameraLatLng;
                }
                // Marks the camera idle at once and skips the snap back below; the icon restore
                // and the 500 ms timer still run.
                if (aoiRangeError) {
                    cameraIdle = true;
                }
                for (int polygonPos = 0; polygonPos < polygonList.size(); polygonPos++) {
                    String polygon = polygonList.get(polygonPos);
                    List<LatLng> polygonLatLngList = PolygonUtils.polygonConvert(polygon);
                    if (PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonLatLngList)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag && !aoiRangeError) {
                    if (llAddBuilding.getVisibility() == View.VISIBLE && isDrawerCollapsed) {
                        showMsg("不能在多边形区域外新增楼栋");
                    } else if (llAddCellgate.getVisibility() == View.VISIBLE && isDrawerCollapsed) {
                        showMsg("不能在多边形区域外新增单元门");
                    }
                    animateCameraTo(centerLatLng);
                    //表示在多边形区域外
                } else if (savedTask.getIsNew() == 1 && llAddBuilding.getVisibility() == View.VISIBLE && !buildingTipShown) {
                    buildingTipShown = true;
                }
            } else {
                if (latLngList.size() == 0)
                    latLngList.addAll(latLngList);
                // Existing building: the building point must stay inside latLngList.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngList)) {
                        if (isDrawerCollapsed) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateCameraTo(centerLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // A cell gate may sit outside the outline only when getShortDis to it is at
                    // most 3. Otherwise the camera snaps to the point being moved, or to the
                    // building point when adding a new one.
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngList) && mPresenter.getShortDis(cameraLatLng, latLngList) > 3) {
                        if (isDrawerCollapsed) {
                            showMsg("不能在楼栋区域外新增单元门");
                        }

                        if (selectedPos != -1) {
                            DataListBean dataListBean = null;
                            if (tvHasBuilding.isSelected()) {
                                for (DataListBean aBean : hasBuildingList) {
                                    if (aBean.getPos() == selectedPos) {
                                        dataListBean = aBean;
                                        break;
                                    }
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                for (DataListBean aBean : noNameBuildingList) {
                                    if (aBean.getPos() == selectedPos) {
                                        dataListBean = aBean;
                                        break;
                                    }
                                }
                            }
                            animateCameraToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());
                        } else {
                            animateCameraTo(centerLatLng);
                        }
                    }
                }
            }
        } else {
            // A zoom during placement is undone by returning to the building point, and the flag
            // is cleared.
            animateCameraTo(centerLatLng);
            mapMoved = false;
        }

        if (hasCameraFinished) {
            hasAddedBuilding = false;
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, -Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, Utils.dip2px(this, 75), 0, null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(this), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(this), 0, null);

            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(this, 44), 0, null);
            }
        } else {
            hasCameraFinished = true;
        }
        // cameraIdle turns true 500 ms after the move settles, so the confirm and camera taps wait
        // for the map to stop.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                cameraIdle = true;
            }
        });
    }

    /**
     * Opens the error-report dialog for this task; its callback has an empty body.
     */
    private void showTaskErrorsDialog(int flag) {
        BuildingTaskErrorsDialogFragment taskErrorsDialogFragment = BuildingTaskErrorsDialogFragment.newInstance(flag, workTask, false);
        taskErrorsDialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int errorCause) {

            }
        });
        try {
            if (!isFinishing()) {
                taskErrorsDialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGuideSwitchDialog() {
        GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);
        try {
            if (!isFinishing()) {
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters building-point placement: the building marker is removed while llAddBuilding shows,
     * and the prompt text depends on the flow. If cell-gate placement was open, the marker of the
     * point in use is restored, with editingPos taking priority over lastPhotoPos and lastPhotoPos
     * over selectedPos; for selected 5, last photo 7 and editing -1 it restores pos 7. The drawer
     * always closes.
     */
    private void startChangeBuildingCoordinate() {
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (centerMarker != null) {
                centerMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            if (buildingType == 1) {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);
            } else {
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                tvEnsureLocation.setVisibility(View.GONE);
            }
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                // Restore the marker of the building whose cell gate was being placed
                if (editingPos != -1 || selectedPos != -1 || lastPhotoPos != -1) {
                    DataListBean listBean = null;
                    int pos = selectedPos == -1 ? -1 : selectedPos;
                    if (lastPhotoPos != -1) {
                        pos = lastPhotoPos;
                    }
                    if (editingPos != -1) {
                        pos = editingPos;
                    }
                    if (tvHasBuilding.isSelected()) {
                        for (Iterator<DataListBean> it = hasBuildingList.iterator(); it.hasNext(); ) {
                            DataListBean buildingListBean = it.next();
                            if (buildingListBean.getPos() == pos) {
                                listBean = buildingListBean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (Iterator<DataListBean> it = noNameBuildingList.iterator(); it.hasNext(); ) {
                            DataListBean buildingListBean = it.next();
                            if (buildingListBean.getPos() == pos) {
                                listBean = buildingListBean;
                                break;
                            }
                        }
                    }
                    if (listBean != null) {
                        LatLng latLng = new LatLng(Utils.decryptLatOrLng(listBean.getDotEncryptLat()), Utils.decryptLatOrLng(listBean.getDotEncryptLng()));
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, latLng, listBean.getPos());
                    }
                    selectedPos = -1;
                    lastPhotoPos = -1;
                    editingPos = -1;
                }
                llAddCellgate.setVisibility(View.GONE);
            }
            selectBuilding(-1, false);
            // The camera goes back to the stored building point, which is where the drag starts
            // from.
            animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        isDrawerCollapsed = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_errors_task, R.id.iv_switch_guide, R.id.iv_click_pull_dowm, R.id.iv_click_pull_up,
            R.id.iv_change_statellite_map,R.id.iv_operate, R.id.rbtn_save,
            R.id.tv_has_building, R.id.tv_no_building_name, R.id.tv_step_one, R.id.tv_step_two,
            R.id.tv_step_thire, R.id.iv_add_cellgate_more, R.id.iv_delete_addtask, R.id.tv_ensure_location,
            R.id.rbtn_marker_cellgate, R.id.iv_location_map, R.id.tv_change_building_coordinate, R.id.tv_name_building})
    public void onViewClicked(View view) {
        // PreventShake drops repeat taps on the same view id.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_delete_addtask:
                clicked = true;
                // Only a newly added building can be deleted from this screen.
                if (savedTask.getIsNew() == 1) {
                    showDeleteBuildingDialog();
                }
                break;
            case R.id.tv_name_building:
                clicked = true;
                showModifyNameDialog();
                break;
            case R.id.tv_change_building_coordinate:
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                clicked = true;
                startChangeBuildingCoordinate();
                break;
            case R.id.tv_ensure_location:
                // Confirmation waits until the camera has been idle for 500 ms.
                if (!cameraIdle) return;
                clicked = true;
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // In cell-gate mode a selected point is moved to the camera position (isAdd
                    // false); otherwise a new point with the next stepIndex is added. New has-name
                    // points get cannotWorkCause 0 and no-name points 1. Exceptions here are
                    // logged and swallowed.
                    if (isEditing) {
                        showBuildingGuide(9, null, 0);
                    }
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    try {
                        if (selectedPos != -1 && cameraIdle) {
                            if (tvHasBuilding.isSelected()) {
                                DataListBean listBean = null;
                                for (Iterator<DataListBean> it = hasBuildingList.iterator(); it.hasNext(); ) {
                                    DataListBean buildingListBean = it.next();
                                    if (buildingListBean.getPos() == selectedPos) {
                                        listBean = buildingListBean;
                                        break;
                                    }
                                }
                                markBuildingPoint(listBean, hasBuildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean listBean = null;
                                for (Iterator<DataListBean> it = noNameBuildingList.iterator(); it.hasNext(); ) {
                                    DataListBean buildingListBean = it.next();
                                    if (buildingListBean.getPos() == selectedPos) {
                                        listBean = buildingListBean;
                                        break;
                                    }
                                }
                                markBuildingPoint(listBean, noNameBuildingList, selectedPos, false);
                            }
                        } else {
                            if (cameraIdle) {
                                stepIndex++;
                                if (tvHasBuilding.isSelected()) {
                                    newBuildingBean = new DataListBean();
                                    newBuildingBean.setPhotos(new ArrayList<>());
                                    newBuildingBean.setVideos(new ArrayList<>());
                                    newBuildingBean.setAoiType(workTask.getAoiType());
                                    newBuildingBean.setCannotWorkCause(0);
                                    markBuildingPoint(newBuildingBean, hasBuildingList, stepIndex, true);
                                } else if (tvNoBuildingName.isSelected()) {
                                    newNoNameBean = new DataListBean();
                                    newNoNameBean.setCannotWorkCause(1);
                                    newNoNameBean.setPhotos(new ArrayList<>());
                                    newNoNameBean.setVideos(new ArrayList<>());
                                    newNoNameBean.setAoiType(workTask.getAoiType());
                                    markBuildingPoint(newNoNameBean, noNameBuildingList, stepIndex, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    // In building mode the camera target becomes the building point: it is
                    // encrypted into savedTask, copied to centerLatLng and re-pinned, and in the
                    // add-new flow locationConfirmed is set.
                    if (buildingType == 1) {
                        locationConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, cameraLatLng, -1);
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    centerLatLng = cameraLatLng;
                    postPointedLocation();
                }
                break;
            case R.id.rbtn_marker_cellgate:
                // Guide 8 with strPosition 0 ends in onUndoClick, the same call as the direct
                // path; both first require a valid location.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showBuildingGuide(8, null, 0);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    onUndoClick();
                }
                break;
            case R.id.iv_change_statellite_map:
                // AMap map type 1 is the normal map and 2 the satellite map; the selected state
                // tracks which one is showing.
                if (ivChangeStatelliteMap.isSelected()) {
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(1);
                } else {
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(2);
                }
                break;
            case R.id.iv_location_map:
                showMsg("定位中...");
                // isFirstLoc true also moves the camera to the current fix.
                updateLocation(true, MainApplication.mAMapLocation);
                break;
            case R.id.iv_errors_task:
                clicked = true;
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // In the add-new flow an error cannot be reported before the building point is
                // confirmed.
                if (buildingType == 1 && !locationConfirmed) {
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                // The stored row's id is copied onto savedTask before saving, so the in-memory
                // task carries the existing row's id.
                SavedTask oldSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
                if (oldSavedTask != null) {
                    savedTask.setId(oldSavedTask.getId());
                }
                DaoUtils.saveTaskData(savedTask);
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showTaskErrorsDialog(0);
                break;
            case R.id.iv_switch_guide:
                // The first open records the switch first-show key, hides the caption and posts
                // GifGuideRefreshEvent(1) before showing the dialog.
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                } else {
                    showGuideSwitchDialog();
                }
                break;
            case R.id.iv_operate:
                showGuideHelp();
                break;
            case R.id.tv_has_building:
                clicked = true;
                switchToBuildingName();
                break;
            case R.id.tv_no_building_name:
                clicked = true;
                switchToNoBuildingName();
                break;
            case R.id.tv_step_one:
                // Each step heading opens the help page with its own guide type: 10 or 11 by tab
                // for step one, 13 for step two and 12 for step three.
                Bundle bundle = new Bundle();
                if (tvHasBuilding.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(bundle).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.tv_step_two:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(bundle2).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.tv_step_thire:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(bundle3).open(BuildingNoAttrWorkActivity.this);
                break;
            case R.id.iv_click_pull_dowm:
                isDrawerCollapsed = true;
                ivClickPullDowm.setVisibility(View.VISIBLE);
                ivClickPullUp.setVisibility(View.GONE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                viewDividerList.setVisibility(View.GONE);
                if (rbtnSave.getVisibility() == View.VISIBLE) {
                    rbtnSave.setVisibility(View.GONE);
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_click_pull_up: {
                // During a first run (while canPullUp holds), a tap is ignored once building
                // photos exist; otherwise guide 5 shows once and canPullUp is cleared. In the
                // add-new flow the location must be confirmed first.
                if (isEditing && canPullUp) {
                    if (buildingType == 1 && !locationConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    if (photoList.size() > 0) {
                        return;
                    } else {
                        canPullUp = false;
                        showBuildingGuide(5, null, 0);
                    }
                }
                isDrawerCollapsed = false;
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    refreshBuildingList(hasBuildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    refreshBuildingList(noNameBuildingList);
                }
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.iv_add_cellgate_more: {
                // Guide 8 with -1 ends in cancelSelection, the same call as the direct path.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showBuildingGuide(8, null, -1);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation))
                    {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cancelSelection();
                }
            }
            break;
            case R.id.rbtn_save:
                // Saving waits while a photo delete is in progress.
                if (!cellgateAdded) {
                    submitWork(true);
                } else {
                    showMsg("删除图片中请稍后保存！");
                }
                break;
        }
    }

    /**
     * 保存标记Marker
     *
     * @param bean         DataListBean
     * @param dataListBean List<DataListBean>
     * @param pos          点位序号
     * @param isAdd        是否添加新的点位
     */
    private void markBuildingPoint(DataListBean bean, List<DataListBean> dataListBean, int pos,
                                   boolean isAdd) throws Exception {
        // Posts the camera position, then stores the point's coordinates. New buildings use the
        // camera target. Existing buildings ask the presenter for a nearby point on the first
        // outline, wrapped as a MULTIPOLYGON, and fall back to the camera target when the answer
        // is empty or is not two comma-separated parts. With isAdd the bean becomes a type-2 point
        // with this pos in the given list. The point is finally shown as the selected info-window
        // marker.
        postPointedLocation();
        LatLng markerLatLng;
        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
            markerLatLng = cameraLatLng;
        } else {
            String polygon = "MULTIPOLYGON(((" + polygonList.get(0) + ")))";

            String nearbyPoint = mPresenter.getNearbyPoint(polygon, cameraLatLng.longitude,
                    cameraLatLng.latitude);
            if (TextUtils.isEmpty(nearbyPoint)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                markerLatLng = cameraLatLng;
            } else {
                // 格式为 "经度,纬度"
                String[] split = nearbyPoint.split(",");
                // The answer is "lng,lat", so "120.1,30.2" gives latitude 30.2 and longitude
                // 120.1.
                if (split.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(split[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(split[0])));
                    markerLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    markerLatLng = cameraLatLng;
                }
            }
        }
        if (isAdd) {
            //添加标记点后操作
            bean.setTaskTypeItem(2);
            bean.setPos(pos);
            dataListBean.add(bean);
        }
        addInfoWindowMarker(R.drawable.map_building_cellgate_selected, markerLatLng, pos);
    }

    private void postPointedLocation() {
        // Nothing is posted before the first settled camera move.
        if (cameraLatLng != null) {
            EventBus.getDefault().post(new PointedLocationEvent(cameraLatLng));
        }
    }

    /**
     * 修改楼栋名称
     */
    private void showModifyNameDialog() {
        // The dialog opens with the edited name when there is one. Entering the original name
        // clears editName and restores the original title. Either way an open info window is
        // re-shown afterwards to refresh it.
        ModifyBuildingNameDialogFragment modifyBuildingNameDialogFragment = ModifyBuildingNameDialogFragment.newInstance(TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getName() : savedTask.getEditName());
        modifyBuildingNameDialogFragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String buildName) {
                tvNameBuilding.setText(buildTitleWithEditIcon(buildName));
                if (!buildName.equals(savedTask.getName())) {
                    savedTask.setEditName(buildName);
                    tvTitle.setText(buildName);
                    clicked = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                }
                if (selectedMarker != null) {
                    showSelectedInfoWindow();
                }
            }

            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    showSelectedInfoWindow();
                }
            }
        });
        try {
            if (!isFinishing()) {
                modifyBuildingNameDialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新定位样式
     *
     * @param isFirstLoc true 是否是第一次定位
     */
    private void updateLocation(boolean isFirstLoc, BDLocation bdLocation) {
        // A null fix hides the location panel and leaves the markers as they are.
        if (bdLocation == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }
        tvLocationDetail.setText("定位误差" + (int) bdLocation.getAccuracy() + "米");
        int typeGps = bdLocation.getTypeGps();
        // typeGps 1 or 2 shows the good icon, 3 the bad icon and 0 the unknown icon; any other
        // value keeps the current icon.
        if (typeGps == 1 || typeGps == 2) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_good);
        } else if (typeGps == 3) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
        } else if (typeGps == 0) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
        }
        // 更新当前位置
        currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // 定位误差
        float accuracy = (float) bdLocation.getAccuracy();
        // The first fix creates the accuracy circle, the location marker (a view when a direction
        // sensor is present, a static blue marker otherwise) and the info-window marker. Later
        // fixes animate all three from the previous position and radius.
        if (!locationInitialized) {
            locationInitialized = true;
            // 初始化误差扇区
            CircleOptions circleOptions = new CircleOptions()
                    .center(currentLatLng)
                    .radius(accuracy)
                    .zIndex(-1f)
                    .fillColor(Color.parseColor("#663399FF"))
                    .strokeColor(Color.parseColor("#663399FF"))
                    .strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);
            // 初始化定位图标
            MarkerOptions locationMarkerOptions;
            if (MainApplication.isHaveSenor) {
                View view = View.inflate(this, R.layout.layout_location_marker, null);
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(currentLatLng);
            } else {
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).position(currentLatLng);
            }

            View view = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(currentLatLng);

            cellgateMarker = aMap.addMarker(infoWindowOptions);
            cellgateMarker.setAnchor(0.5f, 1f);
            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            // 动画移动到当前位置
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(cellgateMarker, lastLatLng, currentLatLng);
            }
            // 误差扇区更新
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        // 更新上一次位置
        lastLatLng = currentLatLng;
        // 更新上一次精度
        lastAccuracy = accuracy;
        if (isFirstLoc) {
            animateCameraTo(lastLatLng);
        }

        // Basic data comes from Hawk, or from the bundled basic_data.json, which is then cached in
        // Hawk.
        BaseInfo basicData = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (basicData == null) {
            String initBasicData = CommonUtil.getFromAssets(this, "basic_data.json");
            Gson gson = new Gson();
            basicData = gson.fromJson(initBasicData, BaseInfo.class);
            if (basicData != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", basicData);
            }
        }
        int appAccuracyLimited = basicData.getAppWorkAccuracy();
        // A limit of 0 turns the warning off. With a limit of 30 and an accuracy of 45 the warning
        // shows; at 20 it becomes invisible.
        if (appAccuracyLimited != 0) {
            if (accuracy > appAccuracyLimited) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens the general help page with guide type 1.
     */
    private void showGuideHelp() {
        Bundle bundle = new Bundle();
        String flag = "INTENT_KEY_GUIDE_TYPE";
        int type = 1;
        bundle.putInt(flag, type);
        Router.create("host://MainHelp").addExtras(bundle).open(this);
    }


    /**
     * 取消选中状态下的点位
     */
    private void cancelSelection() {
        // Starts a fresh cell-gate placement: the info window is dropped and a selected point gets
        // its normal marker back. When the tab has no points left, the building marker switches to
        // its popup variant. With no selection and placement already open, the method returns and
        // keeps the placement in progress.
        selectBuilding(-1, false);
        if (selectedPos != -1) {
            DataListBean listCellgateRemoved = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean : hasBuildingList) {
                    if (selectedPos == bean.getPos()) {
                        listCellgateRemoved = bean;
                    }
                }
                if (hasBuildingList.size() == 0) {
                    if (centerMarker != null) {
                        centerMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noNameBuildingList) {
                    if (selectedPos == bean.getPos()) {
                        listCellgateRemoved = bean;
                    }
                }
                if (noNameBuildingList.size() == 0) {
                    if (centerMarker != null) {
                        centerMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }

            }
            if (listCellgateRemoved != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(listCellgateRemoved.getDotEncryptLat()), Utils.decryptLatOrLng(listCellgateRemoved.getDotEncryptLng())), selectedPos);
            }

        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        if (lastPhotoPos != -1) {
            lastPhotoPos = -1;
        }
        if (editingPos != -1) {
            editingPos = -1;
        }
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);

        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    /**
     * In the add-new flow the building point must be confirmed first. The building marker becomes
     * the undo variant. If placement is already open, only the prompt and the collapsed drawer are
     * restored; otherwise placement starts from scratch with all selections reset and the camera
     * on the building point.
     */
    private void onUndoClick() {
        if (buildingType == 1 && !locationConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        if (centerMarker != null) {
            centerMarker.remove();
        }
        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);

        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            isDrawerCollapsed = true;
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }

        } else {
            if (selectedMarker != null) {
                selectBuilding(-1, false);
            }
            isDrawerCollapsed = true;
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            llAddCellgate.setVisibility(View.VISIBLE);

            ivAddCellgate.setTag(false);

            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            viewDividerList.setVisibility(View.GONE);
            ivAddCellgateMore.setVisibility(View.GONE);
            if (selectedPos != -1) {
                selectedPos = -1;
            }
            if (lastPhotoPos != -1) {
                lastPhotoPos = -1;
            }
            if (editingPos != -1) {
                editingPos = -1;
            }
            animateCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
    }

    /**
     * 切换到无楼栋名界面
     */
    private void switchToNoBuildingName() {
        // Switching to the no-name tab clears the rows, the strip and all point markers. A
        // selected has-name point without media is removed from hasBuildingList and the database;
        // otherwise only its marker goes. canWork becomes 2 and the views are rebuilt from
        // noNameBean and noNameBuildingList, while the has-name beans stay in memory for switching
        // back.
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        initDataView(3);

        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        noAttrPhotoAdapter.setData(cellgateList);
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        if (selectedMarker != null) {
            DataListBean object = (DataListBean) selectedMarker.getObject();
            if (object.getPhotos().size() == 0 && object.getVideos().size() == 0) {
                DataListBean listBuildingRemove = null;
                for (DataListBean bean : hasBuildingList) {
                    if (bean.getPos() == object.getPos()) {
                        listBuildingRemove = bean;
                        break;
                    }
                }
                if (listBuildingRemove != null) {
                    hasBuildingList.remove(listBuildingRemove);
                }
                removeInfoWindowMarker(true);
            } else {
                removeInfoWindowMarker(false);
            }
        }
        savedTask.setCanWork(2);
        List<DataListBean> allData = new ArrayList<>();
        allData.add(noNameBean);
        for (int j = 0; j < noNameBuildingList.size(); j++) {
            allData.add(noNameBuildingList.get(j));
        }
        // false keeps refreshDataViews from appending the same beans to noNameBuildingList again.
        refreshDataViews(allData, savedTask.getNeedWork(), false);
    }

    /**
     * Tab 1 selects the has-name tab, and tab 3 the no-name tab. For an existing building the
     * step-one prompt depends on whether needWork[0] is 0, and the buttons on whether points
     * exist. Selection state is reset either way.
     */
    public void initDataView(int tabIndex) {
        switch (tabIndex) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        aoiRangeError = true;
                    }

                } else {
                    // An empty needWork list counts as "building required".
                    if (!(savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0)) {
                        showStepPrompt(true);
                    } else {
                        showStepPrompt(false);
                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    if (hasBuildingList.size() == 0) {
                        rbtnSave.setVisibility(View.GONE);
                        rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    } else {
                        rbtnSave.setVisibility(View.VISIBLE);
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                    rltyClick.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tvHasBuilding.setSelected(false);
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        aoiRangeError = true;
                    }
                } else {
                    ivDeleteAddtask.setVisibility(View.GONE);
                }
                tvNoBuildingName.setSelected(true);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍摄无楼栋号的证据（必拍）");
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
                rltyClick.setVisibility(View.VISIBLE);
                break;
        }

        if (savedTask.getIsNew() == 1) {
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }
        selectedPos = -1;
        lastPhotoPos = -1;
        editingPos = -1;
    }

    /**
     * 切换到有楼栋名界面
     */
    private void switchToBuildingName() {
        // Mirrors switchToNoBuildingName for the has-name tab: canWork 0, and the views are
        // rebuilt from buildingBean and hasBuildingList.
        if (tvHasBuilding.isSelected()) {
            return;
        }

        initDataView(1);

        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        noAttrPhotoAdapter.setData(cellgateList);
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            llAddCellgate.setVisibility(View.GONE);
        }
        if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        if (selectedMarker != null) {
            DataListBean object = (DataListBean) selectedMarker.getObject();
            if (object.getPhotos().size() == 0 && object.getVideos().size() == 0) {
                DataListBean listBuildingRemove = null;
                for (DataListBean bean : noNameBuildingList) {
                    if (bean.getPos() == object.getPos()) {
                        listBuildingRemove = bean;
                        break;
                    }
                }
                if (listBuildingRemove != null) {
                    noNameBuildingList.remove(listBuildingRemove);
                }
                removeInfoWindowMarker(true);
            } else {
                removeInfoWindowMarker(false);
            }
        }
        savedTask.setCanWork(0);
        List<DataListBean> allData = new ArrayList<>();
        allData.add(buildingBean);
        for (int i = 0; i < hasBuildingList.size(); i++) {
            allData.add(hasBuildingList.get(i));
        }

        refreshDataViews(allData, savedTask.getNeedWork(), false);
    }

    /**
     * Usually only toggles save against mark by whether rows exist. After a tagging result arrived
     * with the drawer closed, cellgateList is first rebuilt from the points that have photos or
     * videos, and the flag is cleared.
     */
    private void refreshBuildingList(List<DataListBean> list) {
        if (!hasLocationGuide) {
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        } else {
            cellgateList.clear();
            for (DataListBean bean : list) {
                if (bean.getPhotos().size() > 0 || bean.getVideos().size() > 0) {
                    cellgateList.add(bean);
                }
            }
            noAttrPhotoAdapter.setData(cellgateList);
            if (hasLocationGuide) {
                hasLocationGuide = false;
            }
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In the add-new flow without a confirmed location nothing is saved; a save request then
     * closes the screen. Otherwise the exception count starts at 1 and the duration is stored in
     * whole seconds (125400 ms gives 125). The points of the current tab that have photos are
     * collected, the first-run keys are recorded on a real save, and the matching prepare step
     * runs.
     */
    private void submitWork(final boolean isSave) {
        if (buildingType == 1) {
            if (!locationConfirmed) {
                showMsg("没有确定新增楼栋位置，新增楼栋失败，数据不能保存");
                if (isSave) finish();
                return;
            }
        }

        exceptionCount = 1;

        long currentTime = System.currentTimeMillis();
        int duration = (int) ((currentTime - lastClickTime) / 1000);

        savedTask.setWorkDuration(duration);

        final List<DataListBean> beanList = new ArrayList<>();

        if (tvHasBuilding.isSelected()) {
            collectBuildingsWithPhotos(beanList, hasBuildingList, isSave);
        } else if (tvNoBuildingName.isSelected()) {
            collectBuildingsWithPhotos(beanList, noNameBuildingList, isSave);
        }

        if (isSave) {
            if (savedTask.getIsNew() == 0) {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW", true);
                    // GifGuideEvent(1) is posted only while the switch guide has never been
                    // opened.
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW"))
                        EventBus.getDefault().post(new GifGuideEvent(1));
                }
            } else {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW"))
                        EventBus.getDefault().post(new GifGuideEvent(1));
                }
            }
        }

        if (buildingType == 1) {
            prepareAddNewSave(isSave, beanList);
        } else {
            prepareNormalSave(isSave, beanList);
        }
    }

    /**
     * 收集楼栋及其照片
     */
    private List<DataListBean> collectBuildingsWithPhotos(List<DataListBean> beanList, List<DataListBean> buildingList, boolean isSave) {
        // On a real save a selected point without media has its database row deleted. Points with
        // at least one photo are kept, so a point holding only videos is left out.
        if (selectedMarker != null && isSave) {
            DataListBean currentBean = (DataListBean) selectedMarker.getObject();
            if (currentBean.getPhotos().size() == 0 && currentBean.getVideos().size() == 0) {
                deleteBuildingFromDb(currentBean);
            }
        }

        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean bean = buildingList.get(i);
            if (bean.getPhotos().size() != 0) {
                beanList.add(bean);
            }
        }

        return beanList;
    }

    /**
     * 普通楼栋保存准备
     */
    private void prepareNormalSave(boolean isSave, List<DataListBean> beanList) {
        // Sets canWork and the header's cannotWorkCause for the current tab and runs the
        // completeness check, which writes the point list into savedTask.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            checkBuildingData(beanList, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noNameBean.setCannotWorkCause(1);
            checkBuildingData(beanList, noNameBean);
        }

        if (savedTask.getDataList().size() == 0 && beanList.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                buildingBean.setCannotWorkCause(0);
                checkBuildingData(beanList, buildingBean);
            } else if (tvNoBuildingName.isSelected()) {
                noNameBean.setCannotWorkCause(1);
                checkBuildingData(beanList, noNameBean);
            }
        }

        saveNormalBuildings(isSave, beanList);
    }

    /**
     * 保存普通楼栋数据
     */
    private void saveNormalBuildings(boolean isSave, List<DataListBean> beanList) {
        // The presenter writes savedTask inside one transaction. On a real save that succeeds, the
        // database records of the other tab's media are removed inside it; a failure clears
        // beanList and shows a message.
        boolean isOk = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();
            boolean saved = mPresenter.saveData(savedTask, workTask);
            if (saved) {
                if (isSave) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameBuildingMedia();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingMedia();
                    }
                }
            } else {
                showMsg("保存失败");
                beanList.clear();
                beanList = null;
            }
            db.setTransactionSuccessful();
            isOk = saved;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) showMsg("普通楼栋任务保存失败，请重试！");
        } finally {
            // endTransaction runs whenever a transaction is open, so an exception from saveData
            // still closes it.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                LogUtils.e("普通楼栋任务保存 //事务已经关闭");
            }
        }

        // Only after a committed real save are the other tab's files deleted and the screen
        // closed; a silent save (isSave false) stays open.
        if (isOk && isSave) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameBuildingMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingMedia();
            }
            beanList.clear();
            finish();
        }
    }

    /**
     * 检查楼栋数据完整性
     */
    private void checkBuildingData(List<DataListBean> beanList, DataListBean building) {
        // Builds savedTask's data list and exception flags for an existing building. A required
        // header whose photos are none or all missing counts one exception; so does an empty point
        // list and each point without photos. For example, a header with 2 photos whose 2 files
        // are missing adds one.
        boolean isHasDeletedImg = false;
        // Missing building photos are collected in the buildingPhotos field, cleared first.
        buildingPhotos.clear();
        for (int i = 0; i < building.getPhotos().size(); i++) {
            String photoPath = building.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(photoPath)) {
                buildingPhotos.add(building.getPhotos().get(i));
                isHasDeletedImg = true;
            }
        }

        if (savedTask.getNeedWork().get(0) == 1 && (building.getPhotos().size() == 0 ||
                building.getPhotos().size() == buildingPhotos.size())) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        if (beanList.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        for (DataListBean bean : beanList) {
            List<PhotosBean> phones = bean.getPhotos();
            if (phones.size() == 0) {
                exceptionCount++;
                savedTask.setDataException(true);
            }

            int temp = 0;
            cellgatePhotos.clear();
            for (int i = 0; i < phones.size(); i++) {
                PhotosBean photo = phones.get(i);
                if (!Utils.fileIsExists(photo.getPhotoPath())) {
                    isHasDeletedImg = true;
                    temp++;
                } else {
                    cellgatePhotos.add(phones.get(i));
                }
            }

            // A point whose files all exist gets "1" in its completed tab, and its attributes are
            // checked only the first time that tag is added. A point with missing files is checked
            // every time.
            if (temp == 0) {
                String isCompeletedTab = bean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) &&
                        !isCompeletedTab.contains("1"))) {
                    bean.setIsCompeletedTab("1");
                    int i = checkPhotosBuildingAttr(cellgatePhotos);
                    if (i == 5) {
                        exceptionCount++;
                        savedTask.setDataException(true);
                    }
                }
            } else {
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            }
        }

        // When a building point is required, the header bean takes the building coordinates and
        // goes first in the data list.
        if (savedTask.getNeedWork().get(0) == 1) {
            building.setDotEncryptLat(savedTask.getDotEncryptLat());
            building.setDotEncryptLng(savedTask.getDotEncryptLng());
            beanList.add(0, building);
        }

        savedTask.setDataList(beanList);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        // A count still at 1 means every check passed, so the exception flag is cleared.
        if (exceptionCount == 1) savedTask.setDataException(false);
    }

    /**
     * Deletes the database rows of the has-name header and points and of their photo and video
     * records, but keeps the files on disk.
     */
    private void keepHasBuildingMedia() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            deletePhotoRecord(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        deleteBuildingFromDb(buildingBean);

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoRecord(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoRecord(videos.get(j).getVideoPath());
            }
            deleteBuildingFromDb(bean);
        }
    }

    /**
     * Deletes the has-name files, including each video's file and the path from getVideoPage,
     * removes the header row and empties hasBuildingList in memory; the point rows are not deleted
     * here.
     */
    private void deleteHasBuildingMedia() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            PhotosBean photosBean = buildingBean.getPhotos().get(i);
            Utils.fileDelete(photosBean.getPhotoPath());
        }
        deleteBuildingFromDb(buildingBean);

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                Utils.fileDelete(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                Utils.fileDelete(videos.get(j).getVideoPath());
                Utils.fileDelete(videos.get(j).getVideoPage());
            }
        }

        hasBuildingList.clear();
    }

    /**
     * Same as keepHasBuildingMedia for the no-name header and points: rows go, files stay.
     */
    private void keepNoNameBuildingMedia() {
        for (int i = 0; i < noNameBean.getPhotos().size(); i++) {
            deletePhotoRecord(noNameBean.getPhotos().get(i).getPhotoPath());
        }
        deleteBuildingFromDb(noNameBean);

        for (int i = 0; i < noNameBuildingList.size(); i++) {
            DataListBean bean = noNameBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoRecord(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoRecord(videos.get(j).getVideoPath());
            }
            deleteBuildingFromDb(bean);
        }
    }

    /**
     * Same as deleteHasBuildingMedia for the no-name tab: its files go and noNameBuildingList is
     * emptied.
     */
    private void deleteNoNameBuildingMedia() {
        for (int i = 0; i < noNameBean.getPhotos().size(); i++) {
            PhotosBean photosBean = noNameBean.getPhotos().get(i);
            Utils.fileDelete(photosBean.getPhotoPath());
        }
        deleteBuildingFromDb(noNameBean);

        for (int i = 0; i < noNameBuildingList.size(); i++) {
            DataListBean bean = noNameBuildingList.get(i);
            List<PhotosBean> photos = bean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                Utils.fileDelete(photos.get(j).getPhotoPath());
            }

            List<VideosBean> videos = bean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                Utils.fileDelete(videos.get(j).getVideoPath());
                Utils.fileDelete(videos.get(j).getVideoPage());
            }
        }

        noNameBuildingList.clear();
    }

    /**
     * 新增楼栋保存准备
     */
    private void prepareAddNewSave(boolean isSave, List<DataListBean> beanList) {
        // Add-new counterpart of prepareNormalSave, using checkAddNewBuildingData.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            checkAddNewBuildingData(beanList, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noNameBean.setCannotWorkCause(1);
            checkAddNewBuildingData(beanList, noNameBean);
        }

        saveAddNewBuildings(isSave, beanList);
    }

    /**
     * 保存新增楼栋数据
     */
    private void saveAddNewBuildings(boolean isSave, List<DataListBean> beanList) {
        // Same transaction steps as saveNormalBuildings. After a real save it also posts a sticky
        // InitAddNewBuildingEvent before closing.
        boolean isOk = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();
            boolean saved = mPresenter.saveData(savedTask, workTask);
            if (saved) {
                if (isSave) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameBuildingMedia();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingMedia();
                    }
                }
            } else {
                showMsg("保存失败");
                beanList.clear();
                beanList = null;
            }
            db.setTransactionSuccessful();
            isOk = saved;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) showMsg("新增楼栋任务保存失败，请重试！");
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
                if (isSave)
                    LogUtils.e("新增楼栋任务保存 //事务已经关闭");
            }
        }

        if (isOk && isSave) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameBuildingMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingMedia();
            }
            beanList.clear();
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * 检查新增楼栋数据完整性
     */
    private void checkAddNewBuildingData(List<DataListBean> beanList, DataListBean building) {
        // Differs from checkBuildingData in three ways: header photos are always required, the
        // header always goes first with the building coordinates, and a point with all files
        // present is checked on every save.
        boolean isHasDeletedImg = false;
        buildingPhotos.clear();
        for (int i = 0; i < building.getPhotos().size(); i++) {
            String photoPath = building.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(photoPath)) {
                buildingPhotos.add(building.getPhotos().get(i));
                isHasDeletedImg = true;
            }
        }

        if (building.getPhotos().size() == 0 ||
                building.getPhotos().size() == buildingPhotos.size()) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        if (beanList.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        for (DataListBean bean : beanList) {
            List<PhotosBean> phones = bean.getPhotos();
            if (phones.size() == 0) {
                exceptionCount++;
                savedTask.setDataException(true);
            }

            int temp = 0;
            cellgatePhotos.clear();
            for (int i = 0; i < phones.size(); i++) {
                PhotosBean photo = phones.get(i);
                if (!Utils.fileIsExists(photo.getPhotoPath())) {
                    isHasDeletedImg = true;
                    temp++;
                } else {
                    cellgatePhotos.add(phones.get(i));
                }
            }

            if (temp == 0) {
                String isCompeletedTab = bean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab) || (!TextUtils.isEmpty(isCompeletedTab) &&
                        !isCompeletedTab.contains("1"))) {
                    bean.setIsCompeletedTab("1");
                }
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            } else {
                int i = checkPhotosBuildingAttr(cellgatePhotos);
                if (i == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
            }
        }

        building.setDotEncryptLat(savedTask.getDotEncryptLat());
        building.setDotEncryptLng(savedTask.getDotEncryptLng());
        beanList.add(0, building);

        savedTask.setDataList(beanList);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }

        if (exceptionCount == 1) savedTask.setDataException(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera or tagging screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: guide step 7 is shown while editing, then the returned photos
                // are added to the building.
                case REQUEST_CODE_CALLBACK_PHOTOS_TO_WORK:
                    // The camera result list is appended to the current tab's header bean and the
                    // strip.
                    if (isEditing) showBuildingGuide(7, null, 0);
                    ArrayList<PhotosBean> beanList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                    addPhotosToBuilding(beanList);
                    break;
                case REQUEST_CODE_CALLBACK_CELLGATE_PHOTO_TO_WORK:
                    DataListBean bean = data.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                    // editingPos is set only when the tagging screen was opened from an info
                    // window, so only that path shows guide 15 in a first run, or guide 12 when
                    // its switch is on.
                    if (editingPos != -1) {
                        if (isEditing) {
                            showBuildingGuide(15, null, 0);
                        } else {
                            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE")
                                    && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false))
                                showBuildingGuide(12, null, 0);
                        }
                    }
                    updateEditedBean(bean);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Request codes for the camera and the tagging screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CALLBACK_PHOTOS_TO_WORK = 10002;
    private static final int REQUEST_CODE_CALLBACK_CELLGATE_PHOTO_TO_WORK = 10008;

    /**
     * The collapsed branch handles a result for the info-window point at editingPos. The bean
     * there takes the returned photos, attributes and tab, and the open window is refreshed. If no
     * photos came back and no videos exist, the point is deleted, unless it is the selected
     * marker's point. The expanded branch handles a result for the row at cellgatePosition and
     * does the same through lastPhotoPos. Either way the add-more icon ends up visible.
     */
    private void updateEditedBean(DataListBean bean) {
        if (isDrawerCollapsed) {
            clicked = true;
            hasLocationGuide = true;
            DataListBean temp = null;
            if (editingPos != -1) {
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean dataListBean : hasBuildingList) {
                        if (dataListBean.getPos() == editingPos) {
                            temp = dataListBean;
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean dataListBean : noNameBuildingList) {
                        if (dataListBean.getPos() == editingPos) {
                            temp = dataListBean;
                            break;
                        }
                    }
                }
                if (bean != null) {
                    temp.setPhotos(bean.getPhotos());
                    temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                    temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                }
                temp.setCannotWorkCause(0);
                temp.setTaskTypeItem(2);
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == editingPos) {
                        infoWindowAdapter.changeStatus(temp);
                    }
                }
            }
            // Returned photos show the save button and end the edit.
            if (bean.getPhotos().size() != 0) {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                editingPos = -1;
            } else {
                boolean remove = true;
                if (bean.getVideos().size() == 0) {
                    if (selectedMarker != null) {
                        DataListBean dataBean = (DataListBean) selectedMarker.getObject();
                        if (bean.getPos() != dataBean.getPos()) {
                            removeCellgateMarker(bean.getPos(), true);
                        } else {
                            remove = false;
                        }
                    } else {
                        removeCellgateMarker(bean.getPos(), true);
                    }
                    if (remove) {
                        if (editingPos != -1) {
                            int index = -1;
                            if (tvHasBuilding.isSelected()) {
                                for (int i = 0; i < hasBuildingList.size(); i++) {
                                    if (hasBuildingList.get(i).getPos() == editingPos) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    hasBuildingList.remove(index);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                for (int i = 0; i < noNameBuildingList.size(); i++) {
                                    if (noNameBuildingList.get(i).getPos() == editingPos) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    noNameBuildingList.remove(index);
                                }
                            }
                            editingPos = -1;
                        }
                    }
                }
                if ((tvHasBuilding.isSelected() && hasBuildingList.size() == 0) || (tvNoBuildingName.isSelected() && noNameBuildingList.size() == 0)) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }
        } else {
            clicked = true;
            hasLocationGuide = false;
            DataListBean temp = null;
            if (lastPhotoPos != -1) {
                // The row and the matching tab bean both receive the returned photos, attributes
                // and tab.
                cellgateList.get(cellgatePosition).setPhotos(bean.getPhotos());
                cellgateList.get(cellgatePosition).setExtendAttrInfo(bean.getExtendAttrInfo());
                cellgateList.get(cellgatePosition).setIsCompeletedTab(bean.getIsCompeletedTab());
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean dataListBean : hasBuildingList) {
                        if (dataListBean.getPos() == lastPhotoPos) {
                            temp = dataListBean;
                            if (bean != null) {
                                temp.setPhotos(bean.getPhotos());
                                temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                                temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean dataListBean : noNameBuildingList) {
                        if (dataListBean.getPos() == lastPhotoPos) {
                            temp = dataListBean;
                            if (bean != null) {
                                temp.setPhotos(bean.getPhotos());
                                temp.setExtendAttrInfo(bean.getExtendAttrInfo());
                                temp.setIsCompeletedTab(bean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                }
                //更新正在展示的窗体信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == lastPhotoPos) {
                        infoWindowAdapter.changeStatus(temp);
                    }
                }
            }
            if (bean.getPhotos().size() != 0) {
                noAttrPhotoAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                lastPhotoPos = -1;
            } else {
                if (bean.getVideos().size() == 0) {
                    // A stale cellgatePosition beyond the list end, or an empty list, ends the
                    // method without changes.
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    if (cellgatePosition > cellgateList.size() - 1) {
                        return;
                    }
                    cellgateList.remove(cellgatePosition);
                    if (selectedMarker != null) {
                        DataListBean dataBean = (DataListBean) selectedMarker.getObject();
                        if (bean.getPos() != dataBean.getPos()) {
                            removeCellgateMarker(bean.getPos(), true);
                        } else {
                            removeInfoWindowMarker(true);
                        }
                    } else {
                        removeCellgateMarker(bean.getPos(), true);
                    }
                    if (lastPhotoPos != -1) {
                        removeCellgateMarker(lastPhotoPos, true);
                        int index = -1;
                        if (tvHasBuilding.isSelected()) {
                            for (int i = 0; i < hasBuildingList.size(); i++) {
                                if (hasBuildingList.get(i).getPos() == lastPhotoPos) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                hasBuildingList.remove(index);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            for (int i = 0; i < noNameBuildingList.size(); i++) {
                                if (noNameBuildingList.get(i).getPos() == lastPhotoPos) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                noNameBuildingList.remove(index);
                            }
                        }
                    }
                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                    }
                    noAttrPhotoAdapter.setData(cellgateList);
                    lastPhotoPos = -1;
                }
                if ((tvHasBuilding.isSelected() && hasBuildingList.size() == 0) || (tvNoBuildingName.isSelected() && noNameBuildingList.size() == 0)) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }
        }
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    private void addPhotosToBuilding(ArrayList<PhotosBean> photosList) {
        // The add-new prompt hides as soon as photos return. An empty result changes nothing else.
        if (buildingType == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (photosList.size() > 0) {
            clicked = true;
            if (tvHasBuilding.isSelected()) {
                buildingBean.getPhotos().addAll(photosList);
            } else if (tvNoBuildingName.isSelected()) {
                noNameBean.getPhotos().addAll(photosList);
            }


            for (int i = 0; i < photosList.size(); i++)
                photoList.add(photosList.get(i));

            photoAdapter.setData(photoList);
            rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        }
    }

    /**
     * Deletes every photo record with this path and marks the screen dirty.
     */
    private void deletePhotoRecord(String mPhotoPath) {
        clicked = true;
        List<PhotosBean> list = DaoManager.getInstance().getDaoSession()
                .getPhotosBeanDao()
                .queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(mPhotoPath))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (PhotosBean pBean : list) {
                if (pBean != null) {
                    DaoUtils.deletePhoto(pBean);
                }
            }
        }
    }

    /**
     * Deletes every video record with this path; unlike deletePhotoRecord it does not set clicked.
     */
    private void deleteVideoRecord(String mVideoPath) {
        List<VideosBean> list = DaoManager.getInstance().getDaoSession()
                .getVideosBeanDao()
                .queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(mVideoPath))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (VideosBean vBean : list) {
                if (vBean != null) {
                    DaoUtils.deleteVideo(vBean);
                }
            }
        }
    }

    /**
     * The preview gets all header photos of the current tab and opens at the tapped photo's index.
     */
    private void previewPhotos(ImageViewEditor view) {
        int position = findPhotoIndex((String) view.getTag());
        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> previewList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            previewList.addAll(buildingBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            previewList.addAll(noNameBean.getPhotos());
        }

        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", previewList);
        bundle.putInt("INTENT_KEY_POSITION", position);

        Router
                .create(Uri.parse("host://PhotoPreview"))
                .addExtras(bundle)
                .open(this);
    }

    /**
     * The index of the first photo with this path, or 0 when none matches; for photos [a, b, c]
     * and path "b" it returns 1.
     */
    private int findPhotoIndex(String path) {
        ArrayList<PhotosBean> previewList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            previewList.addAll(buildingBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            previewList.addAll(noNameBean.getPhotos());
        }
        int index = 0;
        for (int i1 = 0; i1 < previewList.size(); i1++) {
            if (path.equals(previewList.get(i1).getPhotoPath())) {
                index = i1;
                break;
            }
        }
        return index;
    }

    /**
     * Taking a new cell-gate photo requires the point to be in range. The bean, the photo index,
     * the new-photo flag and savedTask are passed on, and the result comes back under request code
     * 10008.
     */
    private void openTagCellgatePhoto(DataListBean dataListBean, int currentPos, boolean isNewCellgate) {
        if (isNewCellgate) {
            LatLng tagCellgateLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
            if (isTooFarFromLocation(tagCellgateLatLng)) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        bundle.putInt("INTENT_KEY_POSITION", currentPos);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", isNewCellgate);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", savedTask);
        extras.setRequestCode(REQUEST_CODE_CALLBACK_CELLGATE_PHOTO_TO_WORK);
        extras.addExtras(bundle);

        Router.resume(Uri.parse("host://TagCellgateNoAttrPhoto"),
                extras)
                .open(this);
    }

    @Override
    protected void onDestroy() {
        // The subscriber is removed before teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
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
        // Also saves silently (isSave false) whenever the system saves instance state; the screen
        // does not close.
        submitWork(false);
    }

    /**
     * Checks location and distance, then opens the camera allowing up to 1000 photos. The result
     * comes back under request code 10002. If the map is still settling, nothing opens.
     */
    public void jumpToCameraActivity(LatLng tagLatLng) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isTooFarFromLocation(tagLatLng)) {
            return;
        }

        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask", 1);

        extras.setRequestCode(REQUEST_CODE_CALLBACK_PHOTOS_TO_WORK);
        extras.addExtras(bundle);

        if (cameraIdle)
            Router.resume(Uri.parse("host://Camera"),
                    extras)
                    .open(this);
    }

    @SuppressLint("CheckResult")
    private boolean isTooFarFromLocation(LatLng tagLatLng) {
        if (!(MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0)) {
            showMsg("获取定位数据失败，请重试");
            return true;
        }
        if (savedTask.getIsNew() == 1) {
            if (AMapUtils.calculateLineDistance(tagLatLng, new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng)) > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        } else {
            if (mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), latLngList) > 100) {
                showMsg("位置相差太远，请走近点，去现场拍摄吧");
                return true;
            }
        }

        return false;
    }

    private void requestLocationPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all four permissions are granted.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showMsg("请开启定位权限");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key takes the same path as the back arrow.
            case KeyEvent.KEYCODE_BACK:
                checkChange(true);
                break;
        }
        return false;
    }

    public void checkChange(boolean showChooseDialog) {
        // A dirty screen saves through submitWork, which closes the screen after a successful real
        // save. A clean screen simply closes when showChooseDialog is set.
        if (clicked) {
            submitWork(showChooseDialog);
        } else {
            if (showChooseDialog) {
                finish();
            }
        }
    }

    private void showDeleteBuildingDialog() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // The screen closes whether or not the presenter managed to delete the new
                // building task.
                if (mPresenter.deleteNewBuildingTask(savedTask)) {
                    showMsg("已删除");
                } else {
                    showMsg("删除失败");
                }
                finish();
            }

            @Override
            public void onCancel() {
            }
        });

        Bundle mBundle = new Bundle();
        mBundle.putString("INTENT_KEY_ALERT_CONTENT",
                "确认要删除新增楼栋吗？删除后不可恢复哦~");
        dialogFragment.setArguments(mBundle);

        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent mEvent) {
        // Each location event moves the markers and circle without moving the camera.
        updateLocation(false, mEvent.getaMapLocation());
    }
    /**
     * Tracks whether a finger is on the map; onTouch sets and clears it.
     */
    private boolean isMapTouching;
    private int currentType;
    private DataListBean currentBuilding = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_building_no_attr_work;
    }

    /**
     * Returns true only when every photo is completed and has a label. Each photo's labels are
     * split on ";", and duplicates are removed and saved back, so "1;2;1" becomes "1" and "2"
     * joined in set order. Labels 1, 2, 5, 6 and 7 are gathered, and a non-empty completed tab
     * that differs from them is rewritten and saved. An empty or null list returns true.
     */
    public boolean checkBuildingAttr(DataListBean buildingBean) {
        boolean isAllFull = true;
        List<PhotosBean> photosBeans = buildingBean.getPhotos();
        HashSet<String> labelTypeSet = new HashSet<>();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (int i = 0; i < photosBeans.size(); i++) {
                PhotosBean photosBean = photosBeans.get(i);
                if (photosBean.getIsCompeleted() == 0) {
                    isAllFull = false;
                } else {
                    if (TextUtils.isEmpty(photosBean.getLabelType())) {
                        isAllFull = false;
                        photosBean.setIsCompeleted(0);
                        DaoUtils.savePictureData(photosBean);
                        continue;
                    }
                    HashSet<String> content = new HashSet<>();
                    String s = photosBean.getLabelType();
                    if (!TextUtils.isEmpty(s)) {
                        if (s.contains(";")) {
                            //说明不止选了1个
                            String[] strings = s.split(";");
                            for (int j = 0; j < strings.length; j++) {
                                if (!TextUtils.isEmpty(strings[j])) {
                                    content.add(strings[j]);
                                }
                            }

                            if (content.size() < strings.length) {//说明里面有重复的元素，清洗下
                                List<String> contentList = new ArrayList<>(content);
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int k = 0; k < contentList.size(); k++) {
                                    if (k == 0) {
                                        stringBuffer.append(contentList.get(0));
                                    } else {
                                        stringBuffer.append(";" + contentList.get(k));
                                    }
                                }
                                photosBean.setLabelType(stringBuffer.toString());
                                DaoUtils.savePictureData(photosBean);
                            }
                        } else {
                            content.add(s);
                        }
                    }
                    if (content.size() == 0) {
                        isAllFull = false;
                        photosBean.setIsCompeleted(0);
                        DaoUtils.savePictureData(photosBean);
                        continue;
                    }
                    List<String> typeList = new ArrayList<>(content);
                    for (String type : typeList) {
                        if (type.equals("1")) {
                            labelTypeSet.add("1");
                        } else if (type.equals("2")) {
                            labelTypeSet.add("2");
                        }else if (type.equals("5")) {
                            labelTypeSet.add("5");
                        }else if (type.equals("6")) {
                            labelTypeSet.add("6");
                        }else if (type.equals("7")) {
                            labelTypeSet.add("7");
                        }
                    }
                }
            }

            List<String> buildingTypes = new ArrayList<>(labelTypeSet);
            if (!TextUtils.isEmpty(buildingBean.getIsCompeletedTab())) {
                // A length mismatch alone triggers the rewrite; with equal lengths each label must
                // appear in the stored tab. "12" against labels 1 and 2 stays unchanged.
                if (buildingBean.getIsCompeletedTab().length() != buildingTypes.size()) {//不相等说明有差异需要搞事情
                    StringBuffer buffer = new StringBuffer();
                    for (String type : buildingTypes) {
                        buffer.append(type);
                    }
                    buildingBean.setIsCompeletedTab(buffer.toString());
                    DaoUtils.saveDataListData(buildingBean);
                } else {//相等这时候需要，看里面每一个元素是否相同，有不同的也需要
                    boolean isEqual = true;
                    for (String s : buildingTypes) {
                        if (!buildingBean.getIsCompeletedTab().contains(s)) {
                            isEqual = false;//说明有不同的
                            break;
                        }
                    }
                    if (isEqual) {//完全相等
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (String type : buildingTypes) {
                            buffer.append(type);
                        }
                        buildingBean.setIsCompeletedTab(buffer.toString());
                        DaoUtils.saveDataListData(buildingBean);
                    }
                }
            }
        }
        if (isAllFull) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every photo of the bean gets label "1" and is marked complete, and the bean's tab becomes
     * "1"; the same bean is returned.
     */
    private DataListBean completeAllAttrs(DataListBean dataListBean) {
        List<PhotosBean> photosBeans = dataListBean.getPhotos();
        for (PhotosBean photosBean : photosBeans) {
            photosBean.setLabelType("1");
            photosBean.setIsCompeleted(1);
        }
        dataListBean.setIsCompeletedTab("1");
        return dataListBean;
    }

    /**
     * Returns 1 for a null or empty list and 0 otherwise. Every photo that is not completed, or is
     * completed without the label "1", is set to completed with label "1" and saved.
     */
    public int checkPhotosBuildingAttr(List<PhotosBean> photosBeanList) {
        int isAllFull = 1;
        if (photosBeanList != null && photosBeanList.size() > 0) {
            isAllFull = 0;
            for (PhotosBean photosBean : photosBeanList) {
                if (photosBean.getIsCompeleted() == 0) {
                    photosBean.setIsCompeleted(1);
                    photosBean.setLabelType("1");
                    DaoUtils.savePictureData(photosBean);
                } else if (!TextUtils.isEmpty(photosBean.getLabelType()) &&
                        (TextUtils.isEmpty(photosBean.getLabelType()) ||
                                photosBean.getLabelType().equals("1"))) {
                } else {
                    photosBean.setIsCompeleted(1);
                    photosBean.setLabelType("1");
                    DaoUtils.savePictureData(photosBean);
                }
            }
        }
        return isAllFull;
    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> buildingPolygons) {
        // Draws each surrounding building in grey with a done marker and its name. Null entries
        // are skipped, and the empty if-branch lets through entries with no task id or another
        // task's id, so only this task's own building is left out.
        for (int i = 0; i < buildingPolygons.size(); i++) {
            BuildingPolygon polygon = buildingPolygons.get(i);
            if (polygon != null) {
                if (TextUtils.isEmpty(polygon.getTaskId()) || !polygon.getTaskId().equals(workTask.getId())) {
                }else {
                    continue;
                }
            }else {
                continue;
            }
            if (!TextUtils.isEmpty(polygon.getPolygon())) {
                List<LatLng> latLngList = PolygonUtils.polygonConvert(polygon.getPolygon());
                drawPolygon(latLngList, "#979797");
            }
            // A marker and label are added only when both coordinates are non-zero.
            if (polygon.getLatitude() != 0.0 && polygon.getLongitude() != 0.0) {
                MarkerOptions options = new MarkerOptions().position(new LatLng(polygon.getLatitude(), polygon.getLongitude()))
                        .anchor(0.5f, 0.8f)
                        .icon(getMarkerIcon(R.drawable.map_building_done))
                        .draggable(false);
                aMap.addMarker(options);
                if (!TextUtils.isEmpty(polygon.getName()))
                    addLabelText(polygon.getLatitude(), polygon.getLongitude(), polygon.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {
        boolean isConnect = event.isFlag();
        String content = event.getContent();
        // A connected status shows the status text; otherwise the status view hides.
        if (isConnect) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(content);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        // A saved error report closes this screen.
        finish();
    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean error) {
        showMsg("获取作业楼栋周围数据失败！");
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Tracks whether the map is currently being pressed
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMapTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isMapTouching = false;
                break;
            default:
                break;
        }
    }

    /**
     * Installing the adapter again and re-showing the window refreshes its contents.
     */
    private void showSelectedInfoWindow() {
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent angleEvent) {
        // Rotates the location marker to the heading from the sensor event.
        locationAngle = angleEvent.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(locationAngle);
        }
    }

    /**
     * 选择楼栋
     *
     * @param pos      楼栋位置
     * @param isRemove 是否需要移除
     */
    private void selectBuilding(int pos, boolean isRemove) {
        // When another point holds the info window, it is released first: a point without photos
        // or videos leaves its tab list and the database, and any other point gets its normal
        // marker back. Then the normal marker of pos is removed, with its row when isRemove is
        // set. When pos is already selected, only the info-window marker goes. Passing -1 just
        // deselects.
        if (selectedMarker != null) {
            DataListBean b = (DataListBean) selectedMarker.getObject();
            if (pos != b.getPos()) {
                if (b.getPhotos().size() == 0 && b.getVideos().size() == 0) {
                    DataListBean removeBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == b.getPos()) {
                                removeBean = bean;
                                break;
                            }
                        }
                        if (removeBean != null) {
                            hasBuildingList.remove(removeBean);
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noNameBuildingList) {
                            if (bean.getPos() == b.getPos()) {
                                removeBean = bean;
                                break;
                            }
                        }
                        if (removeBean != null) {
                            noNameBuildingList.remove(removeBean);
                        }
                    }
                    removeInfoWindowMarker(true);
                } else {
                    addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(b.getDotEncryptLat()), Utils.decryptLatOrLng(b.getDotEncryptLng())), b.getPos());//把未选中的楼栋加上
                    removeInfoWindowMarker(false);
                }
                if (pos != -1) {
                    removeCellgateMarker(pos, isRemove);
                }
            } else {//需要编辑
                removeInfoWindowMarker(isRemove);
            }
        } else {
            if (pos != -1) {
                removeCellgateMarker(pos, isRemove);
            }
        }
    }

    @Override
    public void onClickView(DataListBean data, int index) {
        clicked = true;
        if (lastPhotoPos != -1) lastPhotoPos = -1;
        if (selectedPos != -1) selectedPos = -1;
        editingPos = data.getPos();
        if (index == 2) {
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")
                    && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                LatLng location = new LatLng(Utils.decryptLatOrLng(data.getDotEncryptLat()), Utils.decryptLatOrLng(data.getDotEncryptLng()));
                if (isTooFarFromLocation(location)) {
                    return;
                }
                showBuildingGuide(10, data, 0);
            } else {
                openTagCellgatePhoto(data, 0, true);
            }
        }
    }

    private void addLabelText(double lat, double lng, String name) {
        // The label sits 0.00003 degrees of latitude (about 3.3 m) south of the marker and is kept
        // in textLabels.
        LatLng latLng = new LatLng(lat - 0.00003, lng);
        TextOptions textOptions = new TextOptions()
                .position(latLng)
                .text(name)
                .zIndex(2)
                .align(ResourceUtils.dp2px(getApplicationContext(), 50),
                        ResourceUtils.dp2px(getApplicationContext(), 50)).fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
        Text text = aMap.addText(textOptions);
        textLabels.add(text);
    }

    /**
     * The remaining contract callbacks have empty bodies, so their results change nothing on this
     * screen.
     */
    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> responses) {

    }

    @Override
    public void getTaskBuildunitError(ErrorBean error) {

    }

    @Override
    public void getTaskNoPassReasonSuccess(Task taskInfoResponse) {

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean resultBean) {

    }

    @Override
    public void getNeedWorkSuccess(NeedWorkBean needWorkBean) {

    }

    @Override
    public void getNeedWorkError(ErrorBean error) {

    }
}
