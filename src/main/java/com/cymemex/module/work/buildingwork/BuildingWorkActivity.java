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
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import com.cymemex.model.VideosBean;
import com.cymemex.widget.ImageViewEditor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.widget.VerticalImageSpan;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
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
import com.amap.api.maps.model.CircleOptions;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.module.work.buildingwork.dialog.ModifyBuildingNameDialogFragment;
import com.google.gson.Gson;
import com.sf.location.gather.model.BDLocation;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.InitAddNewBuildingEvent;
import java.io.File;
import org.greenrobot.greendao.database.Database;
import android.app.Activity;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import android.Manifest;
import android.annotation.SuppressLint;
import android.view.KeyEvent;
import com.amap.api.maps.AMapUtils;
import com.cymemex.event.LocationEvent;
import com.cymemex.module.work.buildingwork.dialog.CellgateAdditiveAttributeDialogFragment;
import com.cymemex.widget.AlertDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.HashSet;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.MotionEvent;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.SaveBuildingErrorsEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BuildingPolygon;
import com.cymemex.model.BuildunitRetryBean;
import com.cymemex.model.CellgateAttributeBean;
import com.cymemex.model.NeedWorkBean;
import com.cymemex.model.Task;
/**
 * Reached through the router rule "BuildingWork", with TaskWorkRouterInterceptor listed as the
 * interceptor for that route. The class implements the AMap camera, touch and marker-click
 * listeners, the info window adapter's action callback and the contract's View, so the map, the
 * info window and the presenter all call back into this single object and share its fields.
 */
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
    // Read from the intent under INTENT_KEY_TASK in initView; when it is absent the screen is
    // finished there, so the rest of the class treats it as present.
    private WorkTask workTask;
    int maxPhotoCount = 3;
    // Set when initView runs; submitWork turns the time elapsed since then into whole seconds and
    // stores it as the work duration.
    long lastClickTime = 0;
    // Built once during setup by initSlideDrawer, starting at minimum height when a point must be
    // placed and at maximum height for a stored task; every later height change goes through it.
    private SlideDrawerHelper slideDrawerHelper;
    private LatLng currentLatLng;
    // Map centre after the last finished camera move. The confirm button, the building camera and
    // placeCellgate all use it as the point the user picked.
    private LatLng cameraLatLng;
    // Previous device position; the next fix animates the location marker, its info marker and the
    // accuracy circle from here.
    private LatLng lastLatLng;
    // Building point. It is decrypted from the saved task, taken from the first camera stop for a
    // new building without one, and replaced when the user confirms a new building coordinate;
    // out-of-bounds camera moves are sent back to it.
    private LatLng buildingLatLng;
    /**
     * 圆圈
     */
    private Circle accuracyCircle;
    // Heading from the last ChangeLocationAngleEvent, applied as the location marker's rotation.
    private float currentAngle;
    private Marker locationMarker;
    private MarkerOptions markerOptions;
    // Index of the video tapped in a cellgate's video row; when the preview returns with a delete
    // flag (request 10015) the video at this index is removed.
    private int selectedPosition = -1;
    // True when the task's AOI type is 2. It is passed as the flag argument of checkBuildingAttr1,
    // where it decides whether the door count alone makes the attributes valid.
    private boolean aoiType;
    // True while the drawer sits at minimum height and the user drags the map to pick a point.
    // Media and attribute results are applied differently in this mode: to the point at currentPos
    // instead of the list row at currentItemPos.
    private boolean isCoordinateEditing = false;
    // Set when photos, videos or attributes are applied; the next refreshCellgateList rebuilds
    // cellgateList keeping only points with content and then clears it.
    private boolean isAddingNew = false;
    private float lastAccuracy;
    private double longitude;
    private double latitude;
    private double accuracy;
    // Header record of the has-building tab: task type 1, pos 1, holding the building photos. A
    // stored record of type 1 replaces it when loaded.
    private DataListBean currentBean = null;
    // Cellgate records (task type 2) of the has-building tab, looked up by their pos throughout.
    private List<DataListBean> hasBuildingList = new ArrayList<>();
    private List<DataListBean> cellgateList = new ArrayList<>();
    private List<PhotosBean> photoList = new ArrayList<>();
    // Header record of the no-building-name tab: task type 5, pos 2, holding that tab's evidence
    // photos.
    private DataListBean addedBean = null;
    // Cellgate records of the no-building-name tab, kept apart from hasBuildingList so switching
    // tabs does not lose either until a final save.
    private List<DataListBean> noBuildingNameList = new ArrayList<>();
    // Normal (unselected) cellgate markers. Each carries its DataListBean as the marker object,
    // which is how removeBuildingMarker finds a marker by pos.
    private List<Marker> markerList = new ArrayList<>();
    // The highlighted cellgate marker with its info window. It is held here and not in markerList,
    // so code that clears markerList handles it separately.
    private Marker selectedMarker;
    private WorkTask.AoiBean aoiBean;
    // pos of the existing cellgate whose coordinate is being re-picked, or -1. When set, the
    // confirm button moves that record instead of creating a new one.
    private int selectedPos = -1;
    // For a new building, set once the user confirms the building point. Building photos, cellgate
    // marking, pulling the list up, error reports and saving are refused until then.
    private boolean coordinateConfirmed;
    // pos of the cellgate opened from the list for photos, videos or video preview, or -1; the
    // activity result handlers use it to find the record to update.
    private int currentItemPos = -1;
    // Raw polygon strings of the task or its AOI, in the form PolygonUtils.polygonConvert parses.
    // polygonPoints holds the converted points of all of them joined into one list.
    private List<String> polygonStrings = new ArrayList<>();
    private List<LatLng> polygonPoints = new ArrayList<>();
    // False while the map moves and set again 500 ms after a move ends, so the confirm button and
    // the camera launches act only on a settled centre.
    private boolean cameraReady = false;
    // For a new building, true once the camera stopped inside the polygon while the building panel
    // is open; each later camera change with the panel open clears it.
    private boolean isBuildingLocated = false;
    // Set on the first finished camera move; before that, zoom changes are not treated as moving
    // the pick.
    private boolean cameraInitialized = false;
    // Set when Hawk holds the AOI-range error key for this task's guid. It skips the polygon check
    // in onCameraChangeFinish and lets the building camera open without the located check.
    private boolean cameraLocked = false;
    private double lastDistance;
    // Marks that something changed. checkChange saves only when it is set; otherwise back just
    // closes the screen.
    private boolean hasUserEdited = false;
    private boolean isCircleShown = false;
    // Set by the prepare methods when a cellgate has unlabelled photos or no valid attributes; a
    // final save then asks for confirmation before writing.
    private boolean hasIncompleteData;
    // True only while a photo delete is being applied; the save button refuses to act in that
    // window.
    private boolean isDeleting = false;
    // pos of the point whose info window icon started a photo, video or attribute edit, or -1.
    // Pick-mode result handlers apply the returned data to this record.
    private int currentPos = -1;
    // Scratch list of header photos whose files are missing, rebuilt by each prepare call and
    // compared against the header's photo count.
    private List<PhotosBean> buildingPhotos = new ArrayList<>();
    private List<PhotosBean> cellgatePhotos = new ArrayList<>();
    // True when neither first-show guide key is in Hawk at start-up; it turns on the chain of
    // step-by-step guide dialogs that follow each action.
    private boolean isAddingCellgate = false;
    // Holds workTask.getIs_new(); a value of 1 selects the new-building path in setup, checks and
    // saving.
    private int cellgateCount;
    // Persisted form of the task. Its data list, encrypted building point, names and flags are
    // what the presenter's saveData writes.
    private SavedTask savedTask;
    // Lets the guided pull-up show guide 5 only once per screen.
    private boolean canPullUp = true;
    private DataListBean newBuilding;
    private DataListBean newNoNameBuilding;
    // Label types found on completed photos, filled by updatePhotoCompletion while
    // updateCompletedTab runs.
    private Set<String> completedLabelTypes;
    private int guideStep = 0;
    private RecycleViewPhotoAdapter photoAdapter;
    private RecycleViewCellgatePhotoAdapter cellgatePhotoAdapter;
    private MarkerOptions infoWindowOptions;
    private Marker infoWindowMarker;
    private MapInfoWindowAdapter infoWindowAdapter;
    // Index into cellgateList of the row last acted on; result handlers update or remove that row
    // through it.
    private int cellgateIndex;
    // Zoom level after the last finished move; onCameraChange compares the live zoom with it to
    // detect zooming during a pick.
    private float mapZoomLevel;
    // Reset to 1 by each submitWork and raised by one for every missing-data finding in the
    // prepare methods; if it is still 1 at the end, the data-exception flag is cleared.
    private int buildingIndex;
    // Set when the zoom changes during a pick; the next finished move returns the camera to
    // buildingLatLng instead of checking bounds, then clears it.
    private boolean buildingMoved;
    // Stops the slide-out of the side icons from restarting on every camera change of one drag;
    // cleared when the move ends.
    private boolean hintAnimating;
    // False until the first finished move, so the side icons only slide away and back on moves
    // after the initial camera placement.
    private boolean cameraMoved;
    public static int TAKE_CELLGATE_PHOTO_FLAG = 0;
    // Tracks whether a finger is down on the map, set from onTouch.
    private boolean isDrawerCollapsed;
    // Same MapView as mapBuildingwork, looked up in initMap; the lifecycle methods forward to this
    // reference.
    MapView mapView;
    // The building marker drawn with cellgatePos -1. It is removed and redrawn whenever the
    // building icon changes between plain and popup.
    private Marker tempMarker;

    // Registers for the EventBus subscribers below (location, heading, GPS status and save
    // errors), returns early when no task is set, wires the back arrow to checkChange(true) so it
    // saves edits before closing, and reports an onCreate event to StatService.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (workTask == null) {
            return;
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkChange(true);
            }
        });
        // The custom key-value event PlayTime carries the package id, task id, page class, stored
        // user name (defaulting to "unknown"), the action and a millisecond timestamp.
        prop.setProperty("package_id", workTask.getGuid());
        prop.setProperty("task_id", workTask.getId());
        prop.setProperty("page", getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(BuildingWorkActivity.this, "PlayTime", prop);
    }

    // Setup runs in a fixed order: Hawk, permission request, map, task, then setupWatermark, which
    // needs both aMap and workTask. Polygons are drawn only after setupWatermark because that is
    // where polygonStrings is filled.
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hawk must be built before any Hawk.get or contains below; building it again is avoided.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        requestLocationPermission();
        // The map must exist before setupWatermark, which animates the camera and reads the
        // maximum zoom level.
        initMap(savedInstanceState);
        Intent intent = getIntent();
        // Without a task, setup stops after the permission request and map setup have run, and the
        // screen closes.
        workTask = intent.getParcelableExtra("INTENT_KEY_TASK");
        boolean refreshData = intent.getBooleanExtra("refresh_data", false);
        // Without a task, setup stops here, after the permission request and map setup have
        // already run, and the screen closes.
        if (workTask == null) {
            showMsg("数据异常");
            finish();
            return;
        }
        // refresh_data marks the screen as edited from the start, so leaving saves even when the
        // user changed nothing.
        if (refreshData) {
            hasUserEdited = true;
        }
        // Only AOI type 2 sets the flag; every other value clears it.
        if (workTask.getAoiType() == 2) {
            aoiType = true;
        } else {
            aoiType = false;
        }

        lastClickTime = System.currentTimeMillis();
        // Is_new is copied once here; later code reads cellgateCount instead of the task.
        cellgateCount = workTask.getIs_new();
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.topbar_btn_help);
        // Neither first-show key exists until a final save writes one in submitWork, so the guided
        // mode is on only before that.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW") && !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
            isAddingCellgate = true;
        }
        // Builds the tab records, both adapters and the SavedTask, and fills polygonStrings, all
        // of which the lines below use.
        setupWatermark();

        // Each task or AOI polygon is outlined in orange; an empty string list draws nothing.
        if (polygonStrings.size() > 0) {
            for (int i = 0; i < polygonStrings.size(); i++) {
                drawPolygon(PolygonUtils.polygonConvert(polygonStrings.get(i)), "#FF6E01");
            }
        }
        // Draws the device marker and accuracy circle from the application's last fix without
        // moving the camera.
        updateLocation(false, MainApplication.mAMapLocation);

        // The switch-guide icon appears once either first-show key exists; its title shows only
        // until the switch first-show key is written in onViewClicked.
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

    // Shows the guide GIF dialog for guideType and, on its result, performs the action the guide
    // was shown in front of. guideType and type pick the follow-up and bean carries the cellgate
    // for photo and attribute guides; several results chain to another guide instead of acting.
    // Showing is skipped while finishing, and a failing fragment show is caught and printed.
    private void showGuideGifDialog(int guideType, DataListBean bean, int type) {
        final BuildingGuideGifDialogFragment dialog = BuildingGuideGifDialogFragment.newInstance(guideType, guideStep);
        dialog.setOnActionCallBack(new BuildingGuideGifDialogFragment.OnActionCallBack() {
            @Override
            public void onResult(int status) {
                // Guides 6 and 18 stand before the building photo on the has-building and no-name
                // tabs; the same new-building checks as the direct path run before the camera
                // opens.
                if (guideType == 6 || guideType == 18) {
                    if (cellgateCount == 1) {
                        if (!cameraLocked) {
                            if (!isBuildingLocated) {
                                showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                                return;
                            }
                        }
                        // For a new building the point must also have been confirmed with the
                        // ensure button, not only placed.
                        if (!coordinateConfirmed) {
                            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                            return;
                        }
                    }
                    // A map still moving leaves cameraReady false and the camera is not opened.
                    if (cameraReady) {
                        jumpToCameraActivity(cameraLatLng);
                    }

                }
                // Guide 8 stands before a cellgate pick and type says where it came from: 0 the
                // mark button (undoLastAction), -1 the add-more icon (cancelSelection), -2 the
                // list's empty slot (isWatermarkVisible). A failed location fix stops all three.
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
                // Guide 10 stands before a cellgate photo; type carries the photo slot index and
                // the camera opens in taking mode.
                if (guideType == 10) {
                    openCellgatePhoto(bean, type, true);
                }
                // Guide 11 offers a video: status 1 records one for the cellgate whose pos is
                // type, status 2 skips straight to guide 13 with no point in progress.
                if (guideType == 11) {
                    if (status == 1) {
                        currentPos = type;
                        openVideoCapture();
                    } else if (status == 2) {
                        currentPos = -1;
                        showGuideGifDialog(13, null, 0);
                    }
                }
                // Guide 14 stands before the attribute dialog; type is the list row, or -1 from
                // the info window.
                if (guideType == 14) {
                    showAttrDialog(bean, type);
                }
                // Guide 15 follows an attribute submit: status 3 goes on to guide 12 when the
                // add-new-cellgate guide flag is set, status 4 to guide 16.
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
        // Showing after the activity has saved its state can throw, so the attempt is wrapped and
        // the dialog is simply not shown.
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
        // Builds the drawer over llSlideParent with the medium height removed, so it settles at
        // either minimum or maximum, with three slide thresholds derived from the screen height
        // and a 300 ms animation. The listener keeps the arrows, bottom buttons, divider and pick
        // mode in step with the height.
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
                // During a drag, the medium height is the dividing line: above it the list is
                // refreshed for the current tab and the mark button returns when neither bottom
                // button shows; below it both bottom buttons are hidden.
                if (parentHeight >= slideDrawerHelper.getMediumHeight()) {
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
                    if (tvHasBuilding.isSelected()) {
                        refreshCellgateList(hasBuildingList);
                    } else if (tvNoBuildingName.isSelected()) {
                        refreshCellgateList(noBuildingNameList);
                    }
                    // Save and mark are alternatives; if both were hidden by the pick mode, mark
                    // is brought back.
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

                // Settling at maximum leaves pick mode and shows the list; settling at minimum
                // enters pick mode, where the map is the working surface and the bottom buttons
                // are hidden.
                if (parentHeight == slideDrawerHelper.getMaxHeight()) {
                    if (viewDividerList != null && viewDividerList.getVisibility() == View.GONE)
                        viewDividerList.setVisibility(View.VISIBLE);
                    ivClickPullDowm.setVisibility(View.VISIBLE);
                    ivClickPullUp.setVisibility(View.GONE);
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
                // Reaching minimum height by hand has the same effect as the pull-down arrow.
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

    /**
     * 初始化照片列表、小区门列表及任务数据
     */
    private void setupWatermark() {
        // Both tab header records are created first because the adapter callbacks, previewPhoto
        // and updateBuildingView read or replace them. Header pos 1 and 2 sit below maxPos's
        // starting value of 3, so cellgate points never reuse them.
        currentBean = new DataListBean();
        currentBean.setPhotos(new ArrayList<>());
        currentBean.setTaskTypeItem(1);
        currentBean.setPos(1);
        currentBean.setAoiType(workTask.getAoiType());
        currentBean.setVideos(new ArrayList<>());

        // Task type 5 marks the no-name header; updateBuildingView routes type 5 into the photo
        // strip regardless of the needWork flags.
        addedBean = new DataListBean();
        addedBean.setPhotos(new ArrayList<>());
        addedBean.setTaskTypeItem(5);
        addedBean.setPos(2);
        addedBean.setAoiType(workTask.getAoiType());
        addedBean.setVideos(new ArrayList<>());

        // 添加照片列表view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvAddBuilding.setLayoutManager(linearLayoutManager);
        // The strip adapter works on photoList, a separate list that receives the same photo
        // objects as the current header record.
        photoAdapter = new RecycleViewPhotoAdapter(this, photoList, false);// 点击事件监听
        photoAdapter.setItemActionListener(new RecycleViewPhotoAdapter.ActionListener() {

            // Removes the photo at the view's list index from the current tab's header record,
            // deletes its database row by path and then the file. isDeleting brackets the work so
            // a save tap meanwhile is refused; the bounds check keeps a stale index from throwing.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor view, boolean aoi) {
                isDeleting = true;
                int position = view.getListY();
                String filePath = (String) view.getTag();
                if (tvHasBuilding.isSelected()) {
                    // A position outside the header's photo list is ignored, but the database row
                    // and file are still deleted by path.
                    if (currentBean.getPhotos() != null && currentBean.getPhotos().size() > 0 && position >= 0 && position < currentBean.getPhotos().size()) {
                        currentBean.getPhotos().remove(position);
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    if (addedBean.getPhotos() != null && addedBean.getPhotos().size() > 0 && position >= 0 && position < addedBean.getPhotos().size()) {
                        addedBean.getPhotos().remove(position);
                    }
                }
                // The path comes from the view tag, so the row and the file go even when the
                // in-memory list was already out of step.
                deletePhotoByPath(filePath);
                Utils.fileDelete(filePath);
                isDeleting = false;
            }

            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor view) {
                previewPhoto(view);
            }

            // Tapping the empty slot takes a building photo. With the building-photo guide flag
            // set, the fix and the 100 m range are checked first and guide 6 or 18 is shown in
            // place of the camera; the guide's result then opens it.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor view) {
                // 拍照
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false)) {
                    // A failed fix ends the tap with a toast before any range check.
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 地址范围限制
                    boolean locationRange = checkLocationRange(cameraLatLng);
                    // checkLocationRange shows its own message when it returns true.
                    if (locationRange) return;
                    if (tvHasBuilding.isSelected()) {
                        showGuideGifDialog(6, null, 0);
                    } else if (tvNoBuildingName.isSelected()) {
                        showGuideGifDialog(18, null, 0);
                    }
                    return;
                }
                // For a new building, the photo needs the point placed inside the polygon (or the
                // polygon check locked off) and then confirmed.
                if (cellgateCount == 1) {
                    if (!cameraLocked && !isBuildingLocated) {
                        showMsg("请先将楼栋移动到正确的位置，再来拍照吧");
                        return;
                    } else if (!coordinateConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                }
                // While the map is still moving the tap does nothing.
                if (cameraReady) {
                    jumpToCameraActivity(cameraLatLng);
                }
            }
        });
        rlvAddBuilding.setAdapter(photoAdapter);
        // Scrolling to the last item keeps the end of the strip in view after it is filled.
        rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);

        // 添加小区门照片view
        rlvAddCellgate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cellgatePhotoAdapter = new RecycleViewCellgatePhotoAdapter(this, cellgateList);
        rlvAddCellgate.setAdapter(cellgatePhotoAdapter);

        // 小区门点击事件
        cellgatePhotoAdapter.setOnCellgateAction(new RecycleViewCellgatePhotoAdapter.OnCellgateAction() {
            // Deleting a cellgate photo. If the record then has no photos, videos or valid
            // attributes, the whole point is dropped: its marker (normal or selected) and database
            // row go, and the row leaves the tab list and cellgateList. On the no-name tab a point
            // that is the selected marker is kept. Completion tags are then recomputed and the
            // list redrawn.
            @Override
            public void onItemDeleteIconClick(ImageViewEditor view, int pos) {  // 小区门照片 删除
                isDeleting = true;
                DataListBean bean = null;
                // hasUndo stays true only when the point itself is removed; false means the record
                // survives and the open info window may need its status refreshed.
                boolean hasUndo = true;
                int posP = view.getListY();
                // The adapter index pos is used to read the tab list as well as cellgateList.
                if (tvHasBuilding.isSelected()) {
                    bean = hasBuildingList.get(pos);
                    if (bean.getPhotos().size() == 0 && bean.getVideos().size() == 0 && !checkBuildingAttr1(bean, aoiType)) {
                        if (selectedMarker != null) {
                            DataListBean selectBean = (DataListBean) selectedMarker.getObject();
                            if (bean.getPos() != selectBean.getPos()) {
                                removeBuildingMarker(bean.getPos(), true);
                            } else {
                                removeSelectedMarker(true);
                            }
                        } else {
                            removeBuildingMarker(bean.getPos(), true);
                        }
                        hasBuildingList.remove(pos);
                        if (hasBuildingList.size() == 0) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                        // cellgateList loses the same index so the list view matches the tab list.
                        cellgateList.remove(pos);
                    } else {
                        hasUndo = false;
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    bean = noBuildingNameList.get(pos);
                    if (bean.getPhotos().size() == 0 && bean.getVideos().size() == 0 && !checkBuildingAttr1(bean, aoiType)) {
                        if (selectedMarker != null) {
                            DataListBean selectBean = (DataListBean) selectedMarker.getObject();
                            if (bean.getPos() != selectBean.getPos()) {
                                removeBuildingMarker(bean.getPos(), true);
                            } else {
                                // The selected point on the no-name tab keeps its record and
                                // marker, though its row still leaves cellgateList below.
                                hasUndo = false;
                            }
                        } else {
                            removeBuildingMarker(bean.getPos(), true);
                        }
                        if (hasUndo) {
                            noBuildingNameList.remove(pos);
                            if (noBuildingNameList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                        cellgateList.remove(pos);
                    } else {
                        hasUndo = false;
                    }
                } else {
                    hasUndo = false;
                }
                // Rebuilds the record's completion tag string from its photos' labels before the
                // info window shows it.
                DataListBean displaybean = updateCompletedTab(bean);
                if (cellgateList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
                cellgatePhotoAdapter.notifyDataSetChanged();

                // The info window is refreshed only for a surviving point whose pos equals the
                // view's list value.
                if (!hasUndo && infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    DataListBean markerBean = (DataListBean) selectedMarker.getObject();
                    if (markerBean.getPos() == posP) {
                        infoWindowAdapter.changeStatus(displaybean);
                    }
                }
                // The file is removed last, after the lists and markers have been updated.
                String filePath = (String) view.getTag();
                deletePhotoByPath(filePath);
                Utils.fileDelete(filePath);
                isDeleting = false;
            }

            // Opens the tag page in viewing mode (isAddPoint false), then records the row's pos
            // and index so the returned record (request 10008) is applied to this row.
            @Override
            public void onItemPhotoImageViewClick(ImageViewEditor view, int pos) {  // 小区门照片 点击查看照片
                DataListBean dataListBean = cellgateList.get(pos);
                openCellgatePhoto(dataListBean, view.getListY(), false);
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = pos;
            }

            // Takes a cellgate photo from the list. With the cellgate-photo guide flag set, the
            // point's own coordinate must be within range and guide 10 is shown first; otherwise
            // the tag page opens in taking mode directly. Either way the row's pos and index are
            // remembered for the result.
            @Override
            public void onItemEmptyImageViewClick(ImageViewEditor view, int pos) {  // 小区门照片 点击拍照
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                    DataListBean dataListBean = cellgateList.get(pos);
                    LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                    boolean locationRange = checkLocationRange(latLng);
                    if (locationRange) return;
                    clearSelection();
                    currentItemPos = dataListBean.getPos();
                    cellgateIndex = pos;
                    showGuideGifDialog(10, dataListBean, view.getListY());
                    return;
                }
                // openCellgatePhoto makes the range check itself in taking mode.
                DataListBean dataListBean = cellgateList.get(pos);
                openCellgatePhoto(dataListBean, view.getListY(), true);
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = pos;
            }

            // Starts a new cellgate pick from the list's empty area; a usable fix is required, and
            // the guide flag routes it through guide 8 with type -2.
            @Override
            public void onEmptyImageViewClick() {
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, -2);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isWatermarkVisible();
                }
            }

            // Enters pick mode for an existing cellgate: the building panel is closed with its
            // marker restored, the prompt switches to the point text, the row's point is taken off
            // the map, a previously re-picked point gets its normal icon back, the camera moves to
            // the row's point and the drawer drops to minimum. selectedPos records the row so the
            // confirm button moves this record.
            @Override
            public void onItemChangeCoordinate(int pos) { // 改坐标
                hasUserEdited = true;
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    llAddBuilding.setVisibility(View.GONE);
                    rltyShowPrompt.setVisibility(View.GONE);
                    // Closing the building panel puts a plain building marker at the current map
                    // centre.
                    addBuildingMarker(R.drawable.map_building_undo, cameraLatLng, -1);
                }
                llAddCellgate.setVisibility(View.VISIBLE);
                // The tag is the moving flag read by the camera callbacks: false shows the resting
                // tip icon, true the moving one.
                ivAddCellgate.setTag(false);
                rltyShowPrompt.setVisibility(View.VISIBLE);
                tvTilte2.setVisibility(View.VISIBLE);
                tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
                tvEnsureLocation.setVisibility(View.VISIBLE);

                // The record is read from cellgateList by adapter index, and its pos is what the
                // map and tab lists are keyed on.
                DataListBean dataListBean = cellgateList.get(pos);
                // 当前item pos
                int currentPos = cellgateList.get(pos).getPos();
                // Removes the row's normal marker from the map but not from the database, and
                // turns any other selected marker back to normal or drops it when empty.
                refreshMarkerSelection(currentPos, false);
                // 当当前位置 不等于之前位置的时候 需要让上一条数据 变成正常状态
                if (!(selectedPos == -1) && !(selectedPos == currentPos)) {
                    DataListBean dataListBean1_selected = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean dataListBean_ : hasBuildingList) {
                            if (selectedPos == dataListBean_.getPos()) {
                                dataListBean1_selected = dataListBean_;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean dataListBean_ : noBuildingNameList) {
                            if (selectedPos == dataListBean_.getPos()) {
                                dataListBean1_selected = dataListBean_;
                            }
                        }
                    }
                    if (dataListBean1_selected != null) {
                        LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean1_selected.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean1_selected.getDotEncryptLng()));
                        addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, selectedPos);
                    }
                }
                // From here the confirm button moves this record instead of creating a new one.
                selectedPos = currentPos;
                animateToEncrypted(dataListBean.getDotEncryptLat(), dataListBean.getDotEncryptLng());
                isCoordinateEditing = true;
                // Minimum height puts the screen into pick mode; the bottom buttons are hidden
                // below so they cannot act mid-pick.
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
                if (viewDividerList != null)
                    viewDividerList.setVisibility(View.GONE);
                if (rbtnSave.getVisibility() == View.VISIBLE)
                    rbtnSave.setVisibility(View.GONE);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                }
            }

            // Edits a row's attributes, through guide 14 first when the attribute guide flag is
            // set; only the direct path marks the screen edited and stores the row index.
            @Override
            public void onItemChangeAttr(int pos) { // 改属性
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                    showGuideGifDialog(14, cellgateList.get(pos), pos);
                } else {
                    hasUserEdited = true;
                    showAttrDialog(cellgateList.get(pos), pos);// 弹出属性对话框
                    cellgateIndex = pos;
                }
            }

            // Opens the tapped video for preview and remembers the row's pos, its index and the
            // video index, which the 10015 result uses to delete that exact video.
            @Override
            public void onItemVideoImageViewClick(VideosBean video, int position, int parentPos) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    dataListBean = hasBuildingList.get(parentPos);
                    openVideoPreview(video);
                } else if (tvNoBuildingName.isSelected()) {
                    dataListBean = noBuildingNameList.get(parentPos);
                    openVideoPreview(video);
                }
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = parentPos;
                selectedPosition = position;
            }

            // Records a new video for a row; the row's pos and index are stored so addVideos can
            // append the result to it.
            @Override
            public void onItemVideoEmptyImageViewClick(int parentPos) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    dataListBean = hasBuildingList.get(parentPos);
                } else if (tvNoBuildingName.isSelected()) {
                    dataListBean = noBuildingNameList.get(parentPos);
                }
                openVideoCapture();
                clearSelection();
                currentItemPos = dataListBean.getPos();
                cellgateIndex = parentPos;
            }
        });
        rlvAddCellgate.setAdapter(cellgatePhotoAdapter);

        // AOI data of the task; the new-building path below builds its boundary and identifiers
        // from it.
        aoiBean = workTask.getAoiBean();    //AOI

        // New building: a SavedTask is built in memory, named and addressed by the task id, with
        // needWork [1, 1], empty coordinates and the AOI's polygon and guid, and workTask is
        // filled to match. Nothing is written until a save.
        if (cellgateCount == 1) { // 新增楼栋
            savedTask = new SavedTask();
            savedTask.setName(workTask.getId());
            savedTask.setAddress(workTask.getId());
            savedTask.setCanWork(0);
            savedTask.setPolygon(aoiBean.getPolygon());
            savedTask.setGuid(aoiBean.getGuid());
            // add(0, 1) then add(1) gives [1, 1]; index 0 equal to 1 makes the building photo step
            // required wherever getNeedWork().get(0) is read.
            List<Integer> arrayList = new ArrayList<>();
            arrayList.add(0, 1);
            arrayList.add(1);
            savedTask.setNeedWork(arrayList);
            savedTask.setTaskType(1);  // 任务类型
            savedTask.setIsNew(1);

            // The task id stands in as both name and address until the user renames the building.
            workTask.setAddress(workTask.getId());
            workTask.setName(workTask.getId());
            workTask.setNeedWork(arrayList);
            workTask.setGuid(aoiBean.getGuid());
            workTask.setIs_new(1); // 表示新楼栋
            workTask.setType(1); // 任务类型
            workTask.setAoiType(aoiBean.getType());
            workTask.setAoiName(aoiBean.getName());
            workTask.setExpireTime(aoiBean.getExpireTime()); // aoi 失效时间
            workTask.setAoiPolygon(aoiBean.getPolygon());
            workTask.setAoiType(workTask.getAoiType());
            savedTask.setGuid(aoiBean.getGuid());
            savedTask.setTaskId(workTask.getId());
            // Empty coordinates mean the building point is still to be placed; the first finished
            // camera move fills buildingLatLng from the map centre.
            savedTask.setDotEncryptLat("");
            savedTask.setDotEncryptLng("");
            workTask.setAoiClassify(1);
            // A stored AOI-range error for this guid turns off the polygon check for this new
            // building.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid())) {
                cameraLocked = true;
            }
            tvTitle.setText("新增楼栋任务");
            // The AOI polygon becomes the only boundary the new building and its cellgates are
            // checked against.
            if (aoiBean != null) {
                polygonStrings.add(aoiBean.getPolygon());
                List<LatLng> latLngArea = PolygonUtils.polygonConvert(aoiBean.getPolygon());
                polygonPoints.addAll(latLngArea);
            }
            tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
            tvHasBuilding.setSelected(true);
            tvNoBuildingName.setSelected(false);
            rltyStepOne.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
            llAddBuilding.setVisibility(View.VISIBLE);
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
            llAddCellgate.setVisibility(View.GONE);
            rltyClick.setVisibility(View.VISIBLE);
            // With a known device fix (both values non-zero) the camera zooms to it at maximum
            // zoom; otherwise it fits the AOI polygon's bounding box.
            if (MainApplication.mLocationLat != 0.0 && MainApplication.mLocationLng != 0.0) {
                // 将地图定位到指定中心 和放大为 指定 缩放等级
                animateToZoom(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), aMap.getMaxZoomLevel());
            } else {
                // 定位多边边界 显示整个 range
                getMapRange(polygonPoints);
                zoomToBounds();
            }

            // A new building starts in pick mode with the drawer at minimum and the prompt asking
            // the user to drag the map onto the building and confirm.
            isCoordinateEditing = true;
            ivClickPullDowm.setVisibility(View.GONE);
            ivClickPullUp.setVisibility(View.VISIBLE);
            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            viewDividerList.setVisibility(View.GONE);
            if (rbtnSave.getVisibility() == View.VISIBLE)
                rbtnSave.setVisibility(View.GONE);
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE)
                rbtnMarkerCellgate.setVisibility(View.GONE);
            hasUserEdited = true;
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("拖动地图，使楼栋坐标与实地位置一致，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);

            // Guide 3 shows when the new-building guide flag is set, or before the first final
            // save of a new building.
            if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) || !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                showGuideGifDialog(3, null, 0);
            }
        } else {  // 更新楼栋
            // Existing task: loadSavedTask restores or creates savedTask before the polygon and
            // names below are read from it.
            loadSavedTask();
            // The task's own polygon is preferred; the AOI polygon is used only when the task has
            // none, and with neither the lists stay empty.
            if (!TextUtils.isEmpty(workTask.getPolygon())) {
                List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getPolygon());
                polygonStrings.add(workTask.getPolygon());
                polygonPoints.addAll(latLngs);
            } else {
                if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
                    List<LatLng> latLngs = PolygonUtils.polygonConvert(workTask.getAoiPolygon());
                    polygonStrings.add(workTask.getAoiPolygon());
                    polygonPoints.addAll(latLngs);
                }
            }
            // The edited name wins over the original for both the header and the title.
            if (TextUtils.isEmpty(savedTask.getEditName())) {
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getName()));
                tvTitle.setText(savedTask.getName());
            } else {
                tvNameBuilding.setText(buildNameWithEditIcon(savedTask.getEditName()));
                tvTitle.setText(savedTask.getEditName());
            }
            // The camera centres on the stored building point at maximum zoom; an undecryptable
            // point leaves the camera where it is.
            animateToEncryptedZoom(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng(), aMap.getMaxZoomLevel());
            // The coordinate change button is shown only for saved new buildings that still need
            // building work.
            if (savedTask.getNeedWork().get(0) == 1) {
                if (savedTask.getIsNew() == 1) {
                    tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
                } else {
                    tvChangeBuildingCoordinate.setVisibility(View.GONE);
                }
            }
        }
    }

    // Highest cellgate pos seen. It starts at 3 so new points get 4 and up, above the header
    // records' pos 1 and 2; loadSavedTask raises it to the largest stored pos, and each confirmed
    // new point raises it by one first. Example: stored pos 4, 5 and 7 give 7, so the next point
    // is 8.
    int maxPos = 3;

    /**
     * 进入新增门址标注状态
     */
    private void isWatermarkVisible() {
        // Opens pick mode for a new cellgate from the list: drawer to minimum, bottom buttons and
        // divider hidden. A point under re-pick gets its normal icon back; without one, an already
        // open pick panel ends the call. The building panel is closed, selection cleared, and the
        // camera sent to the building point.
        isCoordinateEditing = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
        View viewDividerList = this.viewDividerList;
        if (viewDividerList != null) {
            viewDividerList.setVisibility(View.GONE);
        }
        // The re-picked record is looked up in the current tab by pos; the last match wins.
        if (selectedPos != -1) {
            DataListBean bean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean1 : hasBuildingList) {
                    if (selectedPos == bean1.getPos()) {
                        bean = bean1;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean1 : noBuildingNameList) {
                    if (selectedPos == bean1.getPos()) {
                        bean = bean1;
                    }
                }
            }
            if (bean != null) {
                // 恢复选中门址的普通图标
                addBuildingMarker(R.drawable.map_building_cellgate_normal,
                        new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                                Utils.decryptLatOrLng(bean.getDotEncryptLng())), selectedPos);
            }
        } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
            // Without a point under re-pick, an already open pick panel means the state below is
            // already set.
            return;
        }
        // An open building pick is abandoned with the building popup marker drawn back at the
        // saved point.
        if (llAddBuilding.getVisibility() == View.VISIBLE) {
            llAddBuilding.setVisibility(View.GONE);
            rltyShowPrompt.setVisibility(View.GONE);
            addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
        }
        // Any selected marker returns to normal, or is dropped with its row when it has no
        // content.
        refreshMarkerSelection(-1, false);
        clearSelection();
        if (currentItemPos != -1) {
            currentItemPos = -1;
        }
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(Boolean.valueOf(false));
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        // The new point's pick starts from the building point.
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }

    // 清除选中状态
    private void clearSelection() {
        // Resets the two pick indices; currentItemPos is left for callers to clear.
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        if (currentPos != -1) {
            currentPos = -1;
        }
    }

    /**
     * 开启视频观看
     */
    private void openVideoPreview(VideosBean videosBean) {
        // Opens the video preview route with the local video path and the stored VideoPage path
        // under request code 10015, so onActivityResult can apply a delete.
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_LOCAL_VIDEO_URL", videosBean.getVideoPath());
        bundle.putString("INTENT_KEY_LOCAL_PIC_URL", videosBean.getVideoPage());
        extras.addExtras(bundle);
        extras.setRequestCode(10015);
        Router.resume(Uri.parse("host://PreviewVideo"), extras).open(this);
    }


    /**
     * 开启视频采集页面
     */
    private void openVideoCapture() {
        // Opens video capture with the AOI guid and task id under request 10014; a failed fix
        // shows a toast instead of opening it.
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        extras.setRequestCode(10014);
        // The bundle is attached only when the fix is usable.
        if (Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            extras.addExtras(bundle);
            Router.resume(Uri.parse("host://Video"), extras).open(this);
        } else {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    // Appends four spaces and lays the edit icon over the last three, so the icon trails the name
    // with one space of gap. Example: "A" becomes "A    " of length 5 and the span covers indices
    // 2 to 5.
    private SpannableString buildNameWithEditIcon(String content) {
        SpannableString spannableString = new SpannableString(content + "    ");
        int start = spannableString.length() - 3;
        int end = spannableString.length();
        Drawable imgDrawable = ContextCompat.getDrawable(this, R.drawable.building_modify_name);
        // The drawable needs bounds before a span can measure and draw it; its own size is used.
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
        spannableString.setSpan(new VerticalImageSpan(imgDrawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeigth() {
        // Screen height in pixels from the default display's metrics, used to place the drawer
        // thresholds.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private void initMap(Bundle savedInstanceState) {
        // The map's lifecycle calls are forwarded by hand, starting here with onCreate and the
        // saved state before getMap is read.
        mapView = (MapView) findViewById(R.id.map_buildingwork);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Without a map the screen shows a message and finishes.
        if (aMap == null) {
            showMsg("获取地图数据失败请重试！");
            finish();
        }

        // The camera listener is registered again below; the second call replaces the first.
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        // With rotation and tilt off only panning and zooming remain, so camera changes are moves
        // and zooms of a north-up map.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // Marker clicks, camera changes and touches all come back to this activity.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

        // The adapter renders the selected cellgate's window and sends its icon taps to
        // onClickView.
        infoWindowAdapter = new MapInfoWindowAdapter(this);
        infoWindowAdapter.setOnActionCallBack(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * 画多边形
     */
    private void drawPolygon(List<LatLng> list, String hexStrokeColor) {

        // Empty point lists draw nothing. Color.parseColor throws on a colour string it does not
        // accept.
        if (list.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(list);
            polygonOptions.fillColor(Color.TRANSPARENT);
            polygonOptions.strokeWidth(4);
            // Transparent fill, so only the outline shows over the map.
            polygonOptions.strokeColor(Color.parseColor(hexStrokeColor));
            aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 地图移动到加密的经纬度 放大
     */
    private void animateToEncryptedZoom(String latString, String lngString, float zoom) {
        // Decrypts the stored pair; a null result leaves the camera unchanged.
        LatLng latLng = Utils.decryptLatLng(latString, lngString);
        if (latLng != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            aMap.animateCamera(cu);
        }
    }

    /**
     * 地图移动到Latlng 放大
     */
    private void animateToZoom(LatLng latLng, float zoom) {
        // Moves and zooms in one animated step.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        aMap.animateCamera(cu);
    }

    /**
     * 地图移动到加密的经纬度
     */
    private void animateToEncrypted(String latString, String lngString) {
        // Moves without changing zoom; a null decrypted point is ignored.
        LatLng latLng = Utils.decryptLatLng(latString, lngString);
        if (latLng != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cu);
        }
    }

    /**
     * 地图移动到Latlng
     */
    private void animateToLatLng(LatLng latLng) {
        // Moves without changing zoom.
        CameraUpdate cu = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cu);
    }

    /**
     * 根据最大、最小经纬度范围移动
     */
    private void zoomToBounds() {
        //点A
        LatLng latLngA = new LatLng(minLatitude, minLongitude);
        //点B
        LatLng latLngB = new LatLng(maxLatitude, maxLongitude);

        // The bounds come from the fields getMapRange writes, so it must run first. Example:
        // points (30.1, 120.2) and (30.3, 120.0) give corners (30.1, 120.0) and (30.3, 120.2),
        // fitted with 10 of padding.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(latLngA);
        builder.include(latLngB);

        LatLngBounds latLngBounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, 10);
        aMap.animateCamera(cu);
    }
    // Bounding box written by getMapRange and read by zoomToBounds; zero until getMapRange sees a
    // non-empty list.
    private double maxLatitude;
    private double maxLongitude;
    private double minLatitude;
    private double minLongitude;

    /**
     * 添加事物标识
     */
    private void addBuildingMarker(int resourceId, LatLng latLng, int cellgatePos) {
        // Draws one marker from a drawable resource; a null position draws nothing.
        if (latLng == null) return;

        // A pos of 0 or more is a normal cellgate marker: centred on its point, carrying its tab
        // record as the marker object and tracked in markerList.
        if (cellgatePos >= 0) {
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(
                    getMarkerIcon(resourceId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            DataListBean found = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean bean : hasBuildingList) {
                    if (cellgatePos == bean.getPos()) {
                        found = bean;
                        break;
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean bean : noBuildingNameList) {
                    if (cellgatePos == bean.getPos()) {
                        found = bean;
                        break;
                    }
                }
            }
            // No matching record leaves the marker object null; removeBuildingMarker skips such
            // markers.
            marker.setObject(found);
            markerList.add(marker);
        } else {

            // Negative pos draws a building marker anchored near its bottom, so the icon's tip
            // sits on the point.
            markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.8f).icon(
                    getMarkerIcon(resourceId)).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);

            // Only -1 is kept in tempMarker; other negative values draw a marker nothing tracks.
            if (cellgatePos == -1) {
                tempMarker = marker;
            }
        }

    }

    // 移除已标注的cellgate
    private void removeBuildingMarker(int position, boolean needDeleteFromDb) {
        // Finds the first normal marker whose record has this pos, removes it from the map and the
        // list and, when asked, deletes the record's row. No match does nothing.
        int index = -1;
        DataListBean bean = null;
        for (int i = 0; i < markerList.size(); i++) {
            bean = ((DataListBean) markerList.get(i).getObject());
            if (bean != null && bean.getPos() == position) {
                index = i;
                break;
            }
        }
        // bean holds the matched record here because the loop breaks on it.
        if (index != -1) {
            markerList.get(index).remove();
            markerList.remove(index);
            if (needDeleteFromDb) {
                deleteDataListFromDb(bean);
            }
        }
    }

    // 显示选中的cellgate
    private void showSelectedMarker(int resourceId, LatLng latLng, int cellgatePos) {
        // Draws the highlighted marker anchored at its bottom centre, attaches the tab record with
        // this pos, opens its info window and stores it as the selected marker.
        if (latLng == null) return;
        markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 1f).icon(
                getMarkerIcon(resourceId)).draggable(false);
        Marker selectedMarker = aMap.addMarker(markerOptions);
        DataListBean found = null;
        if (tvHasBuilding.isSelected()) {
            for (DataListBean bean : hasBuildingList) {
                if (cellgatePos == bean.getPos()) {
                    found = bean;
                    break;
                }
            }
        } else if (tvNoBuildingName.isSelected()) {
            for (DataListBean bean : noBuildingNameList) {
                if (cellgatePos == bean.getPos()) {
                    found = bean;
                    break;
                }
            }
        }
        // A pos missing from the current tab attaches null.
        selectedMarker.setObject(found);

        // Opening the window makes the adapter render this record's status.
        selectedMarker.showInfoWindow();
        this.selectedMarker = selectedMarker;
    }

    // 移除选中的cellgate
    private void removeSelectedMarker(boolean needDeleteFromDb) {
        // Removes the highlighted marker and, when asked, its record's row, then clears the field
        // so later checks see no selection.
        if (selectedMarker != null) {
            if (needDeleteFromDb) {
                deleteDataListFromDb(((DataListBean) selectedMarker.getObject()));
            }
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    // 删除本地数据库保存
    private void deleteDataListFromDb(DataListBean bean) {
        // Records never saved have no id and need no delete.
        if (bean.getId() == null) return;
        // The row must match id, task type and pos together; unique() returns null for no match
        // and throws when more than one row matches.
        DataListBean bean1 = DaoManager.getInstance().getDaoSession().getDataListBeanDao().queryBuilder()
                .where(DataListBeanDao.Properties.Id.eq(bean.getId()),
                        DataListBeanDao.Properties.TaskTypeItem
                                .eq(bean.getTaskTypeItem()),
                        DataListBeanDao.Properties.Pos.eq(bean.getPos()))
                .build().unique();
        if (bean1 != null) {
            DaoUtils.deleteDataList(bean1);
        }
    }

    // 根据配置资源获取markerICON
    private BitmapDescriptor getMarkerIcon(int resourceId) {
        // The resource is decoded into a new bitmap on every call.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
    }

    /**
     * 计算最大、最小经纬度
     */
    public void getMapRange(List<LatLng> pointsList) {

        // A null or empty list leaves the previous box in place.
        if (pointsList == null || pointsList.size() == 0) return;

        // Seeding min and max with the first point lets the loop start at index 1.
        maxLongitude = minLongitude = pointsList.get(0).longitude;
        minLatitude = maxLatitude = pointsList.get(0).latitude;

        double tempDouble;
        // Each point widens the box. Example: (30.2, 120.1), (30.0, 120.3), (30.1, 119.9) give
        // latitude 30.0 to 30.2 and longitude 119.9 to 120.3.
        for (int i = 1; i < pointsList.size(); i++) {
            tempDouble = pointsList.get(i).longitude;
            double latitude = pointsList.get(i).latitude;
            if (tempDouble > maxLongitude) {
                maxLongitude = tempDouble;
            }
            if (tempDouble < minLongitude) {
                minLongitude = tempDouble;
            }
            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }
            if (latitude < minLatitude) {
                minLatitude = latitude;
            }
        }
    }

    private void loadSavedTask() {
        // Looks up the stored task by task id. When found, its building point and records are
        // reloaded and the tab chosen by canWork is rebuilt with the drawer open at maximum. When
        // absent, a SavedTask is built from workTask with isNew 0 and canWork 0, the building is
        // shown as a popup marker and the drawer starts at minimum in pick mode.
        savedTask = DaoManager.getInstance()
                .getDaoSession()
                .getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                .build().unique();

        // unique() returns null when no task with this id has been saved.
        if (savedTask != null) {
            double lat = Utils.decryptLatOrLng(savedTask.getDotEncryptLat());
            double lng = Utils.decryptLatOrLng(savedTask.getDotEncryptLng());
            buildingLatLng = new LatLng(lat, lng);
            // reset then get clears greenDAO's cached to-many lists and loads them again from the
            // database, so records, photos and videos are current.
            savedTask.resetDataList();
            savedTask.getDataList();
            for (DataListBean bean : savedTask.getDataList()) {
                bean.resetPhotos();
                bean.getPhotos();
                bean.resetVideos();
                bean.getVideos();
                // maxPos rises to the largest stored pos so new points never reuse one.
                if (maxPos < bean.getPos()) {
                    maxPos = bean.getPos();
                }
            }
            // needWork index 0 decides whether header photos are required and which building icon
            // is drawn.
            List<DataListBean> dataLists = savedTask.getDataList();
            List<Integer> needWork = savedTask.getNeedWork();
            int canWork = savedTask.getCanWork();

            // canWork 0 rebuilds the has-building tab and 2 the no-name tab; any other value
            // leaves the tabs untouched.
            if (canWork == 0) {
                initDataView(1);
                updateBuildingView(dataLists, needWork, true);
            } else if (canWork == 2) {
                initDataView(3);
                updateBuildingView(dataLists, needWork, true);
            }

            // A stored task opens with the list visible, outside pick mode.
            isCoordinateEditing = false;
            ivClickPullDowm.setVisibility(View.VISIBLE);
            ivClickPullUp.setVisibility(View.GONE);

            initSlideDrawer(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
            viewDividerList.setVisibility(View.VISIBLE);

            // A saved new building without coordinates still gets guide 3, as during first setup.
            if (savedTask.getIsNew() == 1 && (TextUtils.isEmpty(savedTask.getDotEncryptLat()) || TextUtils.isEmpty(savedTask.getDotEncryptLng()))) {
                if ((Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING") &&
                        Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false)) ||
                        !Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_FRIST_SHOW")) {
                    showGuideGifDialog(3, (DataListBean) null, 0);
                }
            }
        } else {
            // First visit to an existing building: nothing is stored yet, so the in-memory task
            // starts from workTask's fields.
            savedTask = new SavedTask();
            savedTask.setName(workTask.getName());
            savedTask.setDataList(new ArrayList<>());
            savedTask.setAddress(workTask.getAddress());
            // The building point is stored encrypted and decrypted back for the map, so both forms
            // describe the same point.
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setIsNew(0);
            savedTask.setGuid(workTask.getGuid());
            savedTask.setTaskId(workTask.getId());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setTaskType(workTask.getType());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setCanWork(0);
            double lat = Utils.decryptLatOrLng(savedTask.getDotEncryptLat());
            double lng = Utils.decryptLatOrLng(savedTask.getDotEncryptLng());
            buildingLatLng = new LatLng(lat, lng);
            //加载 首次进入效果
            initDataView(1);
            // Drawer at minimum and the popup building marker invite the user to confirm or report
            // the building before marking cellgates.
            rltyClick.setVisibility(View.VISIBLE);

            isCoordinateEditing = true;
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
            // 添加本地楼栋位置图标
            addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
            // The hint asks for multiple blocks to be reported as a missing building and added as
            // new ones; no confirm button is shown.
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.GONE);
            tvTilte1.setText("若存在多个楼块，请报楼栋不存在后再新增多个楼栋");
            tvEnsureLocation.setVisibility(View.GONE);

            // Guide 4 shows until the first final save of an existing building writes its
            // first-show key.
            if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                showGuideGifDialog(4, (DataListBean) null, 0);
            }
        }

    }
    int defaultCount = 3;


    /**
     * @param dataList      任务数据
     * @param workTypeList  任务标识
     * @param updateMapView 是否将数据记录到当前楼栋及单元门列表
     */
    private void updateBuildingView(List<DataListBean> dataList, List<Integer> workTypeList, boolean updateMapView) {
        // Rebuilds the building photo strip and cellgateList from the given records. Header
        // records feed the strip and, when updateMapView is set, replace the tab's header; type 2
        // records become list rows with normal markers and, when updateMapView is set, join the
        // tab list. The building marker is redrawn afterwards and save or mark is shown depending
        // on whether any cellgate was seen.
        photoList.clear();
        cellgateList.clear();
        boolean hasCellgate = false;
        for (int i = 0; i < dataList.size(); i++) {
            DataListBean dataListBean = dataList.get(i);
            // Type 1 counts as a header only when needWork index 0 is 1; type 5 always does.
            // Example: needWork [0, 1] with a type 1 record skips it entirely.
            int taskType = dataListBean.getTaskTypeItem();
            /******************************填充楼栋数据********************************************/
            if ((taskType == 1 && workTypeList.get(0) == 1) || taskType == 5) {
                //楼栋信息填充到相应的模块
                for (int j = 0; j < dataListBean.getPhotos().size(); j++) {
                    PhotosBean photosBean = dataListBean.getPhotos().get(j);
                    photoList.add(photosBean);
                }
                // The adapter is refreshed with the running photoList, so photos of several
                // headers would be concatenated.
                photoAdapter.setData(photoList);
                rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
                // updateMapView is true only when loading from the database; tab switches pass
                // false because the tab lists already hold their records.
                if (updateMapView) {
                    //若用户现在面对的是"有楼栋号"界面
                    if (tvHasBuilding.isSelected()) {
                        currentBean = dataListBean;
                    } else if (tvNoBuildingName.isSelected()) {
                        addedBean = dataListBean;
                    }
                }
                /******************************填充楼栋数据********************************************/

                /******************************填充单元门数据********************************************/
            } else if (taskType == 2) {
                // Any cellgate found selects save over mark at the end.
                hasCellgate = true;
                if (updateMapView) {
                    if (tvHasBuilding.isSelected()) {
                        hasBuildingList.add(dataListBean);
                    } else if (tvNoBuildingName.isSelected()) {
                        noBuildingNameList.add(dataListBean);
                    }
                }
                // Stored coordinates are encrypted strings; the marker needs them decrypted.
                LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()),
                        Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
                addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, dataListBean.getPos());
                cellgateList.add(dataListBean);

            }
            /******************************填充单元门数据********************************************/
        }
        // The old building marker is removed before one of the right kind is drawn.
        if (tempMarker != null) {
            tempMarker.remove();
        }

        // With building work required and no cellgates yet, the popup icon shows; existing
        // buildings also get the hint without a confirm button.
        if (savedTask.getNeedWork().get(0) == 1) {
            if (cellgateList.size() > 0) {
                addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
                rltyShowPrompt.setVisibility(View.GONE);
            } else {
                addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                // New buildings skip that hint because their own prompt is set elsewhere.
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
            // Without building work required, the building is shown plain and no prompt appears.
            addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
            rltyShowPrompt.setVisibility(View.GONE);
        }

        // The adapter always receives the rebuilt list, even when it is empty.
        cellgatePhotoAdapter.setData(cellgateList);
        // Save needs at least one cellgate; otherwise the mark button takes its place.
        if (hasCellgate) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
            rbtnMarkerCellgate.setVisibility(View.GONE);
            rbtnSave.setVisibility(View.VISIBLE);
        } else {
            ivAddCellgateMore.setVisibility(View.GONE);
            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
            rbtnSave.setVisibility(View.GONE);
        }
    }

    /**
     * 任务需要采集楼栋信息的时候,显示步骤一栏
     *
     * @param show 是否显示步骤
     */
    private void updateStepOne(boolean show) {
        // true shows the building photo step, its strip and the coordinate change button; false
        // hides them along with the no-name tab.
        if (show) {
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

    // Called repeatedly while the camera moves. It blocks confirm and camera actions, invalidates
    // a new building's located state, notes zooming during a pick, switches the cellgate tip icon
    // to its moving form once per move and slides the side icons away.
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // Cleared on every change; the 500 ms timer after a finished move sets it again.
        if (cameraReady) {
            cameraReady = false;
        }

        //新增楼栋时,地图移动后需重新确认楼栋位置
        if (llAddBuilding.getVisibility() == View.VISIBLE &&
                savedTask.getIsNew() == 1) {
            // A new building's point must be found inside the polygon again after any move of the
            // open building panel.
            isBuildingLocated = false;
        }

        //记录缩放等级发生了改变
        if (cameraInitialized && (llAddBuilding.getVisibility() == View.VISIBLE ||
                llAddCellgate.getVisibility() == View.VISIBLE) &&
                aMap.getCameraPosition().zoom != mapZoomLevel) {
            // A zoom level different from the last finished one counts as a zoom during the pick;
            // the finish handler then returns the camera to the building point.
            buildingMoved = true;
        }
        // The tag is false at rest, so the icon swap happens once per move.
        if (llAddCellgate.getVisibility() == View.VISIBLE && !(boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(true);

            if (savedTask.getIsNew() == 1) {
                ivAddCellgate.setImageResource(R.drawable.map_add_building_cellgate_move_tips_selected);
            } else {
                ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_move_tips_selected);
            }
        }

        // The first finished move only arms cameraMoved, so the initial camera placement does not
        // slide the icons.
        if (!hintAnimating && cameraMoved) {
            hintAnimating = true;
            MapAnimateUtils.animateHintMapIcon(ivChangeStatelliteMap, 0, Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivLocationMap, 0, -Utils.dip2px(this, 50), null);
            MapAnimateUtils.animateHintMapIcon(ivAddCellgateMore, 0, Utils.dip2px(this, 75), null);
            // With the switch-guide title showing, both guide views slide a full screen width;
            // otherwise the icon moves 44dp.
            if (ivSwitchGuideTilte.getVisibility() == View.VISIBLE) {

                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.getScreenWidth(this), null);
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuideTilte, 0, Utils.getScreenWidth(this), null);

            } else {
                MapAnimateUtils.animateHintMapIcon(ivSwitchGuide, 0, Utils.dip2px(this, 44), null);
            }
        }
    }

    // Records the new centre and zoom, then checks them. A zoom during a pick sends the camera
    // back to the building point. A new building takes its first stop as the building point and,
    // unless locked, must stay inside a polygon. An existing building keeps its building pick
    // inside the polygon and lets cellgate picks sit up to 3 outside it. Then the side icons
    // return and cameraReady is set 500 ms later.
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The confirm button and placeCellgate read this as the picked point.
        cameraLatLng = cameraPosition.target;
        mapZoomLevel = cameraPosition.zoom;
        // From here on zoom changes during a pick are compared against mapZoomLevel.
        if (!cameraInitialized) {
            cameraInitialized = true;
        }

        // The move has ended, so the cellgate tip returns to its resting icon.
        if (llAddCellgate.getVisibility() == View.VISIBLE && (boolean) ivAddCellgate.getTag()) {
            ivAddCellgate.setTag(false);
            ivAddCellgate.setImageResource(R.drawable.map_building_cellgate_tips_selected);
        }
        // buildingMoved means the pick was zoomed; the else branch below returns the camera
        // instead of checking bounds.
        if (!buildingMoved) {
            if (savedTask.getIsNew() == 1) {
                // A new building without a point takes the first resting centre as its building
                // point.
                if (buildingLatLng == null) {
                    buildingLatLng = cameraLatLng;
                }
                // cameraLocked skips the polygon check, sets cameraReady at once and returns
                // before the icons slide back.
                if (!cameraLocked) {
                    // polygonIndex acts only as a found flag: -1 none, 1 inside some polygon.
                    int polygonIndex = -1;
                    for (int i = 0; i < polygonStrings.size(); i++) {
                        List<LatLng> latLngs = PolygonUtils.polygonConvert(polygonStrings.get(i));
                        if (PolygonUtils.isPointInOrOnRing(cameraLatLng, latLngs)) {
                            polygonIndex = 1;
                            break;
                        }
                    }
                    // Outside every polygon the message depends on which panel is open and whether
                    // pick mode is on; either way the camera is sent back to the building point.
                    if (polygonIndex == -1) {
                        if (llAddBuilding.getVisibility() == View.VISIBLE && isCoordinateEditing) {
                            showMsg("不能在多边形区域外新增楼栋");
                        } else {
                            if (llAddCellgate.getVisibility() == View.VISIBLE && isCoordinateEditing) {
                                showMsg("不能在多边形区域外新增单元门");

                            }
                        }
                        // Sending the camera back starts another change and finish cycle that is
                        // checked again.
                        animateToLatLng(buildingLatLng);
                    } else {
                        // Inside a polygon with the building panel open, the new building counts
                        // as placed.
                        if (savedTask.getIsNew() == 1) {
                            if (llAddBuilding.getVisibility() == View.VISIBLE && !isBuildingLocated) {
                                isBuildingLocated = true;
                            }
                        }
                    }
                } else {
                    // Locked: the centre is accepted as is and actions are allowed immediately.
                    cameraReady = true;
                    return;
                }

            } else {
                // polygonPoints is rebuilt from the strings when it was empty.
                if (polygonPoints.size() == 0) {
                    for (int i = 0; i < polygonStrings.size(); i++) {
                        polygonPoints.addAll(PolygonUtils.polygonConvert(polygonStrings.get(i)));
                    }
                }
                // An existing building's pick outside the polygon returns to the building point,
                // with the message only in pick mode.
                if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonPoints)) {
                        if (isCoordinateEditing) {
                            showMsg("楼栋不能挪动到楼栋区域外");
                        }
                        animateToLatLng(buildingLatLng);
                    }
                } else if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // A cellgate pick may sit slightly outside the polygon; only a distance above
                    // 3 from the boundary counts as outside.
                    if (!PolygonUtils.isPointInOrOnRing(cameraLatLng, polygonPoints)) {
                        // getShortDis gives the shortest distance from the centre to the polygon
                        // points, in the presenter's units.
                        double minDistance = mPresenter.getShortDis(cameraLatLng, polygonPoints);
                        if (minDistance > 3) {
                            if (isCoordinateEditing) {
                                showMsg("不能在楼栋区域外新增单元门");
                            }
                            // A re-picked point returns to its stored coordinate; a new point
                            // returns to the building.
                            if (selectedPos != -1) {
                                DataListBean selectedBean = null;
                                if (tvHasBuilding.isSelected()) {
                                    for (DataListBean dataListBean : hasBuildingList) {
                                        if (dataListBean.getPos() == selectedPos) {
                                            selectedBean = dataListBean;
                                            break;
                                        }
                                    }
                                } else if (tvNoBuildingName.isSelected()) {
                                    for (DataListBean dataListBean : noBuildingNameList) {
                                        if (dataListBean.getPos() == selectedPos) {
                                            selectedBean = dataListBean;
                                            break;
                                        }
                                    }
                                }
                                animateToEncrypted(selectedBean.getDotEncryptLat(), selectedBean.getDotEncryptLng());

                            } else {
                                animateToLatLng(buildingLatLng);
                            }
                        }
                    }
                }
            }
        } else {
            // The zoom-caused return clears the flag so the next stop is checked normally.
            animateToLatLng(buildingLatLng);
            buildingMoved = false;
        }
        // After the first finished move, every later one slides the side icons back in.
        if (cameraMoved) {
            hintAnimating = false;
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
            // The first finished move only arms the flag.
            cameraMoved = true;
        }
        // Actions stay blocked for 500 ms after the map stops, then cameraReady is set on the main
        // thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        cameraReady = true;
                    }
                });
    }

    // Handles taps on markers and always consumes them, so AMap's default click behaviour never
    // runs. Taps are ignored while a cellgate pick is open and for markers without a DataListBean.
    // Tapping the selected marker reopens its window; tapping a normal one closes the building
    // pick panel, resolves the previous selection, clears pick indices and turns the tapped marker
    // into the selected one.
    @Override
    public boolean onMarkerClick(Marker marker) {
        // During a pick, tapping markers must not change the selection.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            return true;
        }
        Object object = marker.getObject();
        // The building, location and info markers carry no DataListBean.
        if (object != null && object instanceof DataListBean) {
            DataListBean dataListBean = (DataListBean) object;
            // The selected marker's window may have been closed by a map tap, so it is reopened.
            if (marker.equals(selectedMarker)) {
                if (!selectedMarker.isInfoWindowShown()) {
                    selectedMarker.showInfoWindow();
                }
                return true;
            }
            // An open building pick is abandoned with the popup building marker redrawn at the
            // saved point.
            if (llAddBuilding.getVisibility() == View.VISIBLE) {
                llAddBuilding.setVisibility(View.GONE);
                rltyShowPrompt.setVisibility(View.GONE);
                addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
            }
            // The previous selected marker goes back to normal, or is dropped with its row when it
            // has no content.
            refreshMarkerSelection(-1, false);
            if (selectedPos != -1) {
                selectedPos = -1;
            }
            if (currentPos != -1) {
                currentPos = -1;
            }
            // The tapped normal marker is removed without touching the database, then redrawn at
            // the same spot as the selected marker.
            int dataPos = dataListBean.getPos();
            removeBuildingMarker(dataPos, false);
            showSelectedMarker(R.drawable.map_building_cellgate_selected, marker.getPosition(), dataPos);

            return true;
        } else {

            // Markers without a record are consumed too.
            return true;
        }

    }
    private List<DataListBean> buildingList = new ArrayList<>();
    private DataListBean selectedBean = null;

    // One handler for all bound click targets; a tap is ignored when PreventShake.check reports
    // the view id.
    @OnClick({R.id.iv_location_map, R.id.iv_errors_task, R.id.iv_delete_addtask,
            R.id.iv_operate, R.id.iv_click_pull_up, R.id.iv_click_pull_dowm, R.id.iv_add_cellgate_more,
            R.id.iv_switch_guide, R.id.tv_ensure_location, R.id.tv_name_building, R.id.tv_no_building_name,
            R.id.rbtn_save, R.id.rbtn_marker_cellgate, R.id.tv_has_building, R.id.tv_change_building_coordinate,
            R.id.tv_step_one, R.id.tv_step_two, R.id.tv_step_thire, R.id.iv_change_statellite_map})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // The selected state of the icon mirrors the map type: selected means satellite.
            case R.id.iv_change_statellite_map:
                if(ivChangeStatelliteMap.isSelected()){
                    ivChangeStatelliteMap.setSelected(false);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }else{
                    ivChangeStatelliteMap.setSelected(true);
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }
                break;
            // Step help pages take guide types 10 or 11 by tab, 13 and 12.
            case R.id.tv_step_one: {
                Bundle b = new Bundle();
                if (tvHasBuilding.isSelected()) {
                    b.putInt("INTENT_KEY_GUIDE_TYPE", 10);
                } else if (tvNoBuildingName.isSelected()) {
                    b.putInt("INTENT_KEY_GUIDE_TYPE", 11);
                }
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            case R.id.tv_step_two: {
                Bundle b = new Bundle();
                b.putInt("INTENT_KEY_GUIDE_TYPE", 13);
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            case R.id.tv_step_thire: {
                Bundle b = new Bundle();
                b.putInt("INTENT_KEY_GUIDE_TYPE", 12);
                Router.create("host://MainHelp2").addExtras(b).open(this);
                break;
            }
            // Changing the building coordinate needs a usable fix and marks the screen edited.
            case R.id.tv_change_building_coordinate:
                //修改楼栋坐标 判读当前是否定位
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                hasUserEdited = true;
                startChangeCoordinate();
                break;
            // A save while a photo delete is running is refused.
            case R.id.rbtn_save:
                if (isDeleting) {
                    showMsg("删除图片中请稍后保存！");
                    return;
                }
                submitWork(true);
                break;
            // Marks a new cellgate; a usable fix is required, and the guide flag routes it through
            // guide 8 with type 0.
            case R.id.rbtn_marker_cellgate:
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, 0);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    undoLastAction();
                }
                break;
            // The first tap writes the switch first-show key, hides the icon's title and posts a
            // refresh event before showing the switch dialog.
            case R.id.iv_switch_guide:
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_SWITCH_FRIST_SHOW", true);
                    ivSwitchGuideTilte.setVisibility(View.GONE);
                    //EventBus发消息GifGuideRefreshEvent
                    EventBus.getDefault().post(new GifGuideRefreshEvent(1));
                    showGuideSwitchDialog();
                } else {
                    showGuideSwitchDialog();
                }
                break;
            // The add-more icon starts another cellgate pick, through guide 8 with type -1 when
            // the guide flag is set.
            case R.id.iv_add_cellgate_more:
                // 新增楼块按钮
                if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON")
                        && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAB_CELLGATE_POSITON", false)) {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showGuideGifDialog(8, null, -1);
                } else {
                    if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                        Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cancelSelection();
                }
                break;
            // Raises the drawer to show the list. In guided mode while canPullUp is set, a new
            // building must be confirmed first and existing building photos end the handler there;
            // otherwise guide 5 shows once.
            case R.id.iv_click_pull_up:
                //向上滑
                if (isAddingCellgate && canPullUp) {

                    if (cellgateCount == 1 && !coordinateConfirmed) {
                        showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
                        return;
                    }
                    // In that guided case, building photos already present end the tap without
                    // raising the drawer.
                    if (this.photoList.size() > 0) {
                        return;
                    }
                    // canPullUp stops guide 5 from repeating.
                    canPullUp = false;
                    showGuideGifDialog(5, null, 0);
                }
                // Leaving pick mode makes media and attribute results go to list rows again.
                isCoordinateEditing = false;
                ivClickPullDowm.setVisibility(View.GONE);
                ivClickPullUp.setVisibility(View.VISIBLE);
                slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT);
                viewDividerList.setVisibility(View.VISIBLE);
                if (tvHasBuilding.isSelected()) {
                    refreshCellgateList(hasBuildingList);
                } else if (tvNoBuildingName.isSelected()) {
                    refreshCellgateList(noBuildingNameList);
                }
                if (rbtnSave.getVisibility() == View.GONE && rbtnMarkerCellgate.getVisibility() == View.GONE) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                }
                break;
            // Lowers the drawer into pick mode and hides both bottom buttons.
            case R.id.iv_click_pull_dowm:
                //向下滑
                isCoordinateEditing = true;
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
            // The help icon opens the general guide page.
            case R.id.iv_operate:
                openGuideHelp();
                break;
            // Confirms the picked centre. In a cellgate pick, a re-picked point moves its record,
            // otherwise a new record is created for the current tab and placed. In a building
            // pick, the centre becomes the encrypted building point and a new building is marked
            // confirmed. Nothing happens while the map has not settled.
            case R.id.tv_ensure_location:

                // A tap before the 500 ms settle after a move is ignored.
                if (!cameraReady) {
                    return;
                }
                hasUserEdited = true;
                //点击确定按钮后，如果是新增楼栋则布点，如果是更改楼栋则重置点位
                if (llAddCellgate.getVisibility() == View.VISIBLE) {
                    // In guided mode guide 9 follows confirming a point.
                    if (isAddingCellgate) {
                        showGuideGifDialog(9, null, 0);
                    }
                    // The pick panel closes before the point is placed.
                    llAddCellgate.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    // placeCellgate can throw while parsing the snapped coordinate; the exception
                    // is caught and logged below.
                    try {
                        // A re-picked existing point is moved in place; the return skips creating
                        // a new record.
                        if (selectedPos != -1 && cameraReady) {
                            if (tvHasBuilding.isSelected()) {
                                DataListBean listBean = null;
                                for (DataListBean dataListBean : hasBuildingList) {
                                    if (dataListBean.getPos() == selectedPos) {
                                        listBean = dataListBean;
                                        break;
                                    }
                                }
                                placeCellgate(listBean, hasBuildingList, selectedPos, false);
                            } else if (tvNoBuildingName.isSelected()) {
                                DataListBean listBean = null;
                                for (DataListBean bean : noBuildingNameList) {
                                    if (bean.getPos() == selectedPos) {
                                        listBean = bean;
                                        break;
                                    }
                                }
                                placeCellgate(listBean, noBuildingNameList, selectedPos, false);
                            }
                            return;
                        }
                        //新增楼块
                        if (cameraReady) {
                            //如果是新增楼块，填充新的数据到DataListBean中
                            maxPos++;
                            // maxPos was raised just above, so the new record gets a pos one
                            // higher than any seen. Example: maxPos 7 gives the new point pos 8.
                            if (tvHasBuilding.isSelected()) {
                                // A has-building point starts with cannotWorkCause 0 and empty
                                // photo and video lists.
                                newBuilding = new DataListBean();
                                newBuilding.setPhotos(new ArrayList<>());
                                newBuilding.setVideos(new ArrayList<>());
                                newBuilding.setAoiType(workTask.getAoiType());
                                newBuilding.setCannotWorkCause(0);
                                placeCellgate(newBuilding, hasBuildingList, maxPos, true);
                            } else if (tvNoBuildingName.isSelected()) {
                                // A no-name point starts with cannotWorkCause 1.
                                newNoNameBuilding = new DataListBean();
                                newNoNameBuilding.setCannotWorkCause(1);
                                newNoNameBuilding.setPhotos(new ArrayList<>());
                                newNoNameBuilding.setVideos(new ArrayList<>());
                                newNoNameBuilding.setAoiType(workTask.getAoiType());
                                placeCellgate(newNoNameBuilding, noBuildingNameList, maxPos, true);
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures end the confirm after logging; the pick panel is already
                        // closed.
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                } else if (llAddBuilding.getVisibility() == View.VISIBLE) {
                    // Confirming the building point is what unlocks a new building's later steps.
                    if (cellgateCount == 1) {
                        coordinateConfirmed = true;
                    }
                    llAddBuilding.setVisibility(View.GONE);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                    // The popup building marker is drawn at the confirmed centre.
                    addBuildingMarker(R.drawable.map_building_undo_popup, cameraLatLng, -1);
                    // The point is stored encrypted on the saved task; the prepare methods copy it
                    // onto the header record at save time.
                    savedTask.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    savedTask.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    buildingLatLng = cameraLatLng;
                    // Other components receive the confirmed point through a PointedLocationEvent.
                    postPointedLocation();
                }
                break;
            // Switching to the has-building tab marks the screen edited.
            case R.id.tv_has_building:
                hasUserEdited = true;
                resetWorkView();
                break;
            // Renaming marks the screen edited.
            case R.id.tv_name_building:
                hasUserEdited = true;
                showModifyNameDialog();
                break;
            // Switching to the no-name tab marks the screen edited.
            case R.id.tv_no_building_name:
                hasUserEdited = true;
                submitNoBuildingName();
                break;
            // Only a new building can be deleted from here, after confirmation.
            case R.id.iv_delete_addtask:
                //删除采集任务
                hasUserEdited = true;
                if (savedTask.getIsNew() == 1) {
                    showDeleteConfirmDialog();
                }
                break;
            // Moves the camera to the latest device fix.
            case R.id.iv_location_map:
                //定位按钮
                showMsg("定位中...");
                updateLocation(true, MainApplication.mAMapLocation);
                break;
            // Reporting an error first saves the task, so it needs a usable fix and, for a new
            // building, a confirmed point.
            case R.id.iv_errors_task:
                hasUserEdited = true;
                //报错按钮
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断是否已经确定过坐标
                if (cellgateCount == 1 && !coordinateConfirmed) {
                    showMsg("请确定楼栋位置后再报错");
                    return;
                }
                // The stored row's id is copied onto savedTask so both refer to the same row when
                // it is saved.
                SavedTask task = DaoManager
                        .getInstance()
                        .getDaoSession()
                        .getSavedTaskDao()
                        .queryBuilder()
                        .where(SavedTaskDao.Properties.TaskId.eq(workTask.getId()))
                        .build()
                        .unique();
                if (task != null) {
                    savedTask.setId(task.getId());
                }
                // The task is saved before the errors dialog opens; the fix is checked again
                // afterwards.
                DaoUtils.saveTaskData(savedTask);
                if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                    Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Error type 0 opens the errors dialog for this task.
                showTaskErrorsDialog(0);
                break;

        }
    }

    // Shows the switch guide dialog; showing is skipped while finishing and a failing show is
    // caught.
    private void showGuideSwitchDialog() {
        GuideSwitchDialogFragment guideSwitchDialogFragment = GuideSwitchDialogFragment.newInstance(1);

        try {
            if (!isFinishing())
                guideSwitchDialogFragment.show(getSupportFragmentManager(), "GuideSwitchDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the errors dialog through the framework fragment manager, unlike the guide dialogs;
    // its callback does nothing here, and SaveBuildingErrorsEvent closes the screen.
    private void showTaskErrorsDialog(final int errorsType) {
        final BuildingTaskErrorsDialogFragment dialogFragment = BuildingTaskErrorsDialogFragment.newInstance(errorsType, workTask, false);
        dialogFragment.setOnErrorsActionCallBack(new BuildingTaskErrorsDialogFragment.OnErrorsActionCallBack() {
            @Override
            public void errorsTask(int taskId) {
            }
        });
        try {
            // A failing show is caught and printed.
            if (!isFinishing())
                dialogFragment.show(getFragmentManager(), "BuildingTaskErrorsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the building pick if it is closed: the building marker is removed, the prompt set for
    // new or existing buildings, an open cellgate pick cancelled with its point's normal marker
    // restored, any selected marker resolved, and the camera sent to the building point. Either
    // way the drawer drops into pick mode.
    private void startChangeCoordinate() {
        // An already open building panel only gets the drawer and buttons reset.
        if (llAddBuilding.getVisibility() == View.GONE) {
            if (tempMarker != null) {
                tempMarker.remove();
            }
            llAddBuilding.setVisibility(View.VISIBLE);
            // New buildings get the drag-and-confirm prompt with a confirm button; existing ones
            // only the multiple-block hint without one.
            if (cellgateCount == 1) {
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
            // An open cellgate pick is cancelled before the building pick takes over.
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                if (currentPos != -1 || selectedPos != -1 || currentItemPos != -1) {
                    // currentPos beats currentItemPos, which beats selectedPos. Example:
                    // selectedPos 5, currentItemPos -1 and currentPos 7 give 7.
                    int orignePos = -1;
                    if (selectedPos != -1) {
                        orignePos = selectedPos;
                    }
                    if (currentItemPos != -1) {
                        orignePos = currentItemPos;
                    }
                    if (currentPos != -1) {
                        orignePos = currentPos;
                    }
                    DataListBean markerBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean dataListBean : hasBuildingList) {
                            if (dataListBean.getPos() == orignePos) {
                                markerBean = dataListBean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean dataListBean : noBuildingNameList) {
                            if (dataListBean.getPos() == orignePos) {
                                markerBean = dataListBean;
                                break;
                            }
                        }
                    }
                    // The interrupted point gets its normal marker back at its stored coordinate.
                    if (markerBean != null) {
                        addBuildingMarker(R.drawable.map_building_cellgate_normal
                                , new LatLng(Utils.decryptLatOrLng(markerBean.getDotEncryptLat())
                                        , Utils.decryptLatOrLng(markerBean.getDotEncryptLng()))
                                , markerBean.getPos());
                    }
                    // All three pick indices are cleared so later results are not applied to the
                    // interrupted point.
                    selectedPos = -1;
                    currentItemPos = -1;
                    currentPos = -1;
                }
                llAddCellgate.setVisibility(View.GONE);
            }
            // A selected marker is turned back to normal, or dropped with its row when empty.
            refreshMarkerSelection(-1, false);
            animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
        }
        // Pick mode and minimum height apply whether or not the panel was already open.
        isCoordinateEditing = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        viewDividerList.setVisibility(View.GONE);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
    }


    // Posts the centre, then decides the stored point: a new building uses the centre itself, an
    // existing one uses the presenter's point near the first polygon. New records get task type 2
    // and their pos and join the list. The selected marker is drawn at the chosen point.
    private void placeCellgate(DataListBean bean, List<DataListBean> list, int pos, boolean isAdded) throws Exception {
        // Subscribers receive the raw centre even when the stored point is snapped.
        postPointedLocation();
        LatLng resultLatLng;
        // New buildings have no building outline of their own, so the centre is stored as picked.
        if (savedTask.getIsNew() == 1) {
            bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
            bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
            resultLatLng = cameraLatLng;
        } else {
            // The first polygon string is wrapped as WKT: MULTIPOLYGON((( ... ))).
            String wktPolygon = "MULTIPOLYGON(((" + polygonStrings.get(0) + ")))";
            // The presenter receives longitude first and returns "lng,lat" text, or empty.
            String wktPoint = mPresenter.getNearbyPoint(wktPolygon, cameraLatLng.longitude, cameraLatLng.latitude);
            // An empty reply falls back to the centre.
            if (TextUtils.isEmpty(wktPoint)) {
                bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                resultLatLng = cameraLatLng;
            } else {
                // "lng,lat"
                String[] lonLatArr = wktPoint.split(",");
                // Example: "116.40,39.90" splits into longitude 116.40 and latitude 39.90. Any
                // other part count falls back to the centre; a non-numeric part throws to the
                // caller.
                if (lonLatArr.length == 2) {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(Double.parseDouble(lonLatArr[1])));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(Double.parseDouble(lonLatArr[0])));
                    resultLatLng = new LatLng(Double.parseDouble(lonLatArr[1]), Double.parseDouble(lonLatArr[0]));
                } else {
                    bean.setDotEncryptLat(Utils.encryptLatOrLng(cameraLatLng.latitude));
                    bean.setDotEncryptLng(Utils.encryptLatOrLng(cameraLatLng.longitude));
                    resultLatLng = cameraLatLng;
                }
            }
        }
        // Re-picked records keep their type and pos and are already in the list.
        if (isAdded) {
            bean.setTaskTypeItem(2);
            bean.setPos(pos);
            list.add(bean);
        }
        // The selected marker is drawn for the point's pos with its record attached.
        showSelectedMarker(R.drawable.map_building_cellgate_selected, resultLatLng, pos);
    }

    // Posts the centre as a PointedLocationEvent; nothing is posted before the first finished
    // camera move.
    private void postPointedLocation() {
        if (cameraLatLng != null) {
            EventBus.getDefault().post(new PointedLocationEvent(cameraLatLng));
        }
    }

    /**
     * 修改楼栋名称
     */
    private void showModifyNameDialog() {
        // Edits the display name starting from the edited name, or the original when none. The
        // info window is redrawn after both submit and cancel.
        String name = !TextUtils.isEmpty(savedTask.getEditName()) ? savedTask.getEditName() : savedTask.getName();
        ModifyBuildingNameDialogFragment fragment = ModifyBuildingNameDialogFragment.newInstance(name);
        fragment.setOnSumitErrorCallBack(new ModifyBuildingNameDialogFragment.OnSumitErrorCallBack() {
            @Override
            public void onModifyName(String buildingName) {
                // The header always shows what was entered.
                tvNameBuilding.setText(buildNameWithEditIcon(buildingName));
                // A name different from the original is stored as the edited name and marks the
                // screen edited.
                if (!buildingName.equals(savedTask.getName())) {
                    savedTask.setEditName(buildingName);
                    tvTitle.setText(buildingName);
                    hasUserEdited = true;
                } else {
                    // Entering the original name again clears the edited name.
                    savedTask.setEditName("");
                    tvTitle.setText(savedTask.getName());
                }
                // The info window is redrawn when a point is selected.
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }

            // Cancelling still redraws the info window.
            @Override
            public void onCancel() {
                if (selectedMarker != null) {
                    refreshInfoWindow();
                }
            }
        });
        try {
            if (!isFinishing()) {
                fragment.show(getFragmentManager(), "ModifyBuildingNameDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Shows a device fix on the map. A null fix hides the location panel. The first fix creates
    // the accuracy circle, the location marker and its info marker; later fixes animate them from
    // the previous position and radius. It then updates the accuracy warning against the
    // configured limit and, when asked, moves the camera.
    private void updateLocation(boolean moveCamera, BDLocation location) {
        // With no fix there is nothing to draw.
        if (location == null) {
            if (rltyShowLocationData.getVisibility() == View.VISIBLE) {
                rltyShowLocationData.setVisibility(View.GONE);
            }
            return;
        }
        if (rltyShowLocationData.getVisibility() == View.GONE) {
            rltyShowLocationData.setVisibility(View.VISIBLE);
        }
        // The accuracy is truncated to whole metres: 12.7 shows as 12.
        tvLocationDetail.setText("定位误差" + (int) location.getAccuracy() + "米");
        // GPS types 1 and 2 show the good icon, 0 the unknown one and 3 the bad one; any other
        // value keeps the current icon.
        switch (location.getTypeGps()) {
            case 1:
            case 2:
                ivGpsStatus.setImageResource(R.drawable.map_gps_good);
                break;
            case 0:
                ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
                break;
            case 3:
                ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
                break;
        }
        // Stored for the camera move below and as the start of the next fix's animation.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        float accuracy = (float) location.getAccuracy();
        // The circle and markers are created once and only moved afterwards.
        if (!isCircleShown) {
            isCircleShown = true;
            CircleOptions circleOptions = new CircleOptions().
                    center(currentLatLng)
                    .radius(accuracy)
                    .zIndex(-1)
                    .fillColor(Color.parseColor("#663399FF"))
                    .strokeColor(Color.parseColor("#663399FF"))
                    .strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);

            MarkerOptions locationMarkerOptions;
            // With a heading sensor, the marker is drawn from a view so ChangeLocationAngleEvent
            // can rotate it.
            if (MainApplication.isHaveSenor) {
                View markerView = View.inflate(this, R.layout.layout_location_marker, null);
                locationMarkerOptions = new MarkerOptions().
                        icon(BitmapDescriptorFactory.fromView(markerView))
                        .position(currentLatLng);
            } else {
                locationMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker))
                        .position(currentLatLng);
            }
            // A second marker carries the location info view, anchored above the position.
            View infoWinView = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(infoWinView))
                    .position(currentLatLng);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            infoWindowMarker.setAnchor(0.5f, 1);

            // The location marker is centred on the fix so rotation turns it in place.
            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            // lastLatLng is set at the end of each call, so from the second fix on the animation
            // has a start point.
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(infoWindowMarker, lastLatLng, currentLatLng);
            }
            // The radius animates from the previous accuracy to the new one.
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accuracy);
        }
        // This fix becomes the start of the next animation.
        lastLatLng = currentLatLng;
        lastAccuracy = accuracy;
        // Only the locate button passes true; routine fixes do not move the camera.
        if (moveCamera) animateToLatLng(currentLatLng);

        // Basic data comes from Hawk; when missing it is parsed from the bundled basic_data.json
        // and cached.
        BaseInfo basicDataBean = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (basicDataBean == null) {
            String jsonString = CommonUtil.getFromAssets(this, "basic_data.json");
            basicDataBean = new Gson().fromJson(jsonString, BaseInfo.class);
            if (basicDataBean != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", basicDataBean);
            }
        }
        // An accuracy limit of 0 leaves the warning as it was. Example: limit 30 with accuracy 45
        // shows it, accuracy 20 hides it.
        int accuracyVal = basicDataBean.getAppWorkAccuracy();
        if (accuracyVal != 0) {
            if (accuracy > accuracyVal) {
                tvAccuracyDetail.setVisibility(View.VISIBLE);
            } else {
                tvAccuracyDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 使用帮助
     */
    private void openGuideHelp() {
        // Opens the general help page with guide type 1.
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY_GUIDE_TYPE", 1);
        Router.create("host://MainHelp").addExtras(bundle).open(this);
    }

    /**
     * 取消选择新的标点，恢复之前选中态
     */
    private void cancelSelection() {
        // Starts a new cellgate pick from the add-more icon. The selected marker is resolved
        // first; a point under re-pick gets its normal marker back, and if the tab has no
        // cellgates the building popup marker is redrawn and the prompt hidden. Without a re-pick,
        // an already open pick panel ends the call. Then pick indices are cleared, the pick panel
        // and prompt shown and the camera sent to the building.
        refreshMarkerSelection(-1, false);
        // A point under re-pick is abandoned: its record keeps its stored coordinate.
        if (selectedPos != -1) {
            DataListBean tempBean = null;
            if (tvHasBuilding.isSelected()) {
                for (DataListBean temp : hasBuildingList) {
                    if (selectedPos == temp.getPos()) {
                        tempBean = temp;
                    }
                }
                // With no cellgates on the tab, the building goes back to its popup icon.
                if (hasBuildingList.size() == 0) {
                    if (tempMarker != null) {
                        tempMarker.remove();
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            } else if (tvNoBuildingName.isSelected()) {
                for (DataListBean temp : noBuildingNameList) {
                    if (selectedPos == temp.getPos()) {
                        tempBean = temp;
                    }
                }
                if (noBuildingNameList.size() == 0) {
                    if (tempMarker != null) {
                        tempMarker.remove();
                    }
                    addBuildingMarker(R.drawable.map_building_undo_popup, buildingLatLng, -1);
                    if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
                        rltyShowPrompt.setVisibility(View.GONE);
                    }
                }
            }
            // The abandoned point's normal marker is redrawn at its stored coordinate.
            if (tempBean != null) {
                LatLng latLng = new LatLng(Utils.decryptLatOrLng(tempBean.getDotEncryptLat()),
                        Utils.decryptLatOrLng(tempBean.getDotEncryptLng()));
                addBuildingMarker(R.drawable.map_building_cellgate_normal, latLng, selectedPos);
            }
        } else {
            // Without a re-pick, an open pick panel is already in the right state.
            if (llAddCellgate.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // All pick indices are cleared so the next confirm creates a new record.
        if (selectedPos != -1) selectedPos = -1;
        if (currentItemPos != -1) currentItemPos = -1;
        if (currentPos != -1) currentPos = -1;
        // Opens the pick panel with its resting tip icon.
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        // The new pick starts from the building point.
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());
    }


    // Starts a cellgate pick from the mark button. A new building must be confirmed first; the
    // building marker is redrawn plain. With a pick panel already open only the prompt and drawer
    // are reset; otherwise the selection is cleared, the pick panel opened, the add-more icon
    // hidden and the camera sent to the building.
    private void undoLastAction() {
        // An unconfirmed new building cannot take cellgate points yet.
        if (cellgateCount == 1 && !coordinateConfirmed) {
            showMsg("请点击修改楼栋坐标，挪动坐标到正确位置后，点击确定完成操作");
            return;
        }
        // The plain building icon replaces the popup one once marking begins.
        if (tempMarker != null) tempMarker.remove();
        addBuildingMarker(R.drawable.map_building_undo, buildingLatLng, -1);
        // An already open pick only gets its prompt and drawer back.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.VISIBLE);
            tvTilte2.setVisibility(View.VISIBLE);
            tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
            tvEnsureLocation.setVisibility(View.VISIBLE);
            isCoordinateEditing = true;
            slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
            if (rbtnSave.getVisibility() == View.VISIBLE) {
                rbtnSave.setVisibility(View.GONE);
            }
            if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
            }
            // The rest would reopen a pick that is already open.
            return;
        }
        // A selected marker is turned back to normal, or dropped with its row when it has no
        // content.
        if (selectedMarker != null) {
            refreshMarkerSelection(-1, false);
        }
        isCoordinateEditing = true;
        slideDrawerHelper.setSlideParentHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT);
        if (rbtnSave.getVisibility() == View.VISIBLE) {
            rbtnSave.setVisibility(View.GONE);
        }
        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
            rbtnMarkerCellgate.setVisibility(View.GONE);
        }
        // The pick panel opens with the resting tip icon.
        llAddCellgate.setVisibility(View.VISIBLE);
        ivAddCellgate.setTag(false);
        rltyShowPrompt.setVisibility(View.VISIBLE);
        tvTilte2.setVisibility(View.VISIBLE);
        tvTilte1.setText("拖动地图，确定目标点位置，拖动完成后点击确定");
        tvEnsureLocation.setVisibility(View.VISIBLE);
        viewDividerList.setVisibility(View.GONE);
        // The add-more icon returns once a point gets media or attributes.
        ivAddCellgateMore.setVisibility(View.GONE);
        if (selectedPos != -1) selectedPos = -1;
        if (currentItemPos != -1) currentItemPos = -1;
        if (currentPos != -1) currentPos = -1;
        animateToEncrypted(savedTask.getDotEncryptLat(), savedTask.getDotEncryptLng());

    }

    /**
     * 无楼栋名处理
     */
    private void submitNoBuildingName() {
        // Switches to the no-name tab; nothing happens when it is already selected. The strip and
        // list are cleared, all normal markers removed, the selected marker dropped, canWork set
        // to 2, and the view rebuilt from addedBean and noBuildingNameList. hasBuildingList stays
        // in memory until a final save.
        if (tvNoBuildingName.isSelected()) {
            return;
        }
        // Case 3 selects the no-name tab and sets its step text and buttons.
        initDataView(3);
        photoList.clear();
        photoAdapter.setData(photoList);
        cellgateList.clear();
        cellgatePhotoAdapter.setData(cellgateList);
        // Normal markers of the has-building tab are removed from the map only; their records
        // stay.
        for (Marker marker : markerList) {
            if (marker != null) {
                marker.remove();
            }
        }
        markerList.clear();
        // The selected has-building point is dropped: with no content it also leaves the
        // has-building list and the database.
        Marker marker = selectedMarker;
        if (marker != null) {
            DataListBean currentBean = (DataListBean) marker.getObject();
            // A point counts as empty when it has no photos, no videos and no valid attributes.
            if (currentBean.getPhotos().size() == 0 && !checkBuildingAttr1(currentBean, aoiType)
                    && currentBean.getVideos().size() == 0) {
                DataListBean tempToRemove = null;
                for (DataListBean temp : hasBuildingList) {
                    if (temp.getPos() == currentBean.getPos()) {
                        tempToRemove = temp;
                        break;
                    }
                }
                if (tempToRemove != null) {
                    hasBuildingList.remove(tempToRemove);
                }
                removeSelectedMarker(true);
            } else {
                removeSelectedMarker(false);
            }
        }
        // canWork 2 is the value loadSavedTask reads back as the no-name tab.
        savedTask.setCanWork(2);
        // The no-name header leads the records, so it fills the strip first.
        List<DataListBean> dataInsert = new ArrayList<>();
        dataInsert.add(addedBean);
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            dataInsert.add(noBuildingNameList.get(i));
        }
        // updateMapView false keeps the no-name list from being filled a second time; markers are
        // still drawn for each point.
        updateBuildingView(dataInsert, savedTask.getNeedWork(), false);
    }

    /**
     * 初始化不同的操作状态以及对应的步骤信息
     *
     * @param typeWork 有无楼牌号类型
     */
    public void initDataView(int typeWork) {
        // Sets the tab and step views: 1 selects has-building, 3 the no-name tab, and any other
        // value only runs the common tail. New buildings show the delete icon and may be locked by
        // the stored range-error key. The coordinate button follows isNew, and all pick indices
        // are reset.
        switch (typeWork) {
            case 1:
                tvHasBuilding.setSelected(true);
                tvNoBuildingName.setSelected(false);
                rltyStepOne.setVisibility(View.VISIBLE);
                tvStepOne.setText("拍楼栋名（必拍）");
                // A new building's delete icon is shown and a stored range error turns off its
                // polygon check.
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        cameraLocked = true;
                    }
                } else {
                    // Existing building: needWork index 0 of 0 hides the building photo step.
                    if (savedTask.getNeedWork().size() > 0 && savedTask.getNeedWork().get(0) == 0) {
                        updateStepOne(false);
                    } else {
                        updateStepOne(true);
                    }
                    tvStepTwo.setVisibility(View.VISIBLE);
                    tvStepTwoGuide.setVisibility(View.VISIBLE);
                    // Save needs at least one has-building cellgate; otherwise mark shows.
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
            // The no-name tab always starts with mark and without save.
            case 3:
                tvHasBuilding.setSelected(false);
                if (savedTask.getIsNew() == 1) {
                    ivDeleteAddtask.setVisibility(View.VISIBLE);
                    String key = "HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + savedTask.getGuid();
                    if (Hawk.contains(key)) {
                        cameraLocked = true;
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
        // Only a new building lets the user change the building coordinate.
        if (savedTask.getIsNew() == 1) {
            tvChangeBuildingCoordinate.setVisibility(View.VISIBLE);
        } else {
            tvChangeBuildingCoordinate.setVisibility(View.GONE);
        }
        // Clearing the indices stops results meant for the other tab from being applied here.
        selectedPos = -1;
        currentItemPos = -1;
        currentPos = -1;
    }
    int maxCount = 3;
    private boolean stateFlag = false;
    private int selectedIndex = -1;


    /**
     * 当执行重置任务的时候，或在没有楼栋的情况下，重新做
     * 将当前任务设置成可以做工作的状态
     */
    private void resetWorkView() {
        // Switches back to the has-building tab; nothing happens when it is already selected. The
        // strip, list, pick panel and prompt are cleared, normal markers removed, the selected
        // no-name point dropped, canWork set to 0 and the view rebuilt from currentBean and
        // hasBuildingList.
        if (tvHasBuilding.isSelected()) return;
        initDataView(1);
        //重置照片相关收据
        photoList.clear();
        photoAdapter.setData(photoList);
        //重置cellgate的数据
        cellgateList.clear();
        cellgatePhotoAdapter.setData(cellgateList);


        // An open pick is closed rather than carried into the other tab.
        if (llAddCellgate.getVisibility() == View.VISIBLE) {
            llAddCellgate.setVisibility(View.GONE);
        }
        if (rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }


        // Normal markers of the no-name tab are removed from the map only.
        for (Marker marker : markerList) {
            if (marker != null)
                marker.remove();

        }
        markerList.clear();

        // An empty selected no-name point leaves the no-name list and the database; one with
        // content stays and only its marker is removed.
        if (selectedMarker != null) {
            DataListBean bean = (DataListBean) selectedMarker.getObject();
            if (bean.getPhotos().size() == 0 && !checkBuildingAttr1(bean, aoiType) && bean.getVideos().size() == 0) {
                //从无楼栋名称列表中移除位置相同的数据
                DataListBean temp = null;
                for (DataListBean b : noBuildingNameList) {
                    if (b.getPos() == bean.getPos()) {
                        temp = b;
                        break;
                    }
                }
                if (temp != null) {
                    noBuildingNameList.remove(temp);
                }

                //删除marker
                removeSelectedMarker(true);
            } else {
                removeSelectedMarker(false);
            }
        }


        // canWork 0 is the value loadSavedTask reads back as the has-building tab.
        savedTask.setCanWork(0);
        List<DataListBean> dataLists = new ArrayList<>();
        dataLists.add(currentBean);
        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean bean = hasBuildingList.get(i);
            dataLists.add(bean);
        }
        // updateMapView false keeps the has-building list from being filled twice.
        updateBuildingView(dataLists, savedTask.getNeedWork(), false);
    }

    /**
     * 根据判断条件  isAddingNew 刷新有楼栋的lst
     */
    private void refreshCellgateList(List<DataListBean> values) {


        // With isAddingNew set, rebuilds cellgateList from the given tab list keeping only points
        // with photos, videos or valid attributes, then clears the flag. Either way save shows
        // when rows exist and mark otherwise. Example: a tab list of three with one empty point
        // gives two rows and save.
        if (isAddingNew) {
            cellgateList.clear();
            for (DataListBean bean : values) {
                if (bean.getPhotos().size() > 0 || bean.getVideos().size() > 0 || checkBuildingAttr1(bean, aoiType)) {
                    cellgateList.add(bean);
                }
            }
            cellgatePhotoAdapter.setData(cellgateList);

            // The flag is spent once the list has been rebuilt.
            if (isAddingNew) {
                isAddingNew = false;
            }
            // Save needs at least one row.
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }


        } else {
            // Without new content the list is left as is and only the buttons are set.
            if (cellgateList.size() > 0) {
                rbtnMarkerCellgate.setVisibility(View.GONE);
                rbtnSave.setVisibility(View.VISIBLE);
            } else {
                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                rbtnSave.setVisibility(View.GONE);
            }

        }


    }


    // Saves the task: isFinal true for back and the save button, false for the silent draft from
    // onSaveInstanceState. An unconfirmed new building is not saved and a final attempt closes the
    // screen. Otherwise the duration is set, the current tab's non-empty points collected,
    // first-show keys written on a final save, and the new-building or normal path runs.
    private void submitWork(boolean isFinal) {
        // Nothing is written for a new building whose point was never confirmed.
        if (cellgateCount == 1 && !coordinateConfirmed) {

            final String message = "没有确定新增楼栋位置，新增楼栋失败，数据不能保存";

            showMsg(message);
            // A draft attempt only shows the message.
            if (isFinal)
                finish();
            return;
        }

        // Each save restarts the missing-data counter at 1.
        buildingIndex = 1;
        long endTime = System.currentTimeMillis();
        // Whole seconds since initView; 125,400 ms gives 125.
        int duration = (int) ((endTime - lastClickTime) / 1000);
        savedTask.setWorkDuration(duration);
        List<DataListBean> dataLists = new ArrayList<>();

        // Only the visible tab's points are collected; the other tab's are removed after a
        // successful final save.
        if (tvHasBuilding.isSelected()) {
            List<DataListBean> temp = hasBuildingList;
            dataLists = collectValidBuildings(dataLists, temp, isFinal);
        } else if (tvNoBuildingName.isSelected()) {
            List<DataListBean> temp = noBuildingNameList;
            dataLists = collectValidBuildings(dataLists, temp, isFinal);
        }

        // The first final save of each task kind writes its first-show key, which ends guided mode
        // next time; the switch guide event is posted when the switch key is still absent.
        if (isFinal) {
            if (savedTask.getIsNew() == 0) {
                if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW")) {
                    Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_FRIST_SHOW", true);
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

        // cellgateCount 1 means a new building.
        if (cellgateCount == 1) {//新增楼栋
            saveNewBuildingWork(isFinal, dataLists);
        } else {
            saveNormalWork(isFinal, dataLists);
        }


    }

    /**
     * 收集楼栋中有照片、视频或属性数据的楼栋
     *
     * @param dataLists
     * @param temp
     * @param isFinal
     * @return
     */
    private List<DataListBean> collectValidBuildings(List<DataListBean> dataLists, List<DataListBean> temp, boolean isFinal) {
        // On a final save, a selected point with no content has its row deleted. Then every point
        // of temp with photos, videos or valid attributes is appended to dataLists, which is
        // returned.
        if (selectedMarker != null && isFinal) {
            DataListBean dataListBean = (DataListBean) selectedMarker.getObject();
            if (dataListBean.getPhotos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType) && dataListBean.getVideos().size() == 0) {
                //数据完全不存在的时候只需要删除数据库即可
                deleteDataListFromDb(dataListBean);
            }
        }

        // Empty points are dropped from the save but stay in the tab list.
        for (int i = 0; i < temp.size(); i++) {
            DataListBean dataListBean = temp.get(i);
            if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType)) {
                continue;
            }
            dataLists.add(dataListBean);
        }
        // The returned list is the same object that was passed in.
        return dataLists;
    }


    /**
     * 保存或者更新普通楼栋任务
     *
     * @param isFinal
     * @param dataLists
     */
    private void saveNormalWork(boolean isFinal, List<DataListBean> dataLists) {

        // Sets canWork and the header's cannotWorkCause by tab, then builds the final record list
        // around that header.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            currentBean.setCannotWorkCause(0);
            prepareNormalDataList(dataLists, currentBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            addedBean.setCannotWorkCause(1);
            prepareNormalDataList(dataLists, addedBean);
        }

        // Runs the assembly again with the same header when the saved task's list is empty but
        // dataLists is not.
        if (savedTask.getDataList().size() == 0 && dataLists.size() != 0) {
            if (tvHasBuilding.isSelected()) {
                currentBean.setCannotWorkCause(0);
                prepareNormalDataList(dataLists, currentBean);
            } else if (tvNoBuildingName.isSelected()) {
                addedBean.setCannotWorkCause(1);
                prepareNormalDataList(dataLists, addedBean);
            }
        }

        // Incomplete data on a final save goes through the confirmation dialog; drafts are written
        // directly.
        if (hasIncompleteData && isFinal) {
            showSaveConfirmDialog(false, isFinal, dataLists);
        } else {
            saveNormalToDatabase(isFinal, dataLists);
        }


    }

    // Writes the task with the presenter's saveData inside a database transaction. On a final
    // save, success shows a message and deletes the other tab's rows, and after the transaction
    // ends its files are deleted and the screen closes. A false result shows failure; an exception
    // shows a retry message on a final save.
    private void saveNormalToDatabase(boolean isFinal, List<DataListBean> dataLists) {

        boolean isSaveSuccess = false;
        // The same database handle opens and ends the transaction.
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            // The other tab's row deletes below share this transaction with saveData.
            database.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            // On success only a final save shows a message and deletes the other tab's rows; a
            // draft keeps both tabs.
            if (isSaveSuccess) {
                if (isFinal) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingFiles();
                    }
                }
            } else {
                // The list is cleared on failure.
                showMsg("保存失败");
                dataLists.clear();
                dataLists = null;
            }
            // The transaction is marked successful whenever saveData returned without throwing,
            // true or false.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception leaves the transaction unmarked, so ending it below rolls back.
            isSaveSuccess = false;
            LogUtils.e(e);
            e.printStackTrace();
            if (isFinal)
                showMsg("普通楼栋任务保存失败，请重试！");
        } finally {
            // The transaction is ended only when still open.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                LogUtils.e("普通楼栋任务保存 //事务已经关闭");
            }
        }
        // Files are deleted only after a committed final save, so a failed save leaves them on
        // disk.
        if (isSaveSuccess && isFinal) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }

            dataLists.clear();
            finish();
        }
    }

    /**
     * 组装普通楼栋数据
     *
     * @param dataLists
     */
    private void prepareNormalDataList(List<DataListBean> dataLists, DataListBean bean) {

        // Assembles and checks the data of a normal building. Findings raise buildingIndex and set
        // the data-exception flag: no usable header photo when building work is required, no
        // points, a point without photos, a point whose files are all present but whose tag string
        // lacks "1", or a photo result of 2, 4 or 5. Unlabelled photos or invalid attributes set
        // hasIncompleteData. The header is inserted first when building work is required.
        hasIncompleteData = false;
        // buildingPhotos collects header photos whose files no longer exist.
        buildingPhotos.clear();

        boolean isHasImgDeleted = false;//图片检查


        // A missing file also marks the task as having deleted images.
        for (int i = 0; i < bean.getPhotos().size(); i++) {
            String path = bean.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(path)) {
                buildingPhotos.add(bean.getPhotos().get(i));
                isHasImgDeleted = true;
            }
        }

        // Building work required: no header photos, or all of their files missing, counts as a
        // finding. Example: three photos with all three files gone.
        if (savedTask.getNeedWork().get(0) == 1) {

            if (bean.getPhotos().size() == 0 || bean.getPhotos().size() == buildingPhotos.size()) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }
        }


        // No valid cellgate points is a finding.
        if (dataLists.size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        // isHasVideoDeleted is set by any missing video or one under 1024 bytes.
        boolean isHasVideoDeleted = false;//视频检查
        for (int j = 0; j < dataLists.size(); j++) {
            DataListBean dataListBean = dataLists.get(j);

            // A point without any photo is a finding.
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            if (photosBeans.size() == 0) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }

            // Counts this point's photos whose files are missing; existing ones go to
            // cellgatePhotos.
            int cellgateCount = 0;

            cellgatePhotos.clear();
            for (int i = 0; i < photosBeans.size(); i++) {
                String path = photosBeans.get(i).getPhotoPath();
                if (!Utils.fileIsExists(path)) {
                    cellgateCount += 1;
                    isHasImgDeleted = true;
                } else { //正常的照片数据已经存在
                    cellgatePhotos.add(photosBeans.get(i));
                }
            }


            // All files present: the point's tag string must contain "1". Example: "25" is a
            // finding and "125" is not; checkBuildingAttr then decides completeness.
            if (cellgateCount == 0) {
                //补充完之后应该选择为已完成
                String isCompletedTab = dataListBean.getIsCompeletedTab();
                // An empty tag string counts as missing "1".
                if (TextUtils.isEmpty(isCompletedTab) || (!TextUtils.isEmpty(isCompletedTab) && !isCompletedTab.contains("1"))) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                // checkBuildingAttr returns false when any photo is unlabelled.
                boolean isCompleted = checkBuildingAttr(dataListBean);
                if (!isCompleted) {
                    hasIncompleteData = true;
                }
            } else {

                // Some files missing: only the surviving photos are judged.
                int result = checkPhotosBuildingAttr(cellgatePhotos);

                // 2 is all labelled without "1", 4 some unlabelled without "1", 5 no surviving
                // photos.
                if (result == 2 || result == 4 || result == 5) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                // 3 and 4 mean some photo is unlabelled.
                if (result == 3 || result == 4) {
                    hasIncompleteData = true;

                }
            }


            //校验楼栋的特殊属性
            if (!checkBuildingAttr1(dataListBean, aoiType)) {
                // A point whose attributes are all empty is incomplete.
                hasIncompleteData = true;

            }

            // A video whose file is missing or smaller than 1024 bytes counts as deleted; a
            // 900-byte file counts.
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int i = 0; i < videosBeans.size(); i++) {
                String path = videosBeans.get(i).getVideoPath();
                if (!Utils.fileIsExists(path)) {
                    isHasVideoDeleted = true;
                } else {
                    File file = new File(videosBeans.get(i).getVideoPath());
                    // Files under 1 KiB count as broken recordings.
                    if (file.length() < 1024) {
                        isHasVideoDeleted = true;
                    }
                }

            }

        }


        // With building work required the header takes the building point and leads the list at
        // index 0.
        if (savedTask.getNeedWork().get(0) == 1) {
            bean.setDotEncryptLat(savedTask.getDotEncryptLat());
            bean.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataLists.add(0, bean);
        }

        // The assembled list replaces the saved task's records.
        savedTask.setDataList(dataLists);
        savedTask.setIsHasDeletedImg(isHasImgDeleted);
        savedTask.setIsHasDeletedVideo(isHasVideoDeleted);
        // An empty final list is a finding too.
        if (savedTask.getDataList().size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }


        // A counter still at 1 means no finding, so any earlier flag is cleared.
        if (buildingIndex == 1) {
            savedTask.setDataException(false);
        }
    }


    /**
     * 删除该任务中的 有楼栋的之前已经cache的数据记录、照片和视频：仅在无楼栋名字的时候调用
     */
    private void keepHasBuildingFiles() {
        // Deletes the has-building header's row and its photo rows, then every has-building
        // point's row with its photo and video rows. The files stay on disk until
        // deleteHasBuildingFiles runs after the transaction.
        deleteDataListFromDb(currentBean);
        for (int i = 0; i < currentBean.getPhotos().size(); i++) {
            deletePhotoByPath(currentBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean dataListBean = hasBuildingList.get(i);
            deleteDataListFromDb(dataListBean);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                deletePhotoByPath(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                deleteVideoByPath(videosBeans.get(j).getVideoPath());
            }
        }
    }

    /**
     * 删除改任务中的 有楼栋名字的之前已经cache的照片和数据：仅在无名字的时候调用
     */
    private void deleteHasBuildingFiles() {
        // Deletes the files of the has-building header's photos and of every has-building point's
        // photos, videos and video thumbnails, then empties the list.
        for (int i = 0; i < currentBean.getPhotos().size(); i++) {
            Utils.fileDelete(currentBean.getPhotos().get(i).getPhotoPath());

        }

        for (int i = 0; i < hasBuildingList.size(); i++) {
            DataListBean dataListBean = hasBuildingList.get(i);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                Utils.fileDelete(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                Utils.fileDelete(videosBeans.get(j).getVideoPath());
                Utils.fileDelete(videosBeans.get(j).getVideoPage());
            }
        }

        // The list is emptied so later code sees no has-building points.
        hasBuildingList.clear();
    }

    /**
     * 删除改任务中的 无楼栋名字的之前已经cache的数据记录、照片和视频：仅在有楼栋的时候调用
     */
    private void keepNoNameFiles() {
        // Deletes the no-name header's row and photo rows, then every no-name point's row with its
        // photo and video rows; files stay until deleteNoNameFiles.
        deleteDataListFromDb(addedBean);
        for (int i = 0; i < addedBean.getPhotos().size(); i++) {
            deletePhotoByPath(addedBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            DataListBean dataListBean = noBuildingNameList.get(i);
            deleteDataListFromDb(dataListBean);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                deletePhotoByPath(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                deleteVideoByPath(videosBeans.get(j).getVideoPath());
            }
        }
    }

    /**
     * 删除改任务中的 无楼栋名字的之前已经cache的照片和数据：仅在有名字的时候调用
     */
    private void deleteNoNameFiles() {
        // Deletes the files of the no-name header's photos and every no-name point's photos,
        // videos and video thumbnails, then empties the list.
        for (int i = 0; i < addedBean.getPhotos().size(); i++) {
            Utils.fileDelete(addedBean.getPhotos().get(i).getPhotoPath());
        }
        for (int i = 0; i < noBuildingNameList.size(); i++) {
            DataListBean dataListBean = noBuildingNameList.get(i);
            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            for (int j = 0; j < photosBeans.size(); j++) {
                Utils.fileDelete(photosBeans.get(j).getPhotoPath());
            }
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int j = 0; j < videosBeans.size(); j++) {
                Utils.fileDelete(videosBeans.get(j).getVideoPath());
                Utils.fileDelete(videosBeans.get(j).getVideoPage());
            }
        }
        // The list is emptied so later code sees no no-name points.
        noBuildingNameList.clear();
    }

    /**
     * 保存或者更新新增楼栋任务
     *
     * @param isFinal
     * @param dataLists
     */
    private void saveNewBuildingWork(boolean isFinal, List<DataListBean> dataLists) {

        // Same flow as saveNormalWork without the second assembly pass, using the new-building
        // checks.
        if (tvHasBuilding.isSelected()) {
            savedTask.setCanWork(0);
            currentBean.setCannotWorkCause(0);
            prepareNewBuildingDataList(dataLists, currentBean);
        } else if (tvNoBuildingName.isSelected()) {
            savedTask.setCanWork(2);
            addedBean.setCannotWorkCause(1);
            prepareNewBuildingDataList(dataLists, addedBean);
        }

        // Incomplete data on a final save asks for confirmation first.
        if (hasIncompleteData && isFinal) {
            showSaveConfirmDialog(true, isFinal, dataLists);
        } else {
            saveNewBuildingToDatabase(isFinal, dataLists);
        }
    }

    // Same transaction flow as saveNormalToDatabase; after a committed final save it also posts a
    // sticky InitAddNewBuildingEvent before closing.
    private void saveNewBuildingToDatabase(boolean isFinal, List<DataListBean> dataLists) {

        boolean isSaveSuccess = false;
        Database database = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            // The other tab's row deletes share this transaction with saveData.
            database.beginTransaction();
            isSaveSuccess = mPresenter.saveData(savedTask, workTask);
            if (isSaveSuccess) {
                if (isFinal) {
                    showMsg("保存成功");
                    if (tvHasBuilding.isSelected()) {
                        keepNoNameFiles();
                    } else if (tvNoBuildingName.isSelected()) {
                        keepHasBuildingFiles();
                    }

                }
            } else {
                showMsg("保存失败");
                dataLists.clear();
                dataLists = null;
            }
            // Marked successful whenever saveData returned without throwing.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            isSaveSuccess = false;
            LogUtils.e(e);
            e.printStackTrace();
            if (isFinal)
                showMsg("新增楼栋任务保存失败，请重试！");
        } finally {
            // Ended only when still open; an unmarked transaction rolls back here.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
                if (isFinal)
                    LogUtils.e("新增楼栋任务保存 //事务已经关闭");
            }

        }

        // Files are deleted only after a committed final save.
        if (isSaveSuccess && isFinal) {
            if (tvHasBuilding.isSelected()) {
                deleteNoNameFiles();
            } else if (tvNoBuildingName.isSelected()) {
                deleteHasBuildingFiles();
            }
            dataLists.clear();
            // Sticky posting keeps the event for subscribers that register later.
            EventBus.getDefault().postSticky(new InitAddNewBuildingEvent());
            finish();
        }
    }

    /**
     * 组装新增楼栋数据
     *
     * @param dataLists
     */
    private void prepareNewBuildingDataList(List<DataListBean> dataLists, DataListBean bean) {

        // Assembles and checks a new building's data. The differences from prepareNormalDataList:
        // the header photo check does not depend on needWork, and the header always takes the
        // building point and leads the list.
        hasIncompleteData = false;
        buildingPhotos.clear();
        boolean isHasImgDeleted = false;//图片检查
        for (int i = 0; i < bean.getPhotos().size(); i++) {
            String path = bean.getPhotos().get(i).getPhotoPath();
            if (!Utils.fileIsExists(path)) {
                buildingPhotos.add(bean.getPhotos().get(i));
                isHasImgDeleted = true;
            }
        }

        // No header photos, or all of their files missing, is a finding for every new building.
        if (bean.getPhotos().size() == 0 || bean.getPhotos().size() == buildingPhotos.size()) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        // No valid cellgate points is a finding.
        if (dataLists.size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }
        boolean isHasVideoDeleted = false;//视频检查
        // Each point is checked the same way as in prepareNormalDataList.
        for (int j = 0; j < dataLists.size(); j++) {
            DataListBean dataListBean = dataLists.get(j);

            List<PhotosBean> photosBeans = dataListBean.getPhotos();
            if (photosBeans.size() == 0) {
                buildingIndex += 1;
                savedTask.setDataException(true);
            }
            // Counts this point's photos whose files are missing.
            int cellgateCount = 0;
            cellgatePhotos.clear();
            for (int i = 0; i < photosBeans.size(); i++) {
                String path = photosBeans.get(i).getPhotoPath();
                if (!Utils.fileIsExists(path)) {
                    cellgateCount += 1;
                    isHasImgDeleted = true;
                } else { //正常的照片数据已经存在
                    cellgatePhotos.add(photosBeans.get(i));
                }
            }

            // All files present: the tag string must contain "1", and checkBuildingAttr decides
            // completeness.
            if (cellgateCount == 0) {
                //补充完之后应该选择为已完成
                String isCompletedTab = dataListBean.getIsCompeletedTab();
                if (TextUtils.isEmpty(isCompletedTab) || (!TextUtils.isEmpty(isCompletedTab) && !isCompletedTab.contains("1"))) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                boolean isCompleted = checkBuildingAttr(dataListBean);
                if (!isCompleted) {
                    hasIncompleteData = true;
                }
            } else {

                // Some files missing: only surviving photos are judged; 2, 4 and 5 are findings, 3
                // and 4 incomplete.
                int result = checkPhotosBuildingAttr(cellgatePhotos);

                if (result == 2 || result == 4 || result == 5) {
                    buildingIndex += 1;
                    savedTask.setDataException(true);
                }

                if (result == 3 || result == 4) {
                    hasIncompleteData = true;

                }
            }


            //校验楼栋的特殊属性
            if (!checkBuildingAttr1(dataListBean, aoiType)) {
                // Empty attributes mark the data incomplete.
                hasIncompleteData = true;

            }

            // Missing or sub-1024-byte videos mark the task as having deleted videos.
            List<VideosBean> videosBeans = dataListBean.getVideos();
            for (int i = 0; i < videosBeans.size(); i++) {
                String path = videosBeans.get(i).getVideoPath();

                if (!Utils.fileIsExists(path)) {
                    isHasVideoDeleted = true;
                } else {
                    File file = new File(videosBeans.get(i).getVideoPath());
                    if (file.length() < 1024) {
                        isHasVideoDeleted = true;
                    }
                }

            }


        }


        // The header always carries the confirmed building point.
        bean.setDotEncryptLat(savedTask.getDotEncryptLat());
        bean.setDotEncryptLng(savedTask.getDotEncryptLng());
        dataLists.add(0, bean);
        savedTask.setDataList(dataLists);
        savedTask.setIsHasDeletedImg(isHasImgDeleted);
        savedTask.setIsHasDeletedVideo(isHasVideoDeleted);
        // The list always holds the header at this point, so this check cannot add a finding here.
        if (savedTask.getDataList().size() == 0) {
            buildingIndex += 1;
            savedTask.setDataException(true);
        }


        // No finding clears the flag.
        if (buildingIndex == 1) {
            savedTask.setDataException(false);
        }
    }

    // Applies results of the routes opened with request codes; only RESULT_OK is handled. 10002 is
    // the building camera, 10008 the cellgate tag page, 10014 video capture and 10015 the video
    // preview.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The building camera returns its photos; in guided mode guide 7 follows.
            if (requestCode == 10002) {
                if (isAddingCellgate) {
                    showGuideGifDialog(7, null, 0);
                }
                // The photos go to the current tab's header and the strip.
                ArrayList<PhotosBean> photosBeanArrayList = data.getParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST");
                addPhotos(photosBeanArrayList);

            } else if (requestCode == 10008) {
                // The tag page returns the edited cellgate record.
                DataListBean dataListBean = data.getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
                if (isAddingCellgate) {//加点
                    // In guided mode, with a point in progress, currentPos is replaced with the
                    // returned record's pos and guide 11 offers a video for it.
                    if (currentPos != -1) {
                        currentPos = dataListBean.getPos();
                        showGuideGifDialog(11, dataListBean, currentPos);
                    }
                } else {
                    // Outside guided mode, guide 12 follows when the add-new-cellgate guide flag
                    // is set and a point is in progress.
                    if (currentPos != -1 && Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE") &&
                            Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_CELLGATE", false)) {
                        showGuideGifDialog(12, null, 0);
                    }
                }
                // The returned record's photos, attributes and tags are copied onto the matching
                // point.
                updateCellgate(dataListBean);

            } else if (requestCode == 10014) {//添加视频请求
                // In guided mode with a point in progress, guide 13 follows the video.
                ArrayList<VideosBean> videosBeanList = data.getParcelableArrayListExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ");
                if (isAddingCellgate) {
                    if (currentPos != -1) {
                        showGuideGifDialog(13, null, 0);
                    }
                }
                addVideos(videosBeanList);
            } else if (requestCode == 10015) {//视频预览删除请求

                // The preview reports whether the video was deleted; nothing else is handled.
                boolean isDelete = data.getBooleanExtra("INTENT_KEY_VIDEO_ISDELETE_FLAG", false);
                if (isDelete) {
                    DataListBean dataListBean = null;
                    //在点击cellgate视频的情况
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentItemPos) {
                                // The video is removed by the index stored when it was tapped.
                                bean.getVideos().remove(selectedPosition);
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().remove(selectedPosition);
                                dataListBean = bean;
                                break;
                            }
                        }
                    }

                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                        // The info window is refreshed only when it shows the changed point.
                        infoWindowAdapter.changeStatus(dataListBean);
                    }

                    // A point left with no photos, videos or valid attributes is dropped from the
                    // list, the map, its tab list and the database.
                    if (dataListBean.getPhotos().size() == 0 && dataListBean.getVideos().size() == 0 && !checkBuildingAttr1(dataListBean, aoiType)) {
                        // The row is removed by the list index stored when the video was tapped.
                        cellgateList.remove(cellgateIndex);
                        if (selectedMarker != null) {
                            DataListBean object = (DataListBean) selectedMarker.getObject();
                            if (dataListBean.getPos() != object.getPos()) {
                                removeBuildingMarker(dataListBean.getPos(), true);
                            } else {
                                removeSelectedMarker(true);
                            }

                        } else {//在删除照片之前没选中点
                            removeBuildingMarker(dataListBean.getPos(), true);
                        }

                        if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                            hasBuildingList.remove(dataListBean);
                        } else if (tvNoBuildingName.isSelected()) {//自己打的点
                            noBuildingNameList.remove(dataListBean);
                        }
                        // An empty tab brings back the mark button.
                        if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                    }
                    // The list redraws and all item indices are cleared.
                    cellgatePhotoAdapter.setData(cellgateList);
                    //恢复不在编辑状态
                    currentItemPos = -1;
                    cellgateIndex = -1;
                    selectedPosition = -1;
                }
            }
        }
    }

    // Attaches returned videos. In pick mode they go to the point at currentPos, which becomes
    // type 2; no matching point ends the call. Otherwise they go to the list point at
    // currentItemPos and the list redraws. A non-empty batch marks the screen edited and shows
    // save in place of mark.
    private void addVideos(List<VideosBean> videosBeans) {
        // Pick mode applies the result to the point from the info window.
        if (isCoordinateEditing) {//坐标移动过程中选择视频
            if (videosBeans.size() > 0) {
                hasUserEdited = true;
                isAddingNew = true;
                // Without a point in progress only the buttons change.
                if (currentPos != -1) {
                    DataListBean dataListBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentPos) {
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentPos) {
                                dataListBean = bean;
                                break;
                            }
                        }
                    }
                    // A pos not found in the current tab ends the call before the add-more icon is
                    // shown.
                    if (dataListBean == null) return;
                    dataListBean.getVideos().addAll(videosBeans);
                    // A point with content counts as a cellgate record.
                    dataListBean.setTaskTypeItem(2);
                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentPos) {
                        infoWindowAdapter.changeStatus(dataListBean);
                    }
                    currentPos = -1;
                }
                // Content now exists, so save replaces mark.
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // List mode applies the result to the tapped row.
            if (videosBeans.size() > 0) {
                hasUserEdited = true;
                isAddingNew = false;
                // The row's index is cleared after use so a later result cannot reach it.
                if (currentItemPos != -1) {
                    DataListBean dataListBean = null;
                    if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                        for (DataListBean bean : hasBuildingList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().addAll(videosBeans);
                                dataListBean = bean;
                                break;
                            }
                        }
                    } else if (tvNoBuildingName.isSelected()) {//自己打的点
                        for (DataListBean bean : noBuildingNameList) {
                            if (bean.getPos() == currentItemPos) {
                                bean.getVideos().addAll(videosBeans);
                                dataListBean = bean;
                                break;
                            }
                        }
                    }
                    //刷新infowindow的合乎逻辑的判断优化
                    if (infoWindowAdapter != null && selectedMarker != null &&
                            selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                        infoWindowAdapter.changeStatus(dataListBean);
                    }
                    // The list redraws with the row's new videos.
                    cellgatePhotoAdapter.setData(cellgateList);
                    currentItemPos = -1;
                }

                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
            }
        }

        // The add-more icon returns once content exists.
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    private int foundedItemCount;

    // Appends returned building photos to the current tab's header and to the strip, then scrolls
    // to the end; an empty batch changes nothing.
    private void addPhotos(ArrayList<PhotosBean> photosBeanArrayList) {
        if (foundedItemCount == 1 && rltyShowPrompt.getVisibility() == View.VISIBLE) {
            rltyShowPrompt.setVisibility(View.GONE);
        }
        if (photosBeanArrayList.size() > 0) {
            hasUserEdited = true;
            // The header and photoList are separate lists receiving the same photo objects.
            if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                currentBean.getPhotos().addAll(photosBeanArrayList);
            } else if (tvNoBuildingName.isSelected()) {//自己打的点
                addedBean.getPhotos().addAll(photosBeanArrayList);
            }
            for (int index = 0; index < photosBeanArrayList.size(); index++) {
                photoList.add(photosBeanArrayList.get(index));
            }
            // The strip redraws and scrolls so the newest photo shows.
            photoAdapter.setData(photoList);
            rlvAddBuilding.scrollToPosition(photoAdapter.getItemCount() - 1);
        }
    }

    // Applies the record returned by the tag page. In pick mode its photos, attributes and tags go
    // to the point at currentPos; in list mode to the row at cellgateIndex and the tab point at
    // currentItemPos. A point left with no photos, videos or valid attributes is removed from the
    // map, the database and the lists. An emptied tab brings back the mark button.
    private void updateCellgate(DataListBean cellgateBean) {
        // Pick mode: the photo was taken from the info window of the point being placed.
        if (isCoordinateEditing) {//在坐标调整画面拍照
            hasUserEdited = true;
            isAddingNew = true;
            // Without a point in progress, only the buttons below may change.
            if (currentPos != -1) {
                DataListBean dataListBean = null;
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean bean : hasBuildingList) {
                        if (bean.getPos() == currentPos) {
                            dataListBean = bean;
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean bean : noBuildingNameList) {
                        if (bean.getPos() == currentPos) {
                            dataListBean = bean;
                            break;
                        }
                    }
                }

                // The returned photo, attribute and tag values replace the point's own.
                if (cellgateBean != null) {
                    dataListBean.setPhotos(cellgateBean.getPhotos());
                    dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                    dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                }
                // A point with photos taken counts as a workable cellgate record.
                dataListBean.setCannotWorkCause(0);
                dataListBean.setTaskTypeItem(2);
                //刷新infowindow的合乎逻辑的判断优化
                if (infoWindowAdapter != null && selectedMarker != null &&
                        selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentPos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }

            }
            // With photos the point is kept and save replaces mark.
            if (cellgateBean.getPhotos().size() != 0) {
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                currentPos = -1;
            } else {
                // An empty point is dropped, unless it is the selected marker, which stays while
                // its pick continues.
                if (cellgateBean.getVideos().size() == 0 && !checkBuildingAttr1(cellgateBean, aoiType)) {

                    // isRemoveM is false for the selected point; its record and marker stay.
                    boolean isRemoveM = true;
                    if (selectedMarker != null) {
                        DataListBean object = (DataListBean) selectedMarker.getObject();
                        if (cellgateBean.getPos() != object.getPos()) {
                            removeBuildingMarker(cellgateBean.getPos(), true);
                        } else {
                            isRemoveM = false;
                        }
                    } else {//在删除照片之前没选中点
                        removeBuildingMarker(cellgateBean.getPos(), true);
                    }

                    // A removed point also leaves the tab list, found by currentPos.
                    if (isRemoveM) {
                        if (currentPos != -1) {
                            if (tvHasBuilding.isSelected()) {
                                int pos = -1;
                                for (int index = 0; index < hasBuildingList.size(); index++) {
                                    if (hasBuildingList.get(index).getPos() == currentPos) {
                                        pos = index;
                                        break;
                                    }
                                }
                                if (pos != -1) {
                                    hasBuildingList.remove(pos);
                                }
                            } else if (tvNoBuildingName.isSelected()) {
                                int pos = -1;
                                for (int index = 0; index < noBuildingNameList.size(); index++) {
                                    if (noBuildingNameList.get(index).getPos() == currentPos) {
                                        pos = index;
                                        break;
                                    }
                                }
                                if (pos != -1) {
                                    noBuildingNameList.remove(pos);
                                }
                            }
                            currentPos = -1;
                        }
                    }

                }
                //全都删除了,恢复用户无法保存的状态，与原状态一直
                if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }


        } else {
            // List mode: the result belongs to a row opened from the list.
            hasUserEdited = true;
            isAddingNew = false;
            if (currentItemPos != -1) {
                DataListBean dataListBean = null;
                // The row at cellgateIndex is updated directly; the same record is then found in
                // the tab list by pos.
                cellgateList.get(cellgateIndex).setPhotos(cellgateBean.getPhotos());
                cellgateList.get(cellgateIndex).setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                cellgateList.get(cellgateIndex).setIsCompeletedTab(cellgateBean.getIsCompeletedTab());

                // The tab record is updated too, in case it is a separate object from the list
                // row.
                if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                    for (DataListBean bean : hasBuildingList) {
                        if (bean.getPos() == currentItemPos) {
                            dataListBean = bean;
                            if (cellgateBean != null) {
                                dataListBean.setPhotos(cellgateBean.getPhotos());
                                dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                                dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {//自己打的点
                    for (DataListBean bean : noBuildingNameList) {
                        if (bean.getPos() == currentItemPos) {
                            dataListBean = bean;
                            if (cellgateBean != null) {
                                dataListBean.setPhotos(cellgateBean.getPhotos());
                                dataListBean.setExtendAttrInfo(cellgateBean.getExtendAttrInfo());
                                dataListBean.setIsCompeletedTab(cellgateBean.getIsCompeletedTab());
                            }
                            break;
                        }
                    }
                }
                //刷新infowindow的合乎逻辑的判断优化
                if (infoWindowAdapter != null && selectedMarker != null &&
                        selectedMarker.isInfoWindowShown() && ((DataListBean) selectedMarker.getObject()).getPos() == currentItemPos) {
                    infoWindowAdapter.changeStatus(dataListBean);
                }
            }

            // With photos, the list redraws and save replaces mark.
            if (cellgateBean.getPhotos().size() != 0) {
                cellgatePhotoAdapter.setData(cellgateList);
                if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                    rbtnMarkerCellgate.setVisibility(View.GONE);
                    rbtnSave.setVisibility(View.VISIBLE);
                }
                currentItemPos = -1;
            } else {
                // An empty point is dropped from the list, the map and the tab list.
                if (cellgateBean.getVideos().size() == 0 && !checkBuildingAttr1(cellgateBean, aoiType)) {
                    // An empty list or a stale index ends the call without removing anything.
                    if (cellgateList.size() == 0) {
                        return;
                    }
                    if (cellgateIndex > cellgateList.size() - 1) {
                        return;
                    }

                    // The row is removed by its stored index.
                    cellgateList.remove(cellgateIndex);
                    // The marker is removed whether it is the selected one or a normal one.
                    if (selectedMarker != null) {
                        DataListBean object = (DataListBean) selectedMarker.getObject();
                        if (cellgateBean.getPos() != object.getPos()) {
                            removeBuildingMarker(cellgateBean.getPos(), true);
                        } else {//防止重复删除
                            removeSelectedMarker(true);
                        }

                    } else {//在删除照片之前没选中点
                        removeBuildingMarker(cellgateBean.getPos(), true);
                    }
                    if (currentItemPos != -1) {//此处可能重复删除！！！
                        removeBuildingMarker(currentItemPos, true);
                        if (tvHasBuilding.isSelected()) {//原来有cellgate点的状态
                            int pos = -1;
                            for (int index = 0; index < hasBuildingList.size(); index++) {
                                if (hasBuildingList.get(index).getPos() == currentItemPos) {
                                    pos = index;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                hasBuildingList.remove(pos);
                            }
                        } else if (tvNoBuildingName.isSelected()) {//自己打的点
                            int pos = -1;
                            for (int index = 0; index < noBuildingNameList.size(); index++) {
                                if (noBuildingNameList.get(index).getPos() == currentItemPos) {
                                    pos = index;
                                    break;
                                }
                            }
                            if (pos != -1) {
                                noBuildingNameList.remove(pos);
                            }
                        }
                    }

                    if (cellgateList.size() == 0 && rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                        rbtnMarkerCellgate.setVisibility(View.GONE);
                        rbtnSave.setVisibility(View.VISIBLE);

                    }
                    cellgatePhotoAdapter.setData(cellgateList);

                    currentItemPos = -1;

                }
                //全都删除了,恢复用户无法保存的状态，与原状态一直
                if (tvHasBuilding.isSelected() && hasBuildingList.size() == 0 || tvNoBuildingName.isSelected() && noBuildingNameList.size() == 0) {
                    // An empty tab brings back the mark button.
                    rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                    rbtnSave.setVisibility(View.GONE);
                }
            }

        }

        // The add-more icon returns after any result.
        if (ivAddCellgateMore.getVisibility() == View.GONE) {
            ivAddCellgateMore.setVisibility(View.VISIBLE);
        }
    }

    //按路径删除数据库中缓存的照片
    private void deletePhotoByPath(String photoPath) {
        // Deletes every photo row stored with this path, since more than one may exist, and marks
        // the screen edited.
        hasUserEdited = true;
        // A path with no rows deletes nothing.
        List<PhotosBean> photosBeans = DaoManager.getInstance().getDaoSession().getPhotosBeanDao().queryBuilder()
                .where(PhotosBeanDao.Properties.PhotoPath.eq(photoPath)).build().list();
        if (photosBeans != null && photosBeans.size() > 0) {
            for (PhotosBean photosBean : photosBeans) {
                if (photosBean != null) {
                    DaoUtils.deletePhoto(photosBean);
                }
            }
        }
    }

    //按路径删除数据库中缓存的视频
    private void deleteVideoByPath(String videoPath) {
        // Deletes every video row stored with this path; unlike photo deletes it leaves the edit
        // flag alone.
        List<VideosBean> videosBeans = DaoManager.getInstance().getDaoSession().getVideosBeanDao().queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(videoPath)).build().list();
        if (videosBeans != null && videosBeans.size() > 0) {
            for (VideosBean videosBean : videosBeans) {
                if (videosBean != null) {
                    DaoUtils.deleteVideo(videosBean);
                }
            }
        }
    }

    // Opens the photo preview with a copy of the current tab header's photos, starting at the
    // tapped photo's index.
    private void previewPhoto(ImageViewEditor imageViewEditor) {
        // The tapped view's tag holds the photo path.
        int position = findPhotoPosition((String) imageViewEditor.getTag());
        Bundle bundle = new Bundle();
        ArrayList<PhotosBean> photosBeanList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            photosBeanList.addAll(currentBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            photosBeanList.addAll(addedBean.getPhotos());
        }
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", photosBeanList);
        bundle.putInt("INTENT_KEY_POSITION", position);
        Router.create(Uri.parse("host://PhotoPreview")).addExtras(bundle).open(this);
    }

    // Returns the index of the first header photo with this path; 0 when none matches, so the
    // preview opens at the start.
    private int findPhotoPosition(String currentImgPath) {
        ArrayList<PhotosBean> photosBeanList = new ArrayList<>();
        if (tvHasBuilding.isSelected()) {
            photosBeanList.addAll(currentBean.getPhotos());
        } else if (tvNoBuildingName.isSelected()) {
            photosBeanList.addAll(addedBean.getPhotos());
        }
        // Example: paths a, b, c with "b" tapped give 1.
        int currentPos = 0;
        for (int index = 0; index < photosBeanList.size(); index++) {
            if (currentImgPath.equals(photosBeanList.get(index).getPhotoPath())) {
                currentPos = index;
                break;
            }
        }
        return currentPos;
    }

    // Opens the cellgate tag page for one record under request 10008. In taking mode the point's
    // own coordinate must be within range first.
    private void openCellgatePhoto(DataListBean dataListBean, int currentPosition, boolean isAddPoint) {
        // Viewing an existing photo needs no range check.
        if (isAddPoint) {
            LatLng latLng = new LatLng(Utils.decryptLatOrLng(dataListBean.getDotEncryptLat()), Utils.decryptLatOrLng(dataListBean.getDotEncryptLng()));
            if (checkLocationRange(latLng)) {
                return;
            }
        }
        // The page receives the record, photo slot, mode, saved task and aoiType, and returns the
        // edited record.
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putParcelable("INTENT_KEY_CELLGATE_DATALISTBEAN", dataListBean);
        bundle.putInt("INTENT_KEY_POSITION", currentPosition);
        bundle.putBoolean("INTENT_KEY_TAKE_CELLGAET_PHOTO", isAddPoint);
        bundle.putParcelable("INTENT_KEY_BUILDING_SAVETASK", this.savedTask);
        bundle.putBoolean("AOI_TYPE", this.aoiType);
        // onActivityResult handles 10008 through updateCellgate.
        extras.setRequestCode(10008);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://TagCellgatePhoto"), extras).open(this);
    }


    // Unregisters from EventBus before the base class is torn down; the map is destroyed
    // afterwards.
    @Override
    protected void onDestroy() {
        // Unregistering stops event handlers from running on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    // Resumes the map together with the activity.
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    // Pauses the map together with the activity.
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }
    private boolean needAttrGuide = false;

    // Besides saving the map's state, writes a non-final draft through submitWork(false). This
    // runs whether or not anything was edited and does not close the screen.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        // A draft save skips the confirmation dialog and the first-show keys and keeps the other
        // tab's records.
        submitWork(false);
    }

    /**
     * 跳转到相机页面
     */
    public void jumpToCameraActivity(LatLng latLng) {
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            Toast.makeText(mContext, "当前定位失败，请挪动地图或到地域开阔的地方重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        //此时的位置距离小区的最短距离，如果超过了100，就提示用户靠近一点！
        if (checkLocationRange(latLng)) return;

        // The camera receives the AOI guid, task id, camera type 0, an image limit of 1000 and
        // isBuildingTask 1.
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        bundle.putString("INTENT_KEY_AOI_TASK_ID", savedTask.getGuid());
        bundle.putString("INTENT_KEY_TASK_ID", workTask.getId());
        bundle.putInt("INTENT_KEY_CAMERA_TYPE", 0);
        bundle.putInt("INTENT_KEY_CAMERA_IMG_MAX", 1000);
        bundle.putInt("isBuildingTask", 1);
        extras.setRequestCode(10002);
        extras.addExtras(bundle);
        // A move that started after the tap leaves cameraReady false and the camera closed.
        if (cameraReady) {
            Router.resume(Uri.parse("host://Camera"), extras).open(this);
        }
    }

    /**
     * 判断此时点的位置是否就在小区附近
     *
     * @param latLng 要拍摄的点位
     * @return 距离太远或没有定位数据时返回true
     */
    @SuppressLint("CheckResult")
    private boolean checkLocationRange(LatLng latLng) {
        // Returns true, after a message, when there is no device fix (both values 0) or the device
        // is more than 100 from the work. A new building measures the straight line from the
        // target to the device; an existing building measures from the device to the task polygon,
        // and latLng is not used.
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            // Example: a target 150 m from the device is too far; one 80 m away passes.
            if (savedTask.getIsNew() == 1) {
                LatLng mLatLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
                // calculateLineDistance returns metres.
                double distance = AMapUtils.calculateLineDistance(latLng, mLatLng);
                if (distance > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            } else {
                // The shortest distance from the device to the polygon points must be 100 or less.
                double shortDis = mPresenter.getShortDis(new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng), polygonPoints);
                if (shortDis > 100) {
                    showMsg("位置相差太远，请走近点，去现场拍摄吧");
                    return true;
                }
            }
        } else {
            // Missing location data blocks the action.
            showMsg("获取定位数据失败，请重试");
            return true;
        }

        return false;
    }
    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Requests the four location-related permissions together; a denial only shows a message
        // and the screen carries on.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept (Boolean result){
                        // The combined result is true only when every permission was granted.
                        if (!result) {
                            showMsg("请开启定位权限");
                        }

                    }
                });
    }

    /**
     * 重写返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event){
        // Back saves edits when needed and closes through checkChange(true).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkChange(true);
        }

        // Every key returns false here and the base class is not called.
        return false;
    }

    /**
     * 进行信息保存操作
     */
    public void checkChange(boolean isFinish) {

        // Saves when edited; a final save closes the screen itself on success. Without edits,
        // isFinish alone closes the screen.
        if (hasUserEdited) {
            submitWork(isFinish);
        } else if (isFinish) {
            finish();
        }
    }

    /**
     * 显示删除建筑任务确认框
     */
    private void showDeleteConfirmDialog() {
        // Asks before deleting a new building; on confirm the presenter deletes the saved task and
        // the screen closes whatever the result.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // The presenter reports whether the delete succeeded; the message shows which.
                boolean result = mPresenter.deleteNewBuildingTask(savedTask);
                if (result) {
                    showMsg("已删除");
                } else {
                    showMsg("删除失败");
                }
                // The screen closes even after a failed delete.
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        // Only the message text is supplied; the dialog uses its default buttons.
        Bundle args = new Bundle();
        args.putString("INTENT_KEY_ALERT_CONTENT", "确认要删除新增楼栋吗？删除后不可恢复哦~");
        alertDialogFragment.setArguments(args);
        try {
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fixes from LocationEvent update the map on the main thread without moving the camera.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (LocationEvent event){
        updateLocation(false, event.getaMapLocation());
    }
    /**
     * 检查照片是否都已标注完成，并同步已完成的标注类型
     *
     * @param bean
     * @return 所有照片都已完成标注时返回true
     */
    public boolean checkBuildingAttr(DataListBean bean) {
        // Returns true when the record has no photos or every photo is marked completed with a
        // non-empty label. Along the way it writes fixes back: blank labels mark a photo
        // uncompleted, duplicate labels in a ";" list are collapsed, and the record's tag string
        // is rewritten to the set of labels 1, 2, 5, 6 and 7 seen when it differs.
        List<PhotosBean> photoList = bean.getPhotos();

        // Collects the five tracked label types across completed photos.
        Set<String> typeHashSet = new HashSet<>();
        // -1 means complete so far; -2 marks a photo that fails.
        int completed = -1;
        // A record without photos counts as complete.
        if (photoList != null && photoList.size() > 0) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                PhotosBean photo = photoList.get(i);
                // A photo already marked uncompleted fails without looking at its labels.
                if (photo.getIsCompeleted() == 0) {
                    completed = -2;
                } else {
                    // A completed photo with a blank label is marked uncompleted and saved.
                    if (TextUtils.isEmpty(photo.getLabelType())) {
                        photo.setIsCompeleted(0);
                        DaoUtils.savePictureData(photo);
                        completed = -2;
                        continue;
                    }
                    //为保证准确性，去除重复数据
                    Set<String> childHashSet = new HashSet<>();
                    // Example: "1;1;2" gives {1, 2}, fewer than its three parts, so the label is
                    // rewritten as "1;2" in set order and saved.
                    String labelStr = photo.getLabelType();
                    if (!TextUtils.isEmpty(labelStr)) {
                        if (labelStr.contains(";")) {
                            String[] strArr = labelStr.split(";");
                            for (int j = 0; j < strArr.length; j++) {
                                if (!TextUtils.isEmpty(strArr[j])) {
                                    childHashSet.add(strArr[j]);
                                }
                            }
                            // A shorter set means duplicates or blank parts were present.
                            if (childHashSet.size() < strArr.length) {
                                List<String> tmpList = new ArrayList<>(childHashSet);
                                StringBuffer tmpBf = new StringBuffer();
                                for (int j = 0; j < tmpList.size(); j++) {
                                    if (j == 0) {
                                        tmpBf.append(tmpList.get(0));
                                    } else {
                                        tmpBf.append(";" + tmpList.get(j));
                                    }
                                }
                                photo.setLabelType(tmpBf.toString());
                                DaoUtils.savePictureData(photo);
                            }

                        } else {
                            childHashSet.add(labelStr);
                        }
                    }
                    // A label made only of separators leaves the set empty and the photo
                    // uncompleted.
                    if (childHashSet.size() == 0) {
                        photo.setIsCompeleted(0);
                        completed = -2;
                        DaoUtils.savePictureData(photo);
                        continue;
                    }
                    // Labels other than the five tracked types are ignored here.
                    List<String> childList = new ArrayList<>(childHashSet);
                    for (String label : childList) {
                        if (label.equals("1")) {
                            typeHashSet.add("1");
                        }
                        if (label.equals("2")) {
                            typeHashSet.add("2");
                        }
                        if (label.equals("5")) {
                            typeHashSet.add("5");
                        }
                        if (label.equals("6")) {
                            typeHashSet.add("6");
                        }
                        if (label.equals("7")) {
                            typeHashSet.add("7");
                        }
                    }
                }
            }

            // The tag string is compared with the types seen.
            List<String> typeList = new ArrayList<>(typeHashSet);

            /**
             * 判断当前完成的类型是否相等
             */
            String tabStr = bean.getIsCompeletedTab();
            // An empty tag string is never rewritten here.
            if (!TextUtils.isEmpty(tabStr)) {
                // The same length with every seen type present is left alone. Example: "12" with
                // {1, 2} stays, "15" with {1, 2} becomes "12" in set order, and "1" with {1, 2} is
                // rewritten because its length differs.
                if (tabStr.length() == typeList.size()) {
                    for (String tmp : typeList) {
                        if (!tabStr.contains(tmp)) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (String tab : typeList) {
                                stringBuffer.append(tab);
                            }
                            bean.setIsCompeletedTab(stringBuffer.toString());
                            DaoUtils.saveDataListData(bean);
                            break;
                        }
                    }
                } else {
                    // A different length rewrites the string with the seen types and saves the
                    // record.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String tab : typeList) {
                        stringBuffer.append(tab);
                    }
                    bean.setIsCompeletedTab(stringBuffer.toString());

                    DaoUtils.saveDataListData(bean);
                }
            }

        } else {
            // No photos counts as complete.
            return true;
        }

        // True only when no photo failed.
        return completed == -1;
    }
    // Called from the info window of the selected point: itemType 1 opens attributes, 2 the photo
    // page, 3 video capture. List indices are cleared and the point's pos becomes currentPos,
    // which the pick-mode result handlers use.
    @Override
    public void onClickView (DataListBean bean,int itemType){
        hasUserEdited = true;
        if (currentItemPos != -1) {
            currentItemPos = -1;
        }
        if (selectedPos != -1) {
            selectedPos = -1;
        }
        // The result handlers find this point again by currentPos.
        currentPos = bean.getPos();
        // Attributes opened from the info window pass index -1, so the dialog works on the
        // selected marker's record.
        if (itemType == 1) {//属性面板
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR") &&
                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_FILLIN_CELLGATE_ATTR", false)) {
                showGuideGifDialog(14, bean, -1);
            } else {
                showAttrDialog(bean, -1);
            }

        } else if (itemType == 2) {//相机
            // With the cellgate-photo guide flag set, the point must be within range before guide
            // 10 shows.
            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO") &&
                    Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)) {
                //此时的位置距离小区的最短距离，如果超过了100，就提示用户靠近一点！
                if (checkLocationRange(new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()), Utils.decryptLatOrLng(bean.getDotEncryptLng())))) {
                    return;
                } else {
                    showGuideGifDialog(10, bean, 0);
                }
            } else {
                // Otherwise the tag page opens at slot 0 in taking mode and checks range itself.
                openCellgatePhoto(bean, 0, true);
            }
        } else if (itemType == 3) {//视频
            // The captured videos go to the point at currentPos in pick mode.
            openVideoCapture();
        }
    }

    /**
     * 显示额外附加属性集弹框
     *
     * @param dataListBean
     * @param index
     */
    private void showAttrDialog (DataListBean dataListBean, final int index){
        // Shows the attribute dialog for one record; index is its list row, or -1 from the info
        // window. On submit the attribute JSON goes to the row and to the tab record found by pos;
        // a record then left with no photos, videos or valid attributes is dropped from the list,
        // map and database, except the selected point during a pick. Outside pick mode the list
        // redraws. The info window redraws when open.
        CellgateAdditiveAttributeDialogFragment dialogFragment = CellgateAdditiveAttributeDialogFragment.newInstance(dataListBean, index);
        dialogFragment.setOnSumitCallBack(new CellgateAdditiveAttributeDialogFragment.OnSumitCallBack() {
            @Override
            public void onSubmit (DataListBean mDataListBean, int index){
                // Cleared only for the selected point during a pick, which keeps its record.
                boolean needRemoveFromDB = true;
                if (needAttrGuide) {
                    if (currentPos != -1) {
                        showGuideGifDialog(15, null, 0);
                    }
                }
                // The next list refresh keeps only points with content.
                isAddingNew = true;
                int pos = -1;
                //通过点击列表页修改cellgate属性数据
                if (index != -1) {
                    // A list row supplies the pos; otherwise the selected marker does.
                    pos = cellgateList.get(index).getPos();
                    cellgateList.get(index).setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                } else if (selectedMarker != null) {
                    pos = ((DataListBean) selectedMarker.getObject()).getPos();
                }

                // The tab record with that pos receives the attributes too.
                DataListBean bean = null;
                if (tvHasBuilding.isSelected()) {
                    for (DataListBean mBean : hasBuildingList) {
                        if (mBean.getPos() == pos) {
                            bean = mBean;
                            bean.setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                            break;
                        }
                    }
                } else if (tvNoBuildingName.isSelected()) {
                    for (DataListBean mBean : noBuildingNameList) {
                        if (mBean.getPos() == pos) {
                            bean = mBean;
                            bean.setExtendAttrInfo(mDataListBean.getExtendAttrInfo());
                            break;
                        }
                    }
                }

                // Both flags mean "has none": no photos and no videos.
                boolean isPhotoNormal = false;
                boolean isVideoNormal = false;

                if (bean != null) {
                    // A null list counts as having none.
                    isPhotoNormal = (bean.getPhotos() != null && bean.getPhotos().size() == 0) ? true : (bean.getPhotos() == null ? true : false);
                    isVideoNormal = (bean.getVideos() != null && bean.getVideos().size() == 0) ? true : (bean.getPhotos() == null ? true : false);
                }

                //当前cellgate小区的属性未填完整，小区要删除
                if (bean != null && isPhotoNormal && isVideoNormal && !checkBuildingAttr1(bean, aoiType)) {
                    //此时点位拿掉，在属性没有完善的情况下，不允许存储在数据库
                    if (index != -1) {
                        // A list row is removed only when the dialog was opened from the list.
                        cellgateList.remove(index);
                    }
                    // The marker is removed whether it is selected or normal.
                    if (selectedMarker != null) {
                        if (bean.getPos() != ((DataListBean) selectedMarker.getObject()).getPos()) {
                            //列表页点击
                            removeBuildingMarker(bean.getPos(), true);
                        } else {
                            /**
                             * 这里处于修改坐标从而进行的判断条件
                             */
                            if (!isCoordinateEditing) {
                                // Outside a pick the selected empty point is removed with its row.
                                removeSelectedMarker(true);
                            } else {
                                // During a pick the selected point stays so its placement can go
                                // on.
                                needRemoveFromDB = false;
                            }
                        }

                    } else {
                        //列表页点击
                        removeBuildingMarker(bean.getPos(), true);
                    }

                    // The record also leaves the tab list, and an emptied tab shows the mark
                    // button.
                    if (needRemoveFromDB) {
                        if (tvHasBuilding.isSelected()) {
                            hasBuildingList.remove(bean);
                            if (hasBuildingList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        } else if (tvNoBuildingName.isSelected()) {
                            noBuildingNameList.remove(bean);
                            if (noBuildingNameList.size() == 0) {
                                rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                                rbtnSave.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //当前为非实时修改坐标情况下
                if (!isCoordinateEditing) {
                    // Outside pick mode the list is redrawn now and its rows are not filtered.
                    isAddingNew = false;
                    cellgatePhotoAdapter.setData(cellgateList);
                    if (cellgateList.size() > 0) {
                        if (rbtnMarkerCellgate.getVisibility() == View.VISIBLE) {
                            rbtnMarkerCellgate.setVisibility(View.GONE);
                            rbtnSave.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rbtnSave.getVisibility() == View.VISIBLE) {
                            rbtnMarkerCellgate.setVisibility(View.VISIBLE);
                            rbtnSave.setVisibility(View.GONE);
                        }
                    }
                }
                //如果属性对话框是由点击infowindow上的属性面板图标打开的，则在退出时，需要更新infowindow
                if (infoWindowAdapter != null && selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    /**
                     * 此处的选中的对象是点，则需要判断当前点修改的属性是否是选中的点
                     * 当不是当前选中的点属性修改时，不用更新选中的点的业务数据
                     */
                    if (((DataListBean) selectedMarker.getObject()).getPos() == mDataListBean.getPos()) {
                        // The window's status changes only when the edited record is the selected
                        // point.
                        infoWindowAdapter.changeStatus(mDataListBean);
                    }

                    //刷新地图显示
                    refreshInfoWindow();
                }

                // The add-more icon returns after an attribute edit.
                if (ivAddCellgateMore.getVisibility() == View.GONE) {
                    ivAddCellgateMore.setVisibility(View.VISIBLE);
                }
            }

            // Closing the dialog redraws an open info window.
            @Override
            public void onDismiss () {
                if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                    //刷新地图显示
                    refreshInfoWindow();
                }
            }
        });
        try {
            if (!isFinishing()) {
                dialogFragment.show(getSupportFragmentManager(), "CellgateAdditiveAttributeDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 刷新infowindow的显示
     */
    private void refreshInfoWindow() {
        // Sets the adapter again and reopens the selected marker's window so it is drawn again.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        if (selectedMarker != null) {
            selectedMarker.showInfoWindow();
        }
    }
    /**
     * 刷新marker的选中效果
     *
     * @param pos
     * @param status
     */
    private void refreshMarkerSelection (int pos,boolean status){
        // Moves the selection away from the selected marker toward pos, or to none with -1. A
        // selected point with no content is dropped from its tab list and the database; one with
        // content gets a normal marker back. A pos other than -1 then has its normal marker
        // removed, with its row only when status is true. Example: selected empty pos 6 and pos -1
        // delete 6; pos 4 with status false removes 4's marker from the map only.
        if (selectedMarker != null) {
            DataListBean bean = (DataListBean) selectedMarker.getObject();
            // A different pos means the selection actually moves.
            if (pos != bean.getPos()) {
                // An empty selected point is not kept in the tab list or the database.
                if (bean.getPhotos().size() == 0 && !checkBuildingAttr1(bean, aoiType) && bean.getVideos().size() == 0) {
                    DataListBean tmpBean = null;
                    if (tvHasBuilding.isSelected()) {
                        for (DataListBean mBean : hasBuildingList) {
                            if (mBean.getPos() == bean.getPos()) {
                                tmpBean = mBean;
                                break;
                            }
                        }
                        if (tmpBean != null) {
                            hasBuildingList.remove(tmpBean);
                        }
                    } else if (tvNoBuildingName.isSelected()) {
                        for (DataListBean mBean : noBuildingNameList) {
                            if (mBean.getPos() == bean.getPos()) {
                                tmpBean = mBean;
                                break;
                            }
                        }
                        if (tmpBean != null) {
                            noBuildingNameList.remove(tmpBean);
                        }
                    }

                    //选中的点属性不合理，则底图上不显示
                    removeSelectedMarker(true);
                } else {
                    //更新点的样式
                    addBuildingMarker(R.drawable.map_building_cellgate_normal, new LatLng(Utils.decryptLatOrLng(bean.getDotEncryptLat()),
                            Utils.decryptLatOrLng(bean.getDotEncryptLng())), bean.getPos());
                    removeSelectedMarker(false);
                }

                // The new target's normal marker is removed so a selected one can replace it.
                if (pos != -1) {
                    removeBuildingMarker(pos, status);
                }
            } else {
                // The same pos only removes the selected marker, deleting its row when status is
                // true.
                removeSelectedMarker(status);
            }
        } else if (pos != -1) {
            // Without a selected marker only the target's normal marker is removed.
            removeBuildingMarker(pos, status);
        }
    }
    int initialCount = 3;
    long lastTime = 0L;
    private boolean isLoaded = false;

    // Returns true when the record's attribute JSON has any field filled: unit name, door system,
    // or ladder ratio with a remark or a count other than -1. Callers pass aoiType as the flag;
    // true lets the door count alone count. Example: only doorNums 2 gives true with the flag and
    // false without; an empty JSON string gives false.
    public boolean checkBuildingAttr1(DataListBean buildBean, boolean isHasPhoto) {
        // Without attribute JSON the record has no valid attributes.
        String extendAttrInfo = buildBean.getExtendAttrInfo();
        if (!TextUtils.isEmpty(extendAttrInfo)) {
            // Gson maps the JSON onto CellgateAttributeBean; absent sections are null and are
            // checked before use.
            CellgateAttributeBean cellgateAttributeBean = new Gson().fromJson(extendAttrInfo, CellgateAttributeBean.class);
            CellgateAttributeBean.LadderRatioBean ladderRatioBean = cellgateAttributeBean.getLadderRatioBean();
            CellgateAttributeBean.UnitGateBean unitGateBean = cellgateAttributeBean.getUnitGateBean();
            CellgateAttributeBean.DoorSystemBean doorSystemBean = cellgateAttributeBean.getDoorSystemBean();
            //门楼有照片
            if (isHasPhoto) {
                // The door count is considered only in this branch.
                if((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null && (ladderRatioBean.getDoorNums()!=-1 ||
                                ladderRatioBean.getElevatorNums()!=-1 ||
                                ladderRatioBean.getFloorNums()!=-1 ||
                                !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())))){
                    return true;
                }
            } else { //  没有门楼照片
                // Without the flag only the elevator count, floor count, remark, unit name and
                // door system count.
                if((unitGateBean != null && !TextUtils.isEmpty(unitGateBean.getUnitName())) ||
                        (doorSystemBean != null && !TextUtils.isEmpty(doorSystemBean.getDoorSystem())) ||
                        (ladderRatioBean != null && (ladderRatioBean.getElevatorNums()!=-1 ||
                                ladderRatioBean.getFloorNums()!=-1 ||
                                !TextUtils.isEmpty(ladderRatioBean.getLadderRatioRemark())))){
                    return true;
                }
            }
        }
        // Nothing filled returns false.
        return false;
    }

    // Rotates the location marker to the reported heading; before the first fix there is no marker
    // and only the angle is kept.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent event) {

        currentAngle = event.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(currentAngle);
        }
    }

    // Confirms saving incomplete data; confirm runs the chosen database write with isUpdate as its
    // isFinal value, cancel leaves everything unsaved and the screen open.
    private void showSaveConfirmDialog(boolean isNewBuilding, boolean isUpdate, List<DataListBean> data) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // isNewBuilding picks the new-building or normal write.
                if (isNewBuilding) {
                    saveNewBuildingToDatabase(isUpdate, data);
                } else {
                    saveNormalToDatabase(isUpdate, data);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog gets the warning text and its cancel and save button labels.
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "照片未打标签或未填写表单，会影响审核，确定保存吗？");
        bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "取消");
        bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "保存");
        alertDialogFragment.setArguments(bundle);
        try {
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A reported building error closes the screen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveBuildingErrorsEvent event) {
        finish();
    }

    /**
     * 根据每张照片 判断label completed tab
     */
    private DataListBean updateCompletedTab(DataListBean dataListBean) {
        // Rebuilds a record's tag string from its photos' labels and marks each photo completed or
        // not; only the in-memory objects change. Example: photos labelled "1;2" and "" give tag
        // "12" in set order, and the second photo is marked uncompleted.
        completedLabelTypes = new HashSet<>();
        List<PhotosBean> photos = dataListBean.getPhotos();
        // Each photo adds its tracked labels to completedLabelTypes.
        for (PhotosBean photosBean : photos) {
            updatePhotoCompletion(photosBean);
        }
        // The set's order decides the order of the tag characters.
        List<String> acceptableList = new ArrayList<>(completedLabelTypes);
        StringBuffer acceptbleBuffer = new StringBuffer();
        for (String item : acceptableList) {
            acceptbleBuffer.append(item);
        }
        // The record is returned so the caller can hand it to the info window.
        dataListBean.setIsCompeletedTab(acceptbleBuffer.toString());
        return dataListBean;
    }

    // Marks a photo completed when its label has at least one non-empty part and adds any of the
    // types 1, 2, 5, 6 and 7 to completedLabelTypes. Example: a label of "3" counts as completed
    // but adds nothing.
    private void updatePhotoCompletion(PhotosBean photosBean) {
        HashSet<String> catecories = new HashSet<>();
        String labelType = photosBean.getLabelType();
        // A blank label leaves the set empty and the photo uncompleted.
        if (!TextUtils.isEmpty(labelType)) {
            if (labelType.contains(";")) {
                String[] split = labelType.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        catecories.add(split[i]);
                    }
                }
            } else {
                catecories.add(labelType);
            }
        }
        ArrayList<String> list = new ArrayList<>(catecories);
        boolean isCompleted;
        // No label parts means not completed.
        if (list.size() == 0) {
            isCompleted = false;
        } else {
            // Any non-empty part completes the photo, even one outside the tracked types.
            isCompleted = true;
            for (String s : list) {
                if (s.equals("1")) {
                    completedLabelTypes.add("1");
                } else if (s.equals("2")) {
                    completedLabelTypes.add("2");
                } else if (s.equals("5")) {
                    completedLabelTypes.add("5");
                } else if (s.equals("6")) {
                    completedLabelTypes.add("6");
                } else if (s.equals("7")) {
                    completedLabelTypes.add("7");
                }
            }
        }
        // The result is written to the photo object only.
        if (isCompleted) {
            photosBean.setIsCompeleted(1);
        } else {
            photosBean.setIsCompeleted(0);
        }
    }


    // Classifies a point's photos: 5 without photos; 1 all labelled with type "1"; 2 all labelled
    // without "1"; 3 some unlabelled but "1" present; 4 some unlabelled without "1". Unlabelled
    // photos are saved as uncompleted and duplicate labels are collapsed and saved. Example:
    // photos "1" and "" give 3.
    public int checkPhotosBuildingAttr(List<PhotosBean> photosBeanList) {
        HashSet<String> acceptCatecoryHashSet = new HashSet<>();
        // A null or empty list returns 5.
        if (photosBeanList == null || photosBeanList.size() <= 0) {
            return 5;//没有照片
        }
        boolean isHasPhotoNotCompleted = false;
        for (PhotosBean photosBean : photosBeanList) {
            HashSet<String> catecories;
            // A photo already marked uncompleted is counted as unlabelled and saved again.
            if (photosBean.getIsCompeleted() == 0) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
                continue;
            }
            // A blank label is unlabelled too.
            if (TextUtils.isEmpty(photosBean.getLabelType())) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
                continue;
            }
            // Labels are split on ";" with blank parts skipped.
            catecories = new HashSet<>();
            String labelType = photosBean.getLabelType();

            if (!TextUtils.isEmpty(labelType)) {
                if (labelType.contains(";")) {

                    String[] split = labelType.split(";");
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            catecories.add(split[i]);
                        }
                    }

                    // 去掉重复字段
                    if (catecories.size() < split.length) {
                        // Fewer unique parts than split parts means duplicates or blanks; the
                        // label is rewritten in set order and saved.
                        List<String> list = new ArrayList<>(catecories);
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                buffer.append(list.get(0));
                            } else {
                                buffer.append(";" + list.get(i));
                            }
                        }
                        photosBean.setLabelType(buffer.toString());
                        DaoUtils.savePictureData(photosBean);
                    }

                } else {
                    catecories.add(labelType);
                }
            }
            // Only separators leaves the photo unlabelled.
            if (catecories.size() == 0) {
                isHasPhotoNotCompleted = true;
                photosBean.setIsCompeleted(0);
                DaoUtils.savePictureData(photosBean);
            } else {
                // Only the tracked types 1, 2, 5, 6 and 7 are collected.
                ArrayList<String> list = new ArrayList<>(catecories);
                for (String s : list) {
                    if (s.equals("1")) {
                        acceptCatecoryHashSet.add("1");
                    } else if (s.equals("2")) {
                        acceptCatecoryHashSet.add("2");
                    } else if (s.equals("5")) {
                        acceptCatecoryHashSet.add("5");
                    } else if (s.equals("6")) {
                        acceptCatecoryHashSet.add("6");
                    } else if (s.equals("7")) {
                        acceptCatecoryHashSet.add("7");
                    }
                }
            }


        }

        // The result depends on two facts: any unlabelled photo, and whether "1" was seen.
        ArrayList<String> list = new ArrayList<>(acceptCatecoryHashSet);

        // Every photo labelled and "1" present.
        if(!isHasPhotoNotCompleted && list.size() > 0 && list.contains("1")){
            return 1;//所有照片都已作业，且有门楼
        }

        // Every photo labelled but no "1"; an empty type set counts as no "1".
        if(!isHasPhotoNotCompleted && ((list.size() > 0 && !list.contains("1")) || list.size() <= 0)){
            return 2;//所有照片都已作业，且没有门楼
        }

        // Some photo unlabelled but "1" present.
        if(isHasPhotoNotCompleted && list.size() > 0 && list.contains("1")){
            return 3;//照片未作业，但可判断属性
        }

        // Some photo unlabelled and no "1".
        if (isHasPhotoNotCompleted && ((list.size() > 0 && !list.contains("1")) || list.size() <= 0)){
            return 4;//照片未作业，无法判断属性

        }
        return 0;
    }


    // Tracks whether a finger is down on the map: ACTION_DOWN sets the flag, ACTION_UP clears it,
    // and cancel and other actions leave it.
    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // A press sets the flag; only a release clears it.
            case MotionEvent.ACTION_DOWN:
                isDrawerCollapsed = true;
                break;
            case MotionEvent.ACTION_UP:
                isDrawerCollapsed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
    }

    // Shows the GPS status text when the event's flag is set and hides it otherwise.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent event) {

        boolean flag = event.isFlag();
        String content = event.getContent();
        // The text is updated only while showing.
        if (flag) {
            if (tvGpsStatus.getVisibility() == View.GONE){
                tvGpsStatus.setVisibility(View.VISIBLE);
            }
            tvGpsStatus.setText(content);
        } else {
            if (tvGpsStatus.getVisibility() == View.VISIBLE){
                tvGpsStatus.setVisibility(View.GONE);
            }
        }

    }

    // Layout resource for the base class to inflate.
    @Override
    protected int getLayout() {
        return R.layout.activity_building_work;
    }

    // The contract's result callbacks need no action on this screen and are left empty.
    @Override
    public void getNeedWorkSuccess(NeedWorkBean taskBean) {

    }

    @Override
    public void getNeedWorkError(ErrorBean error) {

    }

    @Override
    public void getTaskBuildunitSuccess(List<BuildunitRetryBean> taskBean) {

    }

    @Override
    public void getTaskBuildunitError(ErrorBean error) {

    }

    @Override
    public void getTaskNoPassReasonSuccess(Task taskBean) {

    }

    @Override
    public void getTaskNoPassReasonError(ErrorBean error) {

    }

    @Override
    public void getTaskBuildingPolygonSuccess(List<BuildingPolygon> list) {

    }

    @Override
    public void getTaskBuildingPolygonError(ErrorBean error) {

    }
}
