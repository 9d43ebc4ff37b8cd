/*
 * Runs a map screen on which the user re-collects or edits a building's unit ("cellgate") data for
 * one work task. The screen shows unit markers on an AMap view, a slide-up drawer listing each
 * unit's photos, videos and attributes, and saves the result to the local greenDAO database.
 * initView reads the task from the intent and either builds the editing state at once through
 * setupWatermark or waits for presenter callbacks; getTaskBuildunitSuccess switches to retry mode
 * and calls initData, and getNeedWorkSuccess calls setupWatermark. Photo, video and attribute
 * screens open through the router with request codes, and onActivityResult merges their results
 * into buildingList or noBuildingList, matched by each bean's pos. submitWork validates the data,
 * counts exceptions, may ask for confirmation, then writes savedTask inside a database transaction
 * and finishes.
 */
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
import android.animation.Animator;
import android.animation.ValueAnimator;
import com.huanggang.slidedrawerhelper.SlideDrawerListener;
import android.support.v7.widget.LinearLayoutManager;
import com.cymemex.model.VideosBean;
import com.cymemex.util.PolygonUtils;
import com.cymemex.widget.ImageViewEditor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.PolygonOptions;
import com.cymemex.database.DaoUtils;
import com.cymemex.widget.VerticalImageSpan;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import android.graphics.BitmapFactory;
import android.util.Log;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.cymemex.database.DataListBeanDao;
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
import com.google.gson.Gson;
import org.greenrobot.greendao.query.Query;
import com.amap.api.maps.model.CircleOptions;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.Task;
import com.cymemex.module.work.buildingwork.dialog.LastNoPassReasonDialogFragment;
import com.cymemex.module.work.buildingwork.dialog.ModifyBuildingNameDialogFragment;
import com.sf.location.gather.model.BDLocation;
import com.cymemex.event.GifGuideEvent;
import java.io.File;
import org.greenrobot.greendao.database.Database;
import com.cymemex.event.InitAddNewBuildingEvent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.view.KeyEvent;
import com.amap.api.maps.AMapUtils;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.event.LocationEvent;
import com.cymemex.widget.AlertDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.HashSet;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import com.cymemex.module.work.buildingwork.dialog.CellgateAdditiveAttributeDialogFragment;
import com.google.gson.reflect.TypeToken;
import java.util.Arrays;
import android.view.MotionEvent;
import com.amap.api.maps.model.TextOptions;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.utils.ResourceUtils;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.NeedWorkBean;
/**
 * Registers the activity under the route name "BuildingUnitAttrRetryWork" and attaches
 * TaskWorkRouterInterceptor to that route, so opening goes through the router rather than a plain
 * Intent.
 */
@RouterRule("BuildingUnitAttrRetryWork")
@RouteInterceptors({TaskWorkRouterInterceptor.class})
public class BuildingUnitAttrRetryWorkActivity extends MvpActivity<BuildingWorkPresenter> implements BuildingWorkContract.View, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, MapInfoWindowAdapter.OnActionCallBack {

    // Hawk keys tested only for presence, never for their value: the first two record that a save
    // has completed for an existing or a new building, and the third records that the guide switch
    // was opened. initView reads them to choose between guided mode and the guide switch icon, and
    // submitWork writes them after a visible save.
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW";
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW";
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW="HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW";
    // Unlike the presence-only keys above, this key is read as a boolean with default false, so
    // the add-new-unit success guide shows only when the key exists and its stored value is true.
    private static final String HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE="HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE";

    // Views injected with ButterKnife @BindView from the layout returned by getLayout; the field
    // names follow the layout ids and are used as they stand.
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
    // An EditText despite its tv prefix; initView fills it from the saved draft and mirrors every
    // later change into savedTask's collect remark.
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

    // Next-pos counter for units created with tv_ensure_location: loadSavedTask raises it to the
    // largest pos already saved, and each confirmed new point increments it before use. With saved
    // pos values 1 to 5 the next new unit gets pos 6; with only pos 0 and 1 saved, the starting
    // value 3 still makes the first new unit pos 4.
    int maxRetryCount = 3;

    // The same map view as mapBuildingwork, looked up again with findViewById in initMap; the
    // lifecycle methods forward onResume, onPause, onDestroy and onSaveInstanceState to this
    // reference.
    MapView mapView;
    // Task read from the INTENT_KEY_TASK extra; its needWork list is indexed by position (0 for
    // the building step, 3 to 6 for unit items) throughout the validation and labelling code.
    private WorkTask workTask;
    // Area bean of the task; for a new building it supplies the guid, polygon, name, type and
    // expiry copied into workTask and savedTask.
    private WorkTask.AoiBean aoiBean;
    // Last rotation received from ChangeLocationAngleEvent, applied to the location marker.
    private float markerAngle;

    private AMap aMap;
    // Copy of workTask.getIs_new(); 1 means a new building is being added, which routes saving
    // through saveBuildingWork and blocks photos, error reports and saves until
    // buildingPositionConfirmed is true.
    private int mode;
    // Timestamp taken in initView; submitWork subtracts it from the save time to store the work
    // duration in whole seconds.
    private long lastClickTime2 = 0L;
    // Tracks whether the map (rather than the drawer list) is the active surface: true while the
    // drawer is at minimum height or a point is being placed, false when the drawer is fully open.
    // Result handlers use it to send returned media either to the unit just placed on the map
    // (newCellgateIndex) or to the unit picked from the list (cellgatePos), and camera checks use
    // it to decide whether to toast on out-of-area moves.
    private boolean coordinateChanged = false;
    //编辑
    private boolean isEditingBuilding = false;
    //修改登记的楼栋或门牌类型
    private DataListBean buildingBean = null, doorNumBean = null;
    //保存列表信息
    private List<DataListBean> buildingList = new ArrayList<>();
    // Rows currently shown by the drawer adapter; it is rebuilt from buildingList or
    // noBuildingList, so removing a unit means removing it from this list and from its source
    // list.
    private List<DataListBean> cellgateList = new ArrayList<>();
    //楼栋或门牌照片
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    // Door-number photos shown in the door-number strip; doorNumBean holds the same photos for
    // saving.
    private List<PhotosBean> doorNumPhotos = new ArrayList<>();
    //未知楼栋类型
    private DataListBean noBuildingBean = null;
    // Units collected under the no-building-name tab, kept separate from buildingList so switching
    // tabs never mixes the two sets.
    private List<DataListBean> noBuildingList = new ArrayList<>();
    // Unit markers drawn in their normal state; each carries its DataListBean as the marker
    // object, which removeCellgateMarker matches by pos. The single selected unit is not in this
    // list but held in selectedMarker.
    private List<Marker> cellgateMarkers = new ArrayList<>();
    //选择的类型默认为-1 没有选择
    private int selectedPos = -1;
    //选择的开门单元 默认为-1
    private int cellgatePos = -1;
    //新增开门
    private int newCellgateIndex = -1;

    // currentBuildingBean and currentCellgateBean are declared here but not read by any method in
    // this class.
    private DataListBean currentBuildingBean;
    private DataListBean currentCellgateBean;
    private double buildingLatitude;
    private double buildingLongitude;
    private double locationLatitude;
    private double locationLongitude;
    // Marker for the device's own location despite its name: updateLocationInfo creates it on the
    // first fix and animates it on later fixes, and ChangeLocationAngleEvent rotates it.
    private Marker buildingMarker;
    private boolean markerDragging;
    private int markerIndex;
    // Two photo adapters and the unit adapter are created in setupWatermark; the retry flow uses
    // cellgateAdapter2 instead of cellgateAdapter.
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private int photoIndex;
    private RecycleViewPhotoAdapter buildingPhotoAdapter;
    private RecycleViewPhotoAdapter doorNumPhotoAdapter;
    // Adapter that draws the info window above the selected unit marker; this activity receives
    // its button taps through onClickView.
    private MapInfoWindowAdapter infoWindowAdapter;
    // Circle around the location fix whose radius is the reported accuracy in metres, animated
    // between fixes.
    private Circle accuracyCircle;
    private Text buildingText;
    // locationMarker, locationLatLng and the other fields through cellgateMarkerOptions are
    // declared here; the ones this class reads are described where they are used.
    private Marker locationMarker;
    private LatLng locationLatLng;
    private float touchX;
    private float touchY;
    private int unitCount;
    private boolean isSatelliteMap;
    private Set<String> collectedIds;
    private MarkerOptions cellgateMarkerOptions;
    // Info-window style marker that follows the location fix, anchored at its bottom centre,
    // created once on the first fix.
    private Marker cellgateMarker;
    private boolean hasLoadedResult;
    private boolean isSaving;
    private boolean isSubmitted;
    private long lastBackTime;
    // buildingLatLng is declared but the building point is read from savedTask's encrypted
    // coordinates instead.
    private LatLng buildingLatLng;
    // Camera target after the last finished move; every "confirm the point under the map centre"
    // action and the camera distance checks take their coordinates from here.
    private LatLng centerLatLng2;
    // buildingMarkerOptions is declared here; marker options actually used are kept in
    // markerOptions.
    private MarkerOptions buildingMarkerOptions;

    // Raw polygon strings of the allowed work area; onCameraChangeFinish tests the camera target
    // against each of them for a new building, and placeBuildingMarker snaps new unit points to
    // the first one.
    private List<String> polygonStrings = new ArrayList<>();
    // All vertices of those polygons merged into one list, used for point-in-ring tests and for
    // getShortDis distance checks on existing buildings.
    private List<LatLng> polygonPoints = new ArrayList<>();
    // Becomes true 500 ms after each finished camera move and false at the start of the next move,
    // so confirm and camera actions only act once the map has settled; the out-of-area case sets
    // it at once.
    private boolean cameraChanging = false;
    // Latest location fix as a LatLng, set by updateLocationInfo.
    private LatLng currentLatLng;
    private boolean buildingAdded = false;
    // Set on the first finished camera move; until then zoom changes during setup are not treated
    // as user edits.
    private boolean cameraInitialized = false;
    private boolean buildingMoved = false;
    // Set by any user edit; checkChange saves on back only when it is true, and initView sets it
    // when the caller asks for a refresh.
    private boolean dataChanged = false;
    // Set when the user confirms a new building's point with tv_ensure_location; while mode is 1
    // and this is false, photos, error reports, the guided drawer and saving are refused with a
    // toast.
    private boolean buildingPositionConfirmed;
    // Last marker added by addCellgateMarker with pos -1, i.e. the building's own icon; several
    // callers remove it before drawing the building icon again.
    private Marker addBuildingMarker;
    // False until the first location fix; updateLocationInfo then creates the accuracy circle and
    // both location markers once and only animates them on later fixes.
    private boolean isMapLoaded = false;
    // True while a delete handler is running; the save button shows a "please wait" toast instead
    // of saving while it is set.
    private boolean deleting = false;
    // Building photos whose files were found missing during validation; its size is compared with
    // the building bean's photo count to detect that every building photo is gone.
    private List<PhotosBean> missingPhotos = new ArrayList<>();
    // Scratch list reused for each unit during validation, holding only the photos whose files
    // still exist.
    private List<PhotosBean> existingPhotos = new ArrayList<>();
    // True when neither first-show key exists, i.e. no save with showStatus has yet completed for
    // an existing or a new building; it enables the step-by-step guide dialogs. It is computed
    // once in initView.
    private boolean inEditMode = false;
    // Lets the guide shown on the first drawer expansion appear only once per activity instance.
    private boolean canAddPosition = true;
    private int guideStep = 0;
    // Persisted draft for this task, looked up by task id in initView or created fresh; it carries
    // the building point, the needWork flags, the remark, the edited name and the data list that
    // is finally saved.
    private SavedTask savedTask;
    // Units returned by getTaskBuildunitResult; initData turns each into a marker and, for those
    // needing rework, into a DataListBean in buildingList.
    private List<BuildunitRetryBean> retryBeanList = new ArrayList<>();
    // retryDataLoaded is declared but not read in this class.
    private boolean retryDataLoaded = false;
    // Every text label added to the map, so the label toggle can hide or show all of them
    // together.
    private List<Text> textLabels = new ArrayList<>();
    // needWork flags delivered by getNeedWorkSuccess, copied into the new task and its draft by
    // setupWatermark.
    private ArrayList<Integer> cellgateIndexList = new ArrayList<>();
    // Four flags aggregated over all units of the current tab by collectNeedWorkFlags, in the
    // order building photo, building video, unit photo, unit video.
    private ArrayList<Integer> collectedNeedWork = new ArrayList<>();
    // When true, an item required by needWork that one unit already collected is no longer
    // demanded from the others (see buildNeedWorkFlags); when false every unit gets the task's
    // needWork flags as they are.
    private boolean collectSingleUnitAttr;

    //引导
    private static final int GUIDE_FRIST = 8;
    // Guide types passed to BuildingGuideGifDialogFragment together with GUIDE_FRIST;
    // showGuideDialog's callback chooses its follow-up by the type the dialog was opened with, and
    // the bare numbers 3, 4, 5, 7 and 9 used elsewhere are further types without a callback
    // branch.
    private static final int GUIDE_SHOW_ADD_CELLGATE = 13;
    private static final int GUIDE_ADD_CELLGATE_GIDE = 10;
    private static final int GUIDE_ADD_NEW_CELLGATE = 11;
    private static final int GUIDE_ADD_NEW_CELLGATE_SUCCESS = 12;
    private static final int guide_switch = 6;
    private static final int guide_exception_show = 14;
    private static final int guide_submit_show = 15;
    private static final int guide_exception_submit_show = 16;
    private static final int guide_switch_add_cellgate = 18;
    // Drawer adapter for retry mode, created by initData over buildingList; the normal flow uses
    // cellgateAdapter, so list callbacks differ between the two modes.
    private RecycleViewCellgateAttrRetryAdapter cellgateAdapter2;

