/*
 * Shows the AOI outlines for the visible part of the map so the user can pick one and start an
 * error report for it. initView reads the request from the intent and fits the camera to its
 * corners. Each finished camera move may call loadData, which sends the visible corners and
 * classify to the presenter. getReceivedMapTaskSuccessful then redraws the polygons and fills
 * three maps keyed by AOI guid. A map click checks the local database and Hawk entries, highlights
 * the hit AOI and shows its name and address. The confirm button opens the upload dialog or the
 * error-report flow, whose success paths close the activity.
 */
package com.cymemex.module.task.taskmap.errors;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.event.LocationEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.MapTaskErrorRequest;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.module.task.taskmap.dialog.BeforeCollectionErrorsDialogFragment;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.Utils;
import com.cymemex.widget.TaskUploadDialogFragment;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterRule("TaskMapErrors")
public class TaskMapErrorsActivity extends MvpActivity<TaskMapErrorPresenter> implements
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        TaskMapErrorsContract.View {

    /**
     * Assigned in initView, which is why onDestroy checks it for null before forwarding.
     */
    MapView mapView;
    private AMap aMap;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Reused across loads; each loadData call overwrites the same five keys before sending.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    private String classify;
    /**
     * Zero means no camera callback has been handled yet; the first onCameraChangeFinish takes
     * that branch and always loads.
     */
    private double lastZoom;
    private LatLng lastCenter;
    /**
     * Visible area of the last request; a camera stop inside it skips loading. Set to null once
     * the zoom drops to 15 or below.
     */
    private LatLngBounds loadedBounds;
    /**
     * AOIs drawn by the last response, keyed by AOI guid; the classify "2" AOIs skipped while
     * drawing are absent.
     */
    private HashMap<String, AoiListTask> aoiTasks = new HashMap<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Raw polygon strings used for hit-testing clicks, with the same keys as aoiTasks.
     */
    private HashMap<String, String> aoiPolygonStrings = new HashMap<>();
    /**
     * Drawn polygon handles, kept so the fill can change on selection and so they can be removed
     * on reload.
     */
    private HashMap<String, Polygon> aoiPolygons = new HashMap<>();
    /**
     * Survives reloads, so getReceivedMapTaskSuccessful can fill the selected AOI again after
     * redrawing.
     */
    private String selectedAoiGuid;
    /**
     * Set while a click is handled; every return in onMapClick after it is set resets it.
     */
    private boolean clickInProgress = false;
    private Marker locationMarker;
    private MarkerOptions locationMarkerOptions;
    @BindView(R.id.rlty_show_errors)
    LinearLayout rltyShowErrors;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced by the Hawk list whenever that key exists; otherwise it keeps its last contents.
     */
    private ArrayList<String> errorGuidList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delivers LocationEvent to onMessageEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
        // The map view gets the saved state before getMap, and the lifecycle methods below forward
        // each later stage to it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        //是否显示地图缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //地图 Logo 的底部边距
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // 是否允许手势旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 是否允许手势倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        // The extra must be present, because getClassify is called on it at once; classify is
        // later compared to "2" and parsed as an int.
        MapTaskErrorRequest mapTaskBean = getIntent().getParcelableExtra("IINTENT_KEY_ERRORS_MAP_TASK_BEAN");
        classify = mapTaskBean.getClassify();
        // No request is sent here; loads come from onCameraChangeFinish or the refresh button.
        fitBounds(mapTaskBean);
        showLocationMarker(false);
    }

    private void fitBounds(MapTaskErrorRequest mapTaskBean) {
        // The corner values arrive as strings; a non-numeric one throws NumberFormatException from
        // parseDouble.
        LatLng southwest = new LatLng(Double.parseDouble(mapTaskBean.getSwLat()), Double.parseDouble(mapTaskBean.getSwLng()));
        LatLng northeast = new LatLng(Double.parseDouble(mapTaskBean.getNeLat()), Double.parseDouble(mapTaskBean.getNeLng()));
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(southwest);
        builder.include(northeast);
        LatLngBounds latLngBounds = builder.build();
        // The 10 is the padding between the bounds and the map edge.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
    }

    public void loadData() {
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        loadedBounds = visibleRegion.latLngBounds;
        // With rotation and tilt turned off in initView, farRight and nearLeft are the northeast
        // and southwest corners of the visible rectangle.
        LatLng farRight = visibleRegion.farRight;
        LatLng lastRight = visibleRegion.nearLeft;
        requestParams.put("ne_lat", String.valueOf(farRight.latitude));
        requestParams.put("ne_lng", String.valueOf(farRight.longitude));
        requestParams.put("sw_lat", String.valueOf(lastRight.latitude));
        requestParams.put("sw_lng", String.valueOf(lastRight.longitude));
        requestParams.put("classify", classify);
        // The reply arrives in getReceivedMapTaskSuccessful.
        mPresenter.getReceivedMapTask(requestParams);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getReceivedMapTaskSuccessful(List<AoiListTask> mapTaskBeans) {
        // All per-load state is dropped first, so the three maps only hold the AOIs of this
        // response.
        aoiTasks.clear();
        // Clearing the map also removes the location marker, so it is drawn again after the
        // polygons are removed.
        aMap.clear();
        aoiPolygonStrings.clear();
        for (Map.Entry<String, Polygon> polygonEntry : aoiPolygons.entrySet()) {
            polygonEntry.getValue().remove();
        }
        aoiPolygons.clear();
        showLocationMarker(false);
        if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")){
            errorGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
        }
        for (AoiListTask mapTaskBean : mapTaskBeans) {
            // For classify "2", an AOI whose saved package for the current user still holds tasks
            // is left out entirely: it is not drawn, hit-tested or selectable. resetTasks makes
            // getTasks read the task list again from the database.
            if (classify.equals("2")) {
                SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                        .where(SavedTaskPackageDao.Properties.Guid.eq(mapTaskBean.getAoiGuid()), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                if (savedTaskPackage != null) {
                    savedTaskPackage.resetTasks();
                    if (savedTaskPackage.getTasks().size() > 0) {
                        continue;
                    }
                }
            }
            aoiTasks.put(mapTaskBean.getAoiGuid(), mapTaskBean);
            List<LatLng> latLngs = PolygonUtils.polygonConvert(mapTaskBean.getAoiPolygon());
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(latLngs);
            // Blue outline when Hawk has a range or collecting-task entry for the AOI or the AOI
            // is in the error list; orange otherwise.
            if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + mapTaskBean.getAoiGuid()) ||
                    Hawk.contains("HAWK_KEY_ERRORS_COLLECTING_TASK_GUID_PREFIX_" + mapTaskBean.getAoiGuid())||
                    errorGuidList.contains(mapTaskBean.getAoiGuid())) {
                polygonOptions.strokeColor(Color.parseColor("#00b4ff")); //边框颜色
            } else {
                polygonOptions.strokeColor(Color.parseColor("#FF6E01")); //边框颜色
            }
            polygonOptions.strokeWidth(4);
            // Reapplies the selection fill, so a selected AOI stays highlighted after a pan
            // reloads the data.
            if (!TextUtils.isEmpty(selectedAoiGuid) && selectedAoiGuid.equals(mapTaskBean.getAoiGuid())) {
                polygonOptions.fillColor(Color.parseColor("#4D098ABA"));
            } else {
                polygonOptions.fillColor(Color.TRANSPARENT);
            }
            Polygon polygon = aMap.addPolygon(polygonOptions);
            // Kept for onMapClick, which converts the string again to test the click point.
            aoiPolygonStrings.put(mapTaskBean.getAoiGuid(), mapTaskBean.getAoiPolygon());
            aoiPolygons.put(mapTaskBean.getAoiGuid(), polygon);

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The first callback records the zoom and center and loads. Above zoom 15, at an unchanged zoom,
        // the view reloads only after the center moves at least 100 m. For example, 80 m gives no
        // load and 120 m gives a load. At zoom 15 or below, polygons are cleared and loadedBounds
        // is dropped, so the next zoom-in fetches again.
        boolean load = true;
        // Zoom is read from the map, while the center comes from the callback argument.
        float zoom = aMap.getCameraPosition().zoom;
        LatLng newCenter = cameraPosition.target;
        LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        if (lastZoom != 0) {
            if (zoom > 15) {
                if (zoom == lastZoom) {
                    double moveDistance = AMapUtils.calculateLineDistance(lastCenter, newCenter);
                    load = moveDistance >= 100;
                }
                lastZoom = zoom;
                lastCenter = newCenter;
            } else {
                // Only the drawn overlays go; the guid maps keep their entries until the next
                // response.
                aMap.clear();
                loadedBounds = null;
                load = false;
                lastZoom = zoom;
            }
        } else {
            lastZoom = zoom;
            lastCenter = newCenter;
        }
        if (load) {
            // Example: after a load at zoom 17, a 150 m pan that stays inside the loaded area
            // sends no request, because the earlier request already covered it.
            if (loadedBounds != null && loadedBounds.contains(bounds)) {
                load = false;
                LogUtils.v("Do not load task data cause last load bounds contains current bounds");
            }
        }
        if (load) {
            loadData();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A click is refused while the current location fix is not valid, before any hit-test.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
            Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (clickInProgress) return;
        clickInProgress = true;
        String newClickGuid = "";
        // The first AOI whose ring contains or touches the point wins. HashMap order decides
        // between overlapping AOIs.
        for (Map.Entry<String, String> stringStringEntry : aoiPolygonStrings.entrySet()) {
            if (PolygonUtils.isPointInOrOnRing(latLng, PolygonUtils.polygonConvert(stringStringEntry.getValue()))) {
                newClickGuid = stringStringEntry.getKey();
                break;
            }
        }
        // A click outside every AOI leaves the current selection and panel as they are.
        if (TextUtils.isEmpty(newClickGuid)) {
            clickInProgress = false;
            return;
        }
        if (Hawk.contains("HAWK_KEY_AOI_ERRORS_GUID_LIST")){
            errorGuidList = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
        }
        // With no saved package for this AOI and user, none of the checks below apply and the AOI
        // is selected.
        SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(newClickGuid), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
        if (savedTaskPackage != null) {
            List<TasksBean> needCollectionTasks = new ArrayList<>();
            savedTaskPackage.resetTasks();
            List<TasksBean> tasks = savedTaskPackage.getTasks();

            // An empty package is refused when Hawk holds a range entry for it. It is also refused
            // when it is in the error list and its type-1 report has no photos. A missing report
            // lets it through.
            if (tasks.size() == 0) {
                if (Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + newClickGuid)) {
                    showMsg("不符合报错条件");
                    clickInProgress = false;
                    return;
                }else if (errorGuidList.contains(newClickGuid)){
                    ReportError reportError = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                            .where(ReportErrorDao.Properties.ParentId.eq(newClickGuid), ReportErrorDao.Properties.Type.eq(1)).build().unique();
                    if (reportError!=null){
                        reportError.resetPhotos();
                        if (reportError.getPhotos().size()<=0){
                            showMsg("不符合报错条件");
                            clickInProgress = false;
                            return;
                        }
                    }
                }
            } else {
                // Only for classify 1 with collectType 0. Example: three tasks whose saved rows
                // all have needRetryWork 1 get the message, while one row with 0 allows the error.
                if (savedTaskPackage.getClassify() == 1 && savedTaskPackage.getCollectType() == 0) {
                    boolean isErrorReady = false;
                    for (TasksBean task : tasks) {
                        SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
                        if (savedTask != null && savedTask.getNeedRetryWork() == 0) {
                            isErrorReady = true;
                            break;
                        }
                    }
                    if (!isErrorReady) {
                        showMsg("至少做一个非属性重发任务才能报错");
                        clickInProgress = false;
                        return;
                    }
                }
            }
        }
        // Clicking the already selected AOI changes nothing.
        if (!TextUtils.isEmpty(selectedAoiGuid) && selectedAoiGuid.equals(newClickGuid)) {
            clickInProgress = false;
            return;
        }
        // The previous selection loses its fill before the new one gets it, so at most one AOI is
        // filled.
        if (!TextUtils.isEmpty(selectedAoiGuid) && aoiPolygons.get(selectedAoiGuid) != null) {
            aoiPolygons.get(selectedAoiGuid).setFillColor(Color.TRANSPARENT);
        }
        selectedAoiGuid = newClickGuid;
        aoiPolygons.get(newClickGuid).setFillColor(Color.parseColor("#4D098ABA"));
        rltyShowErrors.setVisibility(View.VISIBLE);

        // aoiTasks shares its keys with aoiPolygonStrings, so the hit guid has an entry here.
        AoiListTask aoiListTask = aoiTasks.get(selectedAoiGuid);
        tvName.setText(aoiListTask.getAoiName());
        tvAddress.setText(aoiListTask.getAoiAddress());

        clickInProgress = false;

    }

    @OnClick({R.id.iv_refresh, R.id.btn_sure,R.id.iv_location})
    public void onViewClicked(View view) {
        // Returns early when PreventShake.check reports true for this view id.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.btn_sure:
                // Classify "2" goes straight to the error flow. The location check happens inside
                // openCollectionErrors.
                if (classify.equals("2")) {
                    openCollectionErrors(selectedAoiGuid);
                }else {
                    // For other classify values, an AOI whose saved package holds tasks gets the
                    // upload dialog; otherwise it goes to the error flow. Both paths first need a
                    // valid location fix.
                    SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                            .where(SavedTaskPackageDao.Properties.Guid.eq(selectedAoiGuid), SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
                    List<TasksBean> needCollectionTasks = new ArrayList<>();
                    if (savedTaskPackage != null) {
                        savedTaskPackage.resetTasks();
                        needCollectionTasks = savedTaskPackage.getTasks();
                    }
                    if (needCollectionTasks.size() > 0) {
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                            Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setupWatermark();
                    } else {
                        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                            Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        openCollectionErrors(selectedAoiGuid);
                    }
                }
                break;
            case R.id.iv_refresh:
                loadData();
                break;
            case R.id.iv_location:
                // Only this call moves the camera to the marker; the missing break falls into
                // default, which only breaks.
                showLocationMarker(true);
            default:
                break;
        }
    }

    private void setupWatermark() {
        // Does nothing when the selected AOI is not in the last response.
        if (aoiTasks.get(selectedAoiGuid) == null) return;
        TaskUploadDialogFragment taskUploadDialogFragment = TaskUploadDialogFragment.newInstance(aoiTasks.get(selectedAoiGuid), false);
        taskUploadDialogFragment.setActionListener(new TaskUploadDialogFragment.ActionListener() {
            @Override
            public void onConfirm(boolean uploadSuccess) {
                // The activity closes after confirm whether or not the upload succeeded; only
                // success shows the toast. Cancel keeps the activity open.
                if (uploadSuccess) {
                    Toast.makeText(TaskMapErrorsActivity.this, "已上报", Toast.LENGTH_SHORT).show();
                }
                TaskMapErrorsActivity.this.finish();
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is built before this check, but it is only shown with a valid location fix.
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
            Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
            return;
        }
        taskUploadDialogFragment.show(getSupportFragmentManager(), "TaskUploadDialog");
    }

    /**
     * With no type-1 report yet, the pre-collection dialog opens. Otherwise the stored report
     * reopens the BeforeCollectionErrors screen with request code 10017, which onActivityResult
     * treats as done on RESULT_OK. Callers pass the selectedAoiGuid field, so the parameter and
     * this.selectedAoiGuid hold the same value. A selected AOI that the last load left out only
     * gets a toast.
     */
    private void openCollectionErrors(String selectedAoiGuid) {
        ReportError reportError = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                .where(ReportErrorDao.Properties.ParentId.eq(selectedAoiGuid),ReportErrorDao.Properties.Type.eq(1)).build().unique();
        if (reportError==null){
            // aoiTasks.get may return null here, because this branch does not check for a missing
            // AOI. classify must parse as an int.
            BeforeCollectionErrorsDialogFragment fragment = BeforeCollectionErrorsDialogFragment.newInstance(aoiTasks.get(this.selectedAoiGuid), Integer.parseInt(classify), false, 0,false);
            fragment.setOnErrorsActionCallBack(new BeforeCollectionErrorsDialogFragment.OnErrorsActionCallBack() {
                @Override
                public void errorsTask(int type) {

                }

                @Override
                public void onResult(boolean dialogResult) {
                    // As with the upload dialog, the activity closes after any result and only a
                    // true result shows the toast.
                    if (dialogResult) {
                        Toast.makeText(TaskMapErrorsActivity.this, "已上报", Toast.LENGTH_SHORT).show();
                    }
                    TaskMapErrorsActivity.this.finish();
                }

                @Override
                public void onCancel() {

                }
            });
            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.show(getSupportFragmentManager(),"BeforeCollectionErrorsDialog");
        }else {
            AoiListTask aoiListTask = aoiTasks.get(selectedAoiGuid);
            if (aoiListTask == null) {
                Toast.makeText(this,"获取任务数据失败，请重试！",Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_KEY_TASK", aoiListTask);
            // The stored error cause is a numeric string; an empty one leaves the type out of the
            // bundle.
            if (!TextUtils.isEmpty(reportError.getError_cause())){
                bundle.putInt("INTENT_KEY_AOI_ERRORS_TYPE",Integer.parseInt(reportError.getError_cause()));
            }
            bundle.putInt("classify", aoiListTask.getClassify());
            bundle.putBoolean("flag", false);
            RouteBundleExtras extras = new RouteBundleExtras();
            // onActivityResult closes this activity when this request code comes back with
            // RESULT_OK.
            extras.setRequestCode(10017);
            extras.addExtras(bundle);
            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)){
                Toast.makeText(this,"当前定位失败，请挪动地图或到地域开阔的地方重试！",Toast.LENGTH_SHORT).show();
                return;
            }
            Router.resume(Uri.parse("host://BeforeCollectionErrors"), extras).open(this);
        }
    }

    private void showLocationMarker(boolean moveCenter) {
        // A zero latitude or longitude is taken as no fix yet, and no marker is drawn.
        if (MainApplication.mLocationLat == 0 || MainApplication.mLocationLng == 0) {
            return;
        }
        // Removing the old marker first keeps a single location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        LatLng latLng = new LatLng(MainApplication.mLocationLat, MainApplication.mLocationLng);
        addMarker(R.drawable.map_location_bluemarker, latLng);
        if (moveCenter) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    private void addMarker(int resId, LatLng latLng) {
        if (latLng != null) {
            // The anchor centers the icon on the position.
            locationMarkerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(loadMarkerIcon(resId)).draggable(false);
            locationMarker = aMap.addMarker(locationMarkerOptions);
        }
    }

    private BitmapDescriptor loadMarkerIcon(int resId) {
        // The drawable is decoded again on each call; no descriptor is cached.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        showLocationMarker(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity passes the result on to whichever dialog is showing, found by the tags used
        // when they were shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BeforeCollectionErrorsDialog");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("TaskUploadDialog");
        if (fragment1 != null) {
            fragment1.onActivityResult(requestCode, resultCode, data);
        }
        // Closes after the BeforeCollectionErrors screen, opened with code 10017, returns success.
        if (resultCode == RESULT_OK && requestCode == 10017) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        // Layout id handed to the base activity.
        return R.layout.activity_errors_task_map;
    }
}
