/*
 * Records an internal road: once started, location fixes from LocationEvent go to the presenter,
 * and frames grabbed from the KSYStreamer preview are rotated by the sensor angle and handed to
 * the presenter on the UI thread. The presenter owns the RecordState and the road and
 * feature-point data. This screen switches states from its buttons and redraws tips, counters and
 * road polylines in updateUiWidgets from the presenter's lists. onPause stops the camera and,
 * unless keepRecordingInBackground was set beforehand, calls the presenter's onPause. onResume
 * clears that flag and restarts the preview. cameraStarted gates every screenshot.
 */
package com.cymemex.module.work.road;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.event.ChangeLocationAngleEvent;
import com.cymemex.event.GifGuideEvent;
import com.cymemex.event.GifGuideRefreshEvent;
import com.cymemex.event.LocationEvent;
import com.cymemex.event.UpdataGpsStatusEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.buildingwork.dialog.DelayingDialogFragment;
import com.cymemex.module.work.road.dialog.ReportRoadErrorDialogFragment;
import com.cymemex.module.work.road.dialog.RoadGuideSwitchDialogFragment;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.PolygonUtils;
import com.cymemex.util.RotateSensorUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.AlertDialogFragment;
import com.cymemex.widget.BuildRoadDialogFragment;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内部路采集：开始后按定位记录轨迹并定时自动拍摄道路照片，可拍摄和标注特征点、上报道路错误，结束时保存任务。
 * The presenter keeps the record state and the data; this screen drives the camera (KSYStreamer)
 * and the map, and hands each location fix and each captured frame to the presenter.
 */
@RouterRule("PathDepict")
public class PathDepictActivity extends MvpActivity<PathDepictPresenter> implements PathDepictContract.View {

    /** 特征点相机，与 PathDepictPresenter.getFeaturePointCameraIntent 的请求码一致 */
    static final int REQUEST_CODE_FEATURE_POINT_CAMERA = 2;
    /** ReportRoadErrorDialogFragment 打开相机的请求码 */
    private static final int REQUEST_CODE_REPORT_ERROR_CAMERA = 10001;
    /** 特征点标注 */
    private static final int REQUEST_CODE_TAG_FEATURE_POINT = 10013;
    /**
     * Only permission results carrying this code are handled; the request asks for camera and fine
     * location together.
     */
    private static final int PERMISSION_REQUEST_CODE = 10002;
    /**
     * Used both to show the report dialog and to find it again in onActivityResult, so the two
     * uses must stay the same string.
     */
    private static final String TAG_REPORT_ROAD_ERROR_DIALOG = "ReportRoadErrorDialog";

