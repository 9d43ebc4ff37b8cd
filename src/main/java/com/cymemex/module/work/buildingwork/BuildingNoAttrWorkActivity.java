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

@RouteInterceptors(TaskWorkRouterInterceptor.class)
@RouterRule("BuildingNoAttrWork")
public class BuildingNoAttrWorkActivity extends MvpActivity<BuildingWorkPresenter> implements
        AMap.OnCameraChangeListener,
        AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener,
        MapNoAttrInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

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
    private double centerLatitude;
    private double centerLongitude;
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
    private LatLng currentLatLng;
    private java.util.List<DataListBean> hasBuildingList = new java.util.ArrayList<>();
    private java.util.List<DataListBean> cellgateList = new java.util.ArrayList<>();
    private java.util.List<PhotosBean> photoList = new java.util.ArrayList<>();
    private LatLng lastLatLng;
    private float lastAccuracy;
    private List<Text> textLabels = new ArrayList<>();
    private Marker locationMarker;
    private DataListBean buildingBean = null;
    private DataListBean newBuildingBean;
    private DataListBean newNoNameBean;
    private Marker centerMarker;
    private java.util.List<Marker> markerList = new java.util.ArrayList<>();

    private DataListBean noNameBean = null;
    private java.util.List<DataListBean> noNameBuildingList = new java.util.ArrayList<>();

    private int exceptionCount;

    private AMap aMap;

    // 从 Intent 中读取的任务
    private WorkTask workTask;
    private WorkTask.AoiBean aoiBean;
    // 本地保存的打点数据
    private SavedTask savedTask;
    private int buildingType;
    private int selectedPos = -1;
    private java.util.List<String> polygonList = new java.util.ArrayList<>();
    private float locationAngle;

    private boolean hasCameraFinished;
    private boolean cameraIdle = false;

    private java.util.List<LatLng> latLngList = new java.util.ArrayList<>();
    private RecycleViewPhotoAdapter photoAdapter;
    private boolean buildingTipShown = false;
    private boolean cameraInitialized = false;
    private boolean aoiRangeError = false;
    private boolean mapMoved;
    private float mapZoom;
    private boolean clicked = false;
    private boolean isSaving;
    private int cellgatePosition;
    private RecycleViewNoAttrPhotoAdapter noAttrPhotoAdapter;
    private MarkerOptions markerOptions;
    private LatLng cameraLatLng;
    private LatLng centerLatLng;
    private boolean isEditing = false;
    private MapNoAttrInfoWindowAdapter noAttrInfoWindowAdapter;
    private MarkerOptions infoWindowOptions;
    private Marker selectedMarker;
    private boolean hasAddedBuilding;
    private Marker cellgateMarker;
    private boolean locationConfirmed;
    private boolean locationInitialized = false;
    private boolean cellgateAdded = false;
    private Circle accuracyCircle;

    int stepIndex = 3;
    private int editingPos = -1;
    private int lastSelectedPos = -1;
    long lastClickTime = 0;
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();
    private SlideDrawerHelper slideDrawerHelper;
    private boolean canPullUp = true;
    private boolean isDrawerCollapsed = false;
    private int guideType = 2;
    private boolean hasLocationGuide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register only once. EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkChange(true);
            }
        });
        // workTask must already be set when this runs, since it is read from the intent in
        // initView. If it is null, these lines fail.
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
        // Hawk must be built before the Hawk.contains and Hawk.get calls below. Building it only
        // when it is not built yet keeps an existing setup in place.
        if (!com.orhanobut.hawk.Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        requestLocationPermission();
        initMap(savedInstanceState);
        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData = intent.getBooleanExtra("refresh_data", false);
        // With no task in the intent, setup stops after the map is created. No remark watcher,
        // polygons, location or guide switch are set up.
        if (workTask == null) return;
        // A refreshed load sets clicked, the same flag that remark edits set below.
        if (refreshData) {
            clicked = true;
        }
        lastClickTime = System.currentTimeMillis();
        buildingType = workTask.getIs_new();
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // isEditing starts true only when neither first-show guide key has been stored yet.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")
                && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
            isEditing = true;
        }
        // polygonList is drawn below only if it already holds entries by that point.
        mPresenter.getTaskBuildingPolygon(this, workTask.getGuid());
        SavedTaskDao savedTaskDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao();
        //查询唯一的待采集的打点数据
        savedTask = savedTaskDao.queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build()
                .unique();
        // The saved remark is restored before the TextWatcher is attached. Restoring therefore
        // does not set clicked or write the same text back.
        if (savedTask != null) {
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
        }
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
                // Each edit is written straight into the savedTask entity loaded above.
                savedTask.setCollectRemark(s.toString());
            }
        });
        setupWatermark();
        if (polygonList.size() > 0) {
            for (int i = 0; i < polygonList.size(); i++) {
                // Each polygon string becomes its own outline, drawn in #FF6E01.
                java.util.List<LatLng> latLngs = PolygonUtils.polygonConvert(polygonList.get(i));
                drawPolygon(latLngs, "#FF6E01");
            }
        }
        updateLocation(false, MainApplication.mAMapLocation);
        // The switch-guide icon appears only once at least one first-show guide key exists. Its
        // title hint stays visible until the switch key is stored.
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
     * showTipType decides what the dialog result triggers. 6 and 18 open the camera. 8 runs the
     * action picked by strPosition. 10 tags a cell gate photo. 15 chains to guide 12 or 16.
     * buildingBean is used only for 10, and strPosition only for 8 and 10.
     */
    private void showBuildingGuide(int showTipType, DataListBean buildingBean, int strPosition) {
        BuildingGuideGifDialogFragment instance = BuildingGuideGifDialogFragment.newInstance(showTipType, guideType);
        instance.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int result) {
                if (showTipType == 6
                        || showTipType == 18) {
                    // For buildingType 1, a photo needs two things: aoiRangeError or
                    // buildingTipShown must be set, and locationConfirmed must be true. If neither
                    // flag is set, the user is told to move the building first. If a flag is set
                    // but the location is unconfirmed, the user is told to edit and confirm the
                    // coordinate.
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
                    // If the camera has not gone idle, nothing happens and no message is shown.
                    if (cameraIdle) {
                        jumpToCameraActivity(cameraLatLng);
                    }
                } else if (showTipType == 8) {
                    // A failed location fix blocks every strPosition action. Codes 0, -1 and -2
                    // map to undo, cancel selection and the watermark check. Any other value does
                    // nothing.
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
                        // Guide 12 follows only when the flag is stored and is true. A missing key
                        // reads as false.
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
        // The dialog is skipped while the activity is finishing. The catch also covers show()
        // throwing IllegalStateException once state has been saved.
        try {
            if (!isFinishing()) {
                instance.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The thresholds are 90 dp for minimum, half of (screen minus 54 dp) for medium, and screen
     * minus 68 dp for maximum. For a 1920 px screen where 54 dp and 68 dp come to 162 px and 204
     * px, medium is (1920 - 162) / 2 = 879 px and max is 1716 px. The medium state is removed as a
     * resting point, but its height is still the drag cutoff below.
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
                // While dragging, a margin at or past the medium height switches to the expanded
                // controls and refreshes the list for the selected tab. Anything short of it hides
                // save, cell gate and remark.
                if (currentMarginTop >= slideDrawerHelper.getMediumHeight()) {
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    if (tvHasBuilding.isSelected()) {
                        refreshBuildingList(hasBuildingList);
                    } else if (tvNoBuildingName.isSelected()) {
                        refreshBuildingList(noNameBuildingList);
                    }
                    // The cell gate button is shown only when neither button is visible. This
                    // keeps save and cell gate from showing together.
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
                // Only the exact max and min end heights change state. isDrawerCollapsed is
                // updated nowhere else, so a slide ending in between leaves it unchanged.
                if (currentMarginTop == slideDrawerHelper.getMaxHeight()) {
                    // The divider is null-checked before use, unlike the other bound views here.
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
                // The collapsed end hides the divider, save, cell gate and remark, mirroring the
                // expanded branch above.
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

            @Override
            public Animator slideAttachAnim(int currentMarginTop, float offsetRatio, long duration){
                return null;
            }
        });
    }

}
