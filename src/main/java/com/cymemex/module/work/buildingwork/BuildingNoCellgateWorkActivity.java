/*
 * Runs the map screen where a worker completes a building task. The screen either places a new
 * building inside its AOI polygon or checks an existing building's marker, then photographs it
 * under one of two categories, "has building name" or "no building name". initView reads the
 * WorkTask from the intent and sets up the map and photo list. It then builds or loads a SavedTask
 * draft, so the draft exists before any click, camera or save handler uses it. Camera callbacks
 * keep cameraTarget, cameraSettled and the fence flags current, and the click, photo and
 * camera-return handlers change the two DataListBean holders and the shared photoList. Saving runs
 * through the presenter inside a greenDAO transaction, and the other category's photo files are
 * deleted only after that transaction ends.
 */
package com.cymemex.module.work.buildingwork;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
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
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.PreventShake;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.GifGuideRefreshEvent;
import com.cymemex.event.InitAddNewBuildingEvent;
import com.cymemex.event.LocationEvent;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.module.dialog.NoCellgateGuideSwitchDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideGifDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.BuildingTaskErrorsDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.ModifyBuildingNameDialogFragment;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.ImageViewEditor;
import com.cymemex.widget.VerticalImageSpan;
import com.google.gson.Gson;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.huanggang.slidedrawerhelper.SlideDrawerListener;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

/**
 * 楼栋任务作业页面
 */
