package com.cymemex.module.work.buildingwork;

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
import com.cymemex.adapter.MapInfoWindowAdapter;
import com.cymemex.adapter.RecycleViewCellgateAttrRetryAdapter;
import com.cymemex.adapter.RecycleViewCellgatePhotoAdapter;
import com.cymemex.adapter.RecycleViewPhotoAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.BuildingGuideGifDialogFragment;
import com.cymemex.util.TaskWorkRouterInterceptor;
import com.cymemex.util.Utils;
import com.huanggang.slidedrawerhelper.SlideDrawerHelper;
import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tencent.stat.StatService;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Building screen for retrying unit attribute collection. It loads the task from the intent,
 * restores the locally saved record and either draws local data or fetches the already collected
 * results.
 */
@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors({TaskWorkRouterInterceptor.class})
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements BuildingWorkContract.View, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack {

    // The first three keys are only tested for presence. The last one is read as a boolean and
    // defaults to false.
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW";
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW";
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW";
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE="HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE";

    @BindView(R.id.iv_add_building)
    ImageView ivAddBuilding;
    @BindView(R.id.iv_add_cellgate)
    ImageView ivAddCellgate;
    @BindView(R.id.iv_add_cellgate_more)
    ImageView ivAddCellgateMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_change_statellite_map)
    ImageView ivChangeStatelliteMap;
    @BindView(R.id.iv_click_pull_dowm)
    ImageView ivClickPullDowm;
    @BindView(R.id.iv_click_pull_up)
    ImageView ivClickPullUp;
    @BindView(R.id.iv_delete_addtask)
    ImageView ivDeleteAddtask;
    @BindView(R.id.iv_errors_task)
    ImageView ivErrorsTask; //采集异常按钮
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.iv_location_map)
    ImageView ivLocationMap;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_switch_map_text)
    ImageView ivSwitchMapText;
    @BindView(R.id.ll_add_building)
    LinearLayout llAddBuilding;
    @BindView(R.id.ll_add_cellgate)
    LinearLayout llAddCellgate;
    @BindView(R.id.ll_slide_parent)
    RelativeLayout llSlideParent;
    @BindView(R.id.map_buildingwork)
    MapView mapBuildingwork;
    @BindView(R.id.rbtn_marker_cellgate)
    Button rbtnMarkerCellgate;
    @BindView(R.id.rbtn_save)
    Button rbtnSave;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rlty_click)
    RelativeLayout rltyClick;
    @BindView(R.id.rlty_show_detail_list)
    RelativeLayout rltyShowDetailList;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.rlty_show_prompt)
    RelativeLayout rltyShowPrompt;
    @BindView(R.id.llty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.rlv_add_building)
    RecyclerView rlvAddBuilding;
    @BindView(R.id.rlv_add_cellgate)
    RecyclerView rlvAddCellgate;
    @BindView(R.id.rlv_add_door_num)
    RecyclerView rlvAddDoorNum;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    @BindView(R.id.tv_address_building)
    TextView tvAddressBuilding;
    @BindView(R.id.tv_change_building_coordinate)
    TextView tvChangeBuildingCoordinate;
    @BindView(R.id.tv_ensure_location)
    TextView tvEnsureLocation;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.tv_has_building)
    DrawableTextView tvHasBuilding;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_name_building)
    TextView tvNameBuilding;
    @BindView(R.id.tv_no_building_name)
    DrawableTextView tvNoBuildingName;
    @BindView(R.id.tv_not_pass_reason)
    TextView tvNotPassReason;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.tv_step_one)
    DrawableTextView tvStepOne;
    @BindView(R.id.tv_step_thire)
    DrawableTextView tvStepThire;
    @BindView(R.id.tv_step_two)
    DrawableTextView tvStepTwo;
    @BindView(R.id.tv_step_two_guide)
    TextView tvStepTwoGuide;
    @BindView(R.id.tv_tilte_1)
    TextView tvTilte1;
    @BindView(R.id.tv_tilte_2)
    TextView tvTilte2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_divider_building)
    View viewDividerBuilding;
    @BindView(R.id.view_divider_building_two)
    View viewDividerBuildingTwo;
    @BindView(R.id.view_divider_list)
    View viewDividerList;

    int maxRetryCount = 3;

    MapView mapView;
    private WorkTask workTask;
    private WorkTask.AoiBean aoiBean;
    private float markerAngle;

    private AMap aMap;
    private int mode;
    private long lastClickTime2 = 0L;
    private boolean coordinateChanged = false;
    //编辑
    private boolean isEditingBuilding = false;
    //修改登记的楼栋或门牌类型
    private DataListBean buildingBean = null, doorNumBean = null;
    //保存列表信息
    private List<DataListBean> buildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    //楼栋或门牌照片
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();
    //未知楼栋类型
    private DataListBean noBuildingBean = null;
    private List<DataListBean> noBuildingList = new ArrayList<>();
    private List<Marker> cellgateMarkers = new ArrayList<>();
    //选择的类型默认为-1 没有选择
    private int selectedPos = -1;
    //选择的开门单元 默认为-1
    private int cellgatePos = -1;
    //新增开门
    private int newCellgateIndex = -1;

    private DataListBean currentBuildingBean;
    private DataListBean currentCellgateBean;
    private double buildingLatitude;
    private double buildingLongitude;
    private double locationLatitude;
    private double locationLongitude;
    private Marker buildingMarker;
    private boolean markerDragging;
    private int markerIndex;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private int photoIndex;
    private RecycleViewPhotoAdapter buildingPhotoAdapter;
    private RecycleViewPhotoAdapter doorNumPhotoAdapter;
    private MapInfoWindowAdapter infoWindowAdapter;
    private Circle accuracyCircle;
    private Text buildingText;
    private Marker locationMarker;
    private LatLng locationLatLng;
    private float touchX;
    private float touchY;
    private int unitCount;
    private boolean isSatelliteMap;
    private Set<String> collectedIds;
    private MarkerOptions cellgateMarkerOptions;
    private Marker cellgateMarker;
    private boolean hasLoadedResult;
    private boolean isSaving;
    private boolean isSubmitted;
    private long lastBackTime;
    private LatLng buildingLatLng;
    private LatLng centerLatLng2;
    private MarkerOptions buildingMarkerOptions;

    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean cameraChanging = false;
    private LatLng currentLatLng;
    private boolean buildingAdded = false;
    private boolean cameraInitialized = false;
    private boolean buildingMoved = false;
    private boolean dataChanged = false;
    private boolean buildingPositionConfirmed;
    private Marker addBuildingMarker;
    private boolean isMapLoaded = false;
    private boolean deleting = false;
    private List<PhotosBean> missingPhotos = new ArrayList<>();
    private List<PhotosBean> existingPhotos = new ArrayList<>();
    private boolean inEditMode = false;
    private boolean canAddPosition = true;
    private int guideStep = 0;
    private SavedTask savedTask;
    private List<BuildunitRetryBean> retryBeanList = new ArrayList<>();
    private boolean retryDataLoaded = false;
    private List<Text> textLabels = new ArrayList<>();
    private ArrayList<Integer> cellgateIndexList = new ArrayList<>();
    private ArrayList<Integer> collectedNeedWork = new ArrayList<>();
    private boolean collectSingleUnitAttr;

    //引导
    private static final int GUIDE_FRIST = 8;
    // These are the guide type codes passed to BuildingGuideGifDialogFragment and compared in
    // showGuideDialog, so each value must stay distinct.
    private static final int GUIDE_SHOW_ADD_CELLGATE = 13;
    private static final int GUIDE_ADD_CELLGATE_GIDE = 10;
    private static final int GUIDE_ADD_NEW_CELLGATE = 11;
    private static final int GUIDE_ADD_NEW_CELLGATE_SUCCESS = 12;
    private static final int guide_switch = 6;
    private static final int guide_exception_show = 14;
    private static final int guide_submit_show = 15;
    private static final int guide_exception_submit_show = 16;
    private static final int guide_switch_add_cellgate = 18;
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkChange(true);
            }
        });
        // workTask must already be set by initView here, or getGuid throws. The user name falls
        // back to "unknown" when none is stored.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", this.getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(this, "PlayTime", prop);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hawk must be built before any get or contains call below.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        requestLocationPermission();
        initMap(savedInstanceState);
        Intent intent = this.getIntent();
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData=intent.getBooleanExtra("refresh_data",false);
        // Without a task, the rest of the setup is skipped, leaving the map initialized but no
        // task data loaded.
        if (workTask == null) {
            return;
        }
        // A refresh request marks the page as changed before any user edit.
        if (refreshData) {
            dataChanged = true;
        }
        if (workTask.isShowExtraInfo()) {
            tvNotPassReason.setVisibility(View.VISIBLE);
        } else {
            tvNotPassReason.setVisibility(View.GONE);
        }
        mPresenter.getTaskBuildingPolygon(this, workTask.getGuid());

        lastClickTime2 = System.currentTimeMillis();
        mode = workTask.getIs_new();
        ivSwitchMapText.setSelected(true);
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // Edit mode starts on only when neither first-show guide key has been stored yet.
        if (!Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW) && !Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW)) {
            inEditMode = true;
        }
        updateLocationInfo(false,MainApplication.mAMapLocation);
        // The switch-guide icon appears once either first-show key exists. Its title shows only
        // until the switch first-show key is stored.
        if(Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW)||Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW)){
            ivSwitchGuide.setVisibility(View.VISIBLE);
            if(!Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW)){
                ivSwitchGuideTilte.setVisibility(View.VISIBLE);
            }else {
                ivSwitchGuideTilte.setVisibility(View.GONE);
            }
        }else{
            ivSwitchGuide.setVisibility(View.GONE);

        }

        //获取编辑状态
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build().unique();
        // unique() gives null when no local record exists for this task id. In that case
        // collectSingleUnitAttr stays false and no remark is restored.
        if (savedTask != null) {
            collectSingleUnitAttr = savedTask.getCollectSingleUnitAttr() == 1;
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
        }
        // Registered only after the saved remark is restored, so restoring it does not set
        // dataChanged. From here on, every edit marks the page changed and stores the trimmed text
        // on savedTask.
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
        // The building is treated as new when either the task says is_new 1 or the locally saved
        // record does. A local record is drawn from the database, while a new task without one
        // asks the presenter for its need-work data.
        if (mode == 1 || (savedTask != null && savedTask.getIsNew() == 1)) {
            if (savedTask != null) {
                setupWatermark();
                drawPolygons();
            } else {
                mPresenter.getNeedWork(this, workTask.getGuid(), 1);
            }

        } else {
            // needWork holds boxed values. A first entry of 0 hides the door-number list and step
            // three before the collected results are requested.
            if (workTask.getNeedWork().get(0) != null && ((Integer) workTask.getNeedWork().get(0)) == 0) {
                rlvAddDoorNum.setVisibility(View.GONE);
                tvStepThire.setVisibility(View.GONE);
            }
//              从接口获取已经采集的楼栋和门牌
            mPresenter.getTaskBuildunitResult(workTask.getGuid(), workTask.getId(), this);
        }
    }

    private SlideDrawerHelper slideDrawerHelper;

    //显示引导弹窗，并按引导类型处理结果
    private void showGuideDialog(final int guideType, final DataListBean dataList, final int dialogType) {
        BuildingGuideGifDialogFragment dialog = BuildingGuideGifDialogFragment.newInstance(guideType, guideStep);
        dialog.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int resultType) {
                // Both switch guides share the else branch below. Every other type is handled
                // here, and types with no case, such as GUIDE_SHOW_ADD_CELLGATE, do nothing on
                // result.
                if (guideType != guide_switch&&guideType!=guide_switch_add_cellgate) {
                    if (guideType == GUIDE_FRIST) {
                        // A failed location fix drops the dialog result entirely. The user only
                        // sees the toast and must trigger the guide again.
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (dialogType == 0) {
                            undoLocationEdit();
                        } else if (dialogType == -1) {
                            enterAddCellgateMode();
                        } else if (dialogType == -2) {
                            showAddCellgatePanel();
                        }
                    } else if (guideType == GUIDE_ADD_CELLGATE_GIDE) {
                        jumpToCellgatePhoto(dataList, dialogType, true);
                    } else if (guideType == GUIDE_ADD_NEW_CELLGATE) {
                        // resultType 1 keeps the chosen index and starts video capture. resultType
                        // 2 clears the index back to -1 and falls back to the add-cellgate guide.
                        if (resultType == 1) {
                            newCellgateIndex = dialogType;
                            openVideoCapture(false);
                        } else if (resultType == 2) {
                            newCellgateIndex = -1;
                            showGuideDialog(GUIDE_SHOW_ADD_CELLGATE, null, 0);
                        }
                    } else if (guideType == guide_submit_show) {
                        // The success guide follows only when the ADD_NEW_CELLGATE key exists and
                        // is stored as true. resultType 4 chains to the exception-submit guide
                        // instead.
                        if (resultType == 3) {
                            if (Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE)
                                    && Hawk.get(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE, false)) {
                                showGuideDialog(GUIDE_ADD_NEW_CELLGATE_SUCCESS, null, 0);
                            }
                        } else if (resultType == 4) {
                            showGuideDialog(guide_exception_submit_show, null, 0);
                        }
                    } else if (guideType == guide_exception_show) {
                        showAttrDialog(dataList, dialogType);
                    }
                } else {
                    // In new-building mode the photo step is blocked until the building has been
                    // moved or added and its position confirmed, in that order of checks.
                    if (mode == 1) {
                        if (!buildingMoved && !buildingAdded) {
                            showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                            return;
                        }
                        if (!buildingPositionConfirmed) {
                            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                            return;
                        }
                    }
                    // The camera opens only while cameraChanging is true. Otherwise the switch
                    // guide closes without any action.
                    if (cameraChanging) {
                        jumpToCameraActivity(centerLatLng2);
                    }
                }
            }
        });
        // DialogFragment.show throws IllegalStateException once the activity has saved its state.
        // The catch only logs it, so in that case the guide is silently skipped. The isFinishing
        // check avoids showing the dialog over a closing page.
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