    // Registers for EventBus events only once, then, when a task is present, wires the back icon
    // to checkChange(true) and sends an onCreate statistics event with the task's guid and id, the
    // page name, the stored user name and the current time.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second registration from throwing when the same instance
        // passes through here again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Without a task the back-button wiring and the statistics event are skipped; initView
        // already finishes the activity in that case.
        if (workTask == null) {
            return;
        }
        // Back icon and hardware back share checkChange(true), so both save pending edits before
        // closing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkChange(true);
            }
        });
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", this.getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        // StatService records the properties under the event name "PlayTime".
        StatService.trackCustomKVEvent(this, "PlayTime", prop);
    }

    // Builds the screen for the task passed in the intent and chooses how its data is loaded: a
    // new-building task with a saved draft goes straight to setupWatermark, one without a draft
    // asks the presenter for needWork flags, and an existing building asks for earlier unit
    // results, whose callback decides between retry mode and the normal flow. Hawk is initialised
    // first because guide keys are read throughout setup.
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        // Permission request and map setup run before the intent is read, so aMap exists before
        // any later step draws on it.
        requestLocationPermission();
        initMap(savedInstanceState);
        Intent intent = this.getIntent();
        // The task arrives as a Parcelable extra; everything below depends on it.
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        // refresh_data is an optional boolean extra; false when absent.
        boolean refreshData=intent.getBooleanExtra("refresh_data",false);
        // Without a task, the rest of the setup is skipped and the screen closes.
        if (workTask == null) {
            showMsg("数据异常");
            finish();
            return;
        }
        // A refresh request marks the screen dirty so that leaving it saves even without further
        // edits.
        if (refreshData) {
            dataChanged = true;
        }
        // The reason button for the last rejection is shown only when the task asks for extra
        // info.
        if (workTask.isShowExtraInfo()) {
            tvNotPassReason.setVisibility(View.VISIBLE);
        } else {
            tvNotPassReason.setVisibility(View.GONE);
        }
        // Neighbouring buildings are fetched independently of the main flow;
        // getTaskBuildingPolygonSuccess draws them in grey.
        mPresenter.getTaskBuildingPolygon(this, workTask.getGuid());

        // Start time for the work duration stored by submitWork.
        lastClickTime2 = System.currentTimeMillis();
        mode = workTask.getIs_new();
        // The label toggle starts selected, matching labels being visible when first drawn.
        ivSwitchMapText.setSelected(true);
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // No first-show key means no visible save has completed yet, so the guided mode is
        // switched on.
        if (!Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW) && !Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW)) {
            inEditMode = true;
        }
        // Draws the location marker from the last fix held by MainApplication without moving the
        // camera; a null fix just hides the location panel.
        updateLocationInfo(false,MainApplication.mAMapLocation);
        // The guide switch icon appears once any first-show key exists, and its title hint stays
        // until the switch itself has been opened.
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
        // A draft saved earlier restores the single-unit option and the remark text before the
        // watcher is attached, so restoring does not count as an edit.
        if (savedTask != null) {
            collectSingleUnitAttr = savedTask.getCollectSingleUnitAttr() == 1;
            if (!TextUtils.isEmpty(savedTask.getCollectRemark())) {
                tvRemark.setText(savedTask.getCollectRemark());
            }
        }
        // Every remark edit marks the screen dirty and copies the trimmed text into savedTask
        // straight away, so the remark is part of whatever save happens next.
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
        // A new-building task, whether flagged by the intent or by the saved draft, never queries
        // earlier unit results.
        if (mode == 1 || (savedTask != null && savedTask.getIsNew() == 1)) {
            // With a draft the editing state can be built now; without one, setup waits for
            // getNeedWorkSuccess.
            if (savedTask != null) {
                setupWatermark();
                drawPolygons();
            } else {
                // The literal 1 is passed as the task type for a new building.
                mPresenter.getNeedWork(this, workTask.getGuid(), 1);
            }

        } else {
            // A first needWork flag of 0 hides the door-number photo row and its step title.
            if (workTask.getNeedWork().get(0) != null && workTask.getNeedWork().get(0) == 0) {
                rlvAddDoorNum.setVisibility(View.GONE);
                tvStepThire.setVisibility(View.GONE);
            }
//              从接口获取已经采集的楼栋和门牌
            mPresenter.getTaskBuildunitResult(workTask.getGuid(), workTask.getId(), this);
        }
    }

    // Built by initSlideDrawer; every collapse and expand path calls it, so one of the setup paths
    // must create it before the user can interact.
    private SlideDrawerHelper slideDrawerHelper;

    //显示引导弹窗，并按引导类型处理结果
    private void showGuideDialog(final int guideType, final DataListBean dataList, final int dialogType) {
        // The callback branches on the guide type it was opened with: GUIDE_FRIST re-checks the
        // location fix and then, by dialogType, undoes to add mode (0), enters add-unit mode (-1)
        // or opens the add panel (-2); GUIDE_ADD_CELLGATE_GIDE opens the unit photo screen;
        // GUIDE_ADD_NEW_CELLGATE result 1 opens video capture for the unit whose pos is in
        // dialogType and result 2 chains to GUIDE_SHOW_ADD_CELLGATE; the two photo-switch types
        // end in the building camera once the map has settled. dialogType therefore means an
        // action code, a photo index or a unit pos depending on the type.
        BuildingGuideGifDialogFragment dialog = BuildingGuideGifDialogFragment.newInstance(guideType, guideStep);
        dialog.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int resultType) {
                // Both photo-switch guides fall through to the else branch below; every other type
                // is handled here.
                if (guideType != guide_switch&&guideType!=guide_switch_add_cellgate) {
                    if (guideType == GUIDE_FRIST) {
                        // The location check runs only after the user dismisses the guide, so the
                        // guide can be read without a fix.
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
                        // dialogType carries the photo index here, and takePhoto true makes
                        // jumpToCellgatePhoto check the distance to the unit first.
                        jumpToCellgatePhoto(dataList, dialogType, true);
                    } else if (guideType == GUIDE_ADD_NEW_CELLGATE) {
                        // resultType 1 keeps the new unit as the video target, 2 abandons it and
                        // shows the add-unit guide instead.
                        if (resultType == 1) {
                            newCellgateIndex = dialogType;
                            openVideoCapture(false);
                        } else if (resultType == 2) {
                            newCellgateIndex = -1;
                            showGuideDialog(GUIDE_SHOW_ADD_CELLGATE, null, 0);
                        }
                    } else if (guideType == guide_submit_show) {
                        // For the submit guide, result 3 chains to the success guide only when its
                        // Hawk flag is stored as true, and result 4 chains to the exception-submit
                        // guide.
                        if (resultType == 3) {
                            if (Hawk.contains(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE)
                                    && Hawk.get(HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE, false)) {
                                showGuideDialog(GUIDE_ADD_NEW_CELLGATE_SUCCESS, null, 0);
                            }
                        } else if (resultType == 4) {
                            showGuideDialog(guide_exception_submit_show, null, 0);
                        }
                    } else if (guideType == guide_exception_show) {
                        // dialogType is the list row for the attribute dialog, or -1 when it came
                        // from the map.
                        showAttrDialog(dataList, dialogType);
                    }
                } else {
                    // For a new building the same two gates as the empty photo slot apply: the
                    // building must have been moved or added, and its point must be confirmed.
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
                    // Only a settled map leads to the camera; during a camera move the tap is
                    // dropped.
                    if (cameraChanging) {
                        jumpToCameraActivity(centerLatLng2);
                    }
                }
            }
        });
        // The dialog is not shown once the activity is finishing, and any exception from the
        // fragment manager is only logged.
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "BuildingGuideGifDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Set by getTaskBuildunitSuccess when earlier unit results exist; it switches the drawer to
    // cellgateAdapter2, makes collectWorkBeans keep every unit, routes validation through
    // validateRetryBean and changes how selections are released.
    private boolean isRetryMode = false;

    // Builds the drawer helper on llSlideParent with thresholds of 90 dp, half of (screen height
    // minus 54 dp) and screen height minus 68 dp, with 300 ms animations, then keeps the arrows,
    // divider, save and mark buttons and the remark field in step with the drawer height. On a
    // 1920 px screen at density 3 the thresholds come to 270, (1920 − 162) / 2 = 879 and 1920 −
    // 204 = 1716 px.
    private void initSlideDrawer(final SlideDrawerHelper.SlideParentHeight slideParentHeight) {
        slideDrawerHelper = new SlideDrawerHelper.Builder(llSlideParent, llSlideParent)
                .initHeightState(slideParentHeight)
                .removeMediumHeightState(true)
                .slideThreshold(Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, 90), (getScreenHeigth() - Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, (float) (18 + 36))) / 2, getScreenHeigth() - Utils.dip2px(BuildingUnitAttrRetryWorkActivity.this, (float) (32 + 36)))
                .animDuration(300).build();
        slideDrawerHelper.setSlideDrawerListener(new SlideDrawerListener() {
            @Override
            public void init(SlideDrawerHelper.SlideParentHeight slideParentHeight) {
            }

            // Runs during a drag: above the medium height the list-side controls appear, below it
            // they are hidden, so buttons never overlap the map while the drawer is low.
            @Override
            public void onDragUpdate(int currentHeight, int dy) {
                if (currentHeight >= slideDrawerHelper.getMediumHeight()) {//由低到高划动中，超过中间高度
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);

                    // In retry mode the list is refreshed from buildingList only when something
                    // changed while collapsed, and only the save button is offered.
                    if(isRetryMode){
                        if(isEditingBuilding){
                            cellgateList.clear();
                            cellgateList.addAll(buildingList);
                            cellgateAdapter2.setData(cellgateList);
                            isEditingBuilding = false;
                        }
                        rbtnSave.setVisibility(View.VISIBLE);
                    }else {
                        // Outside retry mode the drawer refresh follows the selected tab.
                        if (tvHasBuilding.isSelected()) {
                            refreshDisplayList(buildingList);
                        } else if (tvNoBuildingName.isSelected()) {
                            refreshDisplayList(noBuildingList);
                        }


                        // The mark button is added only when neither button is showing, so an
                        // already visible save button is kept.
                        if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                        }
                        if (tvRemark.getVisibility() == View.GONE) {
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Below the medium height only the up arrow shows and the save, mark and
                    // remark controls are hidden.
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
            public void onSlideUpdate(int maxHeight, float fraction, ValueAnimator animator) {

            }

            // Runs when the drawer settles: at full height the list becomes the active surface, at
            // minimum height the map does.
            @Override
            public void onSlideEnd(int currentHeight, float fraction, Animator animator) {
                if (currentHeight == slideDrawerHelper.getMaxHeight()) {//停在最大高度
                    if (null != viewDividerList
                            && viewDividerList.getVisibility() == View.GONE) {
                        viewDividerList.setVisibility(View.VISIBLE);
                    }
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);

                    // coordinateChanged mirrors the drawer: false when fully open and true at
                    // minimum height, which decides whether returned media go to the list-picked
                    // unit or the unit placed on the map.
                    coordinateChanged = false;

                    // Same retry-mode refresh as during the drag, repeated because a fling can
                    // settle without passing through onDragUpdate above the medium height.
                    if(isRetryMode){
                        if(isEditingBuilding){
                            cellgateList.clear();
                            cellgateList.addAll(buildingList);
                            cellgateAdapter2.setData(cellgateList);
                            isEditingBuilding = false;
                        }
                        rbtnSave.setVisibility(View.VISIBLE);
                    }else {
                        if (tvHasBuilding.isSelected()) {
                            refreshDisplayList(buildingList);
                        } else if (tvNoBuildingName.isSelected()) {
                            refreshDisplayList(noBuildingList);
                        }


                        if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                        }
                        if (tvRemark.getVisibility() == View.GONE) {
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (currentHeight == slideDrawerHelper.getMinHeight()) {//停在最小高度
                    if (null != viewDividerList
                            && viewDividerList.getVisibility() == View.VISIBLE) {
                        viewDividerList.setVisibility(View.GONE);
                    }
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);

                    // At minimum height the map becomes the active surface again.
                    coordinateChanged = true;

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
            public void onSlideStart(int maxHeight, float fraction, Animator animator) {

            }

            @Override
            public Animator slideAttachAnim(int maxHeight, float fraction, long animDuration) {
                return null;
            }
        });
    }
    // Drawer adapter for the normal flow, created in setupWatermark over cellgateList.
    private RecycleViewCellgatePhotoAdapter cellgateAdapter;
    // Row of cellgateList last tapped in the normal flow; updatePhotos writes the returned photos
    // into that row.
    private int selectedCellgateIndex;
    // True once a finished camera move for a new building lands inside a work polygon, and reset
    // at the start of every move; new-building photo slots require it unless aoiOutOfRange is set.
    private boolean buildingAddPending = false;
    // Set when Hawk holds the key made of HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_ and the task guid; it
    // lifts the polygon check on camera moves for a new building and relaxes the photo gate.
    private boolean aoiOutOfRange = false;
    // The one unit marker drawn with the selected icon and an info window; its object is that
    // unit's DataListBean, and null means no unit is selected.
    private Marker selectedMarker;//是否在删除图片
    // Index into the unit's video list of the video last opened for preview; a delete result
    // removes that entry.
    private int videoIndex;

    /**
     * 初始化楼栋、门牌、单元门列表及任务数据
     */
    private void setupWatermark() {
        // Builds the three per-task beans: building-name photos (taskTypeItem 1, pos 1),
        // door-number photos (3, pos 1) and no-building-name evidence (5, pos 2), each with empty
        // photo and video lists so later code can append to them. Then it wires the two horizontal
        // photo strips and the unit list, and finally sets up either a new building (mode 1) or a
        // restored one.
        buildingBean = new DataListBean();
        buildingBean.setPhotos(new ArrayList<>());
        buildingBean.setTaskTypeItem(1);
        buildingBean.setPos(1);
        buildingBean.setAoiType(workTask.getAoiType());
        buildingBean.setVideos(new ArrayList<>());
        doorNumBean = new DataListBean();
        doorNumBean.setPhotos(new ArrayList<>());
        doorNumBean.setTaskTypeItem(3);
        doorNumBean.setPos(1);
        doorNumBean.setAoiType(workTask.getAoiType());
        doorNumBean.setVideos(new ArrayList<>());
        noBuildingBean = new DataListBean();
        noBuildingBean.setPhotos(new ArrayList<>());
        noBuildingBean.setTaskTypeItem(5);
        noBuildingBean.setPos(2);
        noBuildingBean.setAoiType(workTask.getAoiType());
        noBuildingBean.setVideos(new ArrayList<>());
        // Both photo strips scroll horizontally; the unit list below scrolls vertically.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddBuilding.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 =new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddDoorNum.setLayoutManager(linearLayoutManager1);
        // The door-number strip shares the doorNumPhotos list with the adapter, so clearing that
        // list empties the strip on the next setData.
        doorNumPhotoAdapter = new RecycleViewPhotoAdapter(this, doorNumPhotos, false);
        doorNumPhotoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            // Removes the photo at the editor's list index from doorNumBean when the index is in
            // range, then deletes its database rows and its file by the path stored in the view's
            // tag; deleting is raised for the duration so the save button waits.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, boolean isPainted) {
                deleting = true;
                ImageViewEditor editor = sender;
                int index = editor.getListY();
                String url = (String) editor.getTag();
                if (doorNumBean.getPhotos() != null && doorNumBean.getPhotos().size() > 0 && index >= 0 && index < doorNumBean.getPhotos().size()) {
                    doorNumBean.getPhotos().remove(index);
                }
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            // Opens the full-screen preview of the tapped photo.
            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor) {
                previewPhoto(editor);
            }

            // While the map is settled the door-number camera opens directly with request 10026;
            // otherwise, for a new building, the same gates as the building slot report why the
            // camera cannot open yet.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                //拍照
                if (cameraChanging) {
                    jumpToCameraActivity1(centerLatLng2);
                } else {
                    // A new building needs a point inside the area (buildingAddPending) unless the
                    // area flag is set.
                    if (mode == 1 && !aoiOutOfRange && !buildingAddPending) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    }
                    if (!buildingPositionConfirmed && mode == 1) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                    } else {
                        if (cameraChanging) {
                            jumpToCameraActivity1(centerLatLng2);
                        }
                    }
                }
            }
        });
        rlvAddDoorNum.setAdapter(doorNumPhotoAdapter);
        buildingPhotoAdapter = new RecycleViewPhotoAdapter(this,  buildingPhotos, false);
        buildingPhotoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {
            // Removes the photo from the bean of the selected tab when the index is in range, then
            // deletes its rows and file; the strip itself is refreshed by the adapter.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, boolean isPainted) {
                deleting = true;
                ImageViewEditor editor = sender;
                int index = editor.getListY();
                String url = (String) editor.getTag();
                if (tvHasBuilding.isSelected()) {
                    if (buildingBean.getPhotos() != null && buildingBean.getPhotos().size() > 0 && index >= 0 && index < buildingBean.getPhotos().size()) {
                        buildingBean.getPhotos().remove(index);
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    if (noBuildingBean.getPhotos() != null && noBuildingBean.getPhotos().size() > 0 && index >= 0 && index < noBuildingBean.getPhotos().size()) {
                        noBuildingBean.getPhotos().remove(index);
                    }
                }
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor) {
                previewPhoto(editor);
            }

            // When the building-photo guide flag is stored as true, the tap must pass the location
            // and distance checks and then shows the photo-switch guide for the selected tab;
            // otherwise the new-building gates apply and a settled map opens the building camera
            // with request 10002.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor) {
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO",false)){
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        // The distance check uses the camera target, i.e. the point the user is
                        // photographing.
                        if(isTooFarFromLocation(centerLatLng2)){
                            return ;
                        }
                        if(tvHasBuilding.isSelected()){
                            showGuideDialog(guide_switch, null, 0);
                        }else if(tvNoBuildingName.isSelected()){
                            showGuideDialog(guide_switch_add_cellgate, null, 0);
                        }
                    }
                }else {
                    if (mode == 1 && !aoiOutOfRange && !buildingAddPending) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    }
                    if (!buildingPositionConfirmed && mode == 1) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                    } else {
                        if (cameraChanging) {
                            jumpToCameraActivity(centerLatLng2);
                        }
                    }
                }
            }
        });
        rlvAddBuilding.setAdapter(buildingPhotoAdapter);
        // Scrolls to the last slot so the newest photo or the empty add slot is visible.
        rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount()-1);

        // Vertical unit list backed by cellgateList; cellgateAdapter is set here and set again
        // after its listener is attached.
        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cellgateAdapter = new RecycleViewCellgatePhotoAdapter(this, cellgateList);
        rlvAddCellgate.setAdapter(cellgateAdapter);
        cellgateAdapter.setOnCellgateAction(new RecycleViewCellgatePhotoAdapter.OnCellgateAction() {
            // Deletes one photo of a unit row and removes the unit itself only when it is left
            // with no photos, no videos and no attribute content. The unit's marker is removed
            // together with its database row: through removeCellgateMarker when it is a normal
            // marker, or through removeInfoMarker when it is the selected one.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor sender, int row) {
                boolean ifDelete = false;
                deleting = true;

                ImageViewEditor editor = sender;
                int index = editor.getListY();
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = cellgateList.get(row);
                    // The photo has already been removed from the unit by the adapter before this
                    // callback, so an empty list here means the last photo went.
                    if(data.getPhotos().size()==0&&data.getVideos().size()==0){
                        if(!checkBuildUnitAttrContent(data)){
                            ifDelete = true;
                            if(selectedMarker!=null){
                                DataListBean selectedBean = (DataListBean) selectedMarker.getObject();
                                if(data.getPos()!=selectedBean.getPos()){
                                    removeCellgateMarker(data.getPos(),true);
                                }else {
                                    removeInfoMarker(true);
                                }
                            }else {
                                removeCellgateMarker(data.getPos(), true);
                            }

                            // The unit leaves the source list as well as the drawer list so that
                            // saving and tab switches no longer see it.
                            buildingList.remove(data);

                            if (buildingList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }

                            cellgateList.remove(row);
                        }
                    }

                } else if (tvNoBuildingName.isSelected()) {
                    // On the no-name tab the selected unit is not deleted: it stays in
                    // noBuildingList with its completed tabs recomputed, while its row still
                    // leaves the drawer list.
                    data = cellgateList.get(row);
                    if(data.getPhotos().size()==0&&data.getVideos().size()==0){
                        if(!checkBuildUnitAttrContent(data)){
                            ifDelete = true;
                            if(selectedMarker!=null){
                                DataListBean selectedBean = (DataListBean) selectedMarker.getObject();
                                if(data.getPos()!=selectedBean.getPos()){
                                    removeCellgateMarker(data.getPos(),true);
                                }else {
                                    ifDelete = false;
                                }
                            }else {
                                removeCellgateMarker(data.getPos(), true);
                            }
                            // ifDelete is false here only when the unit is the selected marker,
                            // which keeps it as the target for the open info window.
                            if(ifDelete){
                                noBuildingList.remove(data);

                                if (noBuildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            }else{
                                data = updateCompletedTab(data);
                            }
                            cellgateList.remove(row);
                        }
                    }
                }

                // With no rows left the list offers the mark button again instead of save.
                if (cellgateList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                // Flags are refreshed before setData so the redrawn rows show current
                // requirements.
                refreshNeedWorkFlags();
                cellgateAdapter.setData(cellgateList);

                // if the item was kept, refresh the info window of the selected marker
                if (!ifDelete) {
                    if (infoWindowAdapter != null)
                        if(selectedMarker!=null && selectedMarker.isInfoWindowShown()){
                            if(data != null && ((DataListBean)(selectedMarker.getObject())).getPos()==data.getPos()) {
                                infoWindowAdapter.changeStatus(data);
                            }
                        }
                }
                // The photo row and file are removed last, after the list and marker updates,
                // using the path stored in the view's tag.
                String url = (String) editor.getTag();
                deletePhotoByPath(url);
                Utils.fileDelete(url);
                deleting = false;
            }

            // Opens the existing photos of the tapped unit for viewing (takePhoto false), then
            // records the unit's pos and row so the returned result updates the right unit;
            // resetSelectedPositions runs first so only cellgatePos is left set.
            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor editor, int row) {
                DataListBean data = cellgateList.get(row);
                jumpToCellgatePhoto(data, editor.getListY(), false);
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = row;
            }

            // With the unit-photo guide flag stored as true, the tap first checks the distance to
            // the unit's decrypted point and then shows the guide, passing the photo index as
            // dialogType; otherwise the photo screen opens directly in take mode.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor editor, int row) {
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")&&Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO",false)){
                    DataListBean dataListBean = cellgateList.get(row);
                    LatLng cellgateLatLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()),Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                    if(isTooFarFromLocation(cellgateLatLng)){
                        return ;
                    }else {
                        resetSelectedPositions();
                        cellgatePos = dataListBean.getPos();
                        selectedCellgateIndex = row;
                        showGuideDialog(GUIDE_ADD_CELLGATE_GIDE, dataListBean, editor.getListY());
                    }
                }else {
                        DataListBean data = cellgateList.get(row);
                        jumpToCellgatePhoto(data, editor.getListY(), true);
                        resetSelectedPositions();
                        cellgatePos = data.getPos();
                        selectedCellgateIndex = row;
                }

            }

            // The list's add slot needs a location fix; with the position guide flag stored as
            // true it goes through GUIDE_FRIST with action -2, otherwise straight to the add
            // panel.
            @Override
            public void onEmptyImageViewClick() {
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON",false)){
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    showGuideDialog(GUIDE_FRIST, null, -2);
                }else {
                    if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                        Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                        return ;
                    }else {
                        showAddCellgatePanel();
                    }
                }
            }

            // Puts the map into point-moving mode for the tapped unit: the building form closes,
            // the old selection is released, any previously selected other unit gets a normal
            // marker back, the camera centres on the unit and the drawer collapses.
            // tv_ensure_location then moves the unit to the camera target.
            @Override
            public void onItemChangeCoordinate(int row) {
                dataChanged = true;
                // An open building form is closed first and the building marker is redrawn with
                // the plain icon.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    addCellgateMarker(R.drawable.map_building_undo, centerLatLng2, -1);
                }

                llAddCellgate.setVisibility(View.VISIBLE);
                ivAddCellgate.setTag(false);
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.VISIBLE);
                tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);

                DataListBean data = cellgateList.get(row);
                int pos = cellgateList.get(row).getPos();
                // Releases the current selection (dropping it when empty) and removes this unit's
                // normal marker, since it is about to be moved.
                switchSelectedMarker(pos,false);
                // A different earlier selection needs its normal marker redrawn from that unit's
                // stored point, because switchSelectedMarker only deals with the current selected
                // marker.
                if (selectedPos != -1 && selectedPos != pos) {
                    DataListBean tData = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean d : buildingList) {
                            if (selectedPos == d.getPos()) {
                                tData = d;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean d : noBuildingList) {
                            if (selectedPos == d.getPos()) {
                                tData = d;
                            }
                        }
                    }
                    if (tData != null) {
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(tData.getDotEncryptLat()), Utils.decryptLatOrLng(tData.getDotEncryptLng())), selectedPos);
                    }
                }

                // selectedPos now names the unit being moved, which tv_ensure_location uses to
                // update rather than create.
                selectedPos = pos;

                // Centres on the unit without changing zoom, so the drag starts from where the
                // unit is.
                moveCameraToEncrypted(data.getDotEncryptLat(), data.getDotEncryptLng());
                coordinateChanged = true;
                // The drawer is forced down so the map is the active surface while the point is
                // moved.
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                if(viewDividerList!=null){
                    viewDividerList.setVisibility(View.GONE);
                }
                if(rbtnSave.getVisibility()==View.VISIBLE){
                    rbtnSave.setVisibility(View.GONE);
                }
                if(rbtnMarkerCellgate.getVisibility()==View.VISIBLE){
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
            }

            // With the attribute guide flag stored as true the guide opens first and passes the
            // row on; otherwise the attribute dialog opens and the row is remembered.
            @Override
            public void onItemChangeAttr(int row) {
                if(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR",false)){
                    showGuideDialog(guide_exception_show, cellgateList.get(row), row);
                }else {
                        dataChanged = true;
                        showAttrDialog(cellgateList.get(row), row);
                        selectedCellgateIndex = row;
                }
            }

            // Looks the unit up by the adapter's index in buildingList or noBuildingList rather
            // than in cellgateList, opens the preview with request 10015, and records pos, row and
            // video index for the delete result.
            @Override
            public void onItemVideoImageViewClick(VideosBean video, int pos, int index) {
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = buildingList.get(index);
                    openVideoPreview(video, false);
                } else if (tvNoBuildingName.isSelected()) {
                    data = noBuildingList.get(index);
                    openVideoPreview(video, false);
                }
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = index;
                videoIndex = pos;
            }

            // Opens video capture with request 10014 and records the unit's pos so addVideos
            // attaches the returned videos to it.
            @Override
            public void onItemVideoEmptyImageViewClick(int index) {
                DataListBean data = null;
                if (tvHasBuilding.isSelected()) {
                    data = buildingList.get(index);
                } else if (tvNoBuildingName.isSelected()) {
                    data = noBuildingList.get(index);
                }
                openVideoCapture(false);
                resetSelectedPositions();
                cellgatePos = data.getPos();
                selectedCellgateIndex = index;
            }
        });
        rlvAddCellgate.setAdapter(cellgateAdapter);
        // Area bean is read again here because setupWatermark can run from getNeedWorkSuccess
        // after initView has finished.
        aoiBean = workTask.getAoiBean();
        // A new building gets a fresh draft, and the task itself is rewritten from the area bean:
        // both name and address take the task id, and the needWork flags fetched earlier are
        // copied into both objects.
        if (mode == 1) {//新增楼栋
            savedTask = new SavedTask();
            savedTask.setName(workTask.getId());
            savedTask.setAddress(workTask.getId());
            savedTask.setCanWork(0);
            savedTask.setPolygon(aoiBean.getPolygon());
            savedTask.setGuid(aoiBean.getGuid());
            // The same list object becomes the needWork of both savedTask and workTask.
            savedTask.setNeedWork(cellgateIndexList);
            savedTask.setTaskType(1);
            savedTask.setIsNew(1);

            workTask.setAddress(workTask.getId());
            workTask.setName(workTask.getId());
            workTask.setGuid(aoiBean.getGuid());
            workTask.setIs_new(1);
            workTask.setType(1);
            workTask.setAoiType(aoiBean.getType());
            workTask.setAoiName(aoiBean.getName());
            workTask.setExpireTime(aoiBean.getExpireTime());
            workTask.setAoiPolygon(aoiBean.getPolygon());
            workTask.setNeedWork(cellgateIndexList);

            // The single-unit option is stored as 1 or 0 on both objects.
            workTask.setCollectSingleUnitAttr(collectSingleUnitAttr?1:0);

            savedTask.setGuid(aoiBean.getGuid());
            savedTask.setTaskId(workTask.getId());
            // The building point starts as empty encrypted strings until the user confirms one.
            savedTask.setDotEncryptLat("");
            savedTask.setDotEncryptLng("");
            savedTask.setNeedRetryWork(0);

            savedTask.setCollectSingleUnitAttr(collectSingleUnitAttr?1:0);

            workTask.setAoiClassify(1);


            // A stored out-of-range marker for this area relaxes the polygon check for the new
            // point.
            if(Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_"+savedTask.getGuid())){
                aoiOutOfRange = true;
            }
            // The area polygon becomes the only allowed region for the new point and the source of
            // the fallback camera bounds.
            if (aoiBean != null) {
                polygonStrings.add(aoiBean.getPolygon());
                List<LatLng> points = PolygonUtils.polygonConvert(aoiBean.getPolygon());
                polygonPoints.addAll(points);
            }
            // Shows the name followed by the edit icon span built by buildNameWithEditIcon.
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
            tvHasBuilding.setSelected(true);
            tvNoBuildingName.setSelected(false);
            rltyStepOne.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
            llAddBuilding.setVisibility(View.VISIBLE);
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
            llAddCellgate.setVisibility(View.GONE);
            rltyClick.setVisibility(View.VISIBLE);

            // Centres on the device location at maximum zoom when one is known; a zero latitude or
            // longitude means unknown, and the camera then fits the polygon's bounding box.
            if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
                moveCameraTo(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
            } else {
                getMapRange(polygonPoints);
                fitMapToRange();
            }
            // Starts collapsed in point-placing state, with the hint asking the user to drag the
            // map and confirm.
            coordinateChanged = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if(rbtnSave.getVisibility()==View.VISIBLE){
                rbtnSave.setVisibility(View.GONE);
            }
            if(rbtnMarkerCellgate.getVisibility()==View.VISIBLE){
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            dataChanged = true;
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            // Shows guide type 3 when the add-building guide flag is stored as true or no new
            // building has been saved yet.
            if((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING",false)) || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")){
                showGuideDialog(3, null, 0);
            }
        } else {//修改
            // Existing buildings restore or create their draft, which also builds the drawer and
            // slide helper.
            loadSavedTask();
            // The task's own polygon is the first allowed region.
            if (!TextUtils.isEmpty(workTask.getPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(workTask.getPolygon());
                polygonStrings.add(workTask.getPolygon());
                polygonPoints.addAll(points);
            }
            // The edited name, when present, wins over the original for the map label.
            String name = savedTask.getName();
            if(!TextUtils.isEmpty(savedTask.getEditName())){
                name = savedTask.getEditName();
            }
            //优先使用编辑后的名字
            showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), name, true);
            // The area polygon becomes the allowed region only when the task has no polygon of its
            // own; otherwise it is just drawn in orange.
            if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
                List<LatLng> points = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
                if(polygonPoints.size()==0){
                    polygonStrings.add(workTask.getAoiPolygon());
                    polygonPoints.addAll(points);
                }else{
                    drawPolygon(points,"#FF6E01");
                }
            }
            // Title and drawer header use the edited name when one exists.
            if(TextUtils.isEmpty(savedTask.getEditName())){
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
                tvTitle.setText(savedTask.getName());
            }else{
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
                tvTitle.setText(savedTask.getEditName());
            }
            // With a required building step, the coordinate button stays visible only for a new
            // building.
            if(savedTask.getNeedWork().get(0)==1){
                if(savedTask.getIsNew()==1){
                    tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
                }else{
                    tvChangeBuildingCoordinate.setVisibility(View.GONE);
                }
            }
            // Moves to the stored building point at maximum zoom; an undecryptable point leaves
            // the camera where it is.
            moveCameraToLocation(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
        }
    }

    int defaultCount = 3;
    long lastTime = 0L;
    // Database id of savedTask, stored as relationId on every unit bean created from retry
    // results.
    private long savedTaskId;
    // Building point that out-of-area camera moves are pulled back to.
    private LatLng centerLatLng;//小门选中时的位置
    // Row last acted on in retry mode; updateEditedBean writes the returned photos into
    // cellgateList at this row.
    private int clickedListPos;

    // Prepares retry mode: loads the draft's units or creates and saves a new draft, matches each
    // returned unit to a saved bean by decrypted coordinates, creates and stores a bean for every
    // unmatched unit that needs rework, draws markers and builds cellgateAdapter2 over
    // buildingList. Units not needing rework become plain unclickable markers with no bean
    // attached. The first reworkable unit is drawn as the selected marker with its info window
    // open.
    private void initData(){
        buildingBean = new DataListBean();
        buildingBean.setPhotos(new ArrayList<>());
        buildingBean.setTaskTypeItem(1);
        buildingBean.setPos(1);
        buildingBean.setAoiType(workTask.getAoiType());
        buildingBean.setVideos(new ArrayList<>());
        noBuildingBean = new DataListBean();
        noBuildingBean.setPhotos(new ArrayList<>());
        noBuildingBean.setTaskTypeItem(5);
        noBuildingBean.setPos(2);
        noBuildingBean.setAoiType(workTask.getAoiType());
        noBuildingBean.setVideos(new ArrayList<>());

        // A draft found in initView supplies buildingList and its media.
        if (savedTask != null) {
            //设置中心经纬度
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat())
                    , Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            // Resetting before reading forces greenDAO to load the relation lists from the
            // database again instead of returning cached ones.
            savedTask.resetDataList();
            buildingList = savedTask.getDataList();
            savedTaskId = savedTask.getId();
            for (DataListBean item : buildingList) {
                // Each reset and get pair reloads that unit's photos and videos the same way.
                item.resetPhotos();
                item.getPhotos();
                item.resetVideos();
                item.getVideos();
            }
        } else {
            // Without a draft a new one is built from the task and saved at once, so savedTaskId
            // exists before unit beans reference it.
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
            savedTask.setCanWork(0);
            //设置中心经纬度
            centerLatLng = new LatLng(workTask.getLat(), workTask.getLng());
            // needRetryWork 1 marks the draft as belonging to the retry flow.
            savedTask.setNeedRetryWork(1);
            savedTaskId = DaoUtils.saveTaskData(savedTask);
        }

        aoiBean = workTask.getAoiBean();
        tvHasBuilding.setSelected(true);
        tvNoBuildingName.setSelected(false);

        rltyStepOne.setVisibility(View.VISIBLE);
        tvStepOne.setText("拍楼栋名（必拍）");
        // Hiding step one also hides the coordinate button and the no-name tab, since retry mode
        // only edits units.
        setStepOneVisible(false);
        tvStepTwo.setVisibility(View.VISIBLE);
        tvStepTwoGuide.setVisibility(View.VISIBLE);

        rbtnSave.setVisibility(View.GONE);
        rbtnMarkerCellgate.setVisibility(View.GONE);
        rltyClick.setVisibility(View.VISIBLE);
        // Moves to the stored building point at maximum zoom.
        moveCameraToLocation(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
        tvChangeBuildingCoordinate.setVisibility(View.GONE);

        // pos counts only reworkable units, so they get 0, 1, 2 and so on in result order, and
        // matched saved beans are renumbered to that order too.
        DataListBean dataBean=null;
        int pos=0;
        int firstUnrequireId=-1;
        for (BuildunitRetryBean item : retryBeanList) {
            // needRetryWork 0 means the unit is finished; it is shown but cannot be tapped for
            // editing because its marker has no object.
            if(item.getNeedRetryWork()==0){
                //直接在地图上显示不可编辑标签
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(item.getBuildunitLat(), item.getBuildunitLng()))
                        .anchor(0.5f, 0.5f)
                        .icon(getMarkerIcon(R.drawable.map_building_cellgate_unclickable))
                        .draggable(false);
                aMap.addMarker(markerOptions);
            }else{
                //验证当前数据在已经完成的数据是否存在，若不存在则新增一条数据存入数据库
                dataBean=null;
                // hasexisted stays true when no saved bean matched; a new unit bean with
                // taskTypeItem 2 is then created and saved.
                boolean hasexisted=true;
                for(DataListBean cur:buildingList){
                    // Matching compares the decrypted doubles for exact equality with the returned
                    // coordinates, so a unit whose stored point differs in any digit is treated as
                    // new.
                    if(cur!=null&&Utils.decryptLatOrLng(cur.getDotEncryptLat())==item.getBuildunitLat()
                            &&Utils.decryptLatOrLng(cur.getDotEncryptLng())==item.getBuildunitLng()){
                        dataBean=cur;
                        cur.setPos(pos);
                        hasexisted=false;
                        break;
                    }
                }
                if(hasexisted){
                    DataListBean newbean=new DataListBean();
                    newbean.setPhotos(new ArrayList<>());
                    newbean.setTaskTypeItem(2);
                    newbean.setAoiType(workTask.getAoiType());
                    newbean.setVideos(new ArrayList<>());

                    newbean.setRelationId(savedTaskId);
                    newbean.setDotEncryptLat(Utils.encryptLatOrLng(item.getBuildunitLat()));
                    newbean.setDotEncryptLng(Utils.encryptLatOrLng(item.getBuildunitLng()));
                    newbean.setUnitName(item.getUnitName());
                    newbean.setDoorSystem(item.getDoorSystem());
                    newbean.setElevatorNums(item.getElevatorNums());
                    newbean.setFloorNums(item.getFloorNums());
                    newbean.setDoorNums(item.getDoorNums());
                    newbean.setNeedRetryWork(1);
                    newbean.setPos(pos);
                    newbean.setUnitNumber(item.getUnitNumber());
                    // The new bean is saved before it joins buildingList, so it has a database id
                    // for later deletes.
                    DaoUtils.saveDataListData(newbean);
                    buildingList.add(newbean);
                    dataBean=newbean;
                }


                // pos advances after the bean is assigned, so the next reworkable unit gets the
                // following number.
                pos=pos+1;

                // firstUnrequireId moves from -1 to 0 on the first reworkable unit, so only that
                // one is drawn selected; newCellgateIndex 0 makes later media attach to it while
                // the map is active.
                if(firstUnrequireId==-1){//默认选中第一个可编辑的标签
                    firstUnrequireId++;
                    newCellgateIndex=0;
                    showBuildingMarker(com.cymemex.R.drawable.map_building_cellgate_selected
                            ,new LatLng(item.getBuildunitLat(), item.getBuildunitLng()),0);
                }else{
                    // Every other reworkable unit gets a normal marker carrying its bean, tracked
                    // in cellgateMarkers.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(item.getBuildunitLat(), item.getBuildunitLng()))
                            .anchor(0.5f, 0.5f)
                            .icon(getMarkerIcon(com.cymemex.R.drawable.map_building_cellgate_normal))
                            .draggable(false);
                    Marker addMarker = aMap.addMarker(markerOptions);
                    addMarker.setObject(dataBean);
                    cellgateMarkers.add(addMarker);
                }
            }

        }
        // The unit list is rebuilt here with the retry adapter instead of the one from
        // setupWatermark.
        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cellgateAdapter2 = new RecycleViewCellgateAttrRetryAdapter(this, buildingList);
        cellgateAdapter2.setOnCellgateAction(new RecycleViewCellgateAttrRetryAdapter.OnCellgateAction() {
            // Deleting a photo in retry mode never removes the unit: its completed tabs are
            // recomputed from the remaining photos, then the photo's rows and file are deleted.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor imageViewEditor, int listPos) {
                deleting = true;
                DataListBean curDataBean=buildingList.get(listPos);
                updateCompletedTab(curDataBean);
                cellgateAdapter2.notifyDataSetChanged();
                String photoName = (String) imageViewEditor.getTag();
                deletePhotoByPath(photoName);
                Utils.fileDelete(photoName);
                deleting = false;
            }

            // Opens the unit's existing photos for viewing, then records pos and row for
            // updateEditedBean.
            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor imageViewEditor, int listPos) {
                DataListBean curBuildingCellgateBean = buildingList.get(listPos);
                jumpToCellgatePhoto(curBuildingCellgateBean, imageViewEditor.getListY(), false);
                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listPos;
            }

            // Reads from cellgateList, which showAttrRetryData filled with the same beans as
            // buildingList.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor imageViewEditor, int listPos) {
                DataListBean curBuildingCellgateBean = cellgateList.get(listPos);
                jumpToCellgatePhoto(curBuildingCellgateBean, imageViewEditor.getListY(), true);
                resetSelectedPositions();
                //设置相关参数指向listPos的小门
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listPos;
            }

            // The add slot opens the add panel once a location fix exists.
            @Override
            public void onEmptyImageViewClick() {
                if(!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                    Toast.makeText(mContext,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                    return;
                }
                showAddCellgatePanel();
            }

            // Opens the attribute dialog for the row and remembers it.
            @Override
            public void onItemChangeAttr(int listPos) {
                dataChanged = true;
                showAttrDialog(buildingList.get(listPos), listPos);
                clickedListPos = listPos;
            }

            // Preview uses request 10024, whose delete result removes the video from buildingList
            // by cellgatePos and videoIndex.
            @Override
            public void onItemVideoImageViewClick(VideosBean videosBean,int listY,int listX) {
                DataListBean curBuildingCellgateBean = buildingList.get(listX);
                openVideoPreview(videosBean, true);

                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listX;
                videoIndex=listY;
            }

            // Capture uses request 10023, whose result goes to attachVideos.
            @Override
            public void onItemVideoEmptyImageViewClick(int listX) {
                DataListBean curBuildingCellgateBean = buildingList.get(listX);
                openVideoCapture(true);
                resetSelectedPositions();
                //设置参数
                cellgatePos = curBuildingCellgateBean.getPos();
                clickedListPos = listX;
            }
        });
        rlvAddCellgate.setAdapter(cellgateAdapter2);

        // Copies buildingList into the drawer list and draws the building marker with the plain
        // icon.
        showAttrRetryData();
        // Retry mode starts with the drawer collapsed and the map active.
        collapseSlideDrawer();
        //记录任务多边形区域
        if (!TextUtils.isEmpty(workTask.getPolygon())) {
            // The task's own polygon is recorded as the allowed region.
            List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
            polygonStrings.add(workTask.getPolygon());
            polygonPoints.addAll(latLngs);
        }
        //显示标注的名称（若重命名，则优先显示重命名的名称）
        String nameTag = savedTask.getName();
        if (!TextUtils.isEmpty(savedTask.getEditName())) {
            nameTag = savedTask.getEditName();
        }
        showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), nameTag, true);
        //显示目标建筑的aoi面
        if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
            List<LatLng> aoiLatLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
            if (polygonPoints.size() == 0) {
                polygonStrings.add(workTask.getAoiPolygon());
                polygonPoints.addAll(aoiLatLngs);
            } else {
                drawPolygon(aoiLatLngs, "#FF6E01");
            }
        }
        if (TextUtils.isEmpty(savedTask.getEditName())) {
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
            tvTitle.setText(savedTask.getName());
        } else {
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
            tvTitle.setText(savedTask.getEditName());
        }
    }

    // Creates the drawer helper at minimum height in point-placing state; retry setup calls it
    // once.
    private void collapseSlideDrawer() {
        coordinateChanged = true;
        ivClickPullDowm.setVisibility(View.GONE);
        ivClickPullUp.setVisibility(View.VISIBLE);
        initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
    }

    // Collapses the drawer and puts the map into add-unit mode centred on the building point. A
    // selected unit is drawn back as a normal marker first; with nothing selected, an already open
    // add panel makes the call a no-op so repeated taps do not redraw markers.
    private void showAddCellgatePanel() {
        coordinateChanged = true;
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
        // The unit named by selectedPos is looked up in the current tab's list; the last match
        // wins if pos values repeat.
        if (selectedPos != -1) {
            DataListBean curBuildingCellgateBean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean item : buildingList) {
                    if (selectedPos == item.getPos()) {
                        curBuildingCellgateBean = item;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean item : noBuildingList) {
                    if (selectedPos == item.getPos()) {
                        curBuildingCellgateBean = item;
                    }
                }
            }
            if (curBuildingCellgateBean != null) {
                addCellgateMarker(com.cymemex.R.drawable.map_building_cellgate_normal
                        , new LatLng(Utils.decryptLatOrLng(curBuildingCellgateBean.getDotEncryptLat())
                                , Utils.decryptLatOrLng(curBuildingCellgateBean.getDotEncryptLng()))
                        , selectedPos);
            }
        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // An open building form is closed and the building marker is redrawn with the popup icon.
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            addCellgateMarker(com.cymemex.R.drawable.map_building_undo_popup, centerLatLng, -1);
        }
        // Passing -1 turns the selected unit back into a normal marker, or, outside retry mode,
        // drops it and its row when it holds no data.
        switchSelectedMarker(-1, false);
        // Clears all pending positions so the next confirm creates a new unit.
        resetSelectedPositions();
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        //地图拖回中心位置
        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    // Opens the video preview route with the video path and its picture path; request 10024 marks
    // a retry-mode preview and 10015 a normal one, and onActivityResult removes the video when the
    // returned delete flag is set.
    private void openVideoPreview(VideosBean videosBean,boolean isTake) {
        Bundle bundle = new Bundle();
        RouteBundleExtras routerExtras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_LOCAL_VIDEO_URL", videosBean.getVideoPath());
        bundle.putString("INTENT_KEY_LOCAL_PIC_URL", videosBean.getVideoPage());
        routerExtras.addExtras(bundle);
        if (isTake) {
            routerExtras.setRequestCode(10024);
        } else {
            routerExtras.setRequestCode(10015);
        }
        Router.resume(Uri.parse("host://PreviewVideo"), routerExtras).open(this);
    }

    // Opens the video capture route for this task; the location check runs after the request code
    // is chosen but before the route opens, so a failed fix opens nothing. Results return on 10023
    // (retry) or 10014.
    private void openVideoCapture(boolean isTake) {
        Bundle bundle = new Bundle();
        RouteBundleExtras routerExtras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        if (isTake) {
            routerExtras.setRequestCode(10023);
        } else {
            routerExtras.setRequestCode(10014);
        }
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }
        routerExtras.addExtras(bundle);
        Router.resume(Uri.parse("host://Video"), routerExtras).open(this);
    }

    // Appends four spaces and covers the last three with the edit icon. For "B2" the text becomes
    // "B2    " of length 6, so the span runs from 3 to 6 and the icon replaces three spaces,
    // leaving one space between the name and the icon.
    private SpannableString buildNameWithEditIcon(String name) {
        SpannableString spannableString = new SpannableString(name + "    ");
        int imgLocation = spannableString.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, imgLocation - 3, imgLocation, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // Height in pixels of the default display, as reported in DisplayMetrics.
    public int getScreenHeigth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    // Forwards the saved state to the map view, then hides the zoom buttons and the logo, turns
    // off rotation and tilt, and installs the camera, marker, touch and info-window handlers. A
    // null map finishes the activity.
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Without a map nothing else on this screen can work, so the activity closes at once.
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            this.finish();
            return;
        }

        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //隐藏缩放按钮
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜手势
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        //点击自定义显示窗口事件
        infoWindowAdapter = new MapInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    // Draws an outline only: transparent fill, stroke width 4, stroke colour parsed from the given
    // hex string; an empty point list draws nothing.
    private void drawPolygon(List<LatLng> polygonPointList, String colorString) {
        if (polygonPointList.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(polygonPointList);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            polygonOptions.strokeColor(Color.parseColor(colorString));
            aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 地图调整到对应经纬度
     */
    private void moveCameraToLocation(String dotEncryptLat, String dotEncryptLng, float zoom) {
        // decryptLatLng may give null, in which case the camera stays where it is; otherwise it
        // animates to the point at the given zoom.
        LatLng latLng = Utils.decryptLatLng(dotEncryptLat, dotEncryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            aMap.animateCamera(cameraUpdate);
        }
    }

    // Animates to a plain point at the given zoom.
    private void moveCameraTo(LatLng latLng, float zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        aMap.animateCamera(cameraUpdate);
    }
    // Bounding box of the area polygon written by getMapRange and read by fitMapToRange:
    // lastDistance holds the largest longitude, minLongitude the smallest, maxLatitude the largest
    // latitude and longitude the smallest latitude.
    private double lastDistance;
    private double longitude;

    private double maxLatitude;
    private double minLongitude;

    // Zoom level after the last finished move; onCameraChange compares against it to spot a zoom
    // gesture.
    private float lastZoom;

    // Set when the zoom changes while a placement form is open; the next finished move is treated
    // as a zoom, so the camera returns to centerLatLng and this flag clears.
    private boolean isEditing;
    // True while the map buttons are slid out during a camera move.
    private boolean guideAnimating;

    // False until the first finished move, so the initial camera setup does not slide the buttons.
    private boolean cameraMoved;

    long lastClickTime = 0L;

    // Centres on an encrypted point without changing zoom; an undecryptable point leaves the
    // camera still.
    private void moveCameraToEncrypted(String encryptLat, String encryptLng) {
        LatLng latLng = Utils.decryptLatLng(encryptLat, encryptLng);
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    // Centres on a plain point without changing zoom.
    private void animateCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);

    }

    // sw is built from (longitude, minLongitude), i.e. the smallest latitude and smallest
    // longitude, and ne from (maxLatitude, lastDistance). Vertices (30.1, 120.5) and (30.3, 120.2)
    // give sw (30.1, 120.2) and ne (30.3, 120.5), which the camera fits with 10 px padding.
    private void fitMapToRange() {
        LatLng sw = new LatLng(longitude, minLongitude);//西南
        LatLng ne = new LatLng(maxLatitude, lastDistance);//东北
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(sw);
        builder.include(ne);
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }
    // Runs during every camera move: it marks the map as unsettled, withdraws a new building's
    // in-area flag, records a zoom change as an editing gesture, swaps the placement hint icon
    // once per move and slides the map buttons out of the way.
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        if (cameraChanging) {
            cameraChanging = false;
        }

        // The in-area flag is re-earned by the next finished move for a new building's form.
        if (llAddBuilding.getVisibility() == View.VISIBLE && savedTask.getIsNew() == 1) {
            buildingAddPending = false;
        }

        // A zoom change while a form is open makes the next finish snap back to the building
        // point.
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE || llAddCellgate.getVisibility() == View.VISIBLE) && aMap.getCameraPosition().zoom != lastZoom) {
            isEditing = true;
        }

        // The tag on ivAddCellgate is a Boolean guard set to false by every caller that opens the
        // panel; it flips to true here so the moving icon is set only once until
        // onCameraChangeFinish sets it back.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);
            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }



        // Buttons slide out only after the first finished move and only once per move.
        if (!guideAnimating && cameraMoved) {
            guideAnimating = true;
            MapAnimateUtils.animateHintMapIcon(ivSwitchMapText, 0f, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0f, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0f, -Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, 0f, Utils.dip2px(this, 75), null);
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0f, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0f, Utils.getScreenWidth(this), null);
            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0f, Utils.dip2px(this, 44), null);
            }

        }
    }

    // pos >= 0 draws a unit marker centred on the point, attaches the unit found by findByPos
    // (null when the current tab has no such pos) and tracks it in cellgateMarkers. A negative pos
    // draws the building icon anchored at 80% of its height, and only -1 is remembered as
    // addBuildingMarker. A null point draws nothing.
    private void addCellgateMarker(int cellgateIcon, LatLng latLng, int pos) {
        if (latLng != null) {
            if (pos >= 0) {
                markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(getMarkerIcon(cellgateIcon)).draggable(false);
                Marker cellgateMarker = aMap.addMarker(markerOptions);
                cellgateMarker.setObject(findByPos(pos));
                cellgateMarkers.add(cellgateMarker);
            } else {
                markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f).icon(getMarkerIcon(cellgateIcon)).draggable(false);
                Marker cellgateMarker = aMap.addMarker(markerOptions);

                if (pos == -1) {
                    addBuildingMarker = cellgateMarker;
                }
            }
        }
    }

    // Removes the first tracked marker whose unit has this pos and, when delFromDb is set, that
    // unit's database row; a pos with no tracked marker does nothing.
    private void removeCellgateMarker(int pos, boolean delFromDb) {
        int index = -1;
        DataListBean dataListBean = null;
        for(int i = 0; i < cellgateMarkers.size(); i++) {
            Marker marker = cellgateMarkers.get(i);
            dataListBean = (DataListBean) marker.getObject();
            if (dataListBean != null && dataListBean.getPos() == pos) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            cellgateMarkers.get(index).remove();
            cellgateMarkers.remove(index);
            if (delFromDb) {
                deleteDataListFromDb(dataListBean);
            }
        }
    }

    // Options of the last marker built by addCellgateMarker or showBuildingMarker.
    private MarkerOptions markerOptions;
    // Draws a unit marker with the given icon anchored at its bottom centre, attaches the unit
    // looked up by pos, opens its info window and makes it selectedMarker. A previous
    // selectedMarker is not removed here, so callers release it first.
    private void showBuildingMarker(int buildingIcon, LatLng latLng, int pos) {
        if (latLng != null) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).icon(getMarkerIcon(buildingIcon)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(findByPos(pos));
            marker.showInfoWindow();
            selectedMarker = marker;

        }
    }



    // Removes the selected marker from the map and clears selectedMarker; with delFromDb its
    // unit's database row goes too. Nothing happens when no unit is selected.
    private void removeInfoMarker(boolean delFromDb) {
        if (selectedMarker != null) {
            if (delFromDb) {
                DataListBean dataListBean = (DataListBean) selectedMarker.getObject();
                deleteDataListFromDb(dataListBean);
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    // Beans never saved (null id) have no row to delete. Otherwise the row must match id,
    // taskTypeItem and pos together, and unique() expects at most one such row; no match deletes
    // nothing.
    private void deleteDataListFromDb(DataListBean dataListBean) {
        if (dataListBean.getId() == null) {
            return;
        }
        DataListBeanDao dataListBeanDao = DaoManager.getInstance().getDaoSession().getDataListBeanDao();
        DataListBean temp = dataListBeanDao.queryBuilder().where(DataListBeanDao.Properties.Id.eq(dataListBean.getId()), DataListBeanDao.Properties.TaskTypeItem.eq(dataListBean.getTaskTypeItem()), DataListBeanDao.Properties.Pos.eq(dataListBean.getPos())).build().unique();
        if (temp != null) {
            DaoUtils.deleteDataList(temp);
        }
    }
    // Decodes the drawable resource to a bitmap for use as a marker icon.
    private BitmapDescriptor getMarkerIcon(int buildingIcon) {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), buildingIcon));
    }


    // Scans the points once for the bounding box: for (30.1, 120.5) and (30.3, 120.2) it ends with
    // lastDistance 120.5, minLongitude 120.2, maxLatitude 30.3 and longitude 30.1. A null or empty
    // list leaves the previous values untouched.
    public void getMapRange(List<LatLng> latLngs) {
        if(latLngs == null || latLngs.size() == 0) {
            return;
        }
        else {
            //最大经度
            lastDistance = latLngs.get(0).longitude;
            minLongitude = latLngs.get(0).longitude;

            //最大纬度
            maxLatitude = latLngs.get(0).latitude;
            longitude = latLngs.get(0).latitude;

            // The first point seeds all four bounds, so the loop starts from the second.
            for (int i = 1; i < latLngs.size(); i++) {
                //经度
                double tempLng = latLngs.get(i).longitude;
                //纬度
                double tempLat = latLngs.get(i).latitude;
                if (tempLng > lastDistance) {
                    lastDistance = tempLng;
                }
                if (tempLng < minLongitude) {
                    minLongitude = tempLng;
                }
                if (tempLat > maxLatitude) {
                    maxLatitude = tempLat;
                }
                if (tempLat < longitude) {
                    longitude = tempLat;
                }
            }
        }
    }
    // Restores an existing building into the normal flow. With a draft, its units' media are
    // reloaded, maxRetryCount rises to the largest saved pos, the tab matching canWork (0 for
    // has-building, 2 for no-name) is rebuilt and the drawer opens at full height. Without one, a
    // draft is built from the task (not yet saved), the drawer starts collapsed and the building
    // marker and a hint are shown.
    private void loadSavedTask() {
        if (savedTask != null) {
            // The stored building point becomes the point that out-of-area moves return to.
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));
            // The reset and get calls force greenDAO to read the draft's units again instead of
            // returning a cached list.
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean bean : savedTask.getDataList()) {
                bean.resetPhotos();
                bean.getPhotos();

                bean.resetVideos();
                bean.getVideos();
                // For saved pos values 2, 7 and 4 the counter ends at 7, so the next new unit gets
                // 8.
                if(maxRetryCount<bean.getPos())
                    maxRetryCount=bean.getPos();
            }
            List<DataListBean> dataList = savedTask.getDataList();
            List<Integer> needWorks = savedTask.getNeedWork();
            int canWork = savedTask.getCanWork();



            // Any canWork other than 0 or 2 leaves both tabs unselected and the drawer empty.
            if(canWork == 0) {
                initDataView(1);
                showWorkData(dataList, needWorks, true);
            }
            else if(canWork == 2) {
                initDataView(3);
                showWorkData(dataList, needWorks, true);
            }
            // A restored draft opens with the list active and the drawer fully open.
            coordinateChanged = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);

            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);
            // A new building whose point was never confirmed gets the add-building guide again
            // when its flag is stored as true or no new building has been saved yet.
            if (savedTask.getIsNew() == 1 && (TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))) {
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false) ||
                        !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    showGuideDialog(3, null, 0);
                }
            }

        } else {
            //由工作任务生成任务
            savedTask = new SavedTask();
            // The task's point is encrypted into the draft and decrypted again for centerLatLng,
            // so both use the same stored form.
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
            savedTask.setNeedRetryWork(0);
            savedTask.setCollectSingleUnitAttr(collectSingleUnitAttr ? 1 : 0);
            centerLatLng = new LatLng(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()));

            // A fresh draft starts on the has-building tab with the drawer collapsed.
            initDataView(1);
            rltyClick.setVisibility(View.VISIBLE);
            coordinateChanged = true;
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
            // The building marker uses the popup icon until units exist.
            addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);
            // The first-visit guide (type 4) shows until a first visible save for an existing
            // building.
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                showGuideDialog(4, null, 0);
            }
        }


    }

    // Rebuilds the drawer from dataList: taskTypeItem 1 (when the first needWork flag is 1) and 5
    // fill the building photo strip, 3 fills the door-number strip, and 2 becomes a unit row with
    // a normal marker. With isRestore the beans also become buildingBean, doorNumBean or members
    // of the tab's list; without it the caller passes those beans in. The save button shows when
    // at least one unit row was seen.
    private void showWorkData(List<DataListBean> dataList, List<Integer> needWorks, boolean isRestore) {
        buildingPhotos.clear();
        doorNumPhotos.clear();
        cellgateList.clear();

        DataListBean dataListBean;
        int taskTypeItem;
        int type = 1;

        // The three lists were cleared first, so photos are not duplicated when this runs again
        // after a tab switch.
        for (int i = 0; i < dataList.size(); i++) {
            dataListBean = dataList.get(i);
            taskTypeItem = dataListBean.getTaskTypeItem();
            // && binds tighter than ||, so a taskTypeItem 5 bean is always taken, while a type 1
            // bean counts only with a required building step.
            if (taskTypeItem == 1 && needWorks.get(0) == 1 || taskTypeItem == 5) {
                //楼栋
                for (int m = 0; m < dataListBean.getPhotos().size(); m++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(m);
                    buildingPhotos.add(photosBean);
                }
                buildingPhotoAdapter.setData(buildingPhotos);
                rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount() - 1);
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        buildingBean = dataListBean;
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        noBuildingBean = dataListBean;
                    }
                }

            } else if (taskTypeItem == 3) {
                //门牌号
                for (int m = 0; m < dataListBean.getPhotos().size(); m++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(m);
                    doorNumPhotos.add(photosBean);
                }
                doorNumPhotoAdapter.setData(doorNumPhotos);
                rlvAddDoorNum.scrollToPosition(doorNumPhotoAdapter.getItemCount() - 1);
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        doorNumBean = dataListBean;
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        doorNumBean = dataListBean;
                    }
                }
            } else if (taskTypeItem == 2) {
                //单元
                type = 2;
                // Only a restore adds units to the source lists; a tab switch already holds them
                // there.
                if (isRestore) {
                    if (tvHasBuilding.isSelected()) {
                        buildingList.add(dataListBean);
                    }
                    else if (tvNoBuildingName.isSelected()) {
                        noBuildingList.add(dataListBean);
                    }
                }

                // Every unit row gets a normal marker; no unit starts selected.
                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng())), dataListBean.getPos());
                cellgateList.add(dataListBean);
            }
        }
        // Called with a throwaway list only to recompute collectedNeedWork from the current tab.
        collectNeedWorkFlags(new ArrayList<DataListBean>());

        // The old building marker is removed before the new icon is drawn below.
        if (addBuildingMarker != null) {
            addBuildingMarker.remove();
        }

        // With a required building step the icon shows whether units exist yet, and an existing
        // building without units gets the split-building hint.
        if (savedTask.getNeedWork().get(0) == 1) {
            if (cellgateList.size() > 0) {
                addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                if (savedTask.getIsNew() != 1) {
                    rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.GONE);
                tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
                tvEnsureLocation.setVisibility(View.GONE);
                } else {
                    rltyShowPrompt.setVisibility(View.GONE);
                }
            }
        } else {
            addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }
        // Debug logging of the no-name list.
        Log.e("~~~~","cellgateList.size()=="+noBuildingList.size());
        for(DataListBean dataListBean1:noBuildingList){
            Log.e("~~~~","position=="+dataListBean1.getPos());
        }
        cellgateAdapter.setData(cellgateList);
        // type becomes 2 as soon as one unit row is seen, which switches the buttons to save.
        if (type == 2) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
            rbtnMarkerCellgate.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.VISIBLE);
        } else {
            ivAddCellgateMore.setVisibility(View.GONE);
            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
        }
    }

    // Retry-mode counterpart of showWorkData: the drawer shows exactly buildingList, the building
    // marker uses the plain icon, and the add-more button and hint are hidden.
    private void showAttrRetryData() {
        buildingPhotos.clear();
        cellgateList.clear();
        cellgateList.addAll(buildingList);
        cellgateAdapter2.setData(cellgateList);
        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);
        rltyShowPrompt.setVisibility(View.GONE);
        ivAddCellgateMore.setVisibility(View.GONE);
    }



    // true shows the building photo step with its coordinate button; false hides them together
    // with the no-name tab.
    private void setStepOneVisible(boolean isVisible) {
        if (isVisible) {
            tvStepOne.setVisibility(View.VISIBLE);
            rlvAddBuilding.setVisibility(View.VISIBLE);
            tvStepOne.setText("拍楼栋名（必拍）");
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvStepOne.setVisibility(View.GONE);
            rlvAddBuilding.setVisibility(View.GONE);

            tvChangeBuildingCoordinate.setVisibility(View.GONE);

            tvNoBuildingName.setVisibility(View.GONE);
        }
    }
    private int currentState;

    // Runs when a move ends: records the target and zoom, then enforces the allowed area. For a
    // new building the target must lie in one of polygonStrings unless aoiOutOfRange is set; for
    // an existing building it must lie inside polygonPoints, and a unit may lie up to 3 by
    // getShortDis outside it. An out-of-range target sends the camera back to the building point
    // or the selected unit. Finally the buttons slide back and cameraChanging turns true after 500
    // ms.
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        centerLatLng2 = position.target;
        lastZoom = position.zoom;

        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        // Resets the placement icon to its resting state after the move.
        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }
        // A zoom gesture during a form skips the area checks and returns to centerLatLng below.
        if (!isEditing) {
            if (savedTask.getIsNew() == 1) {
                // The first finished move supplies the return point when none was stored.
                if (centerLatLng == null) {
                    centerLatLng = centerLatLng2;
                }

                // With the area flag the map counts as settled at once and the method returns
                // before the area checks, the button animation and the timer.
                if (aoiOutOfRange) {
                    cameraChanging = true;
                    return;
                }

                // flag becomes 1 when the target lies in or on any polygon ring.
                int flag = -1;
                for (int i = 0; i < polygonStrings.size(); i++) {
                    if (PolygonUtils.isPointInOrOnRing(centerLatLng2, PolygonUtils.polygonConvert(polygonStrings.get(i)))) {
                        flag = 1;
                        break;
                    }
                }

                // Outside every polygon the toast shows only while a placement is in progress, and
                // the camera goes back to the building point in both cases.
                if (flag == -1) {//判断是否在允许作业区域内
                    if (llAddBuilding.getVisibility() == View.VISIBLE && coordinateChanged) {
                        showMsg("不能在多边形区域外新增楼栋");
                    } else if (llAddCellgate.getVisibility() == View.VISIBLE && coordinateChanged) {
                        showMsg("不能在多边形区域外新增单元门");
                    }
                    animateCameraTo(centerLatLng);
                } else {
                    // Inside a polygon the new building's photo gate opens.
                    if (savedTask.getIsNew() == 1) {
                        if (llAddBuilding.getVisibility() == View.VISIBLE) {
                            if (!buildingAddPending) {
                                buildingAddPending = true;
                            }
                        }
                    }
                }
            } else {
                // polygonPoints is rebuilt from the strings when it is empty.
                if (polygonPoints.size() == 0) {
                    for (int i = 0; i < polygonStrings.size(); i++) {
                        polygonPoints.addAll(PolygonUtils.polygonConvert(polygonStrings.get(i)));
                    }
                }

                // The building may not leave the polygon at all.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(centerLatLng2, polygonPoints)) {
                        if (coordinateChanged) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateCameraTo(centerLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // A unit outside the ring is allowed when it lies within 3 of it by
                    // getShortDis.
                    if (!PolygonUtils.isPointInOrOnRing(centerLatLng2, polygonPoints)) {
                        if (mPresenter.getShortDis(centerLatLng2, polygonPoints) > 3) {
                            if (coordinateChanged) {
                                showMsg("不能在楼栋区域外新增单元门");
                            }
                            // A moved unit snaps back to its own stored point; a new unit goes
                            // back to the building point.
                            if (selectedPos != -1) {
                                DataListBean item = findByPos(selectedPos);
                                // A selected pos that is not in the current tab's list leaves the
                                // camera where it is and skips the button animation and timer.
                                if (item == null) return;
                                moveCameraToEncrypted(item.getDotEncryptLat(), item.getDotEncryptLng());
                            } else {
                                animateCameraTo(centerLatLng);
                            }
                        }
                    }
                }
            }
        } else {
            animateCameraTo(centerLatLng);
            isEditing = false;
        }

        // The first finished move only arms cameraMoved; later ones slide the buttons back in.
        if (cameraMoved) {
            guideAnimating = false;
            MapAnimateUtils.animateHintMapIcon(ivSwitchMapText, Utils.dip2px(this, 50), 0, null);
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
            cameraMoved = true;
        }
        // cameraChanging becomes true half a second later on the main thread, which is when
        // confirm and camera actions start to work.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        cameraChanging = true;
                    }
                });
    }

    // Returns true in every case, which consumes the click so the map's own marker handling does
    // not run. Taps are ignored while the add-unit panel is open. Tapping the selected marker
    // reopens its info window; tapping another unit marker releases the old selection, clears
    // pending positions and redraws the tapped unit as the selected marker.
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        }

        // 显示建筑物或单元门信息窗
        DataListBean bean;
        // Location markers and unclickable retry markers have no object and fall through without
        // effect.
        Object object = marker.getObject();
        if (object != null) {
            if (object instanceof DataListBean) {
                bean = (DataListBean) object;

                if (marker.equals(selectedMarker)) {
                    if (!selectedMarker.isInfoWindowShown()) {
                        selectedMarker.showInfoWindow();
                    }
                } else {
                    // A tap on a unit closes the building form and redraws the building marker
                    // with the popup icon.
                    if (llAddBuilding.getVisibility() == View.VISIBLE) {
                        llAddBuilding.setVisibility(View.GONE);
                        rltyShowPrompt.setVisibility(View.GONE);
                        addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    }

                    switchSelectedMarker(-1, false);

                    if (selectedPos != -1) {
                        selectedPos = -1;
                    }

                    if (newCellgateIndex != -1) {
                        newCellgateIndex = -1;
                    }

                    // The tapped unit's normal marker is removed before the selected one is drawn
                    // at the same position.
                    int position = bean.getPos();
                    removeCellgateMarker(position, false);
                    showBuildingMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), position);
                }
            }
            return true;
        }


        return true;
    }

    // Most recent unit created with tv_ensure_location on each tab.
    private DataListBean retryBean;
    private DataListBean previousBean;


    // One click handler for the bound views; a true result from PreventShake.check ends it at
    // once, before the switch runs.
    @OnClick({R.id.tv_change_building_coordinate, R.id.iv_add_cellgate_more, R.id.tv_name_building,
            R.id.iv_operate, R.id.tv_no_building_name, R.id.tv_has_building, R.id.rbtn_marker_cellgate,
            R.id.iv_switch_map_text, R.id.iv_change_statellite_map, R.id.rbtn_save, R.id.iv_click_pull_up,
            R.id.iv_click_pull_dowm, R.id.iv_location_map, R.id.tv_ensure_location, R.id.iv_delete_addtask,
            R.id.iv_errors_task, R.id.tv_not_pass_reason, R.id.iv_switch_guide, R.id.tv_step_one, R.id.tv_step_two,
            R.id.tv_step_thire})
    public void onViewClicked(View view) {
        // Returning early here drops the tap entirely.
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Toggles between the normal and satellite map types, with the selected state
            // mirroring the current type.
            case R.id.iv_change_statellite_map:
                //切换卫星图
                if (ivChangeStatelliteMap.isSelected()) {
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
            case R.id.iv_click_pull_dowm:
                //收起列表框
                coordinateChanged = true;
                // Collapsing makes the map the active surface and hides the list-side buttons.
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
            case R.id.iv_click_pull_up:
                // In retry mode expanding only refreshes the list when edits were made while
                // collapsed, and always offers save.
                if (isRetryMode) {
                    coordinateChanged = false;
                    //展开列表框
                    ivClickPullDowm.setVisibility(View.GONE);
                    ivClickPullUp.setVisibility(View.VISIBLE);
                    slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                    viewDividerList.setVisibility(View.VISIBLE);
                    if (isEditingBuilding) {
                        //如果是在编辑建筑坐标，就把修改后的列表显示在ui上
                        cellgateList.clear();
                        cellgateList.addAll(buildingList);
                        cellgateAdapter2.setData(cellgateList);
                        isEditingBuilding = false;
                    }
                    rbtnSave.setVisibility(View.VISIBLE);
                    return;
                }
                // In guided mode the first expansion shows guide type 5 once, but a new building
                // still needs a confirmed point.
                if (inEditMode && canAddPosition) {
                    if (mode == 1 && !buildingPositionConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    // When building photos already exist this tap does nothing further.
                    if (buildingPhotos.size() > 0) {
                        return;
                    }
                    canAddPosition = false;
                    showGuideDialog(5, null, 0);
                }
                // Expanding makes the list the active surface and refreshes the tab's rows.
                coordinateChanged = false;
                //展开列表框
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    //有楼栋
                    refreshDisplayList(buildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    //无楼名
                    refreshDisplayList(noBuildingList);
                }
                // The mark button appears only when neither button is visible.
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_location_map:
                //定位到当前位置
                showMsg("定位中...");
                // Re-draws the location from MainApplication's last fix and centres the camera on
                // it.
                updateLocationInfo(true, MainApplication.mAMapLocation);
                break;
            case R.id.iv_add_cellgate_more:
                //添加小区信息
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    // The add-more button needs a location fix; with the position guide flag
                    // stored as true it goes through GUIDE_FRIST with action -1.
                    if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showGuideDialog(GUIDE_FRIST, null, -1);
                        return;
                    } else {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    enterAddCellgateMode();
                } else {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.iv_switch_map_text:
                if (ivSwitchMapText.isSelected()) {
                    ivSwitchMapText.setSelected(false);
                    // Toggling labels also selects the has-building tab, which returns early when
                    // that tab is already selected.
                    hideLabels();
                } else {
                    ivSwitchMapText.setSelected(true);
                    showLabels();
                }
                dataChanged = true;
                selectHasBuilding();
                break;
            case R.id.rbtn_marker_cellgate:
                // The mark button follows the same pattern with action 0, ending in
                // undoLocationEdit.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        showGuideDialog(GUIDE_FRIST, null, 0);
                        return;
                    } else {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    undoLocationEdit();
                } else {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_has_building:
                //有楼栋动作
                dataChanged = true;
                // Switching tabs rebuilds the drawer and markers from the other tab's data.
                selectHasBuilding();
                break;
            case R.id.tv_name_building:
                //楼栋名称
                dataChanged = true;
                // Opens the rename dialog for the building.
                showModifyNameDialog();
                break;
            case R.id.iv_operate:
                //操作
                openHelpGuide();

                break;
            case R.id.tv_no_building_name:
                //无楼名动作
                dataChanged = true;
                // Switches to the no-name tab.
                selectNoBuilding();
                break;
            case R.id.tv_change_building_coordinate:
                //重新选择楼栋
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Re-placing the building point requires a fix and opens the building form.
                dataChanged = true;
                enterAddBuildingMode();
                break;
            case R.id.rbtn_save:
                //保存数据
                if (!deleting) {
                    // Saves with showStatus true, which shows toasts and closes the screen on
                    // success.
                    submitWork(true);
                } else {
                    showMsg("删除图片中请稍后保存！");
                }
                break;
            case R.id.tv_step_one:
                // The help page type depends on the tab: 10 for has-building, 11 for no-name.
                Bundle bundle = new Bundle();
                if (tvHasBuilding.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    bundle.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(bundle).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_step_two:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(bundle2).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_step_thire:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(bundle3).open(BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.tv_not_pass_reason:
                //未通过原因
                mPresenter.getTaskNoPassReason(workTask.getId(), BuildingUnitAttrRetryWorkActivity.this);
                break;
            case R.id.iv_switch_guide:
                //查看引导信息
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    showGuideSwitchDialog();
                } else {
                    // The first open of the guide switch records the key, hides the title hint and
                    // posts a refresh event before showing the dialog.
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                }
                break;
            case R.id.iv_errors_task:
                // An error report needs a location fix and, for a new building, a confirmed point.
                dataChanged = true;
                //报错，Task进入报错流程
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mode == 1 && !buildingPositionConfirmed) {
                    //楼栋还没修改，不能报错
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                //保存数据到数据库
                SavedTaskDao savedTaskDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao();
                // When a row already exists for this task id, savedTask only takes its id;
                // otherwise the draft is saved once with needRetryWork set from the mode.
                Query<SavedTask> taskQuery = savedTaskDao.queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(workTask.getId())).build();
                SavedTask unique = taskQuery.unique();
                if (unique != null) {
                    //数据库中已经存了
                    savedTask.setId(unique.getId());
                } else {
                    //没保存过则保存一份
                    savedTask.setNeedRetryWork(isRetryMode ? 1 : 0);
                    DaoUtils.saveTaskData(savedTask);
                }
                //显示报错任务弹窗
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The location is checked again right before the dialog opens.
                showTaskErrorsDialog(0);
                break;
            // Confirms the point under the map centre, and only once the map has settled. With the
            // add-unit panel open it either moves the selected unit (selectedPos) or creates a new
            // unit numbered from maxRetryCount; with the building form open it stores the building
            // point.
            case R.id.tv_ensure_location:
                if (!cameraChanging) {
                    return;
                }
                dataChanged = true;
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // Guide type 9 shows in guided mode before the panel closes.
                    if (inEditMode)
                        showGuideDialog(9, null, 0);
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    try {
                        // selectedPos set means an existing unit is being moved rather than a new
                        // one created.
                        if (selectedPos != -1 && cameraChanging) {
                            //需要找到对应图层，然后把标记连同坐标更新了
                            if (tvHasBuilding.isSelected()) {
                                // The unit is looked up again in the current tab's list; a missing
                                // one reaches placeBuildingMarker as null and ends in the catch
                                // block.
                                DataListBean exsitedBean = null;
                                for (DataListBean bean : buildingList) {
                                    if (bean.getPos() == selectedPos) {
                                        exsitedBean = bean;
                                        break;
                                    }
                                }
                                placeBuildingMarker(exsitedBean, buildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean exsitedBean = null;
                                for (DataListBean bean : noBuildingList) {
                                    if (bean.getPos() == selectedPos) {
                                        exsitedBean = bean;
                                        break;
                                    }
                                }
                                placeBuildingMarker(exsitedBean, noBuildingList, selectedPos, false);
                            }
                        } else {
                            if (cameraChanging) {
                                // The counter is raised before use, so 5 becomes 6 and the new
                                // unit gets pos 6.
                                maxRetryCount += 1;
                                if (tvHasBuilding.isSelected()) {
                                    //新建bean
                                    retryBean = new DataListBean();
                                    retryBean.setPhotos(new ArrayList<PhotosBean>());
                                    retryBean.setVideos(new ArrayList<>());
                                    retryBean.setAoiType(workTask.getAoiType());
                                    // cannotWorkCause is 0 for the has-building tab and 1 for the
                                    // no-name tab.
                                    retryBean.setCannotWorkCause(0);
                                    retryBean.setPos(maxRetryCount);
                                    // The bean is saved to the database before it is placed and
                                    // added to the list.
                                    prepareNewBean(retryBean);
                                    placeBuildingMarker(retryBean, buildingList, maxRetryCount, true);
                                } else if (tvNoBuildingName.isSelected()) {
                                    //新建bean
                                    previousBean = new DataListBean();
                                    previousBean.setCannotWorkCause(1);
                                    previousBean.setPhotos(new ArrayList<PhotosBean>());
                                    previousBean.setVideos(new ArrayList<>());
                                    previousBean.setAoiType(workTask.getAoiType());
                                    previousBean.setPos(maxRetryCount);
                                    prepareNewBean(previousBean);
                                    placeBuildingMarker(previousBean, noBuildingList, maxRetryCount, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure here, including a malformed nearby point, reopens the panel
                        // so the user can confirm again.
                        LogUtils.e(e);
                        Log.e("~~~~", e.getMessage());
                        e.printStackTrace();
                        llAddCellgate.setVisibility(View.VISIBLE);
                        showMsg("目标点添加失败，请重试");
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    //添加更改建筑坐标
                    if (mode == 1) {
                        // Confirming the building point lifts every mode 1 gate that checks
                        // buildingPositionConfirmed.
                        buildingPositionConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    // The building marker moves to the confirmed point with the popup icon.
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng2, -1);
                    // The point is stored encrypted on the draft and becomes the return point for
                    // later camera moves.
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                    centerLatLng = centerLatLng2;
                    // Other components are told the confirmed point through EventBus.
                    postPointedLocation();
                }
                break;
            case R.id.iv_delete_addtask:
                //删除新增任务
                dataChanged = true;
                // Only a new building can be deleted from this screen.
                if (savedTask.getIsNew() == 1) {
                    showDeleteDialog();
                }
                break;
        }
    }

    //保存新建的bean，并写入采集标志
    private void prepareNewBean(DataListBean buildingBean) {
        // Saves the bean first so it has a database row, then sets hasCollcted to four zeros and
        // hasNeedWork to this unit's requirement flags from buildNeedWorkFlags, falling back to
        // four zeros when nothing is required. Both values are Gson JSON arrays such as [0,0,0,0].
        DaoUtils.saveDataListData(buildingBean);
        ArrayList<Integer> hasCollcted = new ArrayList<>();
        hasCollcted.add(0);
        hasCollcted.add(0);
        hasCollcted.add(0);
        hasCollcted.add(0);
        buildingBean.setHasCollcted(new Gson().toJson(hasCollcted));
        //非采状态，为空时使用默认值
        ArrayList<Integer> hasNeedCollcted = buildNeedWorkFlags(buildingBean);
        if (hasNeedCollcted == null) {
            hasNeedCollcted = new ArrayList<>();
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
            hasNeedCollcted.add(0);
        }
        buildingBean.setHasNeedWork(new Gson().toJson(hasNeedCollcted));
    }

    // Shows the guide switch dialog of type 1 unless the activity is finishing.
    private void showGuideSwitchDialog() {
        final GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);
        try {
            if (!isFinishing()) {
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the task error dialog with canCloseDialog passed through; its error callback does
    // nothing on this screen, and SaveBuildingErrorsEvent is the event that finishes it.
    private void showTaskErrorsDialog(int canCloseDialog) {
        BuildingTaskErrorsDialogFragment fragment = BuildingTaskErrorsDialogFragment.newInstance(canCloseDialog, workTask, false);
        fragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int type) {
            }
        });
        try {
            if (!isFinishing()) {
                fragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }// 当前位置
    // Previous fix position and accuracy, the starting values for animating the location markers
    // and the accuracy circle.
    private LatLng lastLatLng;// 上次位置
    private float lastAccuracy;// 添加楼栋标识Marker
    // Options for the info-window style location marker.
    private MarkerOptions infoWindowOptions;// 保存的任务数据

    /**
     * 进入新增楼栋模式
     */
    private void enterAddBuildingMode() {
        // Opens the building form only when it is closed: the building marker is removed, the hint
        // fits mode 1 (drag then confirm) or an existing building (no confirm), an open add-unit
        // panel is closed with its pending unit drawn back as normal, the selection is released
        // and the camera returns to the stored building point. In every case the drawer then
        // collapses and the list buttons hide.
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (addBuildingMarker != null) {
                addBuildingMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            if (mode == 1) {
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
                // 做了选中或添加了新点位操作
                if (newCellgateIndex != -1 || selectedPos != -1 || cellgatePos != -1) {

                    // Later assignments win, so newCellgateIndex beats cellgatePos, which beats
                    // selectedPos; selectedPos 2, cellgatePos -1 and newCellgateIndex 4 give 4.
                    int markerPos = -1;

                    if (selectedPos != -1) {
                        markerPos = selectedPos;
                    }
                    if (cellgatePos != -1) {
                        markerPos = cellgatePos;
                    }
                    if (newCellgateIndex != -1) {
                        markerPos = newCellgateIndex;
                    }

                    DataListBean databean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : buildingList) {
                            if (markerPos == bean.getPos()) {
                                databean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingList) {
                            if (markerPos == bean.getPos()) {
                                databean = bean;
                                break;
                            }
                        }
                    }
                    // The pending unit gets its normal marker back from its stored point.
                    if (databean != null) {
                        // 恢复为普通状态的mark
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(databean.getDotEncryptLat()), Utils.decryptLatOrLng(databean.getDotEncryptLng())), databean.getPos());
                    }
                    // Pending positions are cleared so later results are not attached to that
                    // unit.
                    resetSelectedPositions();
                }

                llAddCellgate.setVisibility(View.GONE);
            }
            switchSelectedMarker(-1, false);
            // The camera returns to the stored building point without changing zoom.
            moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        // The collapse and button hiding run even when the form was already open.
        coordinateChanged = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }


    /**
     * @param bean      覆盖物信息
     * @param data      楼栋的集合
     * @param pos       该楼栋所在集合的pos
     * @param isAdd     是否是新增的楼栋
     * @throws Exception
     */
    private void placeBuildingMarker(DataListBean bean, List<DataListBean> data, int pos, boolean isAdd) throws Exception {
        // Sets a unit's point from the camera target. A new building uses the target as is; an
        // existing one asks the presenter for the nearest point on the first polygon and uses it
        // when it returns a "lng,lat" pair, so "120.5,30.2" gives latitude 30.2 and longitude
        // 120.5. A new unit gets taskTypeItem 2 and joins the given list before the selected
        // marker is drawn at the resulting point.
        LatLng position;
        // Other components are told the camera target before the point is stored.
        postPointedLocation();

        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
            position = centerLatLng2;
        } else {
            // The first polygon string is wrapped as a WKT MULTIPOLYGON for the presenter's
            // nearest-point query.
            String polygons = "MULTIPOLYGON(((" + polygonStrings.get(0) + ")))";
            String dot = mPresenter.getNearbyPoint(polygons, centerLatLng2.longitude, centerLatLng2.latitude);

            // An empty result keeps the raw camera target.
            if (TextUtils.isEmpty(dot)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                position = centerLatLng2;
            } else {
                String[] split = dot.split(",");
                // Any answer other than exactly two comma-separated parts also keeps the raw
                // camera target.
                if (split.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(split[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(split[0])));
                    position = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(centerLatLng2.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(centerLatLng2.longitude));
                    position = centerLatLng2;
                }
            }
        }
        // Only new units are appended; a moved unit is already in its list.
        if (isAdd) {
            bean.setTaskTypeItem(2);// 新增数据标示
            data.add(bean);
        }

        // The unit is drawn with the selected icon at the final position, which may differ from
        // the camera target.
        showBuildingMarker(R.drawable.map_building_cellgate_selected, position, pos);
    }

    // Posts the camera target as a PointedLocationEvent; nothing is posted before the first
    // finished camera move.
    private void postPointedLocation() {
        if (centerLatLng2 != null) {
            EventBus.getDefault().post(new PointedLocationEvent(centerLatLng2));
        }
    }

    // Opens the rename dialog with the edited name, or the original when none exists. Choosing the
    // original name clears editName and restores it in the title and map label; any other name
    // becomes editName, title and map label and marks the screen dirty. Both outcomes redraw the
    // selected info window.
    private void showModifyNameDialog() {
        ModifyBuildingNameDialogFragment dialogFragment = ModifyBuildingNameDialogFragment.newInstance(TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getName() : savedTask.getEditName());
        dialogFragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String name) {// 修改任务名称
                tvNameBuilding.setText(buildNameWithEditIcon(name));

                if (!name.equals(savedTask.getName())) {// 修改了名称
                    savedTask.setEditName(name);
                    tvTitle.setText(name);
                    showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), savedTask.getEditName(), true);
                    dataChanged = true;
                } else {
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                    showLabelText(Utils.decryptLatOrLng(savedTask.getDotEncryptLat()), Utils.decryptLatOrLng(savedTask.getDotEncryptLng()), savedTask.getName(), true);
                }

                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }

            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }
        });

        try {
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Shows the last rejection reason for the task; closing it in either way only redraws the
    // selected info window.
    private void showLastNoPassReasonDialog(Task task) {
        LastNoPassReasonDialogFragment dialogFragment = new LastNoPassReasonDialogFragment(task);
        dialogFragment.setOnSumitErrorCallBack(new LastNoPassReasonDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String name) {

                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }

            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }
        });

        try {
            if (!isFinishing()) {
                dialogFragment.show(getFragmentManager(), "ModifyBuildingNameDialog");;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开操作指导
     */
    private void openHelpGuide() {
        // Opens the help page with guide type 1.
        Bundle bundleData = new Bundle();
        bundleData.putInt("INTENT_KEY_GUIDE_TYPE", 1);
        Router.create("host://MainHelp").addExtras(bundleData).open(this);
    }


    // Shows a location fix. A null fix hides the location panel. The GPS icon follows getTypeGps
    // (1 or 2 good, 3 bad, 0 unknown, other values leave it unchanged). The first fix creates the
    // accuracy circle, the location marker (a custom view when MainApplication reports a sensor,
    // otherwise a blue marker icon) and an info-window marker; later fixes animate them from the
    // last point and radius. fisrtLoction centres the camera on the fix.
    private void updateLocationInfo(boolean fisrtLoction, BDLocation loc) {
        if (loc == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }

        // 更新定位精度
        tvLocationDetail.setText("定位误差" + (int) loc.getAccuracy() + "米");

        // The accuracy text truncates to whole metres, e.g. 12.8 shows as 12.
        int GPSTypeStatus = loc.getTypeGps();

        switch (GPSTypeStatus) {
            case 1:
            case 2:
                ivGpsStatus.setImageResource(R.drawable.map_gps_good);
                break;
            case 3:
                ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
                break;
            case 0:
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                break;
        }

        currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        float accuracy = (float) loc.getAccuracy();

        // Only the first fix creates map objects; later ones reuse them.
        if (!isMapLoaded) {
            // 第一次定位
            isMapLoaded = true;
            // The circle sits below other overlays (zIndex -1) with a translucent blue fill and
            // stroke.
            CircleOptions circleOptions = new CircleOptions().center(currentLatLng).radius(accuracy).zIndex(-1).fillColor(Color.parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);
            MarkerOptions markerOption;

            if (MainApplication.isHaveSenor) {
                View locationMarkerView = View.inflate(this, R.layout.layout_location_marker, null);
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(locationMarkerView)).position(currentLatLng);
            } else {
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)).position(currentLatLng);
            }

            View cellWindowView = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(cellWindowView)).position(currentLatLng);
            cellgateMarker = aMap.addMarker(infoWindowOptions);
            cellgateMarker.setAnchor(0.5f, 1f);

            buildingMarker = aMap.addMarker(markerOption);
            buildingMarker.setAnchor(0.5f, 0.5f);
        } else {
            // Animation needs a previous point, so the second fix is the first one to animate.
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(buildingMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(cellgateMarker, lastLatLng, currentLatLng);
            }
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        // The current fix becomes the start point for the next animation.
        lastLatLng = currentLatLng;
        lastAccuracy = accuracy;

        // 首次锁定GPS，镜头变化
        if (fisrtLoction) {
            animateCameraTo(currentLatLng);
        }

        // Basic settings come from Hawk, or from the bundled basic_data.json asset on first use,
        // which is then cached in Hawk.
        BaseInfo data = Hawk.get("HAWK_KEY_BASIC_DATA");

        if (data == null) {
            String json = CommonUtil.getFromAssets(this, "basic_data.json");
            Gson gson = new Gson();
            data = gson.fromJson(json, BaseInfo.class);
            if (data != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", data);
            }
        }

        int appWorkAccuracy = data.getAppWorkAccuracy();

        // An accuracy limit of 0 leaves the warning untouched; with a limit of 30 m, an accuracy
        // of 45 m shows it and 20 m hides it.
        if (appWorkAccuracy != 0) {
            if (accuracy > appWorkAccuracy) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }

    }


    // Like showAddCellgatePanel but without collapsing the drawer: it releases the selection,
    // redraws a unit named by selectedPos as normal, and when the tab's list is empty redraws the
    // building marker with the popup icon and hides the hint. With nothing selected an already
    // open panel makes it a no-op.
    private void enterAddCellgateMode() {
        switchSelectedMarker(-1, false);

        if (selectedPos != -1) {
            DataListBean databean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean : buildingList) {
                    if (selectedPos == bean.getPos()) {
                        databean = bean;
                    }
                }

                // An empty list means the building marker still needs its popup icon.
                if (buildingList.size() == 0) {
                    if (addBuildingMarker != null) {
                        addBuildingMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noBuildingList) {// 无楼栋
                    if (selectedPos == bean.getPos()) {
                        databean = bean;
                    }
                }
                if (noBuildingList.size() == 0) {
                    if (addBuildingMarker != null) {
                        addBuildingMarker.remove();
                    }
                    addCellgateMarker(R.drawable.map_building_undo_popup, centerLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            }
            if (databean != null) {
                addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(databean.getDotEncryptLat()), Utils.decryptLatOrLng(databean.getDotEncryptLng())), selectedPos);
            }
        } else {
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }


        resetSelectedPositions();
        llAddCellgate.setVisibility(View.VISIBLE);
        // The tag tells onCameraChange to swap in the moving icon on the next move.
        ivAddCellgate.setTag(false);// 更改为主动绘制移动位置
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        // The camera returns to the stored building point for placing.
        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    /**
     * 撤销操作
     */
    private void undoLocationEdit() {
        // Opens add-unit mode from the mark button: a new building must have a confirmed point
        // first, the building marker is redrawn with the plain icon, an already open panel only
        // gets its hint back and a collapsed drawer, and otherwise the selection is released, the
        // panel opens, and the camera returns to the building point.
        if (mode == 1 && !buildingPositionConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        if (addBuildingMarker != null) {
            addBuildingMarker.remove();
        }

        // The plain icon signals that unit placement has started.
        addCellgateMarker(R.drawable.map_building_undo, centerLatLng, -1);

        // With the panel already open, only the hint and drawer state are restored and the method
        // stops.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);

            coordinateChanged = true;

            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }

            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            return;
        }

        // The selection is released only when one exists.
        if (selectedMarker != null) {
            switchSelectedMarker(-1, false);
        }

        coordinateChanged = true;

        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);

        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }

        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }

        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);// 更改为主动绘制移动位置
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);

        viewDividerList.setVisibility(View.GONE);
        // The add-more button hides while a point is being placed.
        ivAddCellgateMore.setVisibility(View.GONE);

        resetSelectedPositions();

        // 把地图移到任务坐标位置
        moveCameraToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }//新增楼栋时，该标记位为true之后，保存数据才能正常执行，否则不能保存
    // Set by validation when photo labels or attribute forms are incomplete; with showStatus it
    // makes saving ask for confirmation first.
    private boolean attrInvalid;

    // Starts at 1 in submitWork; each failed check adds 1, so a final value of 1 means no data
    // exception and clears the flag on savedTask.
    private int exceptionCount;

    // Switches to the no-name tab: clears the strip, the drawer and all unit markers, drops the
    // selected unit when it holds no data (from buildingList and the database), marks canWork 2,
    // and shows noBuildingBean followed by noBuildingList. A second tap on the tab returns at
    // once.
    private void selectNoBuilding() {
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        // Type 3 selects the no-name tab and resets pending positions.
        initDataView(3);

        buildingPhotos.clear();
        buildingPhotoAdapter.setData(buildingPhotos);
        cellgateList.clear();
        cellgateAdapter.setData(cellgateList);
        // Unit markers are removed because the other tab's units are about to be drawn.
        for (Marker m : cellgateMarkers) {
            if (m != null) m.remove();
        }
        cellgateMarkers.clear();
        if (selectedMarker != null) {
            DataListBean object = (DataListBean) selectedMarker.getObject();
            //没有任何数据时，从列表中移除该楼栋并删除marker
            if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                // An empty selected unit belongs to the has-building tab being left, so it is
                // removed from buildingList.
                DataListBean detailData = null;
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == object.getPos()) {
                        detailData = dataListBean;
                        break;
                    }
                }
                if (detailData != null) {
                    buildingList.remove(detailData);
                }
                removeInfoMarker(true);
            } else {
                removeInfoMarker(false);
            }
        }

        // canWork 2 records the no-name choice on the draft.
        savedTask.setCanWork(2);
        List<DataListBean> showData = new ArrayList<>();
        showData.add(this.noBuildingBean);
        for (int i = 0; i < noBuildingList.size(); i++) {
            showData.add(noBuildingList.get(i));
        }
        // isRestore false keeps the per-tab beans and lists as they are and only redraws them.
        showWorkData(showData, savedTask.getNeedWork(), false);
    }

    // type 1 selects the has-building tab and type 3 the no-name tab, setting step texts, the
    // delete button for new buildings, the area flag and the save or mark button; both end by
    // showing the coordinate button only for new buildings and clearing pending positions.
    public void initDataView(int type) {
        switch (type) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");

                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        aoiOutOfRange = true;
                    }
                } else {
                    // A first needWork flag of 0 hides the building photo step.
                    if (savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0) {
                        setStepOneVisible(false);
                    } else {
                        setStepOneVisible(true);

                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    // Save shows once units exist; otherwise the mark button invites the first
                    // unit.
                    if (buildingList.size() == 0) {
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
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        aoiOutOfRange = true;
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
        // Only a new building can move its own point.
        if (savedTask.getIsNew() == 1) {
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvChangeBuildingCoordinate.setVisibility(View.GONE);

        }
        resetSelectedPositions();
    }

    // Clears all three pending positions, so no result is attached to a unit until one is chosen
    // again.
    private void resetSelectedPositions() {
        selectedPos = -1;
        cellgatePos = -1;
        newCellgateIndex = -1;
    }

    // Mirror of selectNoBuilding for the has-building tab: the panel and hint close, an empty
    // selected unit is dropped from noBuildingList and the database, canWork becomes 0, and
    // buildingBean, doorNumBean and buildingList are shown.
    private void selectHasBuilding() {
        if (tvHasBuilding.isSelected()) {
            return;
        }
        initDataView(1);

        buildingPhotos.clear();
        buildingPhotoAdapter.setData(buildingPhotos);
        cellgateList.clear();
        cellgateAdapter.setData(cellgateList);
        if (llAddCellgate.getVisibility() == View.VISIBLE)
            llAddCellgate.setVisibility(View.GONE);
        if (rltyShowPrompt.getVisibility() == View.VISIBLE)
            rltyShowPrompt.setVisibility(View.GONE);
        for (Marker m : cellgateMarkers) {
            if (m != null) m.remove();
        }
        cellgateMarkers.clear();
        if (selectedMarker != null) {
            DataListBean object = (DataListBean) selectedMarker.getObject();
            //没有任何数据时，从列表中移除该楼栋并删除marker
            if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                DataListBean detailData = null;
                for (DataListBean dataListBean : noBuildingList) {
                    if (dataListBean.getPos() == object.getPos()) {
                        detailData = dataListBean;
                        break;
                    }
                }
                if (detailData != null) {
                    noBuildingList.remove(detailData);
                }
                removeInfoMarker(true);
            } else {
                removeInfoMarker(false);
            }
        }

        // canWork 0 records the has-building choice on the draft.
        savedTask.setCanWork(0);
        List<DataListBean> showData = new ArrayList<>();
        showData.add(this.buildingBean);
        showData.add(this.doorNumBean);
        for (int i = 0; i < buildingList.size(); i++) {
            showData.add(buildingList.get(i));
        }
        showWorkData(showData, savedTask.getNeedWork(), false);
    }


    // After an edit (isEditingBuilding), keeps only units with photos, videos or attribute content
    // in the drawer and clears the flag; in both cases it picks the save or mark button from
    // whether any row remains.
    private void refreshDisplayList(List<DataListBean> collectedDataList) {
        if (isEditingBuilding) {
            cellgateList.clear();
            for (DataListBean dataListBean : collectedDataList) {
                if (dataListBean.getPhotos().size() > 0 || dataListBean.getVideos().size() > 0 || (checkBuildUnitAttrContent(dataListBean))) {
                    cellgateList.add(dataListBean);
                }
            }
            cellgateAdapter.setData(cellgateList);
            if (isEditingBuilding) {
                isEditingBuilding = false;
            }
            if (cellgateList.size() > 0) {

                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);

            }
        } else {
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
    }

    // Entry point for saving. A new building without a confirmed point is refused, and the screen
    // closes when showStatus is set. Otherwise the duration since initView is stored, e.g. 125 400
    // ms gives 125 s, the current tab's units are collected, the first-show guide keys are written
    // on a visible save, and mode 1 continues in saveBuildingWork while other tasks continue in
    // dispatchSave.
    private void submitWork(boolean showStatus) {
        //新增楼栋，数据未确定新增楼栋位置，提交不能入库
        if (mode == 1) {
            if (!buildingPositionConfirmed) {
                showMsg("没有确定新增楼栋位置，新增楼栋失败，数据不能保存");
                if (showStatus) {
                    finish();
                }
                //数据提交不能继续，return 结束预提交
                return;
            }
        }
        // Resets the counter to 1 so validation starts from "no exceptions".
        exceptionCount = 1;

        long leaveTime = System.currentTimeMillis();
        // Integer division truncates the duration to whole seconds.
        savedTask.setWorkDuration((int) ((leaveTime - lastClickTime2) / 1000));

        List<DataListBean> collectedDataList = new ArrayList<>();


        // The tab decides which list is collected.
        if (tvHasBuilding.isSelected()) {
            collectedDataList = collectWorkBeans(collectedDataList, buildingList, showStatus);
        } else if (tvNoBuildingName.isSelected()) {
            Log.e("~~~~", "cellgateList.size()==" + noBuildingList.size());
            for (DataListBean dataListBean : noBuildingList) {
                Log.e("~~~~", "position==" + dataListBean.getPos());
            }
            collectedDataList = collectWorkBeans(collectedDataList, noBuildingList, showStatus);
        }


        // The first-show keys are written only on a visible save, and the guide event is posted
        // only while the switch has never been opened.
        if (showStatus) {
            if (savedTask.getIsNew() == 0) {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {

                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            } else {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW", true);
                    if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                        EventBus.getDefault().post(new GifGuideEvent(1));
                    }
                }
            }
        }


        // mode decides between the new-building and the existing-building save paths.
        if (mode == 1) {
            saveBuildingWork(showStatus, collectedDataList);
        } else {
            //新增楼栋不走  普通楼栋工作
            dispatchSave(showStatus, collectedDataList);
        }

    }

    // Outside retry mode, drops units with no photos, videos or attributes, and deletes the
    // selected unit's database row when it is empty; in retry mode every unit of buildingList is
    // kept, whichever tab is selected.
    private List<DataListBean> collectWorkBeans(List<DataListBean> collectedDataList, List<DataListBean> workList, boolean showStatus) {
        if (!isRetryMode) {
            // The row is deleted only on a visible save, since an invisible save must not change
            // what the user sees.
            if (selectedMarker != null && showStatus) {
                DataListBean object = (DataListBean) selectedMarker.getObject();
                if (object.getPhotos().size() == 0 && !checkBuildUnitAttrContent(object) && object.getVideos().size() == 0) {
                    deleteDataListFromDb(object);
                }
            }
            for (int i = 0; i < workList.size(); i++) {
                DataListBean dataListBean = workList.get(i);
                if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildUnitAttrContent(dataListBean)) {
                    continue;
                }
                collectedDataList.add(dataListBean);
            }
        } else {
            collectedDataList.addAll(buildingList);
        }
        return collectedDataList;
    }

    // Sets canWork and cannotWorkCause for the selected tab, validates through prepareDataList,
    // and either asks for confirmation or saves straight away.
    private void dispatchSave(boolean showStatus, List<DataListBean> collectedDataList) {
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            prepareDataList(collectedDataList, buildingBean);
        } else {
            if (tvNoBuildingName.isSelected()) {
                savedTask.setCanWork(2);
                noBuildingBean.setCannotWorkCause(1);
                prepareDataList(collectedDataList, noBuildingBean);
            }
        }
        // Runs validation a second time when savedTask's list is still empty although units were
        // collected.
        if (savedTask.getDataList().size() == 0 && collectedDataList.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                buildingBean.setCannotWorkCause(0);
                prepareDataList(collectedDataList, buildingBean);
            } else if (tvNoBuildingName.isSelected()) {
                noBuildingBean.setCannotWorkCause(1);
                prepareDataList(collectedDataList, noBuildingBean);
            }
        }

        //属性不正确的提示弹窗
        if (attrInvalid && showStatus) {
            // Retry mode asks with message type 2 and saves through saveToDatabase2; the normal
            // flow asks with type 1 and saves through saveToDatabase.
            if (isRetryMode) {
                //复审采集
                showSaveConfirmDialog(true, showStatus, collectedDataList, 2);
            } else {
                //普通拍摄
                showSaveConfirmDialog(false, showStatus, collectedDataList, 1);
            }
        } else {
            saveToDatabase(showStatus, collectedDataList);
        }


    }

    // Runs the presenter's save inside a database transaction. The transaction is marked
    // successful whenever no exception is thrown, including when saveData returns false, so only
    // an exception lets endTransaction roll back. After a visible success the other tab's database
    // rows are deleted inside the transaction, its files afterwards, and the screen closes.
    private void saveToDatabase(boolean showStatus, List<DataListBean> collectedDataList) {

        boolean isSaveSuccess = false;
        Database mDatabase = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            mDatabase.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSaveSuccess) {
                if (showStatus) {
                    showMsg("保存成功");
                    // On the has-building tab the no-name tab's rows are removed, and the other
                    // way round.
                    if (tvHasBuilding.isSelected()) {
                        retainNoBuildingFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        retainHasBuildingFiles();
                    }
                }
            } else {
                showMsg("保存失败");
                collectedDataList.clear();
                collectedDataList = null;
            }
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            isSaveSuccess = false;
            e.printStackTrace();
            if (showStatus) {
                showMsg("普通楼栋任务保存失败，请重试！");
            }
        } finally {
            // endTransaction runs only when a transaction is still open.
            if (mDatabase != null && mDatabase.inTransaction()) {
                mDatabase.endTransaction();
                LogUtils.e("普通楼栋任务保存" + " //事务已经关闭");
            }
        }

        // File deletion waits until the transaction has ended.
        if (isSaveSuccess) {
            if (showStatus) {
                if (tvHasBuilding.isSelected()) {
                    clearUnsavedMedia();

                } else if (tvNoBuildingName.isSelected()) {
                    deleteHasBuildingFiles();
                }
                collectedDataList.clear();
                finish();
            }
        }

    }

    // Validates the normal save and builds savedTask's data list. Each problem adds 1 to
    // exceptionCount and sets the exception flag: a required building step with no photos or with
    // every photo file missing, no units, a unit without photos (in retry mode only when door
    // system or floor count is required or no valid video exists), missing label tabs, or failed
    // tab checks. The building bean goes first and door-number photos last when the first needWork
    // flag is 1.
    private void prepareDataList(List<DataListBean> collectedDataList, DataListBean workBean) {
        attrInvalid = false;
        boolean hasDeletePhoto = false;
        for (int i = 0; i < workBean.getPhotos().size(); i++) {
            if (!Utils.fileIsExists(workBean.getPhotos().get(i).getPhotoPath())) {
                missingPhotos.add(workBean.getPhotos().get(i));
                hasDeletePhoto = true;
            }
        }
        // A required building step fails when there are no photos or when missingPhotos has as
        // many entries as the bean has photos.
        if (savedTask.getNeedWork().get(0) == 1 && (workBean.getPhotos().size() == 0 || workBean.getPhotos().size() == missingPhotos.size())) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }
        if (collectedDataList.size() == 0) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        boolean hasDeleteVideo = false;
        // Each collected unit is checked for videos, photos and tabs in turn.
        for (DataListBean dataListBean : collectedDataList) {
            //判断视频中是否含有丢失的视频
            List<VideosBean> exVideos = new ArrayList<>();
            // A video counts as lost when its file is missing or smaller than 1024 bytes, so a
            // 900-byte file is treated as lost.
            List<VideosBean> oriVideos = dataListBean.getVideos();
            for (int i = 0; i < oriVideos.size(); i++) {
                if (!Utils.fileIsExists(oriVideos.get(i).getVideoPath())) {
                    exVideos.add(oriVideos.get(i));
                    hasDeleteVideo = true;
                } else {
                    File file = new File(oriVideos.get(i).getVideoPath());
                    if (file.length() < 1024) {
                        exVideos.add(oriVideos.get(i));
                        hasDeleteVideo = true;
                    }
                }
            }
            //存在有效视频
            boolean hasValidVideos = exVideos.size() < oriVideos.size();

            // A unit without photos is an exception, except in retry mode where it passes when
            // door system and floor count are not required and a valid video exists.
            if (dataListBean.getPhotos().size() == 0) {
                if (isRetryMode) {
                    if (dataListBean.getDoorSystem() == 1 || dataListBean.getFloorNums() == 1) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    } else {
                        if (!hasValidVideos) {
                            //无视频
                            exceptionCount = exceptionCount + 1;
                            savedTask.setDataException(true);

                        }
                    }
                } else {
                    exceptionCount = exceptionCount + 1;
                    savedTask.setDataException(true);
                    Log.e("~~~~", "Photos().size() ==" + dataListBean.getPhotos().size());
                }

            }
            //判断拍摄图片中是否含丢失的图片
            existingPhotos.clear();
            // Counts photos whose files are gone and collects the rest in existingPhotos.
            int deletePhotos = 0;
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int i = 0; i < photosBeans.size(); i++) {
                if (!Utils.fileIsExists(photosBeans.get(i).getPhotoPath())) {
                    deletePhotos++;
                    hasDeletePhoto = true;
                } else {
                    existingPhotos.add(photosBeans.get(i));
                }
            }
            // With every photo file present the unit goes through the tab checks; zero photos also
            // land here.
            if (deletePhotos == 0) {
                if (isRetryMode) {
                    //复审和编辑校验逻辑
                    validateRetryBean(dataListBean, hasValidVideos);

                } else {
                    //预校验逻辑
                    String isCompeletedTab = dataListBean.getIsCompeletedTab();

                    // A tab string lacking "1", such as "25", or an empty one, counts as an
                    // exception.
                    if (TextUtils.isEmpty(isCompeletedTab) || !TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains("1")) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                        Log.e("~~~~", "isCompeletedTab ==" + isCompeletedTab);
                    }

                    // Incomplete labels do not add an exception but make the save ask for
                    // confirmation.
                    if (!checkBuildingAttr(dataListBean)) {
                        attrInvalid = true;
                    }
                }
            } else {

                // With some files missing, retry mode flags an exception only when no photo
                // remains (tag 5).
                if (isRetryMode) {
                    //复审复拍时候的一个判断
                    int tag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, hasValidVideos);
                    if (tag == 5) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    }

                } else {
                    //正常拍摄的 逻辑
                    int tag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, hasValidVideos);
                    // In the normal flow tags 2, 4 and 5 mean a missing "1" label or no photos,
                    // and tags 3 and 4 mean unlabelled photos.
                    if (tag == 2 || tag == 4 || tag == 5) {
                        exceptionCount = exceptionCount + 1;
                        savedTask.setDataException(true);
                    }
                    if (tag == 3 || tag == 4) {
                        attrInvalid = true;
                    }
                    if (!checkBuildUnitAttrContent(dataListBean)) {
                        attrInvalid = true;
                    }
                }
            }


        }

        // The building bean takes its point from the draft and goes to the front of the list;
        // door-number photos, when present, go to the end.
        if (savedTask.getNeedWork().get(0) == 1) {
            workBean.setDotEncryptLat(savedTask.getDotEncryptLat());
            workBean.setDotEncryptLng(savedTask.getDotEncryptLng());
            collectedDataList.add(0, workBean);
            if (doorNumBean != null && !doorNumBean.getPhotos().isEmpty()) {
                collectedDataList.add(doorNumBean);
            }
        }
        // The validated list replaces the draft's list, with flags for lost photos and videos.
        savedTask.setDataList(collectedDataList);
        savedTask.setIsHasDeletedImg(hasDeletePhoto);
        savedTask.setIsHasDeletedVideo(hasDeleteVideo);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        // A count still at 1 means no check failed, so the exception flag is cleared.
        if (exceptionCount == 1) {
            savedTask.setDataException(false);
        }
    }

    // Checks a retry unit. saveTag starts at 0 and drops to -1 when the door-system requirement is
    // met or not required, and each missing required tab adds 1. Door system required with tab
    // "25" gives -1, and a required floor count adds nothing because "5" is present, so the unit
    // passes; without the "5" it reaches 0 and fails. With an empty tab it passes only when
    // neither door system nor floor count is required and a valid video exists. A failure, or an
    // incomplete attribute form, sets attrInvalid and adds an exception.
    private void validateRetryBean(DataListBean dataListBean, boolean hasValidVideos) {
        String tabcompeted = dataListBean.getIsCompeletedTab();

        //saveTag 为 -1 时校验通过，缺少的属性标记会使其加 1
        int saveTag = 0;
        // An empty tab can only pass on video alone.
        if (TextUtils.isEmpty(tabcompeted)) {
            if (!(dataListBean.getDoorSystem() == 1 || dataListBean.getFloorNums() == 1) && hasValidVideos) {
                saveTag = -1;
            }

        } else {
            if (dataListBean.getDoorSystem() == 1) {
                if (tabcompeted.contains("2")) {
                    saveTag = saveTag - 1;
                }
            } else {
                saveTag = saveTag - 1;
            }
            // Elevator and door-count tabs ("6", "7") are required only when no valid video
            // exists.
            if (!hasValidVideos) {
                if (dataListBean.getElevatorNums() == 1) {
                    if (!tabcompeted.contains("6")) {
                        saveTag = saveTag + 1;
                    }
                }

                if (dataListBean.getDoorNums() == 1) {
                    if (!tabcompeted.contains("7")) {
                        saveTag = saveTag + 1;
                    }
                }
            }

            // A required floor count always needs tab "5".
            if (dataListBean.getFloorNums() == 1) {
                if (!tabcompeted.contains("5")) {
                    saveTag = saveTag + 1;
                }
            }

        }

        if (saveTag != -1) {
            attrInvalid = true;
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }

        // The attribute form is checked independently and can add a second exception for the same
        // unit.
        if (!checkBuildUnitAttrRetryContent(dataListBean)) {
            attrInvalid = true;
            exceptionCount = exceptionCount + 1;
            savedTask.setDataException(true);
        }
    }

    // Deletes the has-building tab's database rows: the building bean, every unit in buildingList
    // and their photo and video rows. The files stay; deleteHasBuildingFiles removes them after
    // the transaction.
    private void retainHasBuildingFiles() {
        deleteDataListFromDb(buildingBean);
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            deletePhotoByPath(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean dataListBean = buildingList.get(i);
            deleteDataListFromDb(dataListBean);

            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoByPath(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoByPath(videos.get(j).getVideoPath());
            }
        }
    }

    // Deletes the has-building tab's files (building photos, unit photos, videos and their cover
    // pictures) and empties buildingList.
    private void deleteHasBuildingFiles() {
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            Utils.fileDelete(buildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < buildingList.size(); i++) {
            DataListBean dataListBean = buildingList.get(i);
            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                Utils.fileDelete(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                Utils.fileDelete(videos.get(j).getVideoPath());
                Utils.fileDelete(videos.get(j).getVideoPage());

            }
        }
        buildingList.clear();
    }


    // Deletes the no-name tab's database rows: noBuildingBean, every unit in noBuildingList and
    // their photo and video rows, leaving files for clearUnsavedMedia.
    private void retainNoBuildingFiles() {
        deleteDataListFromDb(noBuildingBean);

        for (int i = 0; i < noBuildingBean.getPhotos().size(); i++) {
            deletePhotoByPath(noBuildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingList.size(); i++) {
            DataListBean dataListBean = noBuildingList.get(i);
            deleteDataListFromDb(dataListBean);

            List<PhotosBean> photos = dataListBean.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                deletePhotoByPath(photos.get(j).getPhotoPath());
            }
            List<VideosBean> videos = dataListBean.getVideos();
            for (int j = 0; j < videos.size(); j++) {
                deleteVideoByPath(videos.get(j).getVideoPath());
            }
        }
    }
    private LatLng previousLatLng;

    // Row of cellgateList that updatePhotos writes to, copied from selectedCellgateIndex.
    private int listPos;

    // Deletes the no-name tab's files (evidence photos, unit photos, videos and their cover
    // pictures) and empties noBuildingList.
    private void clearUnsavedMedia() {
        for (int i = 0; i < noBuildingBean.getPhotos().size(); i++) {
            Utils.fileDelete(noBuildingBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingList.size(); i++) {
            DataListBean bean = noBuildingList.get(i);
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
        noBuildingList.clear();
    }

    // Save path for a new building: sets canWork and cannotWorkCause for the tab, validates
    // through validateAndAddBean, and either asks for confirmation or saves through
    // saveToDatabase2.
    private void saveBuildingWork(boolean isSave, List<DataListBean> buildings) {
        //save building list
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            buildingBean.setCannotWorkCause(0);
            validateAndAddBean(buildings, buildingBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            noBuildingBean.setCannotWorkCause(1);
            validateAndAddBean(buildings, noBuildingBean);
        }

        // Both confirmation variants here save through saveToDatabase2; only the message type
        // differs.
        if (attrInvalid && isSave) {
            if (isRetryMode) {
                showSaveConfirmDialog(true, isSave, buildings, 2);
            } else {
                showSaveConfirmDialog(true, isSave, buildings, 1);
            }
        } else {
            saveToDatabase2(isSave, buildings);
        }
    }

    // Same transaction pattern as saveToDatabase for a new building, except that success is
    // tracked in flag and a sticky InitAddNewBuildingEvent is posted before the screen closes, so
    // a screen created later still receives it.
    private void saveToDatabase2(boolean isSave, List<DataListBean> buildings) {
        boolean flag = false;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            database.beginTransaction();
            // saveData returns whether the draft and its list were written.
            boolean insert = mPresenter.saveData(savedTask, workTask);
            if (insert) {
                if (isSave) {
                    showMsg("保存成功");
                    flag = true;
                    if (tvHasBuilding.isSelected()) {
                        retainNoBuildingFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        retainHasBuildingFiles();
                    }
                }
            } else {
                showMsg("保存失败");
                buildings.clear();
                buildings = null;
            }
            // 设置事务标志为成功，当事务关闭时，事务会提交，如果没有调用此方法，事务会回滚，如果不处理异常，默认也是回滚
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            if (isSave) {
                showMsg("新增楼栋任务保存失败，请重试！");
            }
        } finally {
            // The transaction is ended only when it is still open.
            if (database != null) {
                // 结束事务，事务生效
                if (database.inTransaction()) {
                    database.endTransaction();
                    if (isSave) {
                        LogUtils.e("新增楼栋任务保存 //事务已经关闭");
                    }
                }
            }
        }
        // File cleanup, the event and finish happen only after a visible success.
        if (flag && isSave) {
            //移除未保存的图片和视频资源
            if (tvHasBuilding.isSelected()) {
                clearUnsavedMedia();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }
            buildings.clear();
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    // Counts exceptions for a new building like prepareDataList does, except that the building
    // bean is always put first, every unit without photos counts as an exception with no retry
    // rule, and a unit's attribute form is checked whatever the state of its files. Videos missing
    // or under 1 KB mark lost videos.
    private void validateAndAddBean(List<DataListBean> buildings, DataListBean buildingBean) {
        attrInvalid = false;
        boolean hasDeletedImg = false;
        boolean hasDeletedVideo = false;
        for (int i = 0; i < buildingBean.getPhotos().size(); i++) {
            boolean fileIsExists = Utils.fileIsExists(buildingBean.getPhotos().get(i).getPhotoPath());
            if (!fileIsExists) {
                missingPhotos.add(buildingBean.getPhotos().get(i));
                hasDeletedImg = true;
            }
        }
        // No building photos, or every building photo file missing, counts as an exception.
        if ((0 == buildingBean.getPhotos().size()) || (buildingBean.getPhotos().size() == missingPhotos.size())) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        if (buildings.size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        for (DataListBean dataListBean : buildings) {
            List<PhotosBean> photos = dataListBean.getPhotos();
            if (0 == photos.size()) {
                exceptionCount++;
                savedTask.setDataException(true);
            }
            existingPhotos.clear();
            int count = 0;
            for (int i = 0; i < photos.size(); i++) {
                boolean fileIsExists = Utils.fileIsExists(photos.get(i).getPhotoPath());
                if (!fileIsExists) {
                    count++;
                    hasDeletedImg = true;
                } else {
                    existingPhotos.add(photos.get(i));
                }
            }
            // With every photo file present the tab string must contain "1", and incomplete labels
            // only ask for confirmation.
            if (count == 0) {
                String isCompeletedTab = dataListBean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompeletedTab)) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                } else if (!TextUtils.isEmpty(isCompeletedTab) && !isCompeletedTab.contains(("1"))) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (!checkBuildingAttr(dataListBean)) {
                    Log.e("~~~~~", "checkBuildingAttr==" + "true");
                    attrInvalid = true;
                }
            } else {
                // With missing files the tag decides: 2, 4 and 5 are exceptions, 3 and 4 ask for
                // confirmation.
                int buildUnitAttrTag = checkDataListBeanBuildUnitAttrTag(existingPhotos, dataListBean, false);
                if (buildUnitAttrTag == 2) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 4) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 5) {
                    exceptionCount++;
                    savedTask.setDataException(true);
                }
                if (buildUnitAttrTag == 3
                        || buildUnitAttrTag == 4) {
                    attrInvalid = true;
                }
            }
            boolean checkBuildUnitAttrContent = checkBuildUnitAttrContent(dataListBean);
            if (!checkBuildUnitAttrContent) {
                attrInvalid = true;
            }
            //videos
            List<VideosBean> videos = dataListBean.getVideos();
            for (int i = 0; i < videos.size(); i++) {
                boolean videoIsExists = Utils.fileIsExists(videos.get(i).getVideoPath());
                if (!videoIsExists) {
                    hasDeletedVideo = true;
                } else {
                    File hasFile = new File(videos.get(i).getVideoPath());
                    // 1 * 1024 bytes is the smallest accepted video size.
                    if (hasFile.length() < 1 * 1024) {
                        hasDeletedVideo = true;
                    }
                }
            }
        }

        // The building bean takes the draft's point and goes first in the saved list.
        buildingBean.setDotEncryptLat(savedTask.getDotEncryptLat());
        buildingBean.setDotEncryptLng(savedTask.getDotEncryptLng());
        buildings.add(0, buildingBean);
        savedTask.setDataList(buildings);
        savedTask.setIsHasDeletedImg(hasDeletedImg);
        savedTask.setIsHasDeletedVideo(hasDeletedVideo);

        if (savedTask.getDataList().size() == 0) {
            exceptionCount++;
            savedTask.setDataException(true);
        }
        // A count still at 1 means nothing failed.
        if (exceptionCount == 1) {
            savedTask.setDataException(false);
        }
    }

    // Dispatches on request code: 10002 building photos, 10026 door-number photos, 10008 and 10022
    // unit photos with tabs and attributes (normal and retry), 10014 and 10023 unit videos (normal
    // and retry), and 10015 and 10024 video deletion from the preview. Any result other than
    // RESULT_OK is ignored.
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // In guided mode a returned building photo is followed by guide type 7.
                if (inEditMode) {
                    showGuideDialog(7, null, 0);
                }
                ArrayList<PhotosBean> beanList = intent.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addBuildingPhotos(beanList);
            } else if (requestCode == 10026) {
                ArrayList<PhotosBean> beanList = intent.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addDoorNumPhotos(beanList);
            } else if (requestCode == 10008) {
                final DataListBean incomeBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                // In guided mode without the single-unit option, a new unit's photo result chains
                // to the add-new-unit guide, which takes the returned unit's pos.
                if (inEditMode && !collectSingleUnitAttr) {
                    if (newCellgateIndex != -1) {
                        newCellgateIndex = incomeBean.getPos();
                        showGuideDialog(GUIDE_ADD_NEW_CELLGATE, incomeBean, newCellgateIndex);
                    }
                } else {
                    // Otherwise the success guide shows for a new unit only when its Hawk flag is
                    // stored as true.
                    if (newCellgateIndex != -1 && !collectSingleUnitAttr && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE")) {
                        if (Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                            showGuideDialog(GUIDE_ADD_NEW_CELLGATE_SUCCESS, null, 0);
                        }
                    }
                }
                updatePhotos(incomeBean);
            } else if (requestCode == 10014) {
                // The extra key ends in a space, so the capture screen must send exactly that key.
                final ArrayList<VideosBean> incomeBean = intent.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                // In guided mode a new unit's video result chains to the add-unit guide.
                if (inEditMode && newCellgateIndex != -1 && !collectSingleUnitAttr) {
                    showGuideDialog(GUIDE_SHOW_ADD_CELLGATE, null, 0);
                }
                addVideos(incomeBean);
            } else if (requestCode == 10015) {
                boolean flag = intent.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                // Only a set delete flag removes the video.
                if (flag) {
                    removeVideo();
                }
            } else if (requestCode == 10022) {
                final DataListBean incomeBean = intent.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                updateEditedBean(incomeBean);
            } else if (requestCode == 10023) {
                final ArrayList<VideosBean> incomeBean = intent.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                attachVideos(incomeBean);
            } else if (requestCode == 10024) {
                boolean flag = intent.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                if (flag) {
                    DataListBean dataListBean = null;
                    // Removes the previewed video from the unit in buildingList with the recorded
                    // pos and index, then refreshes the info window and the retry list and clears
                    // the indices.
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == cellgatePos) {
                            bean.getVideos().remove(videoIndex);
                            dataListBean = bean;
                            break;
                        }
                    }
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(dataListBean);
                            }
                        }
                    }
                    cellgateAdapter2.setData(cellgateList);

                    cellgatePos = -1;
                    listPos = -1;
                    videoIndex = -1;
                }
            }
        }
    }

    // Removes the previewed video (cellgatePos, videoIndex) from the unit in the current tab. A
    // unit left with no photos, videos or attributes is removed from the drawer, the map, the
    // database and its list, and the mark button returns when the list empties. The recorded
    // indices are reset at the end.
    private void removeVideo() {
        DataListBean dataListBean = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean bean : buildingList) {
                if (bean.getPos() == cellgatePos) {
                    bean.getVideos().remove(videoIndex);
                    dataListBean = bean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean bean : noBuildingList) {
                if (bean.getPos() == cellgatePos) {
                    bean.getVideos().remove(videoIndex);
                    dataListBean = bean;
                    break;
                }
            }
        }

        //更新marker信息
        if (infoWindowAdapter != null) {
            if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                if (pos == cellgatePos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }
            }
        }

        // The unit goes only when nothing at all is left on it.
        if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildUnitAttrContent(dataListBean)) {
            cellgateList.remove(dataListBean);
            if (selectedMarker != null) {
                DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                if ((dataListBean.getPos()) != marker_object.getPos()) {
                    removeCellgateMarker(dataListBean.getPos(), true);
                } else {
                    removeInfoMarker(true);
                }
            } else {
                removeCellgateMarker(dataListBean.getPos(), true);
            }
            if (tvHasBuilding.isSelected()) {
                buildingList.remove(dataListBean);
            } else if (tvNoBuildingName.isSelected()) {
                noBuildingList.remove(dataListBean);
            }

            if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                    (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }
        }
        // Flags are refreshed before the list is redrawn.
        refreshNeedWorkFlags();
        cellgateAdapter.setData(cellgateList);
        cellgatePos = -1;
        listPos = -1;
        videoIndex = -1;
    }

    // Appends captured videos, labelled from the task's needWork, to the target unit: the unit
    // placed on the map (newCellgateIndex) while coordinateChanged is true, otherwise the unit
    // picked from the list (cellgatePos). An unknown pos stops the method before the buttons
    // change; otherwise save replaces mark and the add-more icon is shown.
    private void addVideos(List<VideosBean> incomeBean) {
        final List<VideosBean> beanList = incomeBean;
        // The drawer state at return time decides the target, not the state when capture started.
        if (coordinateChanged) {
            if (beanList.size() > 0) {
                applyWorkLabels(beanList);
                dataChanged = true;
                isEditingBuilding = true;
                // While the map is active the drawer is not redrawn; isEditingBuilding makes the
                // next expansion rebuild it.
                if (newCellgateIndex != -1) {
                    DataListBean updatedBean = findByPos(newCellgateIndex);
                    if (updatedBean == null) {
                        return;
                    }
                    updatedBean.getVideos().addAll(beanList);
                    updatedBean.setTaskTypeItem(2);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == newCellgateIndex) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    refreshNeedWorkFlags();
                    newCellgateIndex = -1;
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (beanList.size() > 0) {
                applyWorkLabels(beanList);
                dataChanged = true;
                isEditingBuilding = false;
                // While the list is active the drawer is redrawn at once.
                if (cellgatePos != -1) {
                    DataListBean updatedBean = findByPos(cellgatePos);
                    if (updatedBean == null) {
                        return;
                    }
                    updatedBean.getVideos().addAll(beanList);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    refreshNeedWorkFlags();
                    cellgateAdapter.setData(cellgateList);
                    cellgatePos = -1;
                }
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        }
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }

    }

    // Builds each video's label from needWork[4] and needWork[6]: both 1 gives "6;7", only [6]
    // gives "7", only [4] gives "6", and neither gives an empty label.
    private void applyWorkLabels(List<VideosBean> beanList) {
        List<Integer> needWork = workTask.getNeedWork();
        for (VideosBean videosBean : beanList) {
            StringBuffer buffer = new StringBuffer();
            if (needWork.get(4) == 1) {
                buffer.append("6");
            }
            if (needWork.get(6) == 1) {
                if (buffer.length() > 0) {
                    buffer.append(";" + "7");
                } else {
                    buffer.append("7");
                }
            }
            videosBean.setLabelType(buffer.toString());
            Log.e("~~~", "VideoBean.LableType==" + buffer.toString());
        }
    }

    // Same labelling as applyWorkLabels but from the unit's own elevatorNums and doorNums flags.
    private void applyElevatorDoorLabels(DataListBean dataListBean, List<VideosBean> beanList) {
        for (VideosBean videosBean : beanList) {
            StringBuffer buffer = new StringBuffer();
            if (dataListBean.getElevatorNums() == 1) {
                buffer.append("6");
            }
            if (dataListBean.getDoorNums() == 1) {
                if (buffer.length() > 0) {
                    buffer.append(";" + "7");
                } else {
                    buffer.append("7");
                }
            }
            videosBean.setLabelType(buffer.toString());
            Log.e("~~~", "VideoBean.LableType==" + buffer.toString());
        }
    }

    // Retry-mode counterpart of addVideos: videos labelled from the unit's own flags join the unit
    // with newCellgateIndex while the map is active, or the unit with cellgatePos otherwise, both
    // looked up in buildingList, and the info window is refreshed when it shows that unit.
    private void attachVideos(List<VideosBean> incomeBean) {
        final List<VideosBean> beanList = incomeBean;
        if (coordinateChanged) {
            if (beanList.size() > 0) {
                dataChanged = true;
                isEditingBuilding = true;
                if (newCellgateIndex != -1) {
                    DataListBean updatedBean = null;
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == newCellgateIndex) {
                            updatedBean = bean;
                            break;
                        }
                    }
                    // An unknown pos stops the method with nothing attached.
                    if (updatedBean == null) {
                        return;
                    }
                    applyElevatorDoorLabels(updatedBean, beanList);
                    updatedBean.getVideos().addAll(beanList);
                    updatedBean.setTaskTypeItem(2);
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == newCellgateIndex) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    newCellgateIndex = -1;
                }
            }
        } else {
            if (beanList.size() > 0) {
                dataChanged = true;
                isEditingBuilding = false;
                if (cellgatePos != -1) {
                    DataListBean updatedBean = null;
                    for (DataListBean bean : buildingList) {
                        if (bean.getPos() == cellgatePos) {
                            applyElevatorDoorLabels(bean, beanList);
                            bean.getVideos().addAll(beanList);
                            updatedBean = bean;
                            break;
                        }
                    }
                    //更新marker信息
                    if (infoWindowAdapter != null) {
                        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                            int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                            if (pos == cellgatePos) {
                                infoWindowAdapter.changeStatus(updatedBean);
                            }
                        }
                    }
                    // Only the list-side branch redraws the retry list.
                    cellgateAdapter2.setData(cellgateList);
                    cellgatePos = -1;
                }
            }
        }

    }

    // Applies the unit photo screen's result (photos, attributes and tab string). While the map is
    // active it updates the unit at newCellgateIndex and removes that unit when it ends up empty,
    // unless it is the selected marker; while the list is active it writes the row at
    // selectedCellgateIndex and the unit at cellgatePos and removes both when empty. The add-more
    // icon shows afterwards.
    private void updatePhotos(DataListBean incomeBean) {
        final DataListBean beanList = incomeBean;
        // The tab string is read before anything else so both branches store the same value.
        String isCompeletedTab = beanList.getIsCompeletedTab();

        if (coordinateChanged) {
            dataChanged = true;
            isEditingBuilding = true;
            // A placed unit is found by pos in the current tab's list; none stops the method.
            if (newCellgateIndex != -1) {
                DataListBean updatedBean = findByPos(newCellgateIndex);
                if (updatedBean == null) {
                    return;
                }
                if (beanList != null) {
                    updatedBean.setPhotos(beanList.getPhotos());
                    updatedBean.setExtendAttrInfo(beanList.getExtendAttrInfo());
                    updatedBean.setIsCompeletedTab(isCompeletedTab);
                }
                // A unit that receives photos becomes a working unit of type 2 with
                // cannotWorkCause 0.
                updatedBean.setCannotWorkCause(0);
                updatedBean.setTaskTypeItem(2);
                //更新marker信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (pos == newCellgateIndex) {
                            infoWindowAdapter.changeStatus(updatedBean);
                        }
                    }
                }
            }
            // An empty result removes the unit only when it also has no videos and no attributes.
            if (beanList.getPhotos().size() == 0) {
                if (beanList.getVideos().size() == 0 && !checkBuildUnitAttrContent(beanList)) {
                    boolean isRemoveCellgate = true;
                    // isRemoveCellgate stays true unless the unit is the selected marker, which is
                    // kept for its open info window.
                    if (selectedMarker != null) {
                        DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                        if ((beanList.getPos()) != marker_object.getPos()) {
                            removeCellgateMarker(beanList.getPos(), true);
                        } else {
                            isRemoveCellgate = false;
                        }
                    } else {
                        removeCellgateMarker(beanList.getPos(), true);
                    }

                    if (false != isRemoveCellgate) {
                        if (newCellgateIndex != -1) {
                            removeByPos(newCellgateIndex);
                            newCellgateIndex = -1;
                        }
                    }
                }
                // With the tab's list empty the mark button returns.
                if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                        (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                refreshNeedWorkFlags();
            } else {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                newCellgateIndex = -1;
                refreshNeedWorkFlags();
            }
        } else {
            dataChanged = true;
            isEditingBuilding = false;
            // The row is written through listPos before the unit is looked up, so a row and a unit
            // are both updated when they are separate objects.
            if (cellgatePos != -1) {
                listPos = selectedCellgateIndex;
                cellgateList.get(listPos).setPhotos(beanList.getPhotos());
                cellgateList.get(listPos).setExtendAttrInfo(beanList.getExtendAttrInfo());
                cellgateList.get(listPos).setIsCompeletedTab(isCompeletedTab);
                DataListBean updatedBean = findByPos(cellgatePos);
                if (updatedBean == null) {
                    return;
                }
                if (beanList != null) {
                    updatedBean.setPhotos(beanList.getPhotos());
                    updatedBean.setExtendAttrInfo(beanList.getExtendAttrInfo());
                    updatedBean.setIsCompeletedTab(isCompeletedTab);
                }
                refreshNeedWorkFlags();
                //更新marker信息
                if (infoWindowAdapter != null) {
                    if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int pos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (pos == cellgatePos) {
                            infoWindowAdapter.changeStatus(updatedBean);
                        }
                    }
                }

            }
            if (beanList.getPhotos().size() == 0) {
                if (beanList.getVideos().size() == 0 && !checkBuildUnitAttrContent(beanList)) {
                    // An empty or shorter list stops the removal, since the row index could no
                    // longer be valid.
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    if (listPos > cellgateList.size() - 1) {
                        return;
                    }
                    cellgateList.remove(listPos);

                    if (selectedMarker != null) {
                        DataListBean marker_object = (DataListBean) selectedMarker.getObject();
                        if ((beanList.getPos()) != marker_object.getPos()) {
                            removeCellgateMarker(beanList.getPos(), true);
                        } else {
                            removeInfoMarker(true);
                        }
                    } else {
                        removeCellgateMarker(beanList.getPos(), true);
                    }

                    // The unit named by cellgatePos is removed from the map, the database and its
                    // list.
                    if (cellgatePos != -1) {
                        removeCellgateMarker(cellgatePos, true);
                        removeByPos(cellgatePos);
                    }
                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);
                    }
                    refreshNeedWorkFlags();
                    cellgateAdapter.setData(cellgateList);
                    cellgatePos = -1;
                }

                if ((tvHasBuilding.isSelected() && (0 == buildingList.size())) ||
                        (tvNoBuildingName.isSelected() && (0 == noBuildingList.size()))) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            } else {
                // Returned photos make the save button available.
                cellgateAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                cellgatePos = -1;
            }
        }
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }

    }
    // Row of cellgateList that updateEditedBean writes to, copied from clickedListPos.
    private int listPosition;//数据是否有修改
    // Removes the first unit with this pos from the current tab's list; no match or no selected
    // tab leaves the lists unchanged.
    private void removeByPos(int position) {
        if(tvHasBuilding.isSelected()){
            int indexToRemove = -1;
            for (int i = 0; i < buildingList.size(); i++) {
                if(buildingList.get(i).getPos() == position){
                    indexToRemove = i;
                    break;
                }
            }
            if(indexToRemove != -1){
                buildingList.remove(indexToRemove);
            }
        }else if(tvNoBuildingName.isSelected()){
            int indexToRemove = -1;
            for (int i = 0; i < noBuildingList.size(); i++) {
                if(noBuildingList.get(i).getPos() == position){
                    indexToRemove = i;
                    break;
                }
            }
            if(indexToRemove != -1){
                noBuildingList.remove(indexToRemove);
            }
        }
    }

    // Returns the first unit with this pos in the current tab's list, or null when none matches or
    // neither tab is selected.
    @Nullable
    private DataListBean findByPos(int position) {
        if(tvHasBuilding.isSelected()){
            DataListBean addBean = null;
            for (int i = 0; i < buildingList.size(); i++) {
                if(buildingList.get(i).getPos() == position){
                    addBean = buildingList.get(i);
                    break;
                }
            }
            return addBean;
        }else if(tvNoBuildingName.isSelected()){
            DataListBean addBean = null;
            for (int i = 0; i < noBuildingList.size(); i++) {
                if(noBuildingList.get(i).getPos() == position){
                    addBean = noBuildingList.get(i);
                    break;
                }
            }
            return addBean;
        }
        else {
            return null;
        }

    }


    /**
     * 更新拍照界面保存的数据
     */
    private void updateEditedBean(DataListBean bean) {
        // Retry-mode counterpart of updatePhotos: copies the returned photos, attributes and tab
        // string into the unit at newCellgateIndex while the map is active, or into the row at
        // clickedListPos and the unit at cellgatePos in buildingList otherwise, then refreshes the
        // info window when it shows that unit. Units are never removed here.
        if (coordinateChanged) {
            dataChanged = true;
            isEditingBuilding = true;
            DataListBean resultBean = null;
            if (newCellgateIndex != -1) {
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == newCellgateIndex) {
                        resultBean = dataListBean;
                        break;
                    }
                }
                // A null result still marks the placed unit as a working unit of type 2.
                if(bean != null){
                    resultBean.setPhotos(bean.getPhotos());
                    resultBean.setExtendAttrInfo(bean.getExtendAttrInfo());
                    resultBean.setIsCompeletedTab(bean.getIsCompeletedTab());
                }

                resultBean.setCannotWorkCause(0);
                resultBean.setTaskTypeItem(2);
                if (infoWindowAdapter != null
                        && selectedMarker != null
                        && selectedMarker.isInfoWindowShown()
                        && ((DataListBean) selectedMarker.getObject()).getPos() == newCellgateIndex) {// infowindow正在显示，同时刷新
                    infoWindowAdapter.changeStatus(resultBean);
                }
            }

            // The placed-unit index is cleared whether or not a unit was found.
            newCellgateIndex = -1;
        } else {
            dataChanged = true;
            isEditingBuilding = false;
            if (cellgatePos != -1) {
                // The row and the unit are written separately; in retry mode they are the same
                // bean after showAttrRetryData.
                listPosition = clickedListPos;
                cellgateList.get(listPosition).setPhotos(bean.getPhotos());
                cellgateList.get(listPosition).setExtendAttrInfo(bean.getExtendAttrInfo());
                cellgateList.get(listPosition).setIsCompeletedTab(bean.getIsCompeletedTab());
                DataListBean resultBean = null;
                for (DataListBean dataListBean : buildingList) {
                    if (dataListBean.getPos() == cellgatePos) {
                        if (bean != null) {
                            dataListBean.setPhotos(bean.getPhotos());
                            dataListBean.setExtendAttrInfo(bean.getExtendAttrInfo());
                            dataListBean.setIsCompeletedTab(bean.getIsCompeletedTab());
                        }
                        resultBean = dataListBean;
                        break;
                    }
                }

                if (infoWindowAdapter != null
                        && selectedMarker != null
                        && selectedMarker.isInfoWindowShown()
                        && ((DataListBean) selectedMarker.getObject()).getPos() == cellgatePos) {// infowindow正在显示，同时刷新
                    infoWindowAdapter.changeStatus(resultBean);
                }
            }

            // The retry list is redrawn only on the list side.
            cellgateAdapter2.setData(cellgateList);
            cellgatePos = -1;
        }
    }

    /**
     * 添加建筑图片到列表
     */
    private void addBuildingPhotos(ArrayList<PhotosBean> pictures) {
        // Appends returned photos to the selected tab's building bean and to the strip's list; an
        // empty result changes nothing except hiding a new building's hint.
        if (mode == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (pictures.size() > 0) {// 空列表不刷新
            dataChanged = true;
            if(tvHasBuilding.isSelected()){
                buildingBean.getPhotos().addAll(pictures);
            }else if(tvNoBuildingName.isSelected()){
                noBuildingBean.getPhotos().addAll(pictures);
            }
            for (int i = 0; i < pictures.size(); i++) {
                buildingPhotos.add(pictures.get(i));
            }
            buildingPhotoAdapter.setData(buildingPhotos);
            rlvAddBuilding.scrollToPosition(buildingPhotoAdapter.getItemCount() - 1);
        }
    }

    /**
     * 添加门牌图片到列表
     */
    private void addDoorNumPhotos(ArrayList<PhotosBean> pictures) {
        // Appends returned door-number photos to doorNumBean and the strip; an empty result only
        // hides a new building's hint.
        if (mode == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (pictures.size() > 0) {// 空列表不刷新
            dataChanged = true;
            doorNumBean.getPhotos().addAll(pictures);
            for (int i = 0; i < pictures.size(); i++) {
                doorNumPhotos.add(pictures.get(i));
            }
            doorNumPhotoAdapter.setData(doorNumPhotos);
            rlvAddDoorNum.scrollToPosition(doorNumPhotoAdapter.getItemCount() - 1);
        }
    }

    /**
     * 根据路径删除照片
     */
    private void deletePhotoByPath(String picturePath) {

        // Deletes every photo row stored under this path and marks the screen dirty; the file
        // itself is removed by callers.
        dataChanged = true;

        List<PhotosBean> list = DaoManager.getInstance().getDaoSession().getPhotosBeanDao()
                .queryBuilder().where(PhotosBeanDao.Properties.PhotoPath.eq(
                        picturePath)).build().list();
        if (list != null && list.size() > 0) {
            for (PhotosBean queryPhotosBean : list) {
                if (queryPhotosBean != null) {
                    DaoUtils.deletePhoto(queryPhotosBean);
                }
            }
        }
    }

    /**
     * 根据路径删除视频
     */
    private void deleteVideoByPath(String videoPath) {
        // Deletes every video row stored under this path; files are removed elsewhere.
        List<VideosBean> list = DaoManager.getInstance().getDaoSession().getVideosBeanDao()
                .queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(videoPath)).build()
                .list();
        if (list != null && list.size() > 0) {
            for (VideosBean queryVideosBean : list) {
                if (queryVideosBean != null) {
                    DaoUtils.deleteVideo(queryVideosBean);
                }
            }
        }
    }

    /**
     * 预览图片
     */
    private void previewPhoto(ImageViewEditor tempImageView) {

        // Opens the photo preview over a copy of the selected tab's building photos, starting at
        // the tapped photo's index.
        int pos = indexOfPhoto((String) tempImageView.getTag());

        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> picturesList = new ArrayList<>();
        if(tvHasBuilding.isSelected()){
            picturesList.addAll(buildingBean.getPhotos());
        }else if(tvNoBuildingName.isSelected()){
            picturesList.addAll(noBuildingBean.getPhotos());
        }

        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", picturesList);
        bundle.putInt("INTENT_KEY_POSITION", pos);
        Router.create(Uri.parse("host://PhotoPreview"))
                .addExtras(bundle)
                .open(this);
    }

    // Returns the index of the first photo with this path, falling back to 0 when none matches, so
    // the preview then opens at the first photo.
    private int indexOfPhoto(String tag) {

        ArrayList<PhotosBean> picturesList = new ArrayList<>();
        if(tvHasBuilding.isSelected()){
            picturesList.addAll(buildingBean.getPhotos());
        }else if(tvNoBuildingName.isSelected()){
            picturesList.addAll(noBuildingBean.getPhotos());
        }

        int position = 0;
        for (int i = 0; i < picturesList.size(); i++) {
            if (tag.equals(picturesList.get(i).getPhotoPath())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 跳转到cellgate拍摄页面
     */
    private void jumpToCellgatePhoto(DataListBean bean, int position, boolean takePhoto) {
        // Taking a photo requires being within range of the unit's point; viewing does not. Retry
        // units (needRetryWork 1) get all four flags set and return on 10022; other units get
        // their own requirement flags, four zeros when none remain, and return on 10008. The draft
        // travels with the request.
        if (takePhoto && isTooFarFromLocation(new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                Utils.decryptLatOrLng(bean.getDotEncryptLng())))) {
            return;
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", bean);
        bundle.putInt("INTENT_KEY_POSITION", position);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", takePhoto);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", savedTask);
        if (bean.getNeedRetryWork() == 1) {
            ArrayList<Integer> needWork = new ArrayList<>();
            needWork.add(1);
            needWork.add(1);
            needWork.add(1);
            needWork.add(1);
            bundle.putIntegerArrayList("needwork", needWork);
            extras.setRequestCode(10022);
        } else {
            ArrayList<Integer> needWork = buildNeedWorkFlags(bean);
            if (needWork == null) {
                needWork = new ArrayList<>();
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
            }
            bundle.putIntegerArrayList("needwork", needWork);
            extras.setRequestCode(10008);
        }
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://TagCellgatePhoto"), extras).open(this);
    }

    // Unregisters from EventBus before the base class tears down, then destroys the map view.
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    // Forwards resume to the map view, which the map SDK needs for rendering.
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // Forwards pause to the map view.
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    // Also saves the draft with showStatus false, so no toast, confirmation or finish happens
    // while state is being saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        submitWork(false);
    }

    /**
     * 跳转到拍照页面
     */
    public void jumpToCameraActivity(LatLng mCurrCenter) {
        // Opens the camera for building photos (request 10002, up to 1000 images) after the
        // location and distance checks, and only while the map has settled.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTooFarFromLocation(mCurrCenter)) {
            return;
        }

        Bundle bundle = new Bundle();

        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask",1);
        extras.setRequestCode(10002);
        extras.addExtras(bundle);

        if (cameraChanging) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    /**
     * 跳转到拍照界面
     */
    public void jumpToCameraActivity1(LatLng mCurrCenter) {
        // Same as jumpToCameraActivity but for door-number photos, returning on 10026.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTooFarFromLocation(mCurrCenter)) {
            return;
        }

        Bundle bundle = new Bundle();

        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask",1);
        extras.setRequestCode(10026);
        extras.addExtras(bundle);

        if (cameraChanging) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    // Returns true, after a toast, when the device is more than 100 m from the point for a new
    // building, or more than 100 by getShortDis from the task polygon otherwise; for an existing
    // building the point argument is not used. A zero stored latitude or longitude counts as no
    // location and also returns true.
    @SuppressLint("CheckResult")
    private boolean isTooFarFromLocation(LatLng mCurrCenter) {
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            if (savedTask.getIsNew() == 1) {
                float distance = AMapUtils.calculateLineDistance(mCurrCenter, new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng));
                if (distance > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            } else {
                if (mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng),
                        polygonPoints) > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            }
        } else {
            showMsg("获取定位数据失败，请重试");
            return true;
        }
        return false;
    }

    // Requests coarse and fine location, Wi-Fi state and extra location commands together; a
    // refusal only shows a toast.
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showMsg("请开启定位权限");
                        }
                    }
                });
    }

    // Back always goes through checkChange(true), which saves pending edits or finishes.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkChange(true);
        }
        return false;
    }

    // 有修改时交给保存逻辑处理；无修改且finish为true时直接关闭页面
    public void checkChange(boolean finish) {
        // Dirty data goes to submitWork with showStatus equal to finish, so the save path decides
        // whether the screen closes.
        if (dataChanged) {
            submitWork(finish);
            return;
        }
        if(finish) finish();
    }

    // Each location update from EventBus redraws the fix without moving the camera.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        updateLocationInfo(false,event.getaMapLocation());
    }

    // Asks before deleting a new building; on confirm the presenter deletes the draft and the
    // screen closes whether or not the delete succeeded.
    private void showDeleteDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                if(mPresenter.deleteNewBuildingTask(savedTask)){
                    showMsg("已删除");
                }else{
                    showMsg("删除失败");
                }
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认要删除新增楼栋吗？删除后不可恢复哦~");
        dialog.setArguments(bundle);
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns true only when every photo is marked complete and carries at least one label. Photos
    // without labels are reset to incomplete and saved, and duplicate labels in a ";" list are
    // collapsed and saved. When the stored tab string differs in length or content from the set of
    // recognised labels (1, 2, 5, 6, 7), it is rewritten in set order and saved; photos labelled
    // "1" and "5;7" turn a stored "15" into a string of 1, 5 and 7.
    public boolean checkBuildingAttr(DataListBean dataListBean) {
        List<PhotosBean> photos = dataListBean.getPhotos();
        Set<String> allBuildingAttr = new HashSet();//各类picatureLabel存放
        // unflag stays -1 only when no photo is incomplete or unlabelled.
        int unflag = -1;// 保持-1表示所有照片都已完成
        if (photos != null && photos.size() > 0) {
            uncompletedFlag:
            {
                for (PhotosBean photo : photos) {//遍历图片
                    // 如果未采集，不校验 累加1
                    if (photo.getIsCompeleted() == 0) {
                        unflag++;
                        continue;
                    }
                    // 照片是否有标签 如果标签为空，将IsCompeleted改为0，累加1
                    if (TextUtils.isEmpty(photo.getLabelType())) {
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        unflag++;
                        continue;
                    }
                    Set<String> areaLabel = new HashSet();//存放各张照片picatureLabel
                    // 照片标注标如果为不为空
                    String currentPhotoLabel = photo.getLabelType();
                    if (!TextUtils.isEmpty(currentPhotoLabel)) {
                        //拍摄多个标签，保存更新数据
                        if(currentPhotoLabel.contains(";")){
                            String[] labelArr = currentPhotoLabel.split(";");
                            for (int i = 0; i < labelArr.length; i++) {
                                if(!TextUtils.isEmpty(labelArr[i])){
                                    areaLabel.add(labelArr[i]);
                                }
                            }
                            // A label list such as "1;1;2" has fewer distinct entries than parts,
                            // so it is rewritten.
                            if(areaLabel.size() < labelArr.length){//去掉重复的
                                List<String> areaList = new ArrayList<String>(areaLabel);
                                StringBuffer buff = new StringBuffer();
                                for (int i = 0; i < areaList.size(); i++) {
                                    if(i == 0){
                                        buff.append(areaList.get(0));
                                    }else{
                                        buff.append(";"+areaList.get(i));
                                    }
                                }
                                photo.setLabelType(buff.toString());
                                DaoUtils.savePictureData(photo);
                            }
                        }else{
                            areaLabel.add(currentPhotoLabel);
                        }
                    }
                    // Only non-empty parts become labels, so ";" alone leaves the set empty and
                    // resets the photo.
                    if (areaLabel.size() == 0) {//如果没有标签，则设置为未拍摄，累加1
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        unflag++;
                        continue;
                    }
                    List<String> areaList = new ArrayList<String>(areaLabel);
                    for (String string : areaList) {
                        if (string.equals("1")) {
                            allBuildingAttr.add("1");
                        } else if (string.equals("2")) {
                            allBuildingAttr.add("2");
                        } else if (string.equals("5")) {
                            allBuildingAttr.add("5");
                        } else if (string.equals("6")) {
                            allBuildingAttr.add("6");
                        } else if (string.equals("7")) {
                            allBuildingAttr.add("7");
                        }
                    }
                }
                List<String> attrList = new ArrayList<String>(allBuildingAttr);
                String isCompeletedTab = dataListBean.getIsCompeletedTab();//楼栋已拍摄的类型
                // An empty stored tab string is left as it is.
                if (!TextUtils.isEmpty(isCompeletedTab)) {
                    if (isCompeletedTab.length() == attrList.size()) {//数量相同时检查每个类型是否都已记录
                        for (String att : attrList) {
                            if (isCompeletedTab.contains(att)) {
                            } else {
                                StringBuffer buff = new StringBuffer();
                                for (String att1 : attrList) {
                                    buff.append(att1);
                                }
                                dataListBean.setIsCompeletedTab(buff.toString());
                                DaoUtils.saveDataListData(dataListBean);
                                // The labelled break leaves the whole check as soon as one rewrite
                                // is done.
                                break uncompletedFlag;
                            }
                        }
                    } else {
                        StringBuffer buff = new StringBuffer();
                        for (String att1 : attrList) {
                            buff.append(att1);
                        }
                        dataListBean.setIsCompeletedTab(buff.toString());
                        DaoUtils.saveDataListData(dataListBean);
                    }
                }
            }
        }
        return unflag == -1;
    }


    // Info-window callback: type 1 edits attributes, 2 takes unit photos and 3 captures video. The
    // unit's pos goes into newCellgateIndex and the other positions are cleared, so results go to
    // this unit while the map is active.
    @Override
    public void onClickView(DataListBean data, int type) {
        dataChanged = true;
        if (cellgatePos != -1) {
            cellgatePos = -1;
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        newCellgateIndex = data.getPos();
        // Non-retry units pass through the attribute guide when its flag is stored as true.
        if (type == 1) {
            //修改单元信息
            if (data.getNeedRetryWork() != 1) {
                //需要显示引导层
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                    showGuideDialog(guide_exception_show, data, -1);

                } else {
                    showAttrDialog(data, -1);
                }
            } else {
                showAttrDialog(data, -1);
            }
        } else if (type == 2) {
            //采集单元图片，需要进入到拍照界面
            if (data.getNeedRetryWork() != 1) {
                // Non-retry units check the distance before the photo guide; jumpToCellgatePhoto
                // checks it itself in take mode.
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                    LatLng latLng = new LatLng(Utils.decryptLatOrLng(data.getDotEncryptLat()), Utils.decryptLatOrLng(data.getDotEncryptLng()));
                    if (isTooFarFromLocation(latLng)) {
                        return;
                    }
                    showGuideDialog(GUIDE_ADD_CELLGATE_GIDE, data, 0);
                } else {
                    jumpToCellgatePhoto(data, 0, true);
                }
            } else {
                jumpToCellgatePhoto(data, 0, true);
            }
        } else if (type == 3) {
            //采集单元视频
            boolean retry;
            // needRetryWork chooses between the retry and normal capture request codes.
            if (data.getNeedRetryWork() == 1) {
                retry = true;
            } else {
                retry = false;
            }
            openVideoCapture(retry);

        }
    }


    // Opens the attribute form with the unit's hasNeedWork flags (an empty list when unset) and
    // the row position, -1 when opened from the map. On submit the attributes are copied to the
    // row and to the unit found by pos; outside retry mode a unit with no photos, no videos and no
    // attributes is then removed. Dismissing only redraws the info window.
    private void showAttrDialog(DataListBean data, int position) {
        ArrayList<Integer> list = new ArrayList<>();
        String hasNeedWork = data.getHasNeedWork();
        CellgateAdditiveAttributeDialogFragment cellgateAdditiveAttributeDialogFragment = CellgateAdditiveAttributeDialogFragment.newInstance2(TextUtils.isEmpty(hasNeedWork) ? list : new Gson().fromJson(hasNeedWork, new TypeToken<ArrayList<Integer>>() {
        }.getType()), data, position);

        cellgateAdditiveAttributeDialogFragment.setOnSumitCallBack(new CellgateAdditiveAttributeDialogFragment.OnSumitCallBack() {
            @Override
            public void onSubmit(DataListBean data, int position) {
                int dataPos = -1;
                // In guided mode the submit guide follows a new unit's first attributes.
                if (data.getNeedRetryWork() != 1) {
                    if (inEditMode && newCellgateIndex != -1 && !collectSingleUnitAttr) {
                        showGuideDialog(guide_submit_show, null, 0);
                    }
                }
                isEditingBuilding = true;
                // A row position comes from the list; -1 takes the pos from the selected marker.
                if (position != -1) {
                    //采集列表的编辑按钮
                    dataPos = cellgateList.get(position).getPos();
                    cellgateList.get(position).setExtendAttrInfo(data.getExtendAttrInfo());
                } else {
                    //地图上编辑按钮的回调
                    dataPos = selectedMarker != null ? ((DataListBean) selectedMarker.getObject()).getPos() : -1;
                }
                final DataListBean dataListBean = findByPos(dataPos);
                // A pos not in the current tab's list stops the update.
                if (dataListBean == null) return;
                dataListBean.setExtendAttrInfo(data.getExtendAttrInfo());
                if (!isRetryMode) {
                    boolean noPhoto = false;
                    boolean noVideo = false;
                    if (dataListBean != null) {
                        noPhoto = dataListBean.getPhotos() == null || dataListBean.getPhotos().size() == 0;
                        noVideo = dataListBean.getPhotos() == null || (dataListBean.getVideos() != null && dataListBean.getVideos().size() == 0);
                    }
                    if (dataListBean != null && noPhoto && noVideo && !checkBuildUnitAttrContent(dataListBean)) {
                        //删除 没有附加属性和照片视频的单元
                        if (position != -1) {
                            //列表中的编辑按钮
                            cellgateList.remove(position);
                        }
                        boolean needRemove = true;
                        if (selectedMarker != null) {
                            final DataListBean data1 = (DataListBean) selectedMarker.getObject();
                            if (dataListBean.getPos() != data1.getPos()) {
                                removeCellgateMarker(dataListBean.getPos(), true);
                            } else {
                                // The selected unit is removed only while the list is active; on
                                // the map it stays for its open info window.
                                if (!coordinateChanged) {
                                    removeInfoMarker(true);
                                } else {
                                    needRemove = false;
                                }
                            }
                        } else {
                            removeCellgateMarker(dataListBean.getPos(), true);
                        }
                        if (needRemove) {
                            if (tvHasBuilding.isSelected()) {
                                buildingList.remove(dataListBean);
                                if (buildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                noBuildingList.remove(dataListBean);
                                if (noBuildingList.size() == 0) {
                                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                    rbtnSave.setVisibility(View.GONE);
                                }
                            }
                        }
                    }


                    refreshNeedWorkFlags();
                    // The drawer is redrawn only while the list is active.
                    if (!coordinateChanged) {
                        isEditingBuilding = false;

                        cellgateAdapter.setData(cellgateList);

                        if (cellgateList.size() > 0) {
                            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                                rbtnMarkerCellgate.setVisibility(View.GONE);
                                rbtnSave.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //所有采集点都被删除，重置为初始状态
                            if (rbtnSave.getVisibility() == View.VISIBLE) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The info window is refreshed with the submitted data when it belongs to this
                    // unit.
                    if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int cellgatePos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (cellgatePos == data.getPos()) {
                            infoWindowAdapter.changeStatus(data);
                        }
                        refreshInfoWindow();
                    }
                    if (ivAddCellgateMore.getVisibility() == View.GONE) {
                        ivAddCellgateMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In retry mode units are never removed; only the list and info window are
                    // redrawn.
                    if (!coordinateChanged) {
                        isEditingBuilding = false;
                        cellgateAdapter2.setData(cellgateList);
                    }
                    if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                        int cellgatePos = ((DataListBean) selectedMarker.getObject()).getPos();
                        if (cellgatePos == data.getPos()) {
                            infoWindowAdapter.changeStatus(data);
                        }
                        refreshInfoWindow();
                    }
                }
            }

            @Override
            public void onDismiss() {
                if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    refreshInfoWindow();
                }
            }
        });

        try {
            if (!isFinishing()) {
                cellgateAdditiveAttributeDialogFragment.show(getSupportFragmentManager(), "CellgateAdditiveAttributeDialog");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新任务全部完成需要标识
    private void refreshNeedWorkFlags() {
        // Recomputes collectedNeedWork and then stores each unit's own requirement flags as JSON
        // in hasNeedWork. The list stays empty when collectSingleUnitAttr is false, so no unit is
        // updated then.
        List<DataListBean> dataList = new ArrayList<>();
        collectNeedWorkFlags(dataList);
        for (DataListBean dataListBean : dataList) {
            ArrayList<Integer> needWork = buildNeedWorkFlags(dataListBean);
            if (needWork == null) {
                needWork = new ArrayList<>();
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
                needWork.add(0);
            }
            // Units with nothing left to collect store [0,0,0,0].
            dataListBean.setHasNeedWork(new Gson().toJson(needWork));
            Log.e("~~~~", "needWork==" + Arrays.toString(needWork.toArray()));
        }
    }


    // 汇总所有单元已经采集的标识
    private void collectNeedWorkFlags(List<DataListBean> dataList) {
        // Only with collectSingleUnitAttr: fills dataList with the tab's units and ORs their
        // collected flags, tab labels and videos into collectedNeedWork. Tab "2" sets building
        // photo, "6" building video, "5" unit photo and "7" unit video, and any video sets both
        // video flags. One unit with tab "25" and another with a video give [1,1,1,1].
        if (collectSingleUnitAttr) {
            if (tvHasBuilding.isSelected()) {
                dataList.addAll(buildingList);
            } else if (tvNoBuildingName.isSelected()) {
                dataList.addAll(noBuildingList);
            }
            int buildPhoto = 0;//楼栋图片
            int buildVideo = 0;//楼栋视频
            int cellgatePhoto = 0; // 单元图片
            int cellgateVideo = 0; //单元视频
            // The aggregate is rebuilt from scratch on every call.
            collectedNeedWork.clear();//清除旧状态
            for (DataListBean data : dataList) {
                ArrayList<Integer> hasCollectedNeedWork = new ArrayList<>();
                String hasCollcted = data.getHasCollcted();
                String isCompeletedTab = data.getIsCompeletedTab();
                List<Integer> needWork = savedTask.getNeedWork();
                List<VideosBean> videoList = data.getVideos();
                // hasCollcted is a JSON array of four 0/1 flags; an empty value contributes
                // nothing.
                if (!TextUtils.isEmpty(hasCollcted)) {
                    hasCollectedNeedWork = new Gson().fromJson(hasCollcted, new TypeToken<ArrayList<Integer>>() {
                    }.getType());
                }
                Log.e("~~~~", Arrays.toString(hasCollectedNeedWork.toArray()));
                for (int i = 0; i < hasCollectedNeedWork.size(); i++) {
                    if (hasCollectedNeedWork.get(i) == 1) {
                        if (i == 0) {
                            buildPhoto = 1;
                        } else if (i == 1) {
                            buildVideo = 1;
                        } else if (i == 2) {
                            cellgatePhoto = 1;
                        } else if (i == 3) {
                            cellgateVideo = 1;
                        }
                    }

                }
                if (!TextUtils.isEmpty(isCompeletedTab)) {
                    if (isCompeletedTab.contains("2")) {
                        buildPhoto = 1;
                    }
                    if (isCompeletedTab.contains("6")) {
                        buildVideo = 1;
                    }
                    if (isCompeletedTab.contains("5")) {
                        cellgatePhoto = 1;
                    }
                    if (isCompeletedTab.contains("7")) {
                        cellgateVideo = 1;
                    }
                }
                if (videoList.size() > 0) {
                    if (needWork.size() > 6) {
                        needWork.get(6).intValue();
                    }
                    buildVideo = 1;
                    cellgateVideo = 1;
                }

            }
            // The order building photo, building video, unit photo, unit video matches
            // buildNeedWorkFlags' indices.
            collectedNeedWork.add(buildPhoto);
            collectedNeedWork.add(buildVideo);
            collectedNeedWork.add(cellgatePhoto);
            collectedNeedWork.add(cellgateVideo);
            Log.e("~~~~", "hasCollectedNeedWork==" + Arrays.toString(collectedNeedWork.toArray()));
        }
    }

    // Returns the four flags (needWork[3] to needWork[6]) this unit must still collect. With
    // collectSingleUnitAttr, a required item stays 1 while no unit has collected it, or when this
    // unit itself has it, and becomes 0 when another unit already supplied it; if that leaves
    // nothing required, null is returned. With needWork[3] = 1, collectedNeedWork[0] = 1 and this
    // unit lacking tab "2", the first flag is 0. Without the option the task's needWork values are
    // returned as they are.
    @Nullable
    private ArrayList<Integer> buildNeedWorkFlags(DataListBean data) {
        ArrayList<Integer> list = new ArrayList<>();
        // needCount rises for each required item and falls back when the item is already covered
        // elsewhere.
        int needCount = 0; //计算需要的采集的数量
        if (collectSingleUnitAttr) {
            List<Integer> needWork = savedTask.getNeedWork();
            ArrayList<Integer> hasCollectedNeedWork = new ArrayList<>();
            String hasCollcted = data.getHasCollcted();
            if (!TextUtils.isEmpty(hasCollcted)) {
                hasCollectedNeedWork = new Gson().fromJson(hasCollcted, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }

            String isCompeletedTab = data.getIsCompeletedTab();
            List<VideosBean> videoList = data.getVideos();
            // Missing collected flags default to four zeros.
            if (hasCollectedNeedWork.size() == 0) {
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);
                hasCollectedNeedWork.add(0);

            }
            // An aggregate not yet computed also defaults to four zeros, making every required
            // item stay 1.
            if (collectedNeedWork.size() == 0) {
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);
                collectedNeedWork.add(0);

            }
            if (hasCollectedNeedWork.size() > 0) {
                if (needWork.get(3) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(0) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("2")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(0) == 1) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }

                    }


                } else {
                    list.add(0);
                }
                if (needWork.get(4) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(1) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("6")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(1) == 1 || videoList.size() > 0) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }
                    }

                } else {
                    list.add(0);
                }
                if (needWork.get(5) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(2) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("5")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(2) == 1) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }

                    }




                } else {
                    list.add(0);
                }
                if (needWork.get(6) == 1) {
                    needCount++;
                    if (collectedNeedWork.get(3) == 0) {
                        list.add(1);
                    } else {
                        if (!TextUtils.isEmpty(isCompeletedTab) && isCompeletedTab.contains("7")) {
                            list.add(1);
                        } else if (hasCollectedNeedWork.get(3) == 1 || videoList.size() > 0) {
                            list.add(1);
                        } else {
                            list.add(0);
                            needCount--;
                        }
                    }
                } else {
                    list.add(0);
                }
            }
            Log.e("~~~~", Arrays.toString(list.toArray()));
            // null signals that nothing remains required; callers substitute four zeros.
            if (needCount == 0) {
                return null;
            }
        } else {
            if (workTask != null) {
                List<Integer> needWork = workTask.getNeedWork();
                list.add(needWork.get(3));
                list.add(needWork.get(4));
                list.add(needWork.get(5));
                list.add(needWork.get(6));
            }
        }
        Log.e("~~~~", Arrays.toString(list.toArray()));
        return list;

    }

    // Re-sets the adapter and reopens the selected info window so it is drawn again with current
    // data.
    private void refreshInfoWindow() {
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }

    // Releases the selected marker before another unit is chosen. Outside retry mode an empty
    // selected unit is deleted from its list and the database, a non-empty one is redrawn as a
    // normal marker, and the normal marker of lastPressedPos is removed (with its row when
    // showInfo is true); passing the selected unit's own pos just removes the selected marker. In
    // retry mode the selected unit becomes a normal marker unless it is the one being pressed.
    private void switchSelectedMarker(int lastPressedPos, boolean showInfo) {
        if (selectedMarker != null) {
            //查找选中的marker是否有需要编辑的单元（没有采集附加属性，没有采集照片或视频）
            //如果有删除该单元，若无则转化为普通marker
            DataListBean buildBean = (DataListBean) selectedMarker.getObject();
            if (!isRetryMode) {
                if (lastPressedPos != buildBean.getPos()) {
                    // hasPhoto and hasVideo are true when the lists are empty.
                    boolean hasPhoto = buildBean.getPhotos().size() == 0;//有无照片
                    boolean hasAttr = checkBuildUnitAttrContent(buildBean);//有无附加属性
                    boolean hasVideo = buildBean.getVideos().size() == 0;//有无视频
                    if (hasPhoto && !hasAttr && hasVideo) {
                        DataListBean dataListBean = null;
                        if (tvHasBuilding.isSelected()) {
                            for (DataListBean listBean : buildingList) {
                                if (listBean.getPos() == buildBean.getPos()) {
                                    dataListBean = listBean;
                                    break;
                                }
                            }
                            if (dataListBean != null) {
                                buildingList.remove(dataListBean);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            for (DataListBean listBean : noBuildingList) {
                                if (listBean.getPos() == buildBean.getPos()) {
                                    dataListBean = listBean;
                                    break;
                                }
                            }
                            if (dataListBean != null) {
                                noBuildingList.remove(dataListBean);
                            }
                        }
                        removeInfoMarker(true);
                    } else {
                        addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(buildBean.getDotEncryptLat()), Utils.decryptLatOrLng(buildBean.getDotEncryptLng())), buildBean.getPos());
                        removeInfoMarker(false);
                    }
                    // -1 releases the selection without removing any normal marker.
                    if (lastPressedPos != -1) {
                        removeCellgateMarker(lastPressedPos, showInfo);
                    }
                } else {
                    //当前infowindow的控制点
                    removeInfoMarker(showInfo);
                }
            } else {
                if (lastPressedPos != buildBean.getPos()) {
                    addCellgateMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(buildBean.getDotEncryptLat()), Utils.decryptLatOrLng(buildBean.getDotEncryptLng())), buildBean.getPos());
                    removeInfoMarker(false);
                }
            }


        } else {
            // With nothing selected only the pressed unit's normal marker is removed.
            if (lastPressedPos != -1) {
                removeCellgateMarker(lastPressedPos, showInfo);
            }
        }
    }

    private boolean isCameraMoving;
    private Set<String> completedTabs;
    private Text labelText;

    // Layout inflated for this screen, shared with the other building work screen.
    @Override
    protected int getLayout() {
        return R.layout.activity_building_work;
    }

    // True when the unit's attribute JSON has any content: a unit name, a door system, or any
    // ladder-ratio field changed from its empty value (-1 for counts, empty for text). The door
    // count is considered only when needWork has a seventh flag set to 1. Empty or absent JSON
    // gives false.
    public boolean checkBuildUnitAttrContent(DataListBean dataListBean) {
        boolean result = false;
        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        Log.e("~~~~", "extendAttrInfo==" + extendAttrInfo);
        List<Integer> needWorkList = savedTask.getNeedWork();

        boolean elevatorRatioVisible = false;
        // needWork must have more than six entries before index 6 is read.
        if (needWorkList.size() > 6 && needWorkList.get(6) == 1) {
            elevatorRatioVisible = true;
        }

        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            CellgateAttributeBean cellgateAttributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.UnitGateBean unitGateBean = cellgateAttributeBean.getUnitGateBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            // With the door-count flag set, a door count other than -1 counts as content too.
            if (elevatorRatioVisible) {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName()))
                        || (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem()))
                        || (ladderRatioBean != null && (!(ladderRatioBean.getDoorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())
                        && ladderRatioBean.getElevatorNums() == -1
                        && ladderRatioBean.getFloorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark()))))) {
                    result = true;
                }
            } else {
                if ((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName()))
                        || (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem()))
                        || (ladderRatioBean != null && (!(ladderRatioBean.getElevatorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                        && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())
                        && ladderRatioBean.getFloorNums() == -1
                        && TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark()))))) {
                    result = true;
                }
            }
        }
        return result;
    }

    // Checks that every attribute a retry unit requires is filled. flag starts at -1, each missing
    // required item adds 1, and the result is true only if it stays -1. The door count is required
    // only when the unit's own doorNums is 1. Door system required but blank plus a required floor
    // count left at -1 gives 1, so false. Empty or absent JSON gives false.
    public boolean checkBuildUnitAttrRetryContent(DataListBean dataListBean) {
        boolean result = false;
        String extendAttrInfo = dataListBean.getExtendAttrInfo();
        // doorNums 1 selects the branch that also checks the door count.
        boolean isAttributeTask = dataListBean.getDoorNums() == 1;
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            Gson gson = new Gson();
            CellgateAttributeBean cellgateAttributeBean = gson.fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            // -1 means no required attribute is missing
            int flag = -1;
            if (isAttributeTask) {
                if (dataListBean.getDoorSystem() == 1) {
                    if (doorSystemBean == null || TextUtils.isEmpty(doorSystemBean.getDoorSystem())) {
                        flag += 1; // doorSystem
                    }
                }
                // A missing ladder-ratio block counts every required count as missing.
                if (ladderRatioBean == null) {
                    if (dataListBean.getElevatorNums() == 1) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getDoorNums() == 1) {
                        flag++; // doorNums
                    }
                    if (dataListBean.getFloorNums() == 1) {
                        flag++; // floorNums
                    }
                } else {
                    // An elevator entry counts as filled when any of its count, type or entrance
                    // is set.
                    if (dataListBean.getElevatorNums() == 1 && ladderRatioBean.getElevatorNums() == -1
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1 && ladderRatioBean.getFloorNums() == -1) {
                        flag++; // floorNums
                    }
                    if (dataListBean.getDoorNums() == 1 && ladderRatioBean.getDoorNums() == -1) {
                        flag++; // doorNums
                    }
                }
                if (flag == -1) {
                    result = true;
                }
            } else {
                if (dataListBean.getDoorSystem() == 1) {
                    if (doorSystemBean == null || TextUtils.isEmpty(doorSystemBean.getDoorSystem())) {
                        flag += 1; // doorSystem
                    }
                }
                if (ladderRatioBean == null) {
                    if (dataListBean.getElevatorNums() == 1) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1) {
                        flag++; // floorNums
                    }
                } else {
                    if (dataListBean.getElevatorNums() == 1 && ladderRatioBean.getElevatorNums() == -1
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorType())
                            && TextUtils.isEmpty(ladderRatioBean.getElevatorEnter())) {
                        flag++; // elevatorNums
                    }
                    if (dataListBean.getFloorNums() == 1 && ladderRatioBean.getFloorNums() == -1) {
                        flag++; // floorNums
                    }
                }
                if (flag == -1) {
                    result = true;
                }
            }
        }
        return result;
    }

    // Rotates the location marker to the angle from ChangeLocationAngleEvent once that marker
    // exists.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent event) {
        markerAngle = event.getAngle();
        if (buildingMarker != null) {
            buildingMarker.setRotateAngle(markerAngle);
        }
    }

    // isEmpty chooses which save runs on confirm: true goes to saveToDatabase2, false to
    // saveToDatabase. type picks one of two message texts. Cancel leaves everything unsaved and
    // the screen open.
    private void showSaveConfirmDialog(boolean isEmpty, boolean isSave, List<DataListBean> dataListBeans, int type) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (isEmpty) {
                    saveToDatabase2(isSave, dataListBeans);
                } else {
                    saveToDatabase(isSave, dataListBeans);
                }
            }
        });
        Bundle args = new Bundle();
        // type 1 and any other value each select one of two fixed alert texts.
        if (type == 1) {
            args.putString("INTENT_KEY_ALERT_CONTENT", "\u7167\u7247\u672a\u6253\u6807\u7b7e\u6216\u672a\u586b\u5199\u8868\u5355\uff0c\u4f1a\u5f71\u54cd\u5ba1\u6838\uff0c\u786e\u5b9a\u4fdd\u5b58\u5417\uff1f");
        } else {
            args.putString("INTENT_KEY_ALERT_CONTENT", "\u5355\u5143\u95e8\u5c5e\u6027\u7167\u7247\u7f3a\u5931\u6216\u672a\u586b\u5199\u5b8c\u6574\u8868\u5355\u5185\u5bb9\uff0c\u4efb\u52a1\u4e0d\u5b8c\u6574\u5c06\u4e0d\u80fd\u63d0\u4ea4\uff0c\u786e\u5b9a\u4fdd\u5b58\u5417\uff1f");
        }
        // Left and right button labels; the right button triggers onConfirm.
        args.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "\u53d6\u6d88");
        args.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "\u4fdd\u5b58");
        alertDialogFragment.setArguments(args);
        try {
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A finished error report closes this screen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        finish();
    }

    // Rebuilds the unit's tab string from its photos' labels, keeping only 1, 2, 5, 6 and 7 in
    // HashSet order, and marks each photo complete when it has a label. Photos labelled "1;5" and
    // "5" give a tab made of 1 and 5.
    private DataListBean updateCompletedTab(DataListBean dataListBean) {
        completedTabs = new HashSet<>();
        List<PhotosBean> photosBeans = dataListBean.getPhotos();
        for (PhotosBean photosBean : photosBeans) {
            updatePhotoCompleted(photosBean);
        }
        List<String> completedTablist = new ArrayList<>(completedTabs);
        StringBuffer completedStr2 = new StringBuffer();
        for (String s : completedTablist) {
            completedStr2.append(s);
        }
        dataListBean.setIsCompeletedTab(completedStr2.toString());
        return dataListBean;
    }

    // Adds the photo's recognised labels to completedTabs and marks it complete when its label
    // string had at least one non-empty part, incomplete otherwise; the photo is not saved here.
    private void updatePhotoCompleted(PhotosBean photosBean) {
        Set<String> list = new HashSet<>();
        String labelTypeStr = photosBean.getLabelType();
        if (!TextUtils.isEmpty(labelTypeStr)) {
            if (labelTypeStr.contains(";")) {
                String[] tabType = labelTypeStr.split(";");
                for (int i = 0; i < tabType.length; i++) {
                    if (!TextUtils.isEmpty(tabType[i])) {
                        list.add(tabType[i]);
                    }
                }
            } else {
                list.add(labelTypeStr);
            }
        }

        // flag stays -1 unless the label set is empty.
        int flag = -1;

        List<String> labelTypeList = new ArrayList<>(list);
        if (labelTypeList.size() == 0) {
            flag = 0;
        } else {
            for (String str : labelTypeList) {
                if (str.equals("1")) {
                    completedTabs.add("1");
                    continue;
                }
                if (str.equals("2")) {
                    completedTabs.add("2");
                    continue;
                }
                if (str.equals("5")) {
                    completedTabs.add("5");
                    continue;
                }
                if (str.equals("6")) {
                    completedTabs.add("6");
                    continue;
                }
                if (str.equals("7")) {
                    completedTabs.add("7");
                    continue;
                }
            }
        }

        if (flag == -1) {
            photosBean.setIsCompeleted(1);
        } else {
            photosBean.setIsCompeleted(0);
        }
    }

    // Classifies a unit's existing photos. Outside retry mode: 1 when every photo is complete with
    // labels including "1", 2 when complete but without "1", 3 when some are incomplete but "1" is
    // present, 4 when some are incomplete and "1" is missing. In retry mode it stores the label
    // set as the tab string, runs validateRetryBean with isSave as its video flag, and returns 0.
    // No photos returns 5 after clearing and saving a non-empty tab string.
    public int checkDataListBeanBuildUnitAttrTag(List<PhotosBean> photosBeans, DataListBean dataListBean, boolean isSave) {
        Set<String> checkLabelSet = new HashSet<>();
        if (photosBeans != null && photosBeans.size() > 0) {
            int flag = 0;
            for (PhotosBean photosBean : photosBeans) {
                // An incomplete photo is counted and saved again with its incomplete state.
                if (photosBean.getIsCompeleted() == 0) {
                    flag++;
                    photosBean.setIsCompeleted(0);
                    DaoUtils.savePictureData(photosBean);
                } else {
                    // A complete photo without labels is demoted to incomplete and saved.
                    if (TextUtils.isEmpty(photosBean.getLabelType())) {
                        photosBean.setIsCompeleted(0);
                        flag++;
                        DaoUtils.savePictureData(photosBean);
                    } else {
                        Set<String> list = new HashSet<>();
                        String labelTypeStr = photosBean.getLabelType();
                        if (!TextUtils.isEmpty(labelTypeStr)) {
                            if (labelTypeStr.contains(";")) {
                                String[] tabType = labelTypeStr.split(";");
                                for (int i = 0; i < tabType.length; i++) {
                                    if (!TextUtils.isEmpty(tabType[i])) {
                                        list.add(tabType[i]);
                                    }
                                }

                                // duplicate or empty labels were dropped, store the cleaned label string
                                if (list.size() < tabType.length) {
                                    List<String> modifyLabel = new ArrayList<>(list);
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < modifyLabel.size(); i++) {
                                        if (i == 0) {
                                            stringBuffer.append(modifyLabel.get(0));
                                        } else {
                                            stringBuffer.append(";" + modifyLabel.get(i));
                                        }
                                    }
                                    photosBean.setLabelType(stringBuffer.toString());
                                    DaoUtils.savePictureData(photosBean);
                                }

                            } else {
                                list.add(labelTypeStr);
                            }
                        }

                        // A label string made only of empty parts also demotes the photo.
                        if (list.size() == 0) {
                            photosBean.setIsCompeleted(0);
                            flag++;
                            DaoUtils.savePictureData(photosBean);
                        } else {
                            List<String> newList = new ArrayList<>(list);
                            for (String str : newList) {
                                if (str.equals("1")) {
                                    checkLabelSet.add("1");
                                    continue;
                                }
                                if (str.equals("2")) {
                                    checkLabelSet.add("2");
                                    continue;
                                }
                                if (str.equals("5")) {
                                    checkLabelSet.add("5");
                                    continue;
                                }
                                if (str.equals("6")) {
                                    checkLabelSet.add("6");
                                    continue;
                                }
                                if (str.equals("7")) {
                                    checkLabelSet.add("7");
                                    continue;
                                }
                            }
                        }
                    }
                }
            }

            List<String> labelTypeList = new ArrayList<>(checkLabelSet);
            // flag counts incomplete photos; "1" decides between the pairs of tags.
            if (!isRetryMode) {
                if (flag == 0 && labelTypeList.size() > 0 && labelTypeList.contains("1")) {
                    return 1;
                } else if (flag == 0 && (labelTypeList.size() <= 0 || !labelTypeList.contains("1"))) {
                    return 2;
                } else if (flag != 0 && labelTypeList.size() > 0 && labelTypeList.contains("1")) {
                    return 3;
                } else if (flag != 0 && (labelTypeList.size() <= 0 || !labelTypeList.contains("1"))) {
                    return 4;
                }
            } else {
                StringBuffer completedLabelTypeList = new StringBuffer();
                for (String str : labelTypeList) {
                    completedLabelTypeList.append(str);
                }
                // In retry mode the recomputed tab string replaces the stored one before
                // validation.
                dataListBean.setIsCompeletedTab(completedLabelTypeList.toString());
                validateRetryBean(dataListBean, isSave);
            }
        } else {
            if (!TextUtils.isEmpty(dataListBean.getIsCompeletedTab())) {
                dataListBean.setIsCompeletedTab("");
                DaoUtils.saveDataListData(dataListBean);
            }
            // A unit without photos in retry mode is still validated before returning 5.
            if (isRetryMode) {
                validateRetryBean(dataListBean, isSave);
            }
            return 5;
        }
        return 0;
    }

    // Tracks whether a finger is on the map between down and up.
    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isCameraMoving = true;
                break;

            case MotionEvent.ACTION_UP:
                isCameraMoving = false;
                break;

            default:
                break;
        }
    }

    // Shows the GPS status text when the event reports an error and hides it otherwise.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {
        boolean isError = event.isFlag();
        String msg = event.getContent();
        if (isError) {
            if (tvGpsStatus.getVisibility() == View.GONE) {
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(msg);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE) {
                tvGpsStatus.setVisibility(View.GONE);
            }
        }
    }

    // A non-empty result turns on retry mode, hides the error-report button, marks the screen
    // dirty and builds the screen from the returned units; an empty or null result asks for
    // needWork with the task type and continues in the normal flow.
    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> result) {
        if (result != null && result.size() > 0) {
            ivErrorsTask.setVisibility(View.GONE);
            retryBeanList.addAll(result);
            isRetryMode = true;
            dataChanged = true;
            initData();
            drawPolygons();
        } else {
            isRetryMode = false;
            mPresenter.getNeedWork(this, workTask.getGuid(), workTask.getType());
        }
    }

    // Draws every recorded polygon string in orange.
    private void drawPolygons() {
        if (polygonStrings.size() > 0) {
            for (int i = 0; i < polygonStrings.size(); i++) {
                List<LatLng> bgData = PolygonUtils.polygonConvert(polygonStrings.get(i));
                drawPolygon(bgData, "#FF6E01");
            }
        }
    }

    // Without the unit results the screen cannot be built, so it closes after a toast.
    @Override
    public void getTaskBuildunitError(ErrorBean errorBean) {
        showMsg("楼栋任务初始化失败，请确认网络状态后重试！");
        finish();
    }

    // Shows the last rejection reason returned by the presenter.
    @Override
    public void getTaskNoPassReasonSuccess(Task task) {
        showLastNoPassReasonDialog(task);
    }

    // Only a toast; the screen stays open.
    @Override
    public void getTaskNoPassReasonError(ErrorBean errorBean) {
        showMsg("上次采集不通过原因获取失败，请确认网络状态后重试！");
    }

    // Null data leaves the screen without setup. Otherwise the single-unit option and the needWork
    // flags are taken from the server before setupWatermark uses them.
    @Override
    public void getNeedWorkSuccess(NeedWorkBean data) {
        if (data != null) {
            collectSingleUnitAttr = false;
            if (data.getCollectSingleUnitAttr() == 1) {
                collectSingleUnitAttr = true;
            }
            cellgateIndexList = (ArrayList<Integer>) data.getNeedWork();
            setupWatermark();
            drawPolygons();
        }
    }

    // Without the needWork flags the screen cannot be built, so it closes after a toast.
    @Override
    public void getNeedWorkError(ErrorBean errorBean) {
        showMsg("楼栋任务获取附加属性失败，请确认网络状态后重试！");
        finish();
    }

    // Draws every returned building except this task's own: a grey outline, a done marker and,
    // when it has a name, a label, with marker and label only when both coordinates are non-zero.
    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> buildingPolygons) {
        for (int i = 0; i < buildingPolygons.size(); i++) {
            BuildingPolygon buildingPolygon = buildingPolygons.get(i);
            if (buildingPolygon != null) {
                // The task's own entry is only logged.
                if (!TextUtils.isEmpty(buildingPolygon.getTaskId()) && buildingPolygon.getTaskId().equals(workTask.getId())) {
                    Log.e("~~~~~", "task_id==" + buildingPolygon.getTaskId() + ";" + workTask.getId());
                } else {
                    if (!TextUtils.isEmpty(buildingPolygon.getPolygon())) {
                        List<LatLng> bgData = PolygonUtils.polygonConvert(buildingPolygon.getPolygon());
                        drawPolygon(bgData, "#979797");
                    }
                    if (buildingPolygon.getLatitude() != 0 && buildingPolygon.getLongitude() != 0) {
                        MarkerOptions avoidMarkerOptions = new MarkerOptions()
                                .position(new LatLng(buildingPolygon.getLatitude(), buildingPolygon.getLongitude()))
                                .anchor(0.5f, 0.5f)
                                .icon(getMarkerIcon(R.drawable.map_building_done))
                                .draggable(false);
                        aMap.addMarker(avoidMarkerOptions);
                        if (!TextUtils.isEmpty(buildingPolygon.getName())) {
                            showLabelText(buildingPolygon.getLatitude(), buildingPolygon.getLongitude(), buildingPolygon.getName(), false);
                        }
                    }
                }
            }
        }
    }

    // Only a toast; the main flow continues without neighbouring buildings.
    @Override
    public void getTaskBuildingPolygonError(ErrorBean errorBean) {
        showMsg("获取作业楼栋周围数据失败！");
    }

    // isMap true keeps a single label for this building, created once and retitled afterwards;
    // false adds a new label on each call. The label sits 0.00003 degrees of latitude south of the
    // point, roughly 3 m.
    private void showLabelText(double latitude, double longitude, String text, boolean isMap) {
        if (isMap) {
            if (labelText == null) {
                LatLng labelLatLng = new LatLng(latitude - 0.00003, longitude);
                TextOptions textOptions = new TextOptions()
                        .position(labelLatLng)
                        .text(text)
                        .zIndex(2)
                        .align(ResourceUtils.dp2px(getApplicationContext(), 50), ResourceUtils.dp2px(getApplicationContext(), 50))
                        .fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
                Text text1 = aMap.addText(textOptions);
                textLabels.add(text1);
                labelText = text1;
            } else {
                labelText.setText(text);
            }
        } else {
            LatLng labelLatLng = new LatLng(latitude - 0.00003, longitude);
            TextOptions textOptions = new TextOptions()
                    .position(labelLatLng)
                    .text(text)
                    .zIndex(2)
                    .align(ResourceUtils.dp2px(getApplicationContext(), 50), ResourceUtils.dp2px(getApplicationContext(), 50))
                    .fontSize(ResourceUtils.sp2px(getApplicationContext(), 10));
            Text polygonLabel = aMap.addText(textOptions);
            textLabels.add(polygonLabel);
        }
    }

    // Hides every map label; nothing happens when none exist.
    private void hideLabels() {
        if (textLabels.isEmpty()) {
            return;
        }
        for (Text text1 : textLabels) {
            text1.setVisible(false);
        }
    }

    // Shows every map label again; nothing happens when none exist.
    private void showLabels() {
        if (textLabels.isEmpty()) {
            return;
        }
        for (Text text1 : textLabels) {
            text1.setVisible(true);
        }
    }
}