    @BindView(R.id.mapView)
    MapView mapViewMain;
    @BindView(R.id.imageButtonCapture)
    ImageButton imageButtonCapture;
    @BindView(R.id.imageButtonStartOrPause)
    ImageButton imageButtonStartOrPause;
    @BindView(R.id.imageButtonStop)
    ImageButton imageButtonStop;
    @BindView(R.id.imageButtonReport)
    ImageButton imageButtonReport;
    @BindView(R.id.imageButtonPoint)
    ImageButton imageButtonPoint;
    /**
     * KSYStreamer draws its preview here (setDisplayPreview); it shares frameLayoutMain with the
     * map, and the two swap layout params.
     */
    @BindView(R.id.cameraViewPreview)
    TextureView cameraViewPreview;
    @BindView(R.id.textViewRecordResult)
    TextView textViewRecordResult;
    /**
     * Parent of the map and the preview; its child order decides which of the two is drawn over
     * the other.
     */
    @BindView(R.id.frameLayoutMain)
    FrameLayout frameLayoutMain;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_accuracy_detail)
    TextView tvAccuracyDetail;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.tv_gps_log)
    TextView tvGpsLog;
    @BindView(R.id.rlty_show_location_data)
    RelativeLayout rltyShowLocationData;
    @BindView(R.id.imageButtonPreviewSwitch)
    ImageButton imageButtonPreviewSwitch;
    @BindView(R.id.textViewTips)
    TextView textViewTips;
    @BindView(R.id.iv_switch_guide)
    ImageView ivSwitchGuide;
    @BindView(R.id.iv_switch_guide_tilte)
    ImageView ivSwitchGuideTilte;
    @BindView(R.id.iv_gif_show_stop)
    ImageView ivGifShowStop;
    /**
     * Shown or hidden only by UpdataGpsStatusEvent.
     */
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;

    /**
     * Set in initMap, which runs before drawTaskPolygon and updateLocation, since both add
     * overlays to it.
     */
    private AMap aMap;
    private WorkTask workTask;
    protected KSYStreamer mStreamer;
    /**
     * Its current angle rotates every screenshot before it reaches the presenter; it is
     * unregistered in onDestroy.
     */
    private RotateSensorUtil rotateSensor;
    /** 相机预览已开始（收到 KSY 相机初始化完成） */
    private boolean cameraStarted;
    /** 用户已拒绝相机权限，恢复页面时不再重复申请 */
    private boolean permissionDenied;
    /** 为 true 时页面进入后台（报错拍照、查看大图）不暂停记录 */
    private boolean keepRecordingInBackground;
    /**
     * Names the view that the next preview switch gives the other view's layout params and brings
     * to the front; it flips on each click.
     */
    private boolean mapOnTop = true;

    /**
     * Created on the first non-null fix together with accuracyCircle, so a null marker also means
     * no circle yet; later fixes only move both.
     */
    private Marker locationMarker;
    private Circle accuracyCircle;
    /**
     * Overlays for the current road segments; every updateUiWidgets removes them all from the map
     * and rebuilds them, so none are left stale.
     */
    private final List<Polyline> roadPolylines = new ArrayList<>();
    /**
     * Only the first fix recenters the map (zoom 17); later fixes leave the user's panning alone.
     */
    private boolean cameraMovedToLocation;

    @Override
    protected int getLayout() {
        return R.layout.activity_path_depict;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        initStreamerConfig();

        // Without a task the screen closes at once; the return keeps the rest of setup from
        // dereferencing a null workTask.
        workTask = getIntent().getParcelableExtra("INTENT_KEY_TASK");
        if (workTask == null) {
            showMsg("任务数据不能为空");
            finish();
            return;
        }
        drawTaskPolygon();
        // The task goes to the presenter before initSaveTask, so the presenter already holds it
        // when that call runs.
        mPresenter.setWorkTask(workTask);
        mPresenter.initSaveTask();
        // Draws the last fix held by the application right away instead of waiting for the next
        // LocationEvent; a null fix hides the location panel.
        updateLocation(MainApplication.mAMapLocation);

        // 切换引导：首次保存后显示
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_FRIST_SHOW")) {
            ivSwitchGuide.setVisibility(View.VISIBLE);
            // The title hint disappears for good once onViewClicked has stored the
            // switch-first-show key.
            ivSwitchGuideTilte.setVisibility(Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_SWITCH_FRIST_SHOW") ? View.GONE : View.VISIBLE);
        } else {
            ivSwitchGuide.setVisibility(View.GONE);
            ivSwitchGuideTilte.setVisibility(View.GONE);
        }
        // 内部路任务介绍
        if (Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", false)) {
            // The introduction dialog opens only when this flag is stored as true; a missing key
            // reads as false.
            showRoadGuideDialog();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy in the matching callbacks.
        mapViewMain.onCreate(savedInstanceState);
        aMap = mapViewMain.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // With rotate and tilt gestures off, the marker angle set from ChangeLocationAngleEvent is
        // drawn on a map the user cannot turn.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    private void drawTaskPolygon() {
        // The AOI string gives one ring and the street string may give several; empty rings are
        // skipped, and fill colour 0 leaves only the orange outlines.
        List<List<LatLng>> outlines = new ArrayList<>();
        if (!TextUtils.isEmpty(workTask.getAoiPolygon())) {
            outlines.add(PolygonUtils.polygonConvert(workTask.getAoiPolygon()));
        }
        if (!TextUtils.isEmpty(workTask.getPolygon())) {
            outlines.addAll(PolygonUtils.polygonStreetConvert(workTask.getPolygon()));
        }
        for (List<LatLng> points : outlines) {
            if (!points.isEmpty()) {
                aMap.addPolygon(new PolygonOptions().addAll(points).fillColor(0).strokeWidth(4)
                        .strokeColor(Color.parseColor("#FF6E01")));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag covers a single trip into the background; the
        // report dialog must set it again before each later one.
        keepRecordingInBackground = false;
        mapViewMain.onResume();
        if (mStreamer != null) {
            mStreamer.onResume();
        }
        // Needed on every resume because onPause stops the preview each time.
        startCameraPreviewWithPermCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewMain.onPause();
        // 相机交给其它页面；记录只在没有要求后台保持时暂停（暂停时保存任务）
        if (mStreamer != null) {
            mStreamer.onPause();
            mStreamer.stopCameraPreview();
        }
        // Stays false until the streamer reports camera init again, so capturePicture does nothing
        // while the camera belongs to another screen.
        cameraStarted = false;
        // When the report dialog has set keepRecordingInBackground, recording goes on while its
        // camera or picture viewer covers this screen.
        if (!keepRecordingInBackground && mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapViewMain.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event handler touches views or overlays that are about to be
        // destroyed.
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
    }

    /**
     * 报错弹窗打开相机或大图前调用，使页面进入后台时继续记录轨迹
     */
    public void setKeepRecordingInBackground(boolean keepRecordingInBackground) {
        this.keepRecordingInBackground = keepRecordingInBackground;
    }

    // ---------------------------- 按钮 ----------------------------- //

    @OnClick(R.id.imageButtonStartOrPause)
    public void onImageButtonStartOrPauseClicked() {
        // RECORDING goes to PAUSED; INITIAL or PAUSED goes to RECORDING only with a usable fix;
        // COMPLETE is ignored.
        RecordState state = mPresenter.getRecordState();
        if (state == RecordState.RECORDING) {
            mPresenter.setRecordState(RecordState.PAUSED);
        } else if (state == RecordState.INITIAL || state == RecordState.PAUSED) {
            // Checks the application-wide last fix; without a usable one recording cannot start.
            if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
                showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
                return;
            }
            mPresenter.setRecordState(RecordState.RECORDING);
        }
    }

    @OnClick(R.id.imageButtonStop)
    public void onImageButtonStopClicked() {
        // An empty result means nothing to warn about; otherwise the warning is put in front of
        // the question, e.g. "X" becomes "X，确定结束本次道路采集？".
        String validateResult = mPresenter.validateData();
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                stopRecording();
            }

            @Override
            public void onCancel() {
            }
        });
        Bundle args = new Bundle();
        args.putString("INTENT_KEY_ALERT_CONTENT", TextUtils.isEmpty(validateResult)
                ? "确定结束本次道路采集？" : validateResult + "，确定结束本次道路采集？");
        args.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "继续采集");
        args.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "结束");
        dialog.setArguments(args);
        // The dialog is not shown on a closing activity, and any exception from show is only
        // printed, so the stop button never crashes the screen.
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录中由 presenter 完成记录（保存并关闭页面）；未开始或暂停时直接保存并关闭。
     */
    private void stopRecording() {
        // While recording, the COMPLETE state is left to the presenter to save and close; in any
        // other state the task is saved and the screen closed here.
        if (mPresenter.getRecordState() == RecordState.RECORDING) {
            mPresenter.setRecordState(RecordState.COMPLETE);
        } else {
            mPresenter.trySaveTask();
            finish();
        }
    }

    @OnClick(R.id.imageButtonCapture)
    public void onImageButtonCaptureClicked() {
        // A repeated tap within PreventShake's window is ignored.
        if (PreventShake.check(R.id.imageButtonCapture)) {
            return;
        }
        if (!Utils.getLocationStatus(MainApplication.mAMapLocation)) {
            showMsg("当前定位失败，请挪动地图或到地域开阔的地方重试！");
            return;
        }
        // 拍特征点时暂停轨迹，拍完后 presenter 在原轨迹段上继续
        if (mPresenter.getRecordState() == RecordState.RECORDING) {
            // Pausing here is undone by the presenter in onRoadFeaturePointPhotoTaken, which
            // onActivityResult calls even when no photo comes back.
            mPresenter.setRecordState(RecordState.PAUSED);
        }
        // With the guide flag on, the camera opens only from the guide's onResult and the return
        // skips the direct open; if the guide cannot be shown, control falls through and the
        // camera opens at once.
        if (Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", false)) {
            DelayingDialogFragment guide = DelayingDialogFragment.newInastance(2);
            guide.setOnActionCallBack(new DelayingDialogFragment.OnActionCallBack() {
                @Override
                public void onResult() {
                    openFeaturePointCamera();
                }
            });
            try {
                if (!isFinishing()) {
                    guide.show(getSupportFragmentManager(), "DelayingDialog");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openFeaturePointCamera();
    }

    private void openFeaturePointCamera() {
        mPresenter.getFeaturePointCameraIntent().open(this);
    }

    @OnClick(R.id.imageButtonPoint)
    public void onImageButtonPointClicked() {
        if (PreventShake.check(R.id.imageButtonPoint)) {
            return;
        }
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        List<DataListBean> featurePoints = mPresenter.getFeaturePointSubTaskItems();
        if (featurePoints.isEmpty()) {
            showMsg("还没有拍摄特征点");
            return;
        }
        // Recording pauses while points are tagged; onActivityResult calls onRoadFeaturePointEdit
        // and refreshes the widgets afterwards.
        if (mPresenter.getRecordState() == RecordState.RECORDING) {
            mPresenter.setRecordState(RecordState.PAUSED);
        }
        Bundle bundle = new Bundle();
        RouteBundleExtras extras = new RouteBundleExtras();
        extras.setRequestCode(REQUEST_CODE_TAG_FEATURE_POINT);
        bundle.putParcelableArrayList("INTENT_KEY_ROAD_DATALISTBEAN_LIST", new ArrayList<>(featurePoints));
        // The tag screen opens on the first feature point.
        bundle.putInt("INTENT_KEY_POSITION", 0);
        bundle.putBoolean("isShowGifGuide", Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO", false));
        extras.addExtras(bundle);
        Router.resume(Uri.parse("host://RoadTagPhotoActivity"), extras).open(this);
    }

    @OnClick(R.id.imageButtonReport)
    public void onImageButtonReportClicked() {
        if (PreventShake.check(R.id.imageButtonReport)) {
            return;
        }
        ReportRoadErrorDialogFragment dialog = new ReportRoadErrorDialogFragment();
        Bundle args = new Bundle();
        // The dialog gets both the task id and the guid.
        args.putString("INTENT_KEY_TASK_ID", workTask.getId());
        args.putString("INTENT_KEY_AOI_TASK_ID", workTask.getGuid());
        dialog.setArguments(args);
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), TAG_REPORT_ROAD_ERROR_DIALOG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageButtonPreviewSwitch)
    public void onPreviewSwitchClick() {
        // Both views must use FrameLayout.LayoutParams for this cast and the swap below to work.
        View topView = mapOnTop ? mapViewMain : cameraViewPreview;
        View bottomView = mapOnTop ? cameraViewPreview : mapViewMain;
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) topView.getLayoutParams();
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
        mapOnTop = !mapOnTop;
        // 交换大小窗口，小窗口放到前面
        topView.setLayoutParams(bottom);
        bottomView.setLayoutParams(top);
        frameLayoutMain.bringChildToFront(topView);
    }

    @OnClick(R.id.iv_switch_guide)
    public void onViewClicked() {
        // Only the first tap stores the key, hides the title hint and posts the refresh event;
        // every tap opens the switch dialog.
        if (!Hawk.contains("HAWK_KEY_GUIDE_SWITCH_ROAD_SWITCH_FRIST_SHOW")) {
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_ROAD_SWITCH_FRIST_SHOW", true);
            ivSwitchGuideTilte.setVisibility(View.GONE);
            EventBus.getDefault().post(new GifGuideRefreshEvent(2));
        }
        RoadGuideSwitchDialogFragment dialog = new RoadGuideSwitchDialogFragment();
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "RoadGuideSwitchDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRoadGuideDialog() {
        final BuildRoadDialogFragment dialog = new BuildRoadDialogFragment();
        dialog.setActionListener(new BuildRoadDialogFragment.ActionListener() {
            @Override
            public void onCancel() {
            }
        });
        try {
            if (!isFinishing()) {
                dialog.show(getSupportFragmentManager(), "BuildRoadDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键与结束按钮相同：确认后保存并退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the activity from finishing without the stop
            // confirmation and the save.
            onImageButtonStopClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FEATURE_POINT_CAMERA:
                // photos stays null when the camera was cancelled or returned no data, and the
                // presenter is called either way.
                ArrayList<PhotosBean> photos = null;
                if (resultCode == RESULT_OK && data != null) {
                    photos = data.getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
                }
                // 没拍到照片时也要恢复记录
                mPresenter.onRoadFeaturePointPhotoTaken(photos);
                // Refreshed after the presenter call so the tips and counters show the state that
                // call left.
                updateUiWidgets(mPresenter.getRecordState());
                break;
            case REQUEST_CODE_TAG_FEATURE_POINT:
                // The edited list replaces the presenter's data, and then points left without
                // photos are deleted, e.g. 3 returned with one empty gives a refresh of 3 and a
                // delete of 1.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<DataListBean> featurePoints = data.getParcelableArrayListExtra("INTENT_KEY_ROAD_DATALISTBEAN_LIST");
                    if (featurePoints != null) {
                        mPresenter.refreshFeaturePointData(featurePoints);
                        List<DataListBean> emptyPoints = new ArrayList<>();
                        for (DataListBean point : featurePoints) {
                            if (point.getPhotos() == null || point.getPhotos().isEmpty()) {
                                emptyPoints.add(point);
                            }
                        }
                        mPresenter.deleteEmptyFeaturePointData(emptyPoints);
                    }
                }
                // Runs whatever the result code, so a cancelled tag screen still goes through the
                // presenter's post-edit handling.
                mPresenter.onRoadFeaturePointEdit();
                updateUiWidgets(mPresenter.getRecordState());
                break;
            case REQUEST_CODE_REPORT_ERROR_CAMERA:
                // 报错弹窗经路由从本页打开相机，结果交回弹窗
                Fragment reportDialog = getSupportFragmentManager().findFragmentByTag(TAG_REPORT_ROAD_ERROR_DIALOG);
                // If the dialog is no longer attached under that tag, the camera result is
                // dropped.
                if (reportDialog != null) {
                    reportDialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    // ---------------------------- 定位 ----------------------------- //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent locationEvent) {
        BDLocation location = locationEvent.getaMapLocation();
        // The screen updates the marker on every event, but the presenter gets a position only
        // when the fix is non-null.
        updateLocation(location);
        if (location != null && mPresenter != null) {
            mPresenter.onLocationChange(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeLocationAngleEvent changeLocationAngleEvent) {
        if (locationMarker != null) {
            // Angle events that arrive before the first fix are dropped, because the marker does
            // not exist yet.
            locationMarker.setRotateAngle(changeLocationAngleEvent.getAngle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdataGpsStatusEvent updataGpsStatusEvent) {
        if (updataGpsStatusEvent.isFlag()) {
            tvGpsStatus.setVisibility(View.VISIBLE);
            tvGpsStatus.setText(updataGpsStatusEvent.getContent());
        } else {
            tvGpsStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 保存任务后首次显示切换引导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GifGuideEvent event) {
        // Answers the same type that onViewClicked posts in GifGuideRefreshEvent.
        if (event.getType() == 2) {
            ivSwitchGuide.setVisibility(View.VISIBLE);
            // The title hint returns only while the switch-first-show key is not stored as true.
            if (!Hawk.get("HAWK_KEY_GUIDE_SWITCH_ROAD_SWITCH_FRIST_SHOW", false)) {
                ivSwitchGuideTilte.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateLocation(BDLocation location) {
        if (location == null) {
            rltyShowLocationData.setVisibility(View.GONE);
            return;
        }
        rltyShowLocationData.setVisibility(View.VISIBLE);
        // Accuracy is cut to whole metres, e.g. 12.7 shows as "定位误差12米".
        tvLocationDetail.setText("定位误差" + (int) location.getAccuracy() + "米");
        int gpsStatus = location.getTypeGps();
        // Types 1 and 2 show the good icon, 3 the bad one and 0 unknown; any other value leaves
        // the previous icon.
        if (gpsStatus == 1 || gpsStatus == 2) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_good);
        } else if (gpsStatus == 3) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_bad);
        } else if (gpsStatus == 0) {
            ivGpsStatus.setImageResource(R.drawable.map_gps_unknow);
        }
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        // The warning is shown only when a non-zero threshold is configured; with 20, accuracy 35
        // shows it and 15 hides it (INVISIBLE keeps its space).
        if (baseInfo != null && baseInfo.getAppWorkAccuracy() != 0) {
            tvAccuracyDetail.setVisibility(location.getAccuracy() > baseInfo.getAppWorkAccuracy() ? View.VISIBLE : View.INVISIBLE);
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        float accuracy = (float) location.getAccuracy();
        if (locationMarker == null) {
            accuracyCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(accuracy).zIndex(1f)
                    .fillColor(Color.parseColor("#663399FF")).strokeColor(Color.parseColor("#663399FF")).strokeWidth(1));
            locationMarker = aMap.addMarker(new MarkerOptions().position(latLng).zIndex(1)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_bluemarker)));
            locationMarker.setAnchor(0.5f, 0.5f);
        } else {
            locationMarker.setPosition(latLng);
            accuracyCircle.setCenter(latLng);
            accuracyCircle.setRadius(accuracy);
        }
        // Set before moving the camera, so only the first fix ever recenters the map.
        if (!cameraMovedToLocation) {
            cameraMovedToLocation = true;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    // ---------------------------- View ----------------------------- //

    @Override
    public void capturePicture() {
        // Without a running preview there is no frame to grab, so the request is dropped and the
        // presenter gets no photo.
        if (!cameraStarted) {
            return;
        }
        mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
            @Override
            public void onBitmapAvailable(Bitmap bitmap) {
                // Rotation runs in the screenshot callback, and only the finished bitmap is posted
                // to the UI thread for the presenter.
                final Bitmap roadPhoto = BitmapUtil.rotatingImage(-rotateSensor.getCurAngle(), bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter may already be gone when the posted runnable runs.
                        if (mPresenter != null) {
                            mPresenter.onRoadPictureTaken(roadPhoto);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isCameraStarted() {
        return cameraStarted;
    }

    @Override
    public void updateUiWidgets(RecordState state) {
        // The start button shows as selected only while recording; stop is disabled after
        // COMPLETE; the pause animation shows only while PAUSED.
        imageButtonStartOrPause.setSelected(state == RecordState.RECORDING);
        imageButtonStop.setEnabled(state != RecordState.COMPLETE);
        ivGifShowStop.setVisibility(state == RecordState.PAUSED ? View.VISIBLE : View.GONE);
        switch (state) {
            case INITIAL:
                textViewTips.setText("点击开始，边走边记录道路轨迹");
                break;
            case RECORDING:
                textViewTips.setText("正在记录轨迹并自动拍摄道路照片");
                break;
            case PAUSED:
                textViewTips.setText("已暂停，点击开始继续记录");
                break;
            case COMPLETE:
                textViewTips.setText("采集已结束");
                break;
        }
        // Counts come from the presenter's lists on every call; a segment with one point is
        // counted but not drawn, e.g. segments of 5 and 1 points give "轨迹2段，共6个点" and one
        // polyline.
        List<DataListBean> roads = mPresenter.getRoadSubTaskItems();
        int pointCount = 0;
        for (Polyline polyline : roadPolylines) {
            polyline.remove();
        }
        roadPolylines.clear();
        for (DataListBean road : roads) {
            List<PhotosBean> points = road.getPhotos();
            pointCount += points.size();
            if (points.size() > 1) {
                PolylineOptions options = new PolylineOptions().width(6).color(Color.parseColor("#BF3EFF"));
                for (PhotosBean point : points) {
                    options.add(point.getPhotoLatLng());
                }
                roadPolylines.add(aMap.addPolyline(options));
            }
        }
        textViewRecordResult.setText("轨迹" + roads.size() + "段，共" + pointCount + "个点，特征点"
                + mPresenter.getFeaturePointSubTaskItems().size() + "个");
    }

    // ---------------------------- Camera ----------------------------- //

    protected void initStreamerConfig() {
        mStreamer = new KSYStreamer(this);
        rotateSensor = new RotateSensorUtil(this);
        mStreamer.setPreviewResolution(3);
        mStreamer.setTargetResolution(3);
        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewFps(30);
        mStreamer.setTargetFps(30);
        mStreamer.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        // Ties the streamer to the preview view bound above, so the view must be bound before this
        // runs.
        mStreamer.setDisplayPreview(cameraViewPreview);
        mStreamer.setEnableRepeatLastFrame(false);
        mStreamer.enableDebugLog(false);
        // The info code logged as camera init done sets cameraStarted; it arrives from the
        // streamer's callback, not from startCameraPreview.
        mStreamer.setOnInfoListener(new KSYStreamer.OnInfoListener() {
            @Override
            public void onInfo(int what, int msg1, int msg2) {
                if (what == 1000) {
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    cameraStarted = true;
                }
            }
        });
        mStreamer.setOnErrorListener(new KSYStreamer.OnErrorListener() {
            @Override
            public void onError(int what, int msg1, int msg2) {
                LogUtils.d("what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                // These error codes clear cameraStarted, so later capture requests are dropped
                // until init is reported again.
                if (what == -2001 || what == -2002 || what == -2006) {
                    cameraStarted = false;
                }
            }
        });
    }

    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED) {
            // After one denial the screen stops asking on every resume; permissionDenied is never
            // reset while the activity lives.
            if (permissionDenied) {
                return;
            }
            // Camera and location are asked for together, and the preview starts only when every
            // requested permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        } else {
            mStreamer.startCameraPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array counts as denied; otherwise every entry must be granted, e.g.
        // camera granted and location denied gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (mStreamer != null) {
                mStreamer.startCameraPreview();
            }
        } else {
            // Set before the explanation dialog, so the next onResume does not ask again; this
            // dialog goes through getFragmentManager rather than the support manager.
            permissionDenied = true;
            PermissionRationaleDialog dialog = new PermissionRationaleDialog();
            dialog.initContent("权限说明", "内部路采集需要相机和定位权限才能记录轨迹、拍摄道路照片，请在设置中开启。", null);
            try {
                if (!isFinishing()) {
                    dialog.show(getFragmentManager(), "PermissionRationaleDialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
