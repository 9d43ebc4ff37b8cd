package com.cymemex.module.work.buildingwork;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.DrawableTextView;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@RouteInterceptors({TaskWorkRouterInterceptor.class})
@RouterRule({"BuildingWork"})
public class BuildingWorkActivity extends MvpActivity<BuildingWorkPresenter> implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack, BuildingWorkContract.View {

    @BindView(R.id.map_buildingwork)
    MapView mapBuildingwork;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.view_divider_list)
    View viewDividerList;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.rlty_show_detail_list)
    RelativeLayout rltyShowDetailList;
    @BindView(R.id.view_divider_building)
    View viewDividerBuilding;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.tv_address_building)
    TextView tvAddressBuilding;
    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.iv_add_building)
    ImageView ivAddBuilding;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.iv_errors_task)
    ImageView ivErrorsTask;
    private AMap aMap;
    private WorkTask workTask;
    // Upper bound on photos per item.
    int maxPhotoCount = 3;
    long lastClickTime = 0;
    private SlideDrawerHelper slideDrawerHelper;
    private LatLng currentLatLng;
    private LatLng cameraLatLng;
    private LatLng lastLatLng;
    private LatLng buildingLatLng;
    /**
     * 圆圈
     */
    private Circle accuracyCircle;
    private float currentAngle;
    private Marker locationMarker;
    private MarkerOptions markerOptions;
    private int selectedPosition;
    private boolean aoiType;
    private boolean isCoordinateEditing = false;
    private boolean isAddingNew = false;
    private float lastAccuracy;
    private double longitude;
    private double latitude;
    private double accuracy;
    private DataListBean currentBean = null;
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    private DataListBean addedBean = null;
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<>();
    private Marker selectedMarker;
    private WorkTask.AoiBean aoiBean;
    // -1 means no position is selected.
    private int selectedPos = -1;
    private boolean coordinateConfirmed;
    private int currentItemPos = -1;
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean cameraReady = false;
    private boolean isBuildingLocated = false;
    private boolean cameraInitialized = false;
    private boolean cameraLocked = false;
    private double lastDistance;
    private boolean hasUserEdited = false;
    private boolean isCircleShown = false;
    private boolean hasIncompleteData;
    private boolean isDeleting = false;
    // -1 means no current item, as set when guide 11 returns status 2.
    private int currentPos = -1;
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();
    private boolean isAddingCellgate = false;
    private int cellgateCount;
    private SavedTask savedTask;
    private boolean canPullUp = true;
    private DataListBean newBuilding;
    private DataListBean newNoNameBuilding;
    private Set<String> completedLabelTypes;
    private int guideStep = 0;
    private RecycleViewPhotoAdapter photoAdapter;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private MarkerOptions infoWindowOptions;
    private Marker infoWindowMarker;
    private MapInfoWindowAdapter infoWindowAdapter;
    private int cellgateIndex;
    private float mapZoomLevel;
    private int buildingIndex;
    private boolean buildingMoved;
    private boolean hintAnimating;
    private boolean cameraMoved;
    // Static, so the value is shared by every instance of this activity.
    public static int TAKE_CELLGATE_PHOTO_FLAG = 0;
    private boolean isDrawerCollapsed;
    MapView mapView;
    private Marker tempMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only once, because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through checkChange(true) instead of finishing directly.
                checkChange(true);
            }
        });
        // Reports an onCreate event tagged with the task, page and user. The user falls back to
        // "unknown" when no name is stored.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", getClass().getCanonicalName());
        prop.setProperty("user", (String) Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(BuildingWorkActivity.this, "PlayTime", prop);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hawk must be built before any get or contains call below, and it is built only once.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        requestLocationPermission();
        initMap(savedInstanceState);
        Intent intent = getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData = intent.getBooleanExtra("refresh_data", false);
        // Without a task, setup stops here, after the permission request and map setup have
        // already run.
        if (workTask == null) {
            return;
        }
        // Opening with refresh_data marks the screen as already edited.
        if (refreshData) {
            hasUserEdited = true;
        }
        // aoiType is true only for AOI type 2.
        if (workTask.getAoiType() == 2) {
            aoiType = true;
        } else {
            aoiType = false;
        }

        lastClickTime = System.currentTimeMillis();
        // cellgateCount comes from is_new. A value of 1 makes the photo guide require a located
        // and confirmed building first.
        cellgateCount = workTask.getIs_new();
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // isAddingCellgate is set only when neither first-show guide key is stored.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW") && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
            isAddingCellgate = true;
        }
        setupWatermark();

        if (polygonStrings.size() > 0) {
            for (int i = 0; i < polygonStrings.size(); i++) {
                drawPolygon(PolygonUtils.polygonConvert(polygonStrings.get(i)), "#FF6E01");
            }
        }
        updateLocation(false, MainApplication.mAMapLocation);

        // The switch-guide icon appears once either first-show key exists. Its title hint stays
        // until the switch first-show key is stored.
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW") || Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                ivSwitchGuide.setVisibility(View.VISIBLE);
                ivSwitchGuideTilte.setVisibility(View.VISIBLE);
            } else {
                ivSwitchGuide.setVisibility(View.VISIBLE);
                ivSwitchGuideTilte.setVisibility(View.GONE);
            }
        } else {
            ivSwitchGuide.setVisibility(View.GONE);
        }

    }

    // Shows a guide dialog whose callback behaviour depends on guideType. The bean and type are
    // passed through to the follow-up action, and what type means differs for each guideType.
    private void showGuideGifDialog(int guideType, DataListBean bean, int type) {
        final BuildingGuideGifDialogFragment dialog = BuildingGuideGifDialogFragment.newInstance(guideType, guideStep);
        dialog.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int status) {
                // Guide types 6 and 18 lead to the camera. When cellgateCount is 1, the building
                // must first be located (unless cameraLocked is set) and its coordinate confirmed.
                // If cameraReady is false, nothing opens.
                if (guideType == 6 || guideType == 18) {
                    if (cellgateCount == 1) {
                        if (!cameraLocked) {
                            if (!isBuildingLocated) {
                                showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                                return;
                            }
                        }
                        if (!coordinateConfirmed) {
                            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                            return;
                        }
                    }
                    if (cameraReady) {
                        jumpToCameraActivity(cameraLatLng);
                    }

                }
                // Guide type 8 needs a valid location fix before acting. Here type selects the
                // action: 0 undoes, -1 cancels the selection, and -2 handles the watermark.
                if (guideType == 8) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == 0)
                        undoLastAction();
                    if (type == -1)
                        cancelSelection();
                    if (type == -2)
                        isWatermarkVisible();
                }
                if (guideType == 10) {
                    openCellgatePhoto(bean, type, true);
                }
                // With status 1, type is taken as the list position to select. Status 2 clears the
                // selection to -1 and chains into guide 13.
                if (guideType == 11) {
                    if (status == 1) {
                        currentPos = type;
                        handleSelectedItem();
                    } else if (status == 2) {
                        currentPos = -1;
                        showGuideGifDialog(13, null, 0);
                    }
                }
                if (guideType == 14) {
                    showAttrDialog(bean, type);
                }
                // Status 3 chains to guide 12 only when the add-new-cellgate flag is stored and
                // true. A missing key counts as false. Status 4 always chains to guide 16.
                if (guideType == 15) {
                    if (status == 3) {
                        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                            showGuideGifDialog(12, null, 0);
                        }
                    } else if (status == 4) {

                        showGuideGifDialog(16, null, 0);
                    }
                }
            }
        });
        // The dialog is not shown once the activity is finishing. A failure in show, such as after
        // state has been saved, is caught so it cannot crash the screen.
        try {
            if (!isFinishing())
                dialog.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param defaultState 滑块高度状态。
     */
    private void initSlideDrawer(SlideDrawerHelper.SlideParentHeight defaultState) {
        // Drag thresholds in pixels are 90dp, the midpoint of the screen minus 54dp, and the full
        // screen minus 68dp. For example, on a 1920px screen at density 3 they come to 270, (1920
        // - 162) / 2 = 879, and 1920 - 204 = 1716.
        slideDrawerHelper = new SlideDrawerHelper.Builder(llSlideParent, llSlideParent).initHeightState(defaultState)
                .removeMediumHeightState(true)
                .slideThreshold(Utils.dip2px(this, 90), (getScreenHeigth() - Utils.dip2px(this, 54)) / 2, getScreenHeigth() - Utils.dip2px(this, 68))
                .animDuration(300)
                .build();
        slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
            @Override
            public void init(SlideDrawerHelper.SlideParentHeight parentHeight) {

            }

            @Override
            public void onSlideStart(int parentHeight, float closedRatio, Animator animator) {


            }

            @Override
            public Animator slideAttachAnim(int parentHeight, float closedRatio, long duration) {
                return null;
            }

            @Override
            public void onSlideUpdate(int parentHeight, float closedRatio, ValueAnimator valueAnimator) {

            }

            @Override
            public void onDragUpdate(int parentHeight, int lastParentHeight) {
                // While dragging, the medium height is the switch point between the expanded and
                // collapsed controls. Once the slide ends, only the exact max and min heights
                // change anything.
                if (parentHeight >= slideDrawerHelper.getMediumHeight()) {
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    if (tvHasBuilding.isSelected()) {
                        refreshCellgateList(hasBuildingList);
                    } else if (tvNoBuildingName.isSelected()) {
                        refreshCellgateList(noBuildingNameList);
                    }
                    // The marker button appears only when neither bottom button is showing, so a
                    // visible save button is never replaced by it.
                    if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                        rbtnMarkerCellgate.setVisibility(View.VISIBLE);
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
                }

            }

            @Override
            public void onSlideEnd(int parentHeight, float closedRatio, Animator animator) {

                if (parentHeight == slideDrawerHelper.getMaxHeight()) {
                    // The divider is null-checked before its visibility is changed.
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.GONE)
                        viewDividerList.setVisibility(View.VISIBLE);
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                        // The fully opened drawer leaves coordinate editing. The collapsed drawer
                        // in the branch below turns it back on.
                        isCoordinateEditing = false;
                        if (tvHasBuilding.isSelected()) {
                            refreshCellgateList(hasBuildingList);
                        } else if (tvNoBuildingName.isSelected()) {
                            refreshCellgateList(noBuildingNameList);
                        }
                        if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                        }
                }
                // At the minimum height both bottom buttons are hidden and the list divider is
                // removed.
                if (parentHeight == slideDrawerHelper.getMinHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.VISIBLE)
                        viewDividerList.setVisibility(View.GONE);
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    isCoordinateEditing = true;
                    if (rbtnSave.getVisibility() == View.VISIBLE) {
                        rbtnSave.setVisibility(View.GONE);
                    }
                    if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
