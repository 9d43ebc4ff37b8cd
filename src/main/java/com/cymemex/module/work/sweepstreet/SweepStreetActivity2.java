/*
 * Runs one street-sweeping task as a combined camera-and-map capture screen: a live camera preview
 * sits beside a map that shows the task's street lines, the path through the photos taken so far,
 * and the device's current position. Setup loads the task from the intent, finds or creates its
 * stored record and draws every overlay. A capture goes from a button or volume key to a preview
 * screenshot, which is rotated and then compressed by the presenter. The result is checked and
 * stored as a photo, and the map path grows by one segment. The capturing and saving flags gate
 * all user actions. Leaving the screen rebuilds the full photo list from the displayed and
 * archived lists and saves it on a background thread before finishing.
 */
package com.cymemex.module.work.sweepstreet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.LocationEvent;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.WorkTask;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.work.sweepstreet.dialog.StreetAlertDialogFragment;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.MapAnimateUtils;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.RotateSensorUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.CameraHintView;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;
import com.tencent.stat.StatService;

import hugo.weaving.DebugLog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed under the name "SweepStreet2"; it listens to map camera changes and marker clicks and
 * acts as the view side of SweepStreetContract2, receiving compressSuccessful from the presenter.
 */
@RouterRule("SweepStreet2")
public class SweepStreetActivity2 extends MvpActivity<SweepStreetPresenter2> implements AMap.OnCameraChangeListener, AMap
        .OnMarkerClickListener, SweepStreetContract2.View {

    @BindView(R.id.imageButtonBack)
    ImageButton imageButtonBack;
    @BindView(R.id.cameraViewPreview)
    TextureView cameraViewPreview;
    @BindView(R.id.textViewTaskName)
    TextView textViewTaskName;
    /**
     * Shares frameLayoutMain with rltyCameraView; toggleCameraMapView swaps the layout params of
     * these two views rather than moving them.
     */
    @BindView(R.id.mapView)
    MapView mapViewMain;
    @BindView(R.id.frameLayoutMain)
    FrameLayout frameLayoutMain;
    @BindView(R.id.rlty_camera_view)
    RelativeLayout rltyCameraView;
    @BindView(R.id.imageButtonCapture)
    ImageButton imageButtonCapture;
    @BindView(R.id.imageButtonPreviewSwitch)
    ImageButton imageButtonPreviewSwitch;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    @BindView(R.id.rlty_take_photo)
    RelativeLayout rltyTakePhoto;
    @BindView(R.id.iv_preview_photo)
    ImageView ivPreviewPhoto;
    @BindView(R.id.tv_num_preview_photo)
    TextView tvNumPreviewPhoto;
    @BindView(R.id.rlty_show_preview_photo)
    RelativeLayout rltyShowPreviewPhoto;

    private AMap aMap;
    /**
     * When false, the camera container holds the params that toggleCameraMapView reads as "top"
     * and the map holds the "bottom" ones; each toggle flips this flag and swaps the params.
     */
    private boolean mapOnTop = false;
    private WorkTask task;
    /**
     * Latest position, read from MainApplication.mAMapLocation in updateLocationMarkers; used to
     * recenter the map and as a point of the bounds fitted once.
     */
    private LatLng currentLatLng;
    /**
     * Stored record for this task; its first DataListBean owns the photo list that finishCapture
     * persists.
     */
    private SavedTask savedTask;
    private long savedTaskId;
    private long dataListId;
    private RotateSensorUtil rotateSensor;
    /**
     * False until the first updateLocationMarkers call builds the circle and marker options; later
     * calls reuse those options and only animate or re-add overlays.
     */
    private boolean locationInitialized = false;
    /**
     * Previous fix and accuracy, kept so the next update can animate the overlays from the old
     * position and radius to the new ones.
     */
    private LatLng lastLatLng;
    private float lastAccuracy;
    private float lastAngle;
    private Marker startMarker;
    private Marker locationMarker;
    private Marker endMarker;
    private Marker infoWindowMarker;
    private Circle accuracyCircle;
    /**
     * The options are kept so the markers and circle can be re-added with the same look after
     * refreshOverlays or aMap.clear drops them.
     */
    private MarkerOptions infoWindowOptions;
    private MarkerOptions locationMarkerOptions;
    private CircleOptions circleOptions;
    /**
     * Tail of the drawn photo path; the next photo's segment starts here, and it also serves as
     * the reference for the duplicate-coordinate check.
     */
    private PhotosBean lastPhoto;
    /**
     * Target file of the photo currently being compressed; compressSuccessful reads it back, so
     * only one capture may be in flight at a time.
     */
    private String currentPhotoPath;
    /**
     * Location captured when compression starts; zero in either value is treated as "no fix" both
     * before and after compression.
     */
    private double latitude;
    private double longitude;
    private Disposable disposable;
    /**
     * Name of the last photo handled in compressSuccessful; a second callback for the same file
     * name is ignored.
     */
    private String lastPhotoName;
    private final int permissionRequestCode = 10001;
    /**
     * Set after a denied permission request so that the onResume that follows the permission
     * dialog skips asking again once.
     */
    private boolean permissionJustDenied = false;

    // compress photo
    private boolean compressEnabled = true;

    /**
     * Every photo of the task, equal to archivedPhotos followed by displayedPhotos; finishCapture
     * rebuilds it that way before saving.
     */
    private List<PhotosBean> photoList = new ArrayList<>();
    /**
     * Set while finishCapture saves and the page closes; blocks clicks, capture and another
     * finish.
     */
    private boolean saving;
    /**
     * True from a capture click until the photo is stored, rejected or cancelled; while set,
     * clicks and further captures are ignored.
     */
    private boolean capturing = false;
    /**
     * Number shown on the thumbnail badge; drawPathMarkers sets it to the full photo count and
     * onPhotoSaved increments it.
     */
    private int photoCount = 0;
    /**
     * All points of the task's street lines, collected by drawPathMarkers; together with the
     * current position they define the one-time map bounds.
     */
    private List<LatLng> pathPoints = new ArrayList<>();

    /**
     * The newest photos, at most maxDisplayedPhotos of them, in capture order; this is the list
     * the tag page edits.
     */
    private List<PhotosBean> displayedPhotos = new ArrayList<>();
    /**
     * Older photos pushed out of displayedPhotos once it exceeds the limit; they stay drawn on the
     * path and are still saved.
     */
    private List<PhotosBean> archivedPhotos = new ArrayList<>();

    /**
     * Makes the bounds fit in isWatermarkVisible run once, so later camera moves by the user are
     * not undone.
     */
    private boolean boundsFitted;
    private final int maxDisplayedPhotos = 300;


    /**
     * Click handler for back, view switch and thumbnail. A capture in progress silently swallows
     * the click; a save in progress shows a please-wait message instead.
     */
    @OnClick({R.id.imageButtonBack, R.id.imageButtonPreviewSwitch, R.id.rlty_show_preview_photo})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId()))
            return;
        if (capturing) {
            return;
        } else if (saving) {
            showMsg("正在保存数据，请稍候...");
            return;
        }
        switch (view.getId()) {
            case R.id.imageButtonBack:
                finishCapture(true);
                break;
            case R.id.imageButtonPreviewSwitch:
                toggleCameraMapView();
                break;
            case R.id.rlty_show_preview_photo:
                openPhotoTagPage();
                break;
        }
    }

    /**
     * Copy of the last touch on the preview, reused by triggerTouchFocus to refocus after each
     * capture.
     */
    private CameraTouchHelper cameraTouchHelper;
    private MotionEvent lastTouchEvent;
    /**
     * True once the user has touched the preview; triggerTouchFocus then leaves focus alone until
     * a capture resets it to false.
     */
    private boolean touched;
    private CameraCapture cameraCapture;

    protected KSYStreamer mStreamer;

    /**
     * Rotated screenshot of the preview, held until the delayed compress step hands it to the
     * presenter.
     */
    private Bitmap previewBitmap;



    /**
     * The map must exist before setupWatermark, because setupWatermark draws the street lines,
     * path and location overlays into aMap.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        initStreamerConfig();
        setupWatermark();
    }

    /**
     * Handles the result of the tag page opened with request code 10021. A shorter list means
     * photos were removed: photoList is rebuilt as archived plus returned, then the whole map is
     * redrawn and the badge is reset to the new total. For example, with 4 archived and 5
     * displayed, returning 3 gives a badge of 7. photoList must be filled before the reset,
     * because the reset clears displayedPhotos, which is now the returned list itself. A list of
     * equal or greater length only replaces the reference.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            List<PhotosBean> list = data.getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
            if (list.size() < displayedPhotos.size()) {
                displayedPhotos = list;
                photoList.clear();
                photoList.addAll(archivedPhotos);
                photoList.addAll(list);
                addPhotoToPath(null, true);
                updatePreviewThumbnail(photoList.size());
            } else {
                displayedPhotos = list;
            }
        }
    }

    /**
     * Without a task in the intent the screen cannot work, so it shows a "task data cannot be
     * empty" message and closes; otherwise it binds the stored record and draws all overlays.
     */
    private void setupWatermark() {
        WorkTask workTask = getIntent().getParcelableExtra("INTENT_KEY_TASK");
        if (workTask != null) {
            task = workTask;
            bindSavedTask(workTask);
            refreshOverlays();
        } else {
            showMsg("任务数据不能为空");
            finish();
        }
    }

    /**
     * Looks up the single stored task row for this task id. A missing row is created from the
     * task: its files go to DCIM/<guid>/<id> under the app's external files, and it is saved first
     * so its generated id can link one new DataListBean. That bean carries the app's current
     * location, cause 0 and item type 1. An existing row has its data lists and their photo and
     * video lists re-read through the reset-then-get calls. A new bean is added only if none
     * exist. photoList then takes the first data list's photos, and the task name is shown.
     */
    private void bindSavedTask(WorkTask workTask) {
        savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao
                .Properties.TaskId.eq(workTask.getId())).build().unique();
        if (savedTask == null) {
            savedTask = new SavedTask();
            savedTask.setTaskId(workTask.getId());
            savedTask.setTaskType(workTask.getType());
            savedTask.setAddress(workTask.getAddress());
            savedTask.setDotEncryptLat(Utils.encryptLatOrLng(workTask.getLat()));
            savedTask.setDotEncryptLng(Utils.encryptLatOrLng(workTask.getLng()));
            savedTask.setGuid(workTask.getGuid());
            savedTask.setName(workTask.getName());
            savedTask.setPolygon(workTask.getPolygon());
            savedTask.setIsNew(workTask.getIs_new());
            savedTask.setNeedWork(workTask.getNeedWork());
            savedTask.setPath((getExternalFilesDir(Environment.DIRECTORY_DCIM)).getPath() + File.separator + workTask
                    .getGuid() + File.separator + workTask.getId());
            savedTaskId = DaoUtils.saveTaskData(savedTask);
            savedTask.setId(savedTaskId);

            List<DataListBean> dataListBeen = new ArrayList<>();
            DataListBean dataListBean = new DataListBean();
            dataListBean.setRelationId(savedTaskId);
            dataListBean.setTaskId(workTask.getId());
            dataListBean.setCannotWorkCause(0);
            dataListBean.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
            dataListBean.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
            dataListBean.setTaskTypeItem(1);
            dataListBean.setPhotos(photoList);
            dataListBean.setVideos(new ArrayList<>());
            dataListId = DaoUtils.saveDataListData(dataListBean);
            dataListBeen.add(dataListBean);

            savedTask.setDataList(dataListBeen);
        } else {
            savedTaskId = savedTask.getId();
            savedTask.resetDataList();
            List<DataListBean> list = savedTask.getDataList();
            for (DataListBean dataListBean : list) {
                dataListBean.resetPhotos();
                dataListBean.getPhotos();
                dataListBean.resetVideos();
                dataListBean.getVideos();
            }
            if (list.size() > 0) {
                dataListId = list.get(0).getId();
            } else {
                List<DataListBean> dataListBeen = new ArrayList<>();
                DataListBean dataListBean = new DataListBean();
                dataListBean.setRelationId(savedTaskId);
                dataListBean.setTaskId(workTask.getId());
                dataListBean.setCannotWorkCause(0);
                dataListBean.setDotEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
                dataListBean.setDotEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
                dataListBean.setTaskTypeItem(1);
                dataListBean.setPhotos(photoList);
                dataListBean.setVideos(new ArrayList<>());
                dataListId = DaoUtils.saveDataListData(dataListBean);
                dataListBeen.add(dataListBean);

                savedTask.setDataList(dataListBeen);
            }
        }
        // Only the first data list's photos are loaded; the rest of this screen and finishCapture
        // read and write that first entry alone.
        if (!savedTask.getDataList().isEmpty())
            photoList.addAll(savedTask.getDataList().get(0).getPhotos());
        textViewTaskName.setText(savedTask.getName());
    }

    /**
     * MapView keeps its own state and needs this call forwarded, as it does with the other
     * lifecycle calls here.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapViewMain.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Stops the camera preview while paused; onResume restarts it through the permission check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mapViewMain.onPause();
        if (mStreamer != null) {
            mStreamer.onPause();
            mStreamer.stopCameraPreview();
        }
    }

    /**
     * Restarts the preview unless a permission was just denied, in which case only the flag is
     * cleared so the denial does not cause an immediate new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapViewMain.onResume();
        if (mStreamer != null) {
            mStreamer.onResume();
        }
        MainActivity.isJumpWork = false;
        if (permissionJustDenied) {
            permissionJustDenied = false;
        } else {
            startCameraPreviewWithPermCheck();
        }
    }

    /**
     * Registers for the location and angle events, then reports a custom key-value event carrying
     * the task, page, user name and time to the statistics service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (task == null) {
            return;
        }
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // task is read right after super.onCreate; setupWatermark has assigned it by then, or has
        // closed the screen, which returns above.
        prop.setProperty("package_id", task.getGuid());
        prop.setProperty("task_id", task.getId());
        prop.setProperty("page", getClass().getCanonicalName());
        prop.setProperty("user", Hawk.get("HAWK_KEY_USER_NAME", "unknown"));
        prop.setProperty("action", "onCreate");
        prop.setProperty("time", String.valueOf(System.currentTimeMillis()));
        StatService.trackCustomKVEvent(this, "PlayTime", prop);
    }

    /**
     * Releases the sensor listener, streamer and map, then drops pending handler callbacks such as
     * the delayed compress and refocus so they cannot run against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (rotateSensor != null) {
            rotateSensor.unregisterSensor();
        }
        if (mStreamer != null) {
            mStreamer.release();
        }
        if (mapViewMain != null) {
            mapViewMain.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Required by the listener interface; only the finished camera change is used.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Forwards onCreate to MapView before getMap, hooks the listeners, and turns off the zoom
     * buttons, rotation and tilt so the map stays north-up and flat; the logo gets a negative
     * bottom margin.
     */
    private void initMap(Bundle savedInstanceState) {
        mapViewMain.onCreate(savedInstanceState);
        aMap = mapViewMain.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * Saves the task's photos and, when destroyPage is true, closes the screen afterward. Capture
     * and save in progress block it the same way as clicks. The work runs on a new single-thread
     * executor. The full list is rebuilt as archived plus displayed, and any photo whose file no
     * longer exists is deleted from the database and dropped. The list is stored into the first
     * data list, and the task is flagged as a data exception when no photo is left. For example,
     * with 2 archived and 3 displayed and one file gone, 4 photos are saved.
     */
    private void finishCapture(boolean destroyPage) {
        if (capturing) {
            return;
        } else if (saving) {
            showMsg("正在保存数据，请稍候...");
            return;
        }
        if (destroyPage) {
            showDialog();
            saving = true;
        }
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<PhotosBean> removeList;
                if (!savedTask.getDataList().isEmpty()) {
                    photoList.clear();
                    photoList.addAll(archivedPhotos);
                    photoList.addAll(displayedPhotos);

                    // Missing photos are collected first and removed afterward, because removing
                    // from photoList inside its own for-each loop would throw
                    // ConcurrentModificationException.
                    removeList = new ArrayList<>();
                    for (PhotosBean photosBean : photoList) {
                        if (!Utils.fileIsExists(photosBean.getPhotoPath())) {
                            DaoUtils.deletePhoto(photosBean);
                            removeList.add(photosBean);
                        }
                    }
                    for (PhotosBean photosBean : removeList) {
                        photoList.remove(photosBean);
                    }
                    savedTask.getDataList().get(0).setPhotos(photoList);
                    if (photoList.isEmpty()) {
                        savedTask.setDataException(true);
                    } else {
                        savedTask.setDataException(false);
                    }
                    mPresenter.saveData(savedTask, task, false);
                }
                // Dialog and finish must run on the UI thread; with destroyPage false nothing
                // visible happens after the save.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyPage) {
                            dismissDialog();
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returning false leaves marker clicks to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * The first finished camera move after a location is known triggers the one-time bounds fit.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        isWatermarkVisible();
    }

    /**
     * Runs once, and only after currentLatLng is set. It builds bounds over every street point
     * plus the current position, so with no street points the bounds hold just the current
     * position. The animate call is followed at once by an immediate moveCamera to those bounds
     * with zero padding. boundsFitted then stops any later refit.
     */
    private void isWatermarkVisible() {
        if (!boundsFitted && currentLatLng != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (LatLng point : pathPoints) {
                builder.include(point);
            }
            if (currentLatLng != null) {
                builder.include(currentLatLng);
            }
            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            boundsFitted = true;
        }
    }

    /**
     * Forgets the location overlay handles, draws streets and the photo path, places the location
     * overlays, and shows the badge with the count drawPathMarkers just set (-1 keeps it).
     */
    @DebugLog
    private void refreshOverlays() {
        locationMarker = null;
        accuracyCircle = null;
        infoWindowMarker = null;
        drawPathMarkers();
        updateLocationMarkers();
        updatePreviewThumbnail(-1);
    }

    /**
     * Draws the whole map content from photoList. A local copy shadows the field. Photos beyond
     * the newest maxDisplayedPhotos go to archivedPhotos; for example, 350 photos give startIndex
     * 50, so indexes 0–49 are archived and 50–349 displayed. Both lists and pathPoints are
     * appended to and are not cleared here, so reset callers clear the photo lists first. Each
     * street line gets start and end markers and a 12 px orange polyline. One 6 px purple line
     * with z-index -1 runs through every photo, including archived ones, under the street lines.
     */
    @DebugLog
    private void drawPathMarkers() {
        List<PhotosBean> photoList = new ArrayList<>();
        this.photoCount = this.photoList.size();
        photoList.addAll(this.photoList);

        int size = photoList.size();
        int startIndex;
        if (size <= maxDisplayedPhotos) {
            startIndex = 0;
        } else {
            startIndex = size - maxDisplayedPhotos;
        }
        if (photoList.size() > 0) {
            MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                    .path_depict_road_start)).zIndex(0f).position(photoList.get(0).getPhotoLatLng());
            startMarker = aMap.addMarker(markerOption);
        }

        // Street lines come from the stored polygon text; when it yields none, the task's polygon
        // is copied into the stored record and converted instead, so later redraws find it stored.
        List<List<LatLng>> polygons = new ArrayList<>();
        List<List<LatLng>> savedPolygons = PolygonUtils.polygonStreetConvert(savedTask.getPolygon());
        if (savedPolygons != null && savedPolygons.size() > 0) {
            polygons.addAll(savedPolygons);
        } else {
            savedTask.setPolygon(task.getPolygon());
            polygons = PolygonUtils.polygonStreetConvert(savedTask.getPolygon());
        }
        for (List<LatLng> points : polygons) {
            MarkerOptions startMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                    .map_sweepstreet_polygon_start)).zIndex(0f).anchor(0.5f, 0.5f).position(points.get(0));
            aMap.addMarker(startMarkerOption);
            MarkerOptions endMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                    .map_sweepstreet_polygon_end)).zIndex(0f).anchor(0.5f, 0.5f).position(points.get(points.size() - 1));
            aMap.addMarker(endMarkerOption);

            pathPoints.addAll(points);
            PolylineOptions polylineOption = new PolylineOptions();
            polylineOption.addAll(points);
            polylineOption.width(12);
            polylineOption.color(Color.parseColor("#FF6E01"));
            aMap.addPolyline(polylineOption);

        }
        PolylineOptions polylineOption = new PolylineOptions();
        int index = -1;
        for (PhotosBean photosBean : photoList) {
            polylineOption.add(photosBean.getPhotoLatLng());
            if (startIndex == 0) {
                displayedPhotos.add(photosBean);
            } else if (startIndex > 0) {
                index++;
                if (index >= startIndex) {
                    displayedPhotos.add(photosBean);
                } else {
                    archivedPhotos.add(photosBean);
                }
            }
        }
        polylineOption.color(Color.parseColor("#BF3EFF"));
        polylineOption.width(6);
        polylineOption.zIndex(-1);
        aMap.addPolyline(polylineOption);

        // The last photo becomes the path tail for appended segments; an end marker appears only
        // when there are at least two photos, so a single photo shows just the start marker.
        if (photoList.size() > 0) {
            lastPhoto = photoList.get(photoList.size() - 1);
            if (photoList.size() > 1) {
                MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                        .path_depict_road_end)).zIndex(0f).position(lastPhoto.getPhotoLatLng());
                endMarker = aMap.addMarker(markerOption);
            }
        }
    }

    /**
     * Places or moves the location overlays from MainApplication.mAMapLocation. The first call
     * creates a semi-transparent accuracy circle whose radius is the accuracy value. The location
     * marker uses an inflated view when a rotation sensor exists, so angle events can turn it, and
     * a fixed blue icon otherwise. An info-window marker is anchored bottom-center so it sits
     * above the point. Later calls re-add any overlay set to null after a clear, using the stored
     * options. They then animate position from lastLatLng and the circle radius from lastAccuracy.
     */
    @DebugLog
    private void updateLocationMarkers() {
        BDLocation location = MainApplication.mAMapLocation;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        float accu = (float) location.getAccuracy();
        if (!locationInitialized) {
            circleOptions = new CircleOptions().center(currentLatLng).radius(accu).zIndex(1f).fillColor(Color
                    .parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1);
            accuracyCircle = aMap.addCircle(circleOptions);
            if (MainApplication.isHaveSenor) {
                View view = View.inflate(this, R.layout.layout_location_marker, null);
                view.setRotation(0);
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position
                        (currentLatLng);

            } else {
                locationMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                        .map_location_bluemarker)).position(currentLatLng);
            }

            View view = View.inflate(this, R.layout.location_view_infowindow, null);
            infoWindowOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position
                    (currentLatLng);
            infoWindowMarker = aMap.addMarker(infoWindowOptions);
            infoWindowMarker.setAnchor(0.5f, 1);

            locationMarkerOptions.zIndex(1);
            locationMarker = aMap.addMarker(locationMarkerOptions);
            locationMarker.setAnchor(0.5f, 0.5f);
            locationInitialized = true;
        } else {
            if (locationMarker == null) {
                locationMarker = aMap.addMarker(locationMarkerOptions);
            }
            if (accuracyCircle == null) {
                accuracyCircle = aMap.addCircle(circleOptions);
            }
            if (infoWindowMarker == null) {
                infoWindowMarker = aMap.addMarker(infoWindowOptions);
            }
            if (lastLatLng != null) {
                MapAnimateUtils.animateMarker(locationMarker, lastLatLng, currentLatLng);
                MapAnimateUtils.animateCircle(accuracyCircle, lastLatLng, currentLatLng);
                MapAnimateUtils.animateMarker(infoWindowMarker, lastLatLng, currentLatLng);
            }
            MapAnimateUtils.animateCircleRadius(accuracyCircle, lastAccuracy, accu);
        }
        lastLatLng = currentLatLng;
        lastAccuracy = accu;
    }

    /**
     * Rotates the location marker to the reported sensor angle; before the marker exists the angle
     * is only stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent changeLocationAngleEvent) {
        lastAngle = changeLocationAngleEvent.getAngle();
        if (locationMarker != null) {
            locationMarker.setRotateAngle(lastAngle);
        }
    }

    /**
     * Each location update moves the overlays and, on the first usable fix, fits the map bounds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        updateLocationMarkers();
        isWatermarkVisible();
    }

    // ---------------------------- Camera start ----------------------------- //

    protected void initStreamerConfig() {
        // Creates the streamer that renders the back camera into cameraViewPreview and supplies
        // capture screenshots. It also creates the rotation sensor whose angle straightens each
        // capture. Both listeners only log.
        mStreamer = new KSYStreamer(this);
        rotateSensor = new RotateSensorUtil(this);
        mStreamer.setPreviewResolution(3);
        mStreamer.setTargetResolution(3);
        mStreamer.setEncodeMethod(2);
        mStreamer.setVideoEncodeProfile(1);
        mStreamer.setVideoCodecId(2);
        mStreamer.setVideoKBitrate(4800, 6400, 3200);
        mStreamer.setPreviewFps(30);
        mStreamer.setTargetFps(30);
        mStreamer.setAudioKBitrate(48);
        mStreamer.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        cameraViewPreview.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(cameraViewPreview);
        mStreamer.setOnInfoListener(infoListener);
        mStreamer.setOnErrorListener(errorListener);
        mStreamer.setEnableRepeatLastFrame(false);
        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewResolution(3);
        mStreamer.setVideoCodecId(1);
        mStreamer.setVideoEncodeScene(1);
        mStreamer.setVideoEncodeProfile(1);
        mStreamer.setAudioEncodeProfile(4);
        mStreamer.setAudioChannels(1);

        // 触摸对焦与缩放辅助
        cameraTouchHelper = new CameraTouchHelper();
        // The touch helper drives zoom and tap-to-focus on the streamer's camera and shows
        // feedback in mCameraHintView.
        cameraCapture = mStreamer.getCameraCapture();
        cameraTouchHelper.setCameraCapture(cameraCapture);

        // 设置预览View的Touch监听器
        cameraViewPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                // The framework recycles the MotionEvent after dispatch, so a copy is kept for
                // later refocusing; returning true consumes every gesture so the helper sees the
                // whole sequence.
                lastTouchEvent = MotionEvent.obtain(event);
                cameraTouchHelper.onTouch(v, event);
                return true;
            }
        });
        // 设置Camera缩放hint view
        mCameraHintView.setVisibility(View.VISIBLE);
        cameraTouchHelper.setCameraHintView(mCameraHintView);
        // 开启摄像头缩放功能
        cameraTouchHelper.setEnableZoom(true);
        // 开启摄像头手动聚焦区域
        cameraTouchHelper.setEnableTouchFocus(true);
        // 关闭log
        mStreamer.enableDebugLog(false);
    }

    /**
     * Starts the preview only when both camera and audio permissions are held; otherwise it
     * requests four permissions, and the preview is started from onRequestPermissionsResult.
     */
    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                    },
                    permissionRequestCode);
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * Grants count only if every entry is granted; for example [granted, denied, granted, granted]
     * fails. An empty result array leaves granted true. A failure, or a missing streamer, sets
     * permissionJustDenied and asks the user to enable the permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            boolean granted = true;
            for (int ret : grantResults) {
                granted = granted && (ret == PackageManager.PERMISSION_GRANTED);
            }
            if (granted) {
                if (mStreamer != null) {
                    mStreamer.startCameraPreview();
                    return;
                }
            }
            permissionJustDenied = true;
            showMsg("请开启相关权限");
        }
    }

    /**
     * Logs streamer errors: each listed code is logged with the label the code pairs with it, and
     * other codes are logged with their raw values. No recovery is attempted.
     */
    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                case -1009:
                    LogUtils.d("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                case -1006:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1010:
                    LogUtils.d("KSY_STREAMER_ERROR_PUBLISH_FAILED");
                    break;
                case -1007:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -2004:
                    // For this code msg1 is logged as a number of milliseconds.
                    String errorAvAsync = "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms";
                    LogUtils.d(errorAvAsync);
                    break;
                case -1004:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1003:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    String errorAuEncoder = "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED : what=" + what
                            + " msg1=" + msg1 + " msg2=" + msg2;
                    LogUtils.d(errorAuEncoder);
                    break;
                case -1011:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -2003:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2005:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2001:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2002:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2006:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -4001:
                    String pubOpenFailed =
                            "KSY_STREAMER_FILE_PUBLISHER_OPEN_FAILED";
                    LogUtils.d(pubOpenFailed);
                    break;
                case -4002:
                    String pubWriteFailed =
                            "KSY_STREAMER_FILE_PUBLISHER_WRITE_FAILED";
                    LogUtils.d(pubWriteFailed);
                    break;
                case -4003:
                    String pubCloseFailed =
                            "KSY_STREAMER_FILE_PUBLISHER_CLOSE_FAILED";
                    LogUtils.d(pubCloseFailed);
                    break;
                case -4000:
                    String pubUnknown = "KSY_STREAMER_FILE_PUBLISHER_ERROR_UNKNOWN";
                    LogUtils.d(pubUnknown);
                    break;
                default:
                    String defaultMsg = "what=" + what + " msg1=" + msg1 + " msg2=" + msg2;
                    LogUtils.d(defaultMsg);
                    break;
            }
        }
    };

    /**
     * Logs the listed info codes by label and ignores all others.
     */
    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                case 1:
                    String openFileSuccess = "KSY_STREAMER_OPEN_FILE_SUCCESS";
                    LogUtils.d(openFileSuccess);
                    break;
                case 2:
                    String recordStopped = "KSY_STREAMER_FILE_RECORD_STOPPED";
                    LogUtils.d(recordStopped);
                    break;
                case 1000:
                    String cameraInitDone = "KSY_STREAMER_CAMERA_INIT_DONE";
                    LogUtils.d(cameraInitDone);
                    break;
                case 1002:
                    String cameraChanged = "KSY_STREAMER_CAMERA_FACING_CHANGED";
                    LogUtils.d(cameraChanged);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Back is consumed and routed through finishCapture so photos are saved before the screen
     * closes; during a capture or save, back does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCapture(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends the displayed photos to the tag page with request code 10021, matching
     * onActivityResult. The cast holds because every list assigned to displayedPhotos is an
     * ArrayList.
     */
    private void openPhotoTagPage() {
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        extras.setRequestCode(10021);
        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST", (ArrayList<? extends Parcelable>) displayedPhotos);
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://TagPhoto2"), extras).open(this);
    }

    /**
     * Swaps the layout params of map and camera container. Both params are read before the flag
     * flips and then applied to the opposite views. Starting from false, the camera's "top" params
     * go to the map, the map's "bottom" params go to the camera, and the camera is brought to the
     * front. The next toggle reverses this.
     */
    private void toggleCameraMapView() {
        View topView;
        View bottomView;
        if (mapOnTop) {
            topView = mapViewMain;
            bottomView = rltyCameraView;
        } else {
            topView = rltyCameraView;
            bottomView = mapViewMain;
        }
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) topView.getLayoutParams();
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
        mapOnTop = !mapOnTop;
        if (mapOnTop) {
            topView = mapViewMain;
            bottomView = rltyCameraView;
        } else {
            topView = rltyCameraView;
            bottomView = mapViewMain;
        }
        topView.setLayoutParams(top);
        bottomView.setLayoutParams(bottom);
        frameLayoutMain.bringChildToFront(bottomView);
    }

    /**
     * Takes a photo from the live preview. Capture is blocked while saving or capturing, and
     * capturing stays set until the photo is stored or rejected. Focus is nudged first. The
     * screenshot is rotated by the negative sensor angle. On the UI thread a dialog shows and
     * compression starts 1200 ms later with the sensor angle read at that moment. A null rotated
     * bitmap ends the capture at once.
     */
    @OnClick(R.id.imageButtonCapture)
    public void onImageButtonCaptureClicked() {
        if (PreventShake.check(R.id.imageButtonCapture))
            return;
        if (saving) {
            showMsg("正在保存数据，请稍候...");
            return;
        } else if (capturing) {
            return;
        }
        capturing = true;
        triggerTouchFocus();
        mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
            @Override
            public void onBitmapAvailable(Bitmap bitmap) {
                previewBitmap = BitmapUtil.rotatingImage(-rotateSensor.getCurAngle(), bitmap);
                if (previewBitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    compressCapturedPhoto(previewBitmap, rotateSensor.getCurAngle());
                                }
                            }, 1200);
                        }
                    });
                } else {
                    capturing = false;
                }
            }
        });
    }

    /**
     * Created when the activity is constructed, on the main thread, so its delayed runnables run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Refuses the photo when either coordinate is zero. Otherwise it announces the point and
     * builds the target path DCIM/<guid>/<taskId>/<current millis>.jpg. It tries to create a
     * .nomedia file in that folder so media scanners skip it; a failure there is only logged. The
     * presenter then compresses the bitmap into that path and reports back through
     * compressSuccessful.
     */
    private void compressCapturedPhoto(Bitmap bitmap, int angle) {
        latitude = MainApplication.mLocationLat;
        longitude = MainApplication.mLocationLng;
        if (latitude == 0 || longitude == 0) {
            showMsg("定位失败，请挪动位置，重新拍摄");
            capturing = false;
            dismissDialog();
        } else {
            EventBus.getDefault().post(new PointedLocationEvent(new LatLng(latitude, longitude)));
            StringBuilder takePictureSavePathBuilder = new StringBuilder();
            takePictureSavePathBuilder.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath());
            takePictureSavePathBuilder.append(File.separator);
            takePictureSavePathBuilder.append(savedTask.getGuid());
            takePictureSavePathBuilder.append(File.separator);
            takePictureSavePathBuilder.append(savedTask.getTaskId());
            takePictureSavePathBuilder.append(File.separator);
            File uploadFileDirNoMedia = new File(takePictureSavePathBuilder
                    .toString() + ".nomedia");
            if (!uploadFileDirNoMedia.exists()) {
                try {
                    uploadFileDirNoMedia.createNewFile();
                } catch (Exception e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                }
            }
            takePictureSavePathBuilder.append(String.valueOf(System
                    .currentTimeMillis()));
            takePictureSavePathBuilder.append(".jpg");
            currentPhotoPath = takePictureSavePathBuilder.toString();
            mPresenter.compressImage(bitmap, currentPhotoPath, compressEnabled, angle);
        }
    }

    /**
     * Validates a compressed photo before storing it. The name is the part after the last slash. A
     * zero coordinate deletes the file. The same name as the last one handled returns at once. A
     * file that cannot be decoded, or is under 20 KB (20 × 1024 = 20480 bytes), is deleted and the
     * capture ends. Coordinates equal to the previous photo's ask the user before saving; anything
     * else is stored directly.
     */
    @Override
    public void compressSuccessful(int rotateAngle) {
        String photoName = currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/") + 1);
        File photoFile = new File(currentPhotoPath);
        if (latitude == 0 || longitude == 0) {
            Utils.deleteFile(photoFile);
            dismissDialog();
        } else {
            PhotosBean photoData = new PhotosBean();
            photoData.setPhotoEncryptLat(Utils.encryptLatOrLng(latitude));
            photoData.setPhotoEncryptLng(Utils.encryptLatOrLng(longitude));
            photoData.setCollectTimestamp(System.currentTimeMillis());
            // Accuracy, location type and provider come from the app's last location when present;
            // without it only a bearing of -1 is set.
            if (MainApplication.mAMapLocation != null) {
                photoData.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
                photoData.setLocationType(MainApplication.mAMapLocation.getLocationType());
                photoData.setLocationMode(MainApplication.mAMapLocation.getProvider());
            } else {
                photoData.setBearing(-1);
            }
            photoData.setPhotoLat(latitude);
            photoData.setPhotoLng(longitude);

            if (photoName.equals(lastPhotoName)) {
                return;
            } else {
                lastPhotoName = photoName;
            }
            photoData.setRelationId(dataListId);
            photoData.setPhotoName(photoName);
            photoData.setPhotoPath(currentPhotoPath);
            if (!isValidImage(currentPhotoPath)) {
                Utils.deleteFile(photoFile);
                capturing = false;
                dismissDialog();
                return;
            }
            if (photoFile.length() < 20 * 1024) {
                Utils.deleteFile(photoFile);
                capturing = false;
                dismissDialog();
                return;
            }
            if (lastPhoto != null && lastPhoto.getPhotoLat() == photoData.getPhotoLat() && lastPhoto.getPhotoLng() == photoData.getPhotoLng()) {
                confirmSaveDuplicate(photoData);
            } else {
                onPhotoSaved(photoData);
            }
        }
    }

    /**
     * Stores the photo row, appends it to photoList and the map path, and refreshes the badge. It
     * then recenters on the current position, clears both capture flags and closes the dialog.
     * Focus is retriggered 1200 ms later for the next shot.
     */
    private void onPhotoSaved(PhotosBean photoData) {
        DaoUtils.savePictureData(photoData);
        LogUtils.e("TAKE_PICTURE_TAG_NORMAL:" + currentPhotoPath +
                "on " + System.currentTimeMillis() + "write file success!");
        photoCount++;
        photoList.add(photoData);
        addPhotoToPath(photoData, false);
        updatePreviewThumbnail(-1);
        aMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
        capturing = false;
        touched = false;
        dismissDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerTouchFocus();
            }
        }, 1200);
    }

    /**
     * A count of -1 keeps the current photoCount. A positive count shows the badge and loads the
     * newest displayed photo as a 70×70 thumbnail with both Glide caches skipped. The previous
     * load is cleared first. With photoCount above zero, displayedPhotos must not be empty,
     * because its last element is read.
     */
    private void updatePreviewThumbnail(int newCount) {
        if (newCount > -1) {
            this.photoCount = newCount;
        }
        if (photoCount > 0) {
            Glide.clear(ivPreviewPhoto);
            rltyShowPreviewPhoto.setVisibility(View.VISIBLE);
            tvNumPreviewPhoto.setText(photoCount + "");
            Glide.with(this)
                    .load(displayedPhotos.get(displayedPhotos.size() - 1).getPhotoPath())
                    .skipMemoryCache(true)
                    .override(70, 70)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPreviewPhoto);
        } else {
            rltyShowPreviewPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * With reset, clears the lists, every map overlay including the street lines and all overlay
     * handles, then redraws everything from photoList. Without reset, it adds one purple segment
     * from the previous tail to the new photo and appends the photo to displayedPhotos. Once that
     * list passes the limit, its oldest entry moves to archivedPhotos; the 301st photo pushes
     * index 0 out. The start marker is added if missing, and the end marker is created at two
     * photos and moved afterward.
     */
    private void addPhotoToPath(PhotosBean photoData, boolean reset) {
        if (reset) {
            lastPhoto = null;
            displayedPhotos.clear();
            archivedPhotos.clear();
            aMap.clear();
            startMarker = null;
            endMarker = null;
            locationMarker = null;
            accuracyCircle = null;
            infoWindowMarker = null;
            drawPathMarkers();
            updateLocationMarkers();
        } else {
            if (lastPhoto != null) {
                PolylineOptions polylineOption = new PolylineOptions();
                polylineOption.add(lastPhoto.getPhotoLatLng());
                polylineOption.add(photoData.getPhotoLatLng());
                polylineOption.color(Color.parseColor("#BF3EFF"));
                polylineOption.width(6);
                polylineOption.zIndex(-1);
                aMap.addPolyline(polylineOption);
            }
            lastPhoto = photoData;
            displayedPhotos.add(photoData);
            if (displayedPhotos.size() > maxDisplayedPhotos) {
                PhotosBean photo = displayedPhotos.get(0);
                archivedPhotos.add(photo);
                displayedPhotos.remove(photo);
            }
            if (photoList.size() > 0 && startMarker == null) {
                MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                        .path_depict_road_start)).zIndex(-1f).position(photoList.get(0).getPhotoLatLng());
                startMarker = aMap.addMarker(markerOption);
            }
            if (photoList.size() > 1) {
                if (endMarker == null) {
                    MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                            .path_depict_road_end)).zIndex(0f)
                            .position(lastPhoto.getPhotoLatLng());
                    endMarker = aMap.addMarker(markerOption);
                } else {
                    endMarker.setPosition(lastPhoto.getPhotoLatLng());
                }
            }
        }
    }

    /**
     * Decodes the whole file; a null bitmap or any exception counts as invalid.
     */
    private static boolean isValidImage(String imgFile) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile);
            if (bitmap != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks whether to keep a photo whose coordinates match the previous one, a sign of no GPS
     * signal. Confirm stores it as usual. Cancel deletes its row and file, clears the capture
     * flags and refocuses after 1200 ms. The dialog is not shown once the activity is finishing,
     * and exceptions from showing it are swallowed.
     */
    private void confirmSaveDuplicate(final PhotosBean photoData) {
        StreetAlertDialogFragment dialog = new StreetAlertDialogFragment();
        dialog.setActionListener(new StreetAlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                onPhotoSaved(photoData);
            }

            @Override
            public void onCancel() {
                DaoUtils.deletePhoto(photoData);
                Utils.fileDelete(photoData.getPhotoPath());
                capturing = false;
                touched = false;
                dismissDialog();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        triggerTouchFocus();
                    }
                }, 1200);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "当前坐标与上张照片一致，可能是无GPS信号导致，请确认是否保存？");
        dialog.setArguments(bundle);
        try {
            if (!this.isFinishing()) {
                dialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refocuses on a point at the horizontal center and a quarter of the height of the preview, in
     * parent coordinates; a 1080×1920 preview at (0,0) gives (540, 480). With no earlier touch, a
     * synthetic ACTION_UP is built. An earlier touch event is reused and moved to that point.
     * Either way, focusing is skipped while touched is true, so a point the user chose is kept.
     */
    private void triggerTouchFocus() {
        if (lastTouchEvent == null) {
            lastTouchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    cameraViewPreview.getLeft() + cameraViewPreview.getWidth() / 2,
                    cameraViewPreview.getTop() + cameraViewPreview.getHeight() / 4,
                    0);
            if (!touched)
                cameraTouchHelper.onTouch(cameraViewPreview, lastTouchEvent);
        } else {
            if (!touched) {
                lastTouchEvent.setLocation(cameraViewPreview.getLeft() + cameraViewPreview.getWidth() / 2,
                        cameraViewPreview.getTop() + cameraViewPreview.getHeight() / 4);
                cameraTouchHelper.onTouch(cameraViewPreview, lastTouchEvent);
            }
        }
    }

    /**
     * Volume keys act as a shutter on key down and are consumed, so they do not change the volume;
     * repeats during a capture are dropped by the capturing check.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    onImageButtonCaptureClicked();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Layout inflated by the base activity; the bound views above must exist in it.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_sweep_street_2;
    }

}