@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingNoCellgateWork")
public class BuildingNoCellgateWorkActivity extends MvpActivity<BuildingWorkPresenter>
        implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, BuildingWorkContract.View {
    /**
     * True while the bottom drawer sits at its minimum height. onSlideEnd and the pull-up,
     * pull-down and add-building handlers set it, and onCameraChangeFinish reads it to decide
     * whether to show the out-of-fence message.
     */
    private boolean slideCollapsed = false;

    /**
     * Latest device position given to updateLocation, built from the BDLocation latitude and
     * longitude.
     */
    private LatLng locationLatLng;
    /**
     * Position from the previous updateLocation call, used as the start point when the location
     * marker, the accuracy circle and the info window are animated to the new fix.
     */
    private LatLng lastLocationLatLng;
    /**
     * Accuracy radius from the previous fix, in the same unit as BDLocation.getAccuracy;
     * animateCircleRadius grows or shrinks the circle from this value.
     */
    private float lastAccuracy;
    /**
     * Heading from the last ChangeLocationAngleEvent, applied as the rotate angle of
     * locationMarker once that marker exists.
     */
    private float markerAngle;

    /**
     * Device-position marker. updateLocation creates it on the first non-null fix and only
     * animates it after that.
     */
    private Marker locationMarker;
    /**
     * Translucent circle whose radius is the fix accuracy, drawn below the markers with zIndex -1.
     */
    private Circle accuracyCircle;

    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.rlty_show_detail_list)
    RelativeLayout rltyShowDetailList;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    /**
     * Looked up in initMap by the same id as mapBuildingwork. The AMap lifecycle calls (onCreate,
     * onResume, onPause, onSaveInstanceState, onDestroy) all go through this field.
     */
    MapView mapView;
    /**
     * Built by initSlideDrawer, which setupWatermark or loadSavedTask calls. The pull-up and
     * pull-down clicks and showAddBuildingLayout dereference it, so it must exist before those
     * run.
     */
    private SlideDrawerHelper slideDrawerHelper;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    /**
     * Map controller taken from mapView in initMap. Every camera move, overlay and listener goes
     * through it.
     */
    private AMap aMap;
    /**
     * Task parcel read from the intent extra "INTENT_KEY_TASK". For a new-building task,
     * setupWatermark overwrites several of its fields so that it matches the draft passed to the
     * presenter.
     */
    private WorkTask workTask;
    @BindView(R.id.iv_add_building)
    ImageView ivAddBuilding;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.map_buildingwork)
    MapView mapBuildingwork;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_errors_task)
    ImageView ivErrorsTask;
    /**
     * Dirty flag. checkChange saves only when it is true; otherwise back just finishes. Edits,
     * deletions, mode switches and new-task setup set it, and nothing in this class clears it.
     */
    private boolean dataChanged;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private MarkerOptions buildingMarkerOptions;
    /**
     * Guards the one-time creation of the accuracy circle, the info-window marker and the location
     * marker, so that later fixes animate the existing overlays instead of adding new ones.
     */
    private boolean locationCircleCreated;
    private Marker infoWindowMarker;
    private MarkerOptions infoWindowOptions;
    /**
     * Distance limit in metres for taking photos. For example, with the device 150 m from the map
     * centre on a new task, 150 > 100 and the camera is refused.
     */
    private static final double BUILDING_FENCE_RANGE = 100.0;
    /**
     * Milliseconds when initView ran. saveData turns the elapsed time into whole seconds for the
     * draft's work duration.
     */
    private long startTime;
    /**
     * 计算楼块范围边界点
     */
    private double maxLatitude, minLatitude, maxLongitude, minLongitude;
    /**
     * 地图拖动时，是否在移动
     */
    private boolean mapMoving;
    /**
     * False until the first onCameraChangeFinish. It keeps the initial programmatic camera move
     * from animating the floating buttons out and back.
     */
    private boolean cameraChangedOnce;
    /**
     * Set by onTouch: true on ACTION_DOWN, false on ACTION_UP. onCameraChange hides the floating
     * buttons only while a finger is on the map.
     */
    private boolean mapTouching;
    /**
     * True while a photo delete runs in the adapter callback. The save button refuses to save
     * during that window.
     */
    private boolean deletingPhoto;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.tv_address_building)
    TextView tvAddressBuilding;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.llty_step_one)
    RelativeLayout lltyStepOne;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    /**
     * True once a camera stop in pick mode lands inside the fence for a new task; any later camera
     * movement in pick mode clears it. Photo taking on a new task needs it unless an AOI range
     * error has been reported.
     */
    private boolean centeredOnBuilding;
    /**
     * Holds the "has building name" record: taskTypeItem 1, pos 1. Photos taken under that tab are
     * appended here, and refreshPhotoList may replace it with the record loaded from the database.
     */
    private DataListBean hasBuildingData = null;
    /**
     * Single list shared with photoAdapter. It is cleared and refilled for the selected tab, and
     * setData is passed this same list each time.
     */
    private List<PhotosBean> photoList = new ArrayList<>();
    /**
     * Holds the "no building name" record: taskTypeItem 5, pos 2. deleteDataListBean matches
     * database rows on these two values together with the id.
     */
    private DataListBean noBuildingNameData = null;
    /**
     * 存草稿
     */
    private SavedTask savedTask;
    private RecycleViewPhotoAdapter photoAdapter;
    /**
     * Decrypted building coordinate, and the point the camera is sent back to after a zoom or an
     * out-of-fence stop. tv_ensure_location replaces it with the confirmed map centre.
     */
    private LatLng buildingLatLng;
    /**
     * 任务类型 1新增 0普通
     */
    private int taskIsNew;
    /**
     * 是否已确定楼栋位置
     */
    private boolean buildingLocationConfirmed;

    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    /**
     * Hawk key stored on the first save-and-finish of an existing-building task. Its presence
     * suppresses guide 4 and, together with the add-new key, decides whether the switch-guide
     * button is shown.
     */
    private static final String HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW = "HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_FRIST_SHOW";

    private WorkTask.AoiBean aoiBean;
    /**
     * Makes the first pull-up show guide 5 at most once, and only when showInitialGuide is set.
     */
    private boolean firstPullUp = true;
    /**
     * Passed with the guide type to BuildingGuideGifDialogFragment.newInstance.
     */
    private int currentStep = 1;
    /**
     * Appended after noBuildingNameData when switching to the no-name tab, so any photos in these
     * records also appear in the list.
     */
    private List<DataListBean> extraDataList = new ArrayList<>();
    /**
     * Map centre at the last onCameraChangeFinish. It is the point checked against the fence, the
     * point passed to the camera distance check and the coordinate saved when the location is
     * confirmed.
     */
    private LatLng cameraTarget;
    /**
     * Zoom at the last onCameraChangeFinish. onCameraChange compares the live zoom against it to
     * tell a zoom from a pan.
     */
    private float currentZoom;
    /**
     * Raw polygon strings for this task, converted with PolygonUtils.polygonConvert whenever the
     * fence is drawn or tested.
     */
    private List<String> polygonStrings = new ArrayList<>();
    /**
     * All polygon vertices flattened into one list. It supplies the bounding box in getMapRange
     * and the distance target for existing tasks in isTooFarFromLocation.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Current building marker. Callers that redraw it remove the old one first, because
     * addBuildingMarker only replaces the reference.
     */
    private Marker buildingMarker;
    /**
     * 地图是否已经停止拖动
     */
    private boolean cameraSettled = false;
    @BindView(R.id.view_divider_building)
    View viewDividerBuilding;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    /**
     * Becomes true at the first camera stop. Zoom detection in onCameraChange starts only after
     * that, so the initial zoom animation is not treated as a user zoom.
     */
    private boolean mapLoaded = false;
    /**
     * Set when a zoom is detected in pick mode. The next camera stop then skips the fence test,
     * returns the camera to buildingLatLng and clears the flag.
     */
    private boolean skipCameraCheck;
    /**
     * True when Hawk holds "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" plus the draft guid. It turns off
     * the fence test and the centering requirement for new tasks.
     */
    private boolean hasAoiErrors = false;
    /**
     * Problem counter for the save preparation. saveData resets it to 1, each prepare step adds
     * one per problem, and the draft is flagged as a data exception unless it is still 1.
     */
    private int dataErrorCount;
    /**
     * True when neither first-save key is in Hawk, meaning the user has not yet finished a save
     * for either task kind. It enables the one-time pull-up guide.
     */
    private boolean showInitialGuide = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_building_no_cellgate_work;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it has not happened yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The toolbar back arrow uses the same checkChange(true) path as the hardware back key, so
        // a dirty draft is saved before leaving.
        ivBack.setOnClickListener(view -> {
            checkChange(true);
        });
        // Records package guid, task id, page class, user name (default "unknown"), action and
        // current time, and sends them to StatService as the custom event "PlayTime".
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
        // Hawk is built here if needed because the rest of initView reads and writes Hawk keys.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        //请求动态定位权限
        requestLocationPermission();
        //初始化地图
        initMap(savedInstanceState);

        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData = intent.getBooleanExtra("refresh_data", false);
        //没有获取到任务则直接返回
        if (workTask == null) {
            return;
        }
        // An incoming "refresh_data" marks the page dirty, so leaving it saves the draft even when
        // nothing was edited.
        if (refreshData) {
            dataChanged = true;
        }
        //获取楼块任务的电子围栏
        mPresenter.getTaskBuildingPolygon(this, workTask.getGuid());
        //记录作业开始时间（保存任务时需要作业时长）
        startTime = System.currentTimeMillis();

        // Read before setupWatermark, which branches on it.
        taskIsNew = workTask.getIs_new();

        //显示帮助按钮
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);

        // The initial guide applies only to a user who has never finished a save in either the
        // add-new or the existing-building flow.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")
                && !Hawk.contains(HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW)) {
            showInitialGuide = true;
        }

        //初始化照片列表及任务数据
        setupWatermark();
        //绘制电子围栏
        if (polygonStrings.size() > 0) {
            // Each stored polygon is drawn as an orange outline; drawPolygon ignores a string that
            // converts to no points.
            for (int i = 0; i < polygonStrings.size(); i++) {
                List<LatLng> list = PolygonUtils.polygonConvert(polygonStrings.get(i));
                drawPolygon(list, "#FF6E01");
            }
        }
        // Shows the application's last known fix without moving the camera, so the camera
        // placement chosen in setupWatermark stays in effect.
        updateLocation(false, MainApplication.mAMapLocation);
        //切换引导
        if (Hawk.contains(HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW)
                || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
            ivSwitchGuide.setVisibility(View.VISIBLE);
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                ivSwitchGuideTilte.setVisibility(View.VISIBLE);
            } else {
                ivSwitchGuideTilte.setVisibility(View.GONE);
            }
        } else {
            ivSwitchGuide.setVisibility(View.GONE);
        }
        //回显采集备注
        if (savedTask != null) {
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
            tvRemark.clearFocus();
        }
        // Every edit marks the page dirty and writes the trimmed remark into the draft; it is
        // persisted on the next save.
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataChanged = true;
                savedTask.setCollectRemark(s.toString().trim());
            }
        });
    }

    /**
     * 引导图弹窗
     *
     * @param type 操作步骤
     */
    private void showGuideDialog(final int type) {
        // Callers pass 3 for the add-new intro, 4 for the existing-building intro, 5 for the first
        // pull-up, 6 for a named-building photo and 18 for a no-name photo.
        BuildingGuideGifDialogFragment guideGifDialogFragment = BuildingGuideGifDialogFragment.newInstance(type, currentStep);
        guideGifDialogFragment.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int result) {
                // Only the two photo guides go on to the camera when the dialog returns, under the
                // same gates as a direct tap on the empty photo slot.
                if (type == 6 || type == 18) {
                    //新增楼栋需先确定楼栋位置才能拍照
                    if (taskIsNew == 1) {
                        // A new building must first be inside the fence (unless an AOI range error
                        // was reported) and then confirmed with tv_ensure_location before photos
                        // are allowed.
                        if (!hasAoiErrors && !centeredOnBuilding) {
                            showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                            return;
                        }

                        if (!buildingLocationConfirmed) {
                            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                            return;
                        }
                    }
                    // If the map has not settled for 500 ms, the result is dropped silently and
                    // the user has to tap again.
                    if (cameraSettled) {
                        jumpToCameraActivity(cameraTarget);
                    }
                }
            }
        });
        // Showing a dialog after the activity state is saved makes FragmentManager throw
        // IllegalStateException; the exception is printed and the dialog is skipped.
        try {
            if (!isFinishing()) {
                guideGifDialogFragment.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化抽屉
     */
    private void initSlideDrawer(SlideDrawerHelper.SlideParentHeight heightState) {
        // llSlideParent is both the drag handle and the panel being resized. Removing the medium
        // state leaves only minimum and maximum stops. The three thresholds are 90dp, half of
        // (screen height minus 54dp) and screen height minus 68dp.
        slideDrawerHelper = new SlideDrawerHelper.Builder(llSlideParent, llSlideParent)
                .initHeightState(heightState)
                .removeMediumHeightState(true)
                .slideThreshold(Utils.dip2px(this, 90),
                        (getScreenHeigth() - Utils.dip2px(this, 54)) / 2,
                        getScreenHeigth() - Utils.dip2px(this, 68))
                .animDuration(300)
                .build();
        slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
            @Override
            public void init(SlideDrawerHelper.SlideParentHeight heightState) {
            }

            @Override
            public void onSlideStart(int curHeight, float denominator, Animator animator) {
            }

            @Override
            public void onSlideUpdate(int curHeight, float denominator,
                                      ValueAnimator animation) {
            }

            @Override
            public void onDragUpdate(int dragHeight, int state) {
                // While the drawer is dragged at or above the medium height, the pull-down arrow
                // and the save button show; below it the pull-up arrow replaces them.
                if (dragHeight >= slideDrawerHelper.getMediumHeight()) {
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                } else {
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }

            @Override
            public Animator slideAttachAnim(int height, float heightFraction, long animDuration) {
                return null;
            }

            @Override
            public void onSlideEnd(int curHeight, float denominator, Animator animator) {
                // Only a drawer that comes to rest at exactly the maximum or minimum height
                // updates slideCollapsed and the divider; any other end height leaves them as they
                // were.
                if (curHeight == slideDrawerHelper.getMaxHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.GONE) {
                        viewDividerList.setVisibility(View.VISIBLE);
                    }
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    slideCollapsed = false;
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                if (curHeight == slideDrawerHelper.getMinHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.VISIBLE) {
                        viewDividerList.setVisibility(View.GONE);
                    }
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    slideCollapsed = true;
                    rbtnSave.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * 初始化照片数据、照片列表以及新增/已有楼栋任务数据
     */
    private void setupWatermark() {
        //用于保存拍照有楼栋名数据
        hasBuildingData = new DataListBean();
        // Photo and video lists are created empty so that later addAll and remove calls never see
        // null for an unsaved record.
        hasBuildingData.setPhotos(new ArrayList<>());
        hasBuildingData.setTaskTypeItem(1);
        hasBuildingData.setPos(1);
        hasBuildingData.setAoiType(workTask.getAoiType());
        hasBuildingData.setVideos(new ArrayList<>());
        //用于保存拍照无楼栋名称数据
        noBuildingNameData = new DataListBean();
        noBuildingNameData.setPhotos(new ArrayList<>());
        noBuildingNameData.setTaskTypeItem(5);
        noBuildingNameData.setPos(2);
        noBuildingNameData.setAoiType(workTask.getAoiType());
        noBuildingNameData.setVideos(new ArrayList<>());

        //拍照列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddBuilding.setLayoutManager(layoutManager);
        // The adapter works on photoList itself, and refreshPhotoList and addPhotos change that
        // same list.
        photoAdapter = new RecycleViewPhotoAdapter(this, photoList, false);
        photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            @Override
            public void onItemDeleteIconClick(ImageViewEditor editor, boolean isEmpty) {
                //删除照片

                deletingPhoto = true;
                // The editor's listY indexes the selected record's photo list. An index outside
                // that list skips the removal, but the database rows and the file named by the tag
                // path are still deleted.
                int listY = editor.getListY();
                String IVTag = (String) editor.getTag();
                if (tvHasBuilding.isSelected()) {
                    if (hasBuildingData.getPhotos() != null && hasBuildingData.getPhotos().size() > 0) {
                        if (listY >= 0 && listY < hasBuildingData.getPhotos().size()) {
                            hasBuildingData.getPhotos().remove(listY);
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    if (noBuildingNameData.getPhotos() != null && noBuildingNameData.getPhotos().size() > 0) {
                        if (listY >= 0 && listY < noBuildingNameData.getPhotos().size()) {
                            noBuildingNameData.getPhotos().remove(listY);
                        }
                    }
                }
                // Deletes every photo row with this path, then the file itself.
                deletePhotoByPath(IVTag);
                Utils.fileDelete(IVTag);
                deletingPhoto = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor) {
                //预览
                previewPhoto(editor);
            }

            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                //拍照
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", false)) {
                    // Utils.getLocationStatus is given the application's last fix; when it reports
                    // failure, the user is told to move to open ground.
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // isTooFarFromLocation shows its own message when it refuses.
                    if (isTooFarFromLocation(cameraTarget)) {
                        return;
                    }

                    if (tvHasBuilding.isSelected()) {
                        showGuideDialog(6);
                    } else if (tvNoBuildingName.isSelected()) {
                        showGuideDialog(18);
                    }

                } else {
                    //新增楼栋需先确定楼栋位置才能拍照
                    if (taskIsNew == 1) {
                        if (!hasAoiErrors && !centeredOnBuilding) {
                            showMsg("请先将楼栋移动到正确的位置，再来拍照吧");

                            return;
                        }

                        if (!buildingLocationConfirmed) {
                            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                            return;
                        }
                    }
                    if (cameraSettled) {
                        jumpToCameraActivity(cameraTarget);
                    }
                }
            }
        });

        rlvAddBuilding.setAdapter(photoAdapter);
        // Scrolls to the last adapter position so the newest item is visible.
        rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        // The new-task branch reads the polygon and guid of this bean before the null check
        // further down, so a task with is_new 1 needs a non-null AOI bean.
        aoiBean = workTask.getAoiBean();
        if (taskIsNew == 1) {
            //新增
            savedTask = new SavedTask();
            savedTask.setName(workTask.getId());
            savedTask.setAddress(workTask.getId());
            savedTask.setCanWork(0);
            savedTask.setPolygon(aoiBean.getPolygon());
            savedTask.setGuid(aoiBean.getGuid());
            List<Integer> needWorkStyle = new ArrayList<>();
            needWorkStyle.add(0, 1);
            needWorkStyle.add(1);
            savedTask.setNeedWork(needWorkStyle);
            savedTask.setTaskType(1);
            savedTask.setIsNew(1);

            //reset work task
            workTask.setAddress(workTask.getId());
            workTask.setName(workTask.getId());
            workTask.setNeedWork(needWorkStyle);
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
            // The encrypted building coordinates stay empty until tv_ensure_location encrypts the
            // confirmed map centre into them.
            savedTask.setDotEncryptLat("");
            savedTask.setDotEncryptLng("");
            workTask.setAoiClassify(1);
            // A range error already reported for this AOI guid disables the fence test and the
            // centering requirement for this new building.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                hasAoiErrors = true;
            }

            tvTitle.setText("新增楼栋任务");
            //添加AOI数据
            WorkTask.AoiBean aoiBean = this.aoiBean;
            if (aoiBean != null) {
                polygonStrings.add(aoiBean.getPolygon());
                List<LatLng> polygonList = PolygonUtils.polygonConvert(this.aoiBean.getPolygon());
                polygonPoints.addAll(polygonList);
            }

            tvNameBuilding.setText(buildTitleSpan(savedTask.getName()));
            tvHasBuilding.setSelected(true);
            tvNoBuildingName.setSelected(false);

            llAddBuilding.setVisibility(View.VISIBLE);
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
            rltyClick.setVisibility(View.VISIBLE);

            //有当前定位时以当前位置为中心
            if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
                LatLng latLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
                moveCameraToZoom(latLng, aMap.getMaxZoomLevel());
            } else {
                //否则显示整个楼块范围
                getMapRange(polygonPoints);
                isWatermarkVisible();
            }

            // A new building starts with the drawer collapsed and the save button hidden, so the
            // map stays clear for picking the point.
            slideCollapsed = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            // Marking a new task dirty makes any exit go through saveData, which refuses and
            // finishes when the location was never confirmed.
            dataChanged = true;

            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            // Guide 3 appears when the add-new guide switch is stored as true, or when no add-new
            // save has been finished yet.
            if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
                    && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false))
                    || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
                showGuideDialog(3);
            }
        } else {
            //编辑
            loadSavedTask();
            // The building polygon is preferred; the AOI polygon is used only when the building
            // polygon is empty.
            if (!TextUtils.isEmpty(workTask.getPolygon())) {
                List<LatLng> polygonList = PolygonUtils.polygonConvert(workTask.getPolygon());
                polygonStrings.add(workTask.getPolygon());
                polygonPoints.addAll(polygonList);
            } else if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
                List<LatLng> polygonList = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
                polygonStrings.add(workTask.getAoiPolygon());
                polygonPoints.addAll(polygonList);
            }
            // An empty editName means the user never renamed the building, so the original name is
            // shown.
            if (TextUtils.isEmpty(savedTask.getEditName())) {
                tvNameBuilding.setText(buildTitleSpan(savedTask.getName()));
                tvTitle.setText(savedTask.getName());
            } else {
                tvNameBuilding.setText(buildTitleSpan(savedTask.getEditName()));
                tvTitle.setText(savedTask.getEditName());
            }
            // Centres on the decrypted saved building coordinate at maximum zoom; nothing moves if
            // decryption returns null.
            moveCameraToEncryptedZoom(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
            if (savedTask.getIsNew() == 1) {
                tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
            } else {
                tvChangeBuildingCoordinate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 构造楼栋名称+修改按钮Title
     *
     * @param s 楼栋名称
     * @return span
     */
    private SpannableString buildTitleSpan(String s) {
        // Four spaces are appended and the icon span covers the last three. For example, a
        // two-character name gives length 6 and a span from 3 to 6, leaving one space between the
        // name and the edit icon.
        SpannableString spannableString = new SpannableString(s + "    ");
        int endOffset = spannableString.length();
        int startOffset = endOffset - 3;
        // An ImageSpan needs the drawable's bounds set, or nothing is drawn; here they are the
        // intrinsic size.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new VerticalImageSpan(drawable), startOffset, endOffset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public int getScreenHeigth() {
        // Height in pixels of the default display, used for the drawer thresholds.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    private void initMap(Bundle savedInstanceState) {
        //获取地图控件引用
        mapView = findViewById(R.id.map_buildingwork);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // A null map shows a message and finishes the activity.
            if (null == aMap) {
                showMsg("获取地图数据失败请重试！");
                finish();
            }
        }
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        // Rotation and tilt gestures are turned off, so the camera keeps bearing and tilt at their
        // defaults, and the zoom controls are hidden.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放控件
        uiSettings.setLogoBottomMargin(-50);//把logo移到视图看不见的位置
        uiSettings.setRotateGesturesEnabled(false);//禁止手势旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止手势俯仰

        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
    }

    /**
     * 在地图上画出AOI区域
     *
     * @param list  位置
     * @param color 颜色
     */
    private void drawPolygon(List<LatLng> list, String color) {
        // A polygon with no points is skipped. A transparent fill keeps the map tiles visible,
        // with a 4-pixel stroke in the given colour.
        if (list.size() <= 0) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(list);
        polygonOptions.fillColor(Color.TRANSPARENT);
        polygonOptions.strokeWidth(4.0f);
        polygonOptions.strokeColor(Color.parseColor(color));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * 地图镜头移动到加密坐标附近
     *
     * @param latitude      纬度
     * @param longitude     经度
     * @param zoomLevelSize 地图级别
     */
    private void moveCameraToEncryptedZoom(String latitude, String longitude, float zoomLevelSize) {
        // Utils.decryptLatLng turns the stored strings back into a position; a null result leaves
        // the camera where it is.
        LatLng latLng = Utils.decryptLatLng(latitude, longitude);
        if (latLng != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevelSize);
            aMap.animateCamera(update);
        }
    }

    /**
     * 地图镜头移动到解密坐标附近
     *
     * @param latLng        传入坐标
     * @param zoomLevelSize 地图级别
     */
    private void moveCameraToZoom(LatLng latLng, float zoomLevelSize) {
        // Same as the encrypted variant, but for a coordinate that is already plain.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevelSize);
        aMap.animateCamera(update);
    }

    /**
     * 地图镜头移动到加密坐标附近
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void moveCameraToEncrypted(String latitude, String longitude) {
        // Pans to the decrypted coordinate and keeps the current zoom, unlike
        // moveCameraToEncryptedZoom.
        LatLng latLng = Utils.decryptLatLng(latitude, longitude);
        if (latLng != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(update);
        }
    }

    /**
     * 地图镜头移动到解密坐标附近
     *
     * @param latLng 传入坐标
     */
    private void moveCameraTo(LatLng latLng) {
        // Pans to a plain coordinate and keeps the current zoom. Each call animates the camera and
        // so ends in another onCameraChangeFinish.
        CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(update);
    }


    /**
     * 地图镜头移动到楼块范围边界内
     */
    private void isWatermarkVisible() {
        // Uses the corner fields as getMapRange last set them; before any call they are all 0.0.
        // The 10-pixel padding keeps the polygon edges off the screen border.
        LatLng leftBottomLatlng = new LatLng(minLatitude, minLongitude);
        LatLng rightTopLatLng = new LatLng(maxLatitude, maxLongitude);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(leftBottomLatlng);
        builder.include(rightTopLatLng);
        LatLngBounds bounds = builder.build();
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 10);
        aMap.animateCamera(update);
    }

    /**
     * 在给定经纬度添加marker
     *
     * @param res Marker样式
     */
    private void addBuildingMarker(int res, LatLng latLng) {
        // A null position is ignored. The anchor at 0.5, 0.8 places the point four fifths of the
        // way down the icon, and the marker cannot be dragged.
        if (latLng != null) {
            buildingMarkerOptions = new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.8f)
                    .icon(getMarkerIcon(res))
                    .draggable(false);
            buildingMarker = aMap.addMarker(buildingMarkerOptions);
        }
    }

    /**
     * 删除数据库中对应的DataListBean
     * @param data 源数据
     */
    private void deleteDataListBean(DataListBean data) {
        // An unsaved record has no id and is not in the database. For a saved one, the row must
        // match id, taskTypeItem and pos; greenDAO unique() throws if more than one row matches.
        if (data.getId() == null) {
            return;
        }
        DaoManager daoManager = DaoManager.getInstance();
        DataListBean dataListBean = daoManager.getDaoSession().getDataListBeanDao().queryBuilder().where(
                DataListBeanDao.Properties.Id.eq(data.getId()),
                DataListBeanDao.Properties.TaskTypeItem.eq(data.getTaskTypeItem()),
                DataListBeanDao.Properties.Pos.eq(data.getPos())
        ).build().unique();
        if (dataListBean != null) {
            DaoUtils.deleteDataList(dataListBean);
        }
    }


    /**
     * 根据图片资源构建marker图标
     *
     * @param res 样式
     * @return bitmap
     */
    private BitmapDescriptor getMarkerIcon(int res) {
        // Decodes the drawable resource into a Bitmap each time it is called, then wraps it as an
        // AMap marker icon.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), res);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * 计算楼块范围的经纬度边界
     *
     * @param polygonPointList AOI
     */
    public void getMapRange(List<LatLng> polygonPointList) {
        // An empty or null list returns early and leaves the previous bounds in place.
        if (polygonPointList == null || polygonPointList.size() == 0) {
            return;
        }
        // Starts min and max at the first vertex and widens them over the rest. For example,
        // vertices (lat 1.0, lng 2.0), (1.5, 2.4), (0.8, 2.2) give latitude 0.8 to 1.5 and
        // longitude 2.0 to 2.4.
        double minX = polygonPointList.get(0).longitude;
        double minY = polygonPointList.get(0).latitude;
        double maxX = minX;
        double maxY = minY;

        for (int i = 1; i < polygonPointList.size(); i++) {
            LatLng latLng = polygonPointList.get(i);
            double tempX = latLng.longitude;
            double tempY = latLng.latitude;
            if (tempX > maxX) {
                maxX = tempX;
            }
            if (tempX < minX) {
                minX = tempX;
            }
            if (tempY > maxY) {
                maxY = tempY;
            }
            if (tempY < minY) {
                minY = tempY;
            }
        }
        maxLongitude = maxX;
        maxLatitude = maxY;
        minLongitude = minX;
        minLatitude = minY;
    }

    /**
     * 获取已编辑过得任务
     */
    private void loadSavedTask() {
        //获取数据，判断任务是否已编辑过
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao()
                .queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
        if (savedTask != null) {
            // The building position comes from the draft's encrypted coordinates and becomes the
            // return point for the camera.
            buildingLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()),
                    Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            //重新从数据库加载dataList及照片
            savedTask.resetDataList();
            //获取dataList
            savedTask.getDataList();
            for (DataListBean data : savedTask.getDataList()) {
                data.resetPhotos();
                data.getPhotos();
            }
            List<DataListBean> dataListBeans = savedTask.getDataList();
            //有楼栋
            if (savedTask.getCanWork() == 0) {
                initDataView(1);
                // needSetData true makes the loaded record become the holder of the tab that was
                // just selected, so new photos are attached to the stored row.
                refreshPhotoList(dataListBeans, true);
            } else if (savedTask.getCanWork() == 2) {
                //无楼栋名称
                initDataView(3);
                refreshPhotoList(dataListBeans, true);
            }

            // A stored draft reopens with the drawer expanded and the save button visible, unlike
            // a fresh task.
            slideCollapsed = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.VISIBLE);

            // A stored new building whose coordinates were never confirmed gets the add-new guide
            // again, under the same Hawk conditions as setupWatermark.
            if (savedTask.getIsNew() == 1) {
                if (TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng())) {
                    if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING")
                            && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false))
                            || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
                        showGuideDialog(3);
                    }
                }
            }
        } else {
            //未编辑过
            savedTask = new SavedTask();
            savedTask.setName(workTask.getName());
            savedTask.setDataList(new ArrayList<>());
            savedTask.setAddress(workTask.getAddress());
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setIsNew(0);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setTaskId(workTask.getId());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setTaskType(workTask.getType());
            savedTask.setPolygon(workTask.getPolygon());
            //默认有楼栋
            savedTask.setCanWork(0);
            buildingLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()),
                    Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));

            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);

            slideCollapsed = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.GONE);

            // The building marker is placed at the task coordinate; existing buildings cannot
            // enter pick mode, because tv_change_building_coordinate stays hidden.
            addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);
            // Guide 4 shows until the first existing-building save has finished.
            if (!Hawk.contains(HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW)) {
                showGuideDialog(4);
            }
        }
    }

    private void refreshPhotoList(List<DataListBean> dataList, boolean needSetData) {
        // Rebuilds photoList from the records whose taskTypeItem is 1 or 5. With needSetData true,
        // each such record becomes the holder of the currently selected tab, so the tab must be
        // selected before calling; when both types are present, the later record wins.
        photoList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            DataListBean data = dataList.get(i);
            int pos = data.getTaskTypeItem();
            if (pos == 1 || pos == 5) {
                for (int j = 0; j < data.getPhotos().size(); j++) {
                    PhotosBean p = data.getPhotos().get(j);
                    photoList.add(p);
                }
                photoAdapter.setData(photoList);
                rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
                if (needSetData) {
                    if (tvHasBuilding.isSelected()) {
                        //有楼栋
                        hasBuildingData = data;
                    } else if (tvNoBuildingName.isSelected()) {
                        //无楼栋
                        noBuildingNameData = data;
                    }
                }
            }
        }
        // The building marker is redrawn at buildingLatLng after the old one is removed, so only
        // one is left on the map.
        if (buildingMarker != null) {
            buildingMarker.remove();
        }
        addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng);
        if (savedTask.getIsNew() != 1) {
            //非新增任务
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);
        } else {
            //新增任务关闭提示
            rltyShowPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any movement marks the camera unsettled; confirm and camera actions wait for the timer
        // started by the next stop.
        if (cameraSettled) {
            cameraSettled = false;
        }
        //新增任务选点时地图移动则需重新判断位置
        if (llAddBuilding.getVisibility() == View.VISIBLE && savedTask.getIsNew() == 1) {
            centeredOnBuilding = false;
        }

        // A zoom is detected by the live zoom differing from the last stopped zoom. The following
        // stop then returns to the building instead of testing the fence.
        if (mapLoaded && llAddBuilding.getVisibility() == View.VISIBLE && aMap.getCameraPosition().zoom != currentZoom) {
            //缩放地图时不做围栏校验
            skipCameraCheck = true;
        }

        // Fires once per user drag, and only after the first camera stop. The satellite button
        // slides 50dp one way and the locate button 50dp the other, and the guide button slides a
        // full screen width when its title bubble is shown or 44dp when it is not.
        if (!mapMoving && cameraChangedOnce && mapTouching) {
            // 在移动地图
            mapMoving = true;
            // 隐藏，按钮
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0, -Utils.dip2px(this, 50), null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(this), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(this, 44), null);
            }

        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The stopped centre and zoom are recorded first, because the fence test and the zoom
        // detection both read them.
        cameraTarget = cameraPosition.target;
        currentZoom = cameraPosition.zoom;
        if (!mapLoaded) {
            mapLoaded = true;
        }

        // The fence test runs only for new-building drafts; existing buildings can be panned
        // freely.
        if (!skipCameraCheck) {
            //电子围栏
            if (savedTask.getIsNew() == 1) {
                // The first stop for a new task fixes the fallback point at the initial centre
                // until a location is confirmed.
                if (buildingLatLng == null) {
                    buildingLatLng = cameraTarget;
                }
                //已报过范围有误，不做围栏校验
                if (hasAoiErrors) {
                    // With a reported range error the centre counts as settled at once, without
                    // waiting for the 500 ms timer.
                    cameraSettled = true;
                }
                //检测在电子围栏外或内
                int hasBuilding = -1;
                for (int i = 0; i < polygonStrings.size(); i++) {
                    boolean isContain = PolygonUtils.isPointInOrOnRing(cameraTarget, PolygonUtils.polygonConvert(polygonStrings.get(i)));
                    if (isContain) {
                        hasBuilding = 1;
                        break;
                    }
                }
                // A target outside every polygon sends the camera back to buildingLatLng, unless an
                // AOI range error was reported. The message appears only in pick mode with the
                // drawer collapsed, so it does not repeat while the user is working in the list.
                if (hasBuilding == -1 && !hasAoiErrors) {
                    if (llAddBuilding.getVisibility() == View.VISIBLE && slideCollapsed) {
                        showMsg("不能在多边形区域外新增楼栋");
                    }
                    moveCameraTo(buildingLatLng);
                } else {
                    // A stop inside the fence in pick mode allows photo taking for this new task.
                    if (savedTask.getIsNew() == 1
                            && llAddBuilding.getVisibility() == View.VISIBLE
                            && !centeredOnBuilding) {
                        //调整位置
                        centeredOnBuilding = true;
                    }
                }
            }

        } else {
            //缩放后回到楼栋位置
            moveCameraTo(buildingLatLng);
            skipCameraCheck = false;
        }
        // The buttons hidden during the drag slide back in by the same offsets; the very first
        // stop only records that the initial move has ended.
        if (cameraChangedOnce) {
            mapMoving = false;
            // 显示，按钮
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, Utils.dip2px(this, 50), 0, null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, -Utils.dip2px(this, 50), 0, null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.getScreenWidth(this), 0, null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, Utils.getScreenWidth(this), 0, null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, Utils.dip2px(this, 44), 0, null);
            }
        } else {
            cameraChangedOnce = true;
        }
        // Each stop starts its own 500 ms timer that sets cameraSettled on the main thread, so
        // confirm and camera actions need a pause after the map stops.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        //确定地图停止拖动
                        cameraSettled = true;
                    }
                });
    }

    @OnClick({R.id.iv_click_pull_dowm, R.id.iv_click_pull_up, R.id.tv_has_building,
            R.id.tv_no_building_name, R.id.iv_errors_task, R.id.rbtn_save,
            R.id.iv_operate, R.id.iv_change_statellite_map, R.id.iv_switch_guide, R.id.tv_name_building,
            R.id.iv_delete_addtask, R.id.iv_location_map, R.id.tv_change_building_coordinate, R.id.tv_ensure_location, R.id.tv_step_one})
    public void onViewClicked(View view) {
        // Clicks that PreventShake.check reports for this view id are dropped before any action.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Opens the second help page with guide type 10 for the named-building tab or 11 for
            // the no-name tab.
            case R.id.tv_step_one:
                Bundle guideType = new Bundle();
                if (tvHasBuilding.isSelected()) {
                    guideType.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    guideType.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(guideType).open(this);
                break;
            case R.id.tv_ensure_location:
                // Until the map has settled, the tap does nothing.
                if (!cameraSettled) {

                    return;
                }
                // Confirming in pick mode fixes the building at the current map centre. It hides
                // the pick UI, stores the encrypted centre in the draft, makes it the new return
                // point and broadcasts it as a PointedLocationEvent.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (taskIsNew == 1) {
                        buildingLocationConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, cameraTarget);
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(cameraTarget.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(cameraTarget.longitude));
                    buildingLatLng = cameraTarget;
                    postPointedLocation();
                }
                break;
            // Re-entering pick mode needs a valid fix and marks the page dirty.
            case R.id.tv_change_building_coordinate:
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dataChanged = true;
                showAddBuildingLayout();
                break;
            case R.id.iv_location_map:

                // Recentres on the application's last fix and refreshes the location overlays.
                showMsg("定位中...");
                updateLocation(true, MainApplication.mAMapLocation);

                break;
            // Only a new-building draft can be deleted; on an existing task the tap only marks the
            // page dirty.
            case R.id.iv_delete_addtask:
                dataChanged = true;
                if (savedTask.getIsNew() == 1) {
                    showDeleteConfirm();
                }
                break;
            case R.id.tv_name_building:
                dataChanged = true;
                showModifyNameDialog();
                break;
            // The button's selected state tracks satellite mode; each tap flips it and the map
            // type.
            case R.id.iv_change_statellite_map:
                if (ivChangeStatelliteMap.isSelected()) {
                    //普通地图
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    //卫星地图
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.iv_operate:
                openHelp();
                break;
            // While a photo delete is in progress, the save is refused with a message.
            case R.id.rbtn_save:
                if (!deletingPhoto) {
                    saveData(true);
                } else {
                    showMsg("删除图片中请稍后保存！");
                }
                break;
            // Reporting an error needs a valid fix and, for a new building, a confirmed location.
            // The draft is written first through DaoUtils.saveTaskData, with the stored row's id
            // copied over when one exists.
            case R.id.iv_errors_task:
                //报错任务
                dataChanged = true;
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (taskIsNew == 1) {
                    if (!buildingLocationConfirmed) {
                        showMsg("请确定楼栋位置后再报错");
                        return;
                    }
                }
                SavedTask dbSavedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao()
                        .queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
                if (dbSavedTask != null) {
                    savedTask.setId(dbSavedTask.getId());
                }
                DaoUtils.saveTaskData(savedTask);
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showErrorsDialog(0);
                break;
            // The first tap stores the switch key, hides the title bubble and posts
            // GifGuideRefreshEvent(1); every tap opens the switch guide.
            case R.id.iv_switch_guide:
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                } else {
                    showGuideSwitchDialog();
                }
                break;
            case R.id.tv_has_building:
                dataChanged = true;
                switchToHasBuilding();
                break;
            case R.id.tv_no_building_name:
                dataChanged = true;
                switchToNoBuildingName();
                break;
            // The one-time guide 5 applies to a user with no finished saves. A new building must
            // be confirmed first. With photos already present, the click returns before the drawer
            // moves and firstPullUp stays true.
            case R.id.iv_click_pull_up:
                if (showInitialGuide) {
                    if (firstPullUp) {
                        if (taskIsNew == 1) {
                            //新增
                            if (!buildingLocationConfirmed) {
                                showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                                return;
                            }
                        }
                        if (photoList.size() > 0) {
                            return;
                        }
                        firstPullUp = false;
                        showGuideDialog(5);
                    }
                }
                // Expands the drawer to maximum height and shows the list divider.
                slideCollapsed = false;
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                break;
            // Collapses the drawer to minimum height and hides the list divider.
            case R.id.iv_click_pull_dowm:
                slideCollapsed = true;
                ivClickPullDowm.setVisibility(View.VISIBLE);
                ivClickPullUp.setVisibility(View.GONE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                viewDividerList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 切换引导
     */
    private void showGuideSwitchDialog() {
        // Shown through the support FragmentManager, with the same isFinishing guard and caught
        // show failure as the other dialogs.
        NoCellgateGuideSwitchDialogFragment guideSwitchDialog = new NoCellgateGuideSwitchDialogFragment();
        try {
            if (!isFinishing()) {
                guideSwitchDialog.show(getSupportFragmentManager(), "NoCellgateGuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务报错
     */
    private void showErrorsDialog(int pos) {
        // Passes the position and workTask to the error dialog. The callback body is empty, and
        // SaveBuildingErrorsEvent finishes this activity. This dialog uses the platform
        // FragmentManager, not the support one.
        BuildingTaskErrorsDialogFragment dialogFragment = BuildingTaskErrorsDialogFragment.newInstance(pos, workTask, false);
        dialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int position) {
            }
        });
        try {
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示新增楼栋模块
     */
    private void showAddBuildingLayout() {
        //重新进入选点模式
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (buildingMarker != null) {
                buildingMarker.remove();
            }

            llAddBuilding.setVisibility(View.VISIBLE);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        slideCollapsed = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
    }

    /**
     * 发送选定的楼栋位置
     */
    private void postPointedLocation() {
        // No event is posted before the first camera stop, while cameraTarget is still null.
        if (cameraTarget != null) {
            EventBus.getDefault().post(new PointedLocationEvent(cameraTarget));
        }
    }

    /**
     * 编辑/修改/设置楼栋名称
     */
    private void showModifyNameDialog() {
        // The dialog opens with the user's edited name when there is one, otherwise with the
        // original name.
        ModifyBuildingNameDialogFragment modifyDialogFragment = ModifyBuildingNameDialogFragment
                .newInstance(TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getName() : savedTask.getEditName());
        modifyDialogFragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onModifyName(String name) {
                //显示楼栋名称标题
                tvNameBuilding.setText(buildTitleSpan(name));
                // Entering the original name again clears editName to an empty string, so the
                // original is shown and saved. Only a name that differs marks the page dirty.
                if (!name.equals(savedTask.getName())) {
                    savedTask.setEditName(name);
                    //更新任务Title
                    tvTitle.setText(name);
                    dataChanged = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                }
            }
        });
        try {
            if (!isFinishing()) {
                modifyDialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图定位当前位置
     */
    private void updateLocation(boolean isMoveCameraTo, BDLocation aMapLocation) {
        // A null fix hides the accuracy panel and leaves every overlay as it was.
        if (aMapLocation == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }

            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }

        // Accuracy is cut to whole metres, so 12.7 shows as "定位误差12米".
        tvLocationDetail.setText("定位误差" + (int) aMapLocation.getAccuracy() + "米");
        int gpsStatus = aMapLocation.getTypeGps();//获取GPS状态
        // GPS type 1 or 2 shows the good icon, 3 the bad icon and 0 the unknown icon; any other
        // value keeps the previous icon.
        if (gpsStatus == 1 || gpsStatus == 2) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_good);
        } else if (gpsStatus == 3) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
        } else if (gpsStatus == 0) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
        }

        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        locationLatLng = latLng;
        float accuracy = (float) aMapLocation.getAccuracy();
        //初始化图层
        if (!locationCircleCreated) {
            locationCircleCreated = true;
            // 设置Circle覆盖物的中心是用户当前位置。
            CircleOptions circleOptions = new CircleOptions().center(locationLatLng)
                    .radius(accuracy)
                    .zIndex(-1)
                    .fillColor(Color.parseColor("#663399FF"))
                    .strokeColor(Color.parseColor("#663399FF"))
                    .strokeWidth(1);
            //添加定位精度圆
            accuracyCircle = aMap.addCircle(circleOptions);

            MarkerOptions markerOptions;
            // With a sensor, the marker is drawn from a layout view that angle events rotate;
            // otherwise a plain blue marker image is used.
            if (MainApplication.isHaveSenor) {
                //带方向箭头
                View view = View.inflate(this, R.layout.layout_location_marker, null);
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .position(locationLatLng);
            } else {
                //不带方向箭头
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker))
                        .position(locationLatLng);
            }
            //显示定位精度弹出框信息
            View viewInfoWindow = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(viewInfoWindow))
                    .position(locationLatLng);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            infoWindowMarker.setAnchor(0.5f, 1f);
            //添加当前位置mark
            locationMarker = aMap.addMarker(markerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            //更新位置动画
            if (lastLocationLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLocationLatLng, locationLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLocationLatLng, locationLatLng);
                MapAnimateUtils.animateMarker(infoWindowMarker, lastLocationLatLng, locationLatLng);
            }
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        lastLocationLatLng = locationLatLng;
        lastAccuracy = accuracy;
        if (isMoveCameraTo) {
            moveCameraTo(lastLocationLatLng);
        }

        // The work-accuracy threshold comes from Hawk, or from the bundled "basic_data.json",
        // which is then cached in Hawk.
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            String basicDataJson = CommonUtil.getFromAssets(this, "basic_data.json");
            baseInfo = new Gson().fromJson(basicDataJson, BaseInfo.class);
            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }
        int accurancy = baseInfo.getAppWorkAccuracy();

        // A threshold of 0 leaves the warning visibility unchanged. Otherwise, for example, a
        // threshold of 30 with an accuracy of 45 shows the warning, and 25 hides it.
        if (accurancy != 0) {
            if (accuracy > accurancy) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void openHelp() {
        //点击帮助
        Bundle guideType = new Bundle();
        // The first help page opens with guide type 1.
        guideType.putInt("INTENT_KEY_GUIDE_TYPE", 1);
        Router.create("host://MainHelp").addExtras(guideType).open(this);
    }

    private void switchToNoBuildingName() {
        // A tap on the tab that is already selected does nothing, so the photos are not reloaded.
        if (tvNoBuildingName.isSelected()) return;
        initDataView(3);
        photoList.clear();
        photoAdapter.setData(photoList);
        // canWork 2 marks the draft as "no building name"; the save path turns this into
        // cannotWorkCause 1.
        savedTask.setCanWork(2);

        // The list holds the no-name record followed by extraDataList. refreshPhotoList runs with
        // needSetData false, so the holders are not replaced.
        List<DataListBean> dataBeanList = new ArrayList<>();
        dataBeanList.add(noBuildingNameData);
        for (int i = 0; i < extraDataList.size(); i++) {
            dataBeanList.add(extraDataList.get(i));
        }
        refreshPhotoList(dataBeanList, false);
    }

    public void initDataView(int type) {
        switch (type) {
            // Selects the named-building tab. New drafts show the delete icon and re-read the AOI
            // range-error flag; existing drafts show the step label, the photo list and the click
            // area.
            case 1:
                //有楼栋
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                tvStepOne.setText("拍楼栋名（必拍）");
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);

                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        hasAoiErrors = true;
                    }
                } else {
                    tvStepOne.setVisibility(View.VISIBLE);
                    rlvAddBuilding.setVisibility(View.VISIBLE);
                    rltyClick.setVisibility(View.VISIBLE);
                }

                break;

            // Selects the no-name tab with the same new-draft handling; existing drafts hide the
            // delete icon.
            case 3:
                //无楼栋
                tvHasBuilding.setSelected(false);
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                        hasAoiErrors = true;
                    }
                } else {
                    ivDeleteAddtask.setVisibility(View.GONE);
                }
                tvNoBuildingName.setSelected(true);
                tvStepOne.setText("拍摄无楼栋号的证据（必拍）");

                rltyClick.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        //新增楼栋才可修改楼栋坐标
        if (savedTask.getIsNew() == 1) {

            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }

    }

    /**
     * 切换到是有楼栋数据
     */
    private void switchToHasBuilding() {
        // Selecting the tab that is already active does nothing.
        if (tvHasBuilding.isSelected()) {
            return;
        }
        initDataView(1);
        photoList.clear();
        photoAdapter.setData(photoList);
        if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        // canWork 0 marks the draft as "has building name", and the photo list shows only the
        // named-building record.
        savedTask.setCanWork(0);

        List<DataListBean> list = new ArrayList<>();
        list.add(hasBuildingData);
        refreshPhotoList(list, false);
    }

    /**
     * 保存数据到本地存储
     */
    private void saveData(boolean isFinish) {
        // A new building without a confirmed location is never saved; with isFinish the page
        // closes anyway, and on a state save nothing happens apart from the message.
        if (taskIsNew == 1) {
            if (!buildingLocationConfirmed) {
                showMsg("没有确定新增楼栋位置，新增楼栋失败，数据不能保存");
                if (isFinish) {
                    finish();
                }
                return;
            }
        }
        // Restarts the problem counter for this save; each prepare step adds one per problem it
        // finds.
        dataErrorCount = 1;

        long endTime = System.currentTimeMillis();
        // Duration in whole seconds, with the remainder dropped; for example, 95,400 ms gives 95.
        int workDuration = (int) ((endTime - startTime) / 1000);
        savedTask.setWorkDuration(workDuration);
        // First-save keys are stored only on a save-and-finish. GifGuideEvent(1) is posted while
        // the switch guide has not been seen.
        if (isFinish) {
            if (savedTask.getIsNew() == 0) {
                if (!Hawk.contains(HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW)) {
                    Hawk.put(HAWK_KEY_GUIDE_SWITCH_FRIST_SHOW, true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            } else {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            }
        }
        if (taskIsNew == 1) {
            saveNewBuilding(isFinish);
        } else {
            saveExistingBuilding(isFinish);
        }
    }

    /**
     * 保存已有楼栋数据
     * @param isFinish boolean
     */
    private void saveExistingBuilding(boolean isFinish) {
        // canWork 0 gives cannotWorkCause 0; canWork 2 gives 2 - 1 = 1. Each prepare call replaces
        // the draft's data list with that single record.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            hasBuildingData.setCannotWorkCause(savedTask.getCanWork());
            prepareExistingData(hasBuildingData);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noBuildingNameData.setCannotWorkCause(savedTask.getCanWork() - 1);
            prepareExistingData(noBuildingNameData);
        }

        if (savedTask.getDataList().size() == 0) {
            if (tvHasBuilding.isSelected()) {
                hasBuildingData.setCannotWorkCause(0);
                prepareExistingData(hasBuildingData);
            } else if (tvNoBuildingName.isSelected()) {
                noBuildingNameData.setCannotWorkCause(1);
                prepareExistingData(noBuildingNameData);
            }
        }
        saveToDatabase(isFinish);
    }

    /**
     * 存储已有楼栋数据到本地
     * @param isFinish isFinish
     */
    private void saveToDatabase(boolean isFinish) {
        // An exception or a false result from mPresenter.saveData clears successful. A false
        // result shows "保存失败" and commits the transaction, but deletes no files and keeps the
        // page open.
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        boolean successful = true;
        try {
            database.beginTransaction();
            // The presenter writes the draft inside the open transaction. On success with
            // isFinish, the photo rows and the record of the tab that is not selected are removed
            // in the same transaction.
            boolean isSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSuccess) {
                if (isFinish) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        removeNoNamePhotos();
                    } else if (tvNoBuildingName.isSelected()) {
                        removeBuildingPhotos();
                    }
                }
            } else {
                showMsg("保存失败");
                successful = false;
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            successful = false;
            e.printStackTrace();
            if (isFinish) {
                showMsg("普通楼栋任务保存失败，请重试！");
            }
        } finally {
            // endTransaction commits when setTransactionSuccessful was reached and rolls back
            // after an exception.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                LogUtils.e("普通楼栋任务保存 //事务已经关闭");
            }
        }
        // Photo files are deleted only after the transaction has ended without an exception and
        // the save succeeded. If it rolls back, the files on disk still match the rows that remain.
        if (successful && isFinish) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNamePhotoFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteBuildingPhotoFiles();
            }
            finish();
        }
    }

    /**
     * Scratch list reused by both prepare methods; only its size is read afterwards.
     */
    private List<PhotosBean> validPhotos = new ArrayList<>();


    /**
     * 准备（存库前整理）已有楼栋数据
     * @param dataList 数据源
     */
    private void prepareExistingData(DataListBean dataList) {
        // Photos whose files are gone set isHasDeletedImg. For example, 3 photos with 1 missing
        // file leave 2 valid photos, the counter stays 1 and dataException is false; with all 3
        // missing the counter becomes 2 and dataException is true.
        validPhotos.clear();
        boolean isHasDeletedImg = false;
        for (int i = 0; i < dataList.getPhotos().size(); i++) {
            if (!Utils.fileIsExists(dataList.getPhotos().get(i).getPhotoPath())) {
                isHasDeletedImg = true;
            } else {
                validPhotos.add(dataList.getPhotos().get(i));
            }
        }
        if (validPhotos.size() == 0) {
            dataErrorCount++;
            savedTask.setDataException(true);
        }
        // The record takes the draft's encrypted coordinate, so a confirmed new location reaches
        // the stored record.
        dataList.setDotEncryptLat(savedTask.getDotEncryptLat());
        dataList.setDotEncryptLng(savedTask.getDotEncryptLng());
        List<DataListBean> dataListBeans = new ArrayList<>();
        dataListBeans.add(dataList);
        savedTask.setDataList(dataListBeans);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);
        if (savedTask.getDataList().size() == 0) {
            dataErrorCount++;
            savedTask.setDataException(true);
        }
        if (dataErrorCount == 1) {
            savedTask.setDataException(false);
        }
    }

    /**
     * 存库后删除有楼栋照片记录
     */
    private void removeBuildingPhotos() {
        // Deletes the database rows only; the files stay until deleteBuildingPhotoFiles runs after
        // the transaction.
        for (int i = 0; i < hasBuildingData.getPhotos().size(); i++) {
            deletePhotoByPath(hasBuildingData.getPhotos().get(i).getPhotoPath());
        }
        //删除DataListBean
        deleteDataListBean(hasBuildingData);
    }

    private void deleteBuildingPhotoFiles() {
        //存库成功后删除照片文件
        for (int i = 0; i < hasBuildingData.getPhotos().size(); i++) {
            Utils.fileDelete(hasBuildingData.getPhotos().get(i).getPhotoPath());
        }
        //删除DataListBean
        deleteDataListBean(hasBuildingData);
    }

    /**
     * 存库后删除无楼栋照片记录
     */
    private void removeNoNamePhotos() {
        // Database-only counterpart for the no-name tab; its files are removed after the commit by
        // deleteNoNamePhotoFiles.
        for (int i = 0; i < noBuildingNameData.getPhotos().size(); i++) {
            deletePhotoByPath(noBuildingNameData.getPhotos().get(i).getPhotoPath());
        }
        //删除DataListBean
        deleteDataListBean(noBuildingNameData);
    }

    private void deleteNoNamePhotoFiles() {
        // Removes the no-name photo files after a committed save, then its record row.
        for (int i = 0; i < noBuildingNameData.getPhotos().size(); i++) {
            Utils.fileDelete(noBuildingNameData.getPhotos().get(i).getPhotoPath());
        }
        //删除DataListBean
        deleteDataListBean(noBuildingNameData);
    }

    /**
     * 保存新增数据
     * @param isFinish isFinish
     */
    private void saveNewBuilding(boolean isFinish) {
        // Same cause mapping as for existing buildings, without the empty-list fallback.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            hasBuildingData.setCannotWorkCause(savedTask.getCanWork());
            prepareNewBuildingData(hasBuildingData);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noBuildingNameData.setCannotWorkCause(savedTask.getCanWork() - 1);
            prepareNewBuildingData(noBuildingNameData);
        }
        saveNewBuildingToDatabase(isFinish);
    }

    /**
     * 保存新增楼栋到本地
     * @param isFinish boolean
     */
    private void saveNewBuildingToDatabase(boolean isFinish) {
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        boolean successful = true;

        try {
            database.beginTransaction();
            boolean isSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSuccess) {
                if (isFinish) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        removeNoNamePhotos();
                    } else if (tvNoBuildingName.isSelected()) {
                        removeBuildingPhotos();
                    }
                }
            } else {
                showMsg("保存失败");
                successful = false;
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            successful = false;
            e.printStackTrace();
            if (isFinish) {
                showMsg("新增楼栋任务保存失败，请重试！");
            }
        } finally {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                if (isFinish) {
                    LogUtils.e("新增楼栋任务保存 //事务已经关闭");
                }
            }
        }
        // After a successful new-building save, the unused tab's files are removed.
        // InitAddNewBuildingEvent is posted sticky, so a subscriber that registers later still
        // receives it.
        if (successful && isFinish) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNamePhotoFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteBuildingPhotoFiles();
            }

            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * 准备（存库前整理）新增楼栋保存数据
     * @param dataList 数据源
     */
    private void prepareNewBuildingData(DataListBean dataList) {
        // Same validation as prepareExistingData: missing files set isHasDeletedImg, and an empty
        // valid set raises the problem count.
        validPhotos.clear();
        boolean isHasDeletedImg = false;
        for (int i = 0; i < dataList.getPhotos().size(); i++) {
            if (!Utils.fileIsExists(dataList.getPhotos().get(i).getPhotoPath())) {
                isHasDeletedImg = true;
            } else {
                validPhotos.add(dataList.getPhotos().get(i));
            }
        }
        if (validPhotos.size() == 0) {
            dataErrorCount++;
            savedTask.setDataException(true);
        }
        dataList.setDotEncryptLat(savedTask.getDotEncryptLat());
        dataList.setDotEncryptLng(savedTask.getDotEncryptLng());
        List<DataListBean> dataListBeans = new ArrayList<>();
        dataListBeans.add(dataList);
        savedTask.setDataList(dataListBeans);
        savedTask.setIsHasDeletedImg(isHasDeletedImg);
        if (savedTask.getDataList().size() == 0) {
            dataErrorCount++;
            savedTask.setDataException(true);
        }
        if (dataErrorCount == 1) {
            savedTask.setDataException(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 10002, the code jumpToCameraActivity sets,
        // adds photos.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10002:
                    //拍照成功跳回
                    ArrayList<PhotosBean> imgList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                    addPhotos(imgList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加拍照返回的照片
     * @param data 照片集合
     */
    private void addPhotos(ArrayList<PhotosBean> data) {
        // For a new task, the drag prompt is hidden once photos come back.
        if (taskIsNew == 1) {
            if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                rltyShowPrompt.setVisibility(View.GONE);
            }
        }
        // Photos are appended to the selected tab's record and to photoList, then the list scrolls
        // to the newest. For example, 2 existing photos plus 3 returned gives 5 items. An empty
        // result changes nothing.
        if (data.size() > 0) {
            dataChanged = true;
            if (tvHasBuilding.isSelected()) {
                //有楼栋数据
                hasBuildingData.getPhotos().addAll(data);
            } else if (tvNoBuildingName.isSelected()) {
                //无楼栋数据
                noBuildingNameData.getPhotos().addAll(data);
            }
            for (int i = 0; i < data.size(); i++) {
                photoList.add(data.get(i));
            }
            photoAdapter.setData(photoList);
            rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        }
    }

    /**
     * 根据图片路径删除
     */
    private void deletePhotoByPath(String photoPath) {
        // Every photo row stored with this path is deleted, not only the first, and the page is
        // marked dirty.
        dataChanged = true;
        DaoManager daoManager = DaoManager.getInstance();
        List<PhotosBean> photos = daoManager.getDaoSession().getPhotosBeanDao().queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath)).build().list();
        if (photos != null && photos.size() > 0) {
            for (PhotosBean photo : photos) {
                if (photo != null) {
                    DaoUtils.deletePhoto(photo);
                }
            }
        }
    }

    /**
     * 预览图片
     */
    private void previewPhoto(ImageViewEditor editor) {
        // The preview opens at the tapped photo's index in the selected tab, over a copy of that
        // tab's photo list.
        int position = indexOfPhoto((String) editor.getTag());

        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> bean = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            bean.addAll(hasBuildingData.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            bean.addAll(noBuildingNameData.getPhotos());
        }
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", bean);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(this);
    }

    /**
     * 当前图片下标
     *
     * @param photoPath 图片路径
     */
    private int indexOfPhoto(String photoPath) {
        // Returns the first matching index, or 0 when the path is not found, so the preview then
        // starts at the first photo.
        int index = 0;
        ArrayList<PhotosBean> bean = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            bean.addAll(hasBuildingData.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            bean.addAll(noBuildingNameData.getPhotos());
        }
        for (int i = 0; i < bean.size(); i++) {
            if (photoPath.equals(bean.get(i).getPhotoPath())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from EventBus before teardown so that no event reaches a destroyed
        // activity, then releases the map view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap view needs onResume and onPause forwarded from the activity to resume and pause
        // rendering.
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
        // The map state is written into the bundle, and the draft is saved without finishing; an
        // unconfirmed new building only shows the refusal message.
        mapView.onSaveInstanceState(outState);
        saveData(false);
    }

    /**
     * 跳转拍照界面
     *
     * @param centerLatLng 解密后的坐标
     */
    public void jumpToCameraActivity(LatLng centerLatLng) {
        // Opens the camera only with a valid fix, within range and on a settled map. The task guid
        // and id, camera type 0, a 1000-photo limit, isBuildingTask 2 and request code 10002 are
        // passed, so the result returns to onActivityResult.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isTooFarFromLocation(centerLatLng)) {
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask", 2);
        extras.setRequestCode(10002);
        extras.addExtras(bundle);
        if (cameraSettled) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    /**
     * 当前位置与楼栋相差太远不能打开拍照
     * @param centerLatLng lat & lng
     * @return 是否相差太远
     */
    @SuppressLint("CheckResult")
    private boolean isTooFarFromLocation(LatLng centerLatLng) {
        // With a 0 latitude or longitude for the device the camera is refused. New buildings
        // measure the straight-line distance from the map centre; existing ones use the
        // presenter's shortest distance from the device to the polygon vertices.
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            if (savedTask.getIsNew() == 1) {
                if (AMapUtils.calculateLineDistance(centerLatLng,
                        new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng)) > BUILDING_FENCE_RANGE) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            } else {
                if (mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng),
                        polygonPoints) > BUILDING_FENCE_RANGE) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            }
            return false;
        }
        showMsg("获取定位数据失败，请重试");
        return true;
    }

    /**
     * 请求动态定位权限
     */
    private void requestLocationPermission() {
        // RxPermissions emits a single boolean that is true only when all four location
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            showMsg("请开启定位权限");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs checkChange(true); the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkChange(true);
        }
        return false;
    }

    /**
     * 根据是否需要finish()，进行保存等操作
     *
     * @param isFinish 是否需要保存并退出当前界面
     */
    public void checkChange(boolean isFinish) {
        // A dirty page goes through saveData, which decides whether to close; a clean page closes
        // only when isFinish is true.
        if (dataChanged) {
            saveData(isFinish);
        } else {
            if (isFinish) {
                finish();
            }
        }
    }

    /**
     * 展示删除确认弹窗
     */
    private void showDeleteConfirm() {
        AlertDialogFragment f = new AlertDialogFragment();
        f.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                //删除新增楼栋的草稿并退出
                boolean result = mPresenter.deleteNewBuildingTask(savedTask);
                if (result) {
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
        Bundle arg = new Bundle();
        arg.putString("INTENT_KEY_ALERT_CONTENT", "确认要删除新增楼栋吗？删除后不可恢复哦~");
        f.setArguments(arg);
        try {
            if (!isFinishing()) {
                f.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        // Location broadcasts refresh the overlays without moving the camera.
        updateLocation(false, locationEvent.getaMapLocation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent changeLocationAngleEvent) {
        // The angle is stored even before the marker exists; it is applied only when
        // locationMarker is set.
        markerAngle = changeLocationAngleEvent.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(markerAngle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent saveBuildingErrorsEvent) {
        // A saved error report closes this task page.
        finish();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // ACTION_CANCEL leaves mapTouching as it was, so a cancelled gesture keeps the value set
        // by ACTION_DOWN until the next ACTION_UP.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                mapTouching = false;
                break;

            case MotionEvent.ACTION_DOWN:
                mapTouching = true;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent updataGpsStatusEvent) {
        // A true flag shows the GPS status line with the supplied text; false hides it.
        boolean status = updataGpsStatusEvent.isFlag();
        String log = updataGpsStatusEvent.getContent();
        if (status) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(log);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getNeedWorkError(ErrorBean errorBean) {

    }

    @Override
    public void getNeedWorkSuccess(NeedWorkBean needWorkBean) {

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean errorBean) {

    }

    @Override
    public void getTaskNoPassReasonSuccess(Task task) {

    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean errorBean) {

    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> bestARTaskList) {

    }

    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> list) {

    }

    @Override
    public void getTaskBuildunitError(ErrorBean errorBean) {

    }
}
