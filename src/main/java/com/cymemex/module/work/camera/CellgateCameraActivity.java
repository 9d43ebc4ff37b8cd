/*
 * Shows a live back-camera preview through a streamer and takes one tagged site photo, then
 * returns it to the caller. The user picks one of five photo tags, and each tag changes the
 * example images and instruction text. The capture button or a volume key replays a focus touch on
 * the preview. After one second the rendered frame is grabbed, rotated by the sensor angle and
 * passed with a target path to the presenter for compression. The presenter's view callback
 * compressSuccessful checks the written file, appends a PhotosBean to mList and finishes with that
 * list as the result. The imgPath and lastTouchEvent fields carry state between these steps, and
 * initView must set needRetryWork and create the adapter before any tag is selected.
 */
package com.cymemex.module.work.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.RecycleViewTagExamplePhotoAdapter;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.CellgateBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.dialog.DelayingDialogFragment;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.RotateSensorUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.CameraHintView;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the router under the rule name given here; as the presenter's view it receives
 * compressSuccessful once a compressed image has been written.
 */
@RouterRule("CellgateCamera")
public class CellgateCameraActivity extends MvpActivity<CameraPresenter> implements CameraContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    @BindView(R.id.view_camera)
    TextureView viewCamera;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.tv_tag_cellgate)
    TextView tvTagCellgate;
    @BindView(R.id.tv_tag_entrance_guard)
    TextView tvTagEntranceGuard;
    @BindView(R.id.tv_tag_floor_num)
    TextView tvTagFloorNum;
    @BindView(R.id.rv_show_example_img)
    RecyclerView rvShowExampleImg;
    @BindView(R.id.tv_tag_lift_num)
    TextView tvTagLiftNum;
    @BindView(R.id.tv_tag_door_num)
    TextView tvTagDoorNum;
    @BindView(R.id.rlty_prompt_message)
    RelativeLayout rltyPromptMessage;
    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.tv_content_3)
    TextView tvContent3;
    /**
     * Prefix of the log line written when a photo file passes validation.
     */
    public static final String PICTURE_TAG = "TAKE_PICTURE_TAG:";//拍照标签
    private int cameraType = 0;//相机类型
    /**
     * Passed through to the presenter to decide whether the grabbed frame is compressed; the
     * caller can turn it off with INTENT_KEY_CAMERA_COMPRESS.
     */
    private boolean compressImage = true;//压缩图片
    protected KSYStreamer mStreamer;
    private final int permissionRequestCode = 10001;
    private Bitmap screenshotBitmap;

    /**
     * Photos accepted in this session; it is returned under INTENT_KEY_CAMERA_IMG_LIST both by the
     * back button and after a successful capture.
     */
    protected ArrayList<PhotosBean> mList = new ArrayList<>();//拍照图片集合

    private RecycleViewTagExamplePhotoAdapter photoAdapter;

    private CameraTouchHelper touchHelper;
    /**
     * Copy of the latest touch on the preview, replayed on every capture so focus goes to the last
     * tapped point; it stays null until the first touch or capture.
     */
    private MotionEvent lastTouchEvent;
    private double latitude, longitude;
    private String aoiTaskId, taskId;
    /**
     * Capture is refused once mList reaches this size; defaults to 1 when the extra is absent.
     */
    private int maxImageCount;
    private DataListBean cellgateData;
    /**
     * Read from the "needwork" extra; in normal mode elements 0 to 3 decide whether the entrance
     * guard, lift, floor and door tags stay visible, so the list needs at least four entries
     * there.
     */
    private ArrayList<Integer> requiredWorkFlags;
    private RotateSensorUtil rotateSensor;
    private int pendingCount = 0;
    /**
     * Set from the cell gate data when getNeedRetryWork() is 1; it switches the tag layout and
     * skips the guide dialog.
     */
    private boolean needRetryWork = false;
    /**
     * Delays the screenshot after a capture press; its pending callbacks are cleared in onDestroy
     * so no grab runs after the streamer is released.
     */
    private final Handler captureHandler = new Handler();
    /**
     * Set when a permission request comes back denied, and consumed by the next onResume.
     */
    private boolean permissionJustDenied = false;

    @OnClick(R.id.iv_capture)
    public void onCaptureViewClicked(View view) {
        // A repeated click on the same view id reported by PreventShake is ignored.
        if (PreventShake.check(view.getId())) {
            return;
        }

        if (mList.size() >= maxImageCount) {
            showMsg("拍照已达上限");
            return;
        }

        // With no earlier touch, a synthetic ACTION_UP is built at the middle of the view from its
        // left/top plus half its size (left 0, width 1080 gives x 540) and kept for later
        // captures.
        if (lastTouchEvent == null) {
            lastTouchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    viewCamera.getLeft() + viewCamera.getWidth() / 2,
                    viewCamera.getTop() + viewCamera.getHeight() / 2, 0);
            touchHelper.onTouch(viewCamera, lastTouchEvent);
        } else {
            touchHelper.onTouch(viewCamera, lastTouchEvent);
        }
        // The frame is grabbed 1000 ms after the focus touch is sent, so the screenshot follows
        // the touch helper's handling of that touch.
        captureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupWatermark();
            }
        }, 1000);
    }

    @OnClick({R.id.iv_back, R.id.tv_tag_cellgate, R.id.tv_tag_entrance_guard, R.id.tv_tag_floor_num, R.id.tv_tag_lift_num, R.id.tv_tag_door_num})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                Intent data = new Intent();
                data.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tv_tag_cellgate:
                if (tvTagCellgate.isSelected())
                    return;
                selectTagType(1);
                break;
            case R.id.tv_tag_entrance_guard:
                if (tvTagEntranceGuard.isSelected())
                    return;
                selectTagType(2);
                break;
            case R.id.tv_tag_floor_num:
                if (tvTagFloorNum.isSelected())
                    return;
                selectTagType(3);
                break;
            case R.id.tv_tag_lift_num:
                if (tvTagLiftNum.isSelected())
                    return;
                selectTagType(4);
                break;
            case R.id.tv_tag_door_num:
                if (tvTagDoorNum.isSelected())
                    return;
                selectTagType(5);
                break;
            default:
                break;

        }
    }

    private void setupWatermark() {
        // Despite its name, this only grabs the current rendered preview frame as a bitmap. It
        // rotates the frame against the device angle (an angle of 90 rotates by -90), and saving
        // is moved to the UI thread because the listener callback comes from the streamer.
        mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
            @Override
            public void onBitmapAvailable(Bitmap bitmap) {
                screenshotBitmap = BitmapUtil.rotatingImage(-rotateSensor.getCurAngle(), bitmap);
                // A failed rotation drops this capture with no message, so the user has to press
                // capture again.
                if (screenshotBitmap == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        savePhotoFile(screenshotBitmap, rotateSensor.getCurAngle());
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        // Preview is stopped on pause; onResume starts it again through the permission check.
        super.onPause();
        if (mStreamer != null) {
            mStreamer.onPause();
            mStreamer.stopCameraPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStreamer != null) {
            mStreamer.onResume();
        }
        // The permission check runs on every resume except the one right after a denial, so a
        // denied request is asked again when the user returns.
        if (permissionJustDenied) {
            permissionJustDenied = false;
        } else {
            startCameraPreviewWithPermCheck();
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an early finish in initView, which returns before the streamer and
        // rotate sensor are created.
        super.onDestroy();
        captureHandler.removeCallbacksAndMessages(null);
        if (rotateSensor != null) {
            rotateSensor.unregisterSensor();
        }
        if (mStreamer != null) {
            mStreamer.release();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cellgate_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every extra has a default except the task ids, the cell gate data and the needwork list,
        // which stay null when absent.
        maxImageCount = getIntent().getIntExtra("INTENT_KEY_CAMERA_IMG_MAX", 1);
        cameraType = getIntent().getIntExtra("INTENT_KEY_CAMERA_TYPE", 0);
        compressImage = getIntent().getBooleanExtra("INTENT_KEY_CAMERA_COMPRESS", true);
        cellgateData = getIntent().getParcelableExtra("INTENT_KEY_CELLGATE_DATALISTBEAN");
        taskId = getIntent().getStringExtra("INTENT_KEY_TASK_ID");
        aoiTaskId = getIntent().getStringExtra("INTENT_KEY_AOI_TASK_ID");
        requiredWorkFlags = getIntent().getIntegerArrayListExtra("needwork");

        // Without both task ids and the cell gate data the screen closes at once; it never reaches
        // initStreamerConfig, and mStreamer stays null.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(aoiTaskId) || cellgateData == null) {
            showMsg("传递参数异常");
            finish();
            return;
        }


        if(cellgateData.getNeedRetryWork() == 1){
            needRetryWork = true;
        }
        // Each launch starts with an empty photo list.
        mList = new ArrayList<>();

        initStreamerConfig();

        // Must run after needRetryWork is set, because it picks the tag layout from it; its result
        // is the tag selected at start.
        int index = isWatermarkVisible();

        photoAdapter = new RecycleViewTagExamplePhotoAdapter(this, index);
        // Tapping an example image opens the preview screen with the whole example list and the
        // tapped position.
        photoAdapter.setItemActionListener(new RecycleViewTagExamplePhotoAdapter.ActionListener() {
            @Override
            public void onItemClick(List<CellgateBean> imgUrlList, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST_URL", new ArrayList<>(imgUrlList));
                bundle.putInt("INTENT_KEY_POSITION", position);
                Router.create(Uri.parse("host://CellgateNormalPreviewPhoto"))
                        .addExtras(bundle)
                        .open(CellgateCameraActivity.this);
            }
        });


        // Must come after the adapter is created, because selectTagType calls
        // photoAdapter.setData.
        selectTagType(index);

        rvShowExampleImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvShowExampleImg.setAdapter(photoAdapter);

        if(needRetryWork){
            return;
        }

        // The guide dialog is shown only when the stored guide switch is on and the shared static
        // flag is 2. Setting the flag to 3 stops it from showing again while that static value
        // lasts.
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO")
                && Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_PHOTO", false)
                && BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG == 2) {
            BuildingWorkActivity.TAKE_CELLGATE_PHOTO_FLAG = 3;
            DelayingDialogFragment.newInastance(1).show(getSupportFragmentManager(), "DelayingDialog");
        }

    }

    /**
     * 按任务配置显示标签和提示，返回默认选中的标签
     * @return 默认选中的标签序号
     */
    private int isWatermarkVisible(){

        // Normal mode keeps the cell gate tag as layout-defined, hides each optional tag whose
        // flag is 0, shows a single instruction line, and always selects tag 1.
        if(!needRetryWork){
            tvContent1.setText("清晰可识别单元门，有单元号也要清晰可识别");
            tvContent2.setVisibility(View.GONE);
            tvContent3.setVisibility(View.GONE);
            if(requiredWorkFlags.get(0) == 0){
                tvTagEntranceGuard.setVisibility(View.GONE);
            }
            if(requiredWorkFlags.get(1) == 0) {
                tvTagLiftNum.setVisibility(View.GONE);
            }
            if(requiredWorkFlags.get(2) == 0) {
                tvTagFloorNum.setVisibility(View.GONE);
            }
            if(requiredWorkFlags.get(3) == 0) {
                tvTagDoorNum.setVisibility(View.GONE);
            }
            return 1;
        }

        // Retry mode hides the cell gate tag and builds a prompt that lists only the items flagged
        // 1. The default tag becomes the first of those items, and it stays 1 when none is
        // flagged.
        int index = 1;

        tvTagCellgate.setVisibility(View.GONE);

        StringBuffer sb = new StringBuffer();
        sb.append("请拍摄");

        tvContent3.setVisibility(View.VISIBLE);

        // Entrance guard comes first, so when present it sets index 2 and needs no leading
        // separator.
        if(cellgateData.getDoorSystem() == 1){
            tvTagEntranceGuard.setVisibility(View.VISIBLE);
            sb.append("门禁");
            index = 2;
        }else{
            tvTagEntranceGuard.setVisibility(View.GONE);
        }



        // A separator is added only when entrance guard was already appended (index 2); otherwise
        // floor becomes the default tag, 3.
        if(cellgateData.getFloorNums() == 1){
            tvTagFloorNum.setVisibility(View.VISIBLE);
            if(index == 2){
                sb.append("、层数");
            }else{
                sb.append("层数");
                index = 3;
            }
        }else{
            tvTagFloorNum.setVisibility(View.GONE);
        }

        // From here, index 1 means nothing was appended yet. With only the elevator and door flags
        // set, this branch appends 电梯数 and sets index 4, and the door branch then adds 、户数, giving
        // 请拍摄电梯数、户数照片 with tag 4 selected.
        if(cellgateData.getElevatorNums() == 1){
            tvTagLiftNum.setVisibility(View.VISIBLE);
            if(index == 1){
                sb.append("电梯数");
                index = 4;
            }else{
                sb.append("、电梯数");
            }
        }else{
            tvTagLiftNum.setVisibility(View.GONE);
        }

        // Same rule as the elevator branch: door is the default tag (5) only when no earlier item
        // was flagged.
        if(cellgateData.getDoorNums() == 1){
            tvTagDoorNum.setVisibility(View.VISIBLE);
            if(index==1){
                sb.append("户数");
                index = 5;
            }else{
                sb.append("、户数");
            }
        }else{
            tvTagDoorNum.setVisibility(View.GONE);
        }

        sb.append("照片");

        tvContent3.setText(sb);

        return index;

    }


    /**
     * 保存照片到本地
     */
    private void savePhotoFile(Bitmap mBitmap, int rotation) {
        //获取经纬度
        latitude = MainApplication.mLocationLat;
        longitude = MainApplication.mLocationLng;
        // A zero latitude or longitude counts as no fix. The grabbed frame is discarded with a
        // message, and the user must move and capture again.
        if (latitude == 0 || longitude == 0) {
            showMsg("定位失败，请挪动位置，重新拍摄");
            return;
        }
        // Current coordinates are broadcast over EventBus before the file is written.
        EventBus.getDefault().post(new PointedLocationEvent(new LatLng(latitude, longitude)));
        //拼接拍摄图片路径
        StringBuilder builder = new StringBuilder();
        // Files go under the app's external DCIM directory as aoiTaskId/taskId/<millis>.jpg.
        builder.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())//图片根目录
                .append(File.separator)
                .append(aoiTaskId)//aoi任务id
                .append(File.separator)
                .append(taskId)
                .append(File.separator);
        File path = null;
        try {
            path = new File(builder.toString());
            // Creates any missing parent directories; an exception is only logged.
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        File fileNomedia = new File(path.getAbsolutePath(), ".nomedia");
        try {
            // The .nomedia marker keeps gallery scans out of this folder; createNewFile returns
            // false when the marker already exists, and that case is just logged.
            if (!fileNomedia.createNewFile()) {//隐藏文件夹内图片不被扫描到系统相册
                LogUtils.e("File already exists");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        // The file name is the current time in milliseconds, for example 12345.jpg.
        builder.append(String.valueOf(System.currentTimeMillis())).append(".jpg");

        // Stored in a field because compressSuccessful reads the same path later to build and
        // check the bean.
        imgPath = builder.toString();
        // The presenter writes the compressed file to imgPath; the rotation is passed on and comes
        // back through compressSuccessful.
        mPresenter.compressImage(mBitmap, imgPath, compressImage, rotation);
    }

    protected String imgPath;

    @Override
    public void compressSuccessful(int rotation) {
        PhotosBean bean = new PhotosBean();
        bean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        bean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        bean.setCollectTimestamp(System.currentTimeMillis());
        if (MainApplication.mAMapLocation != null) {
            bean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            bean.setLocationType(MainApplication.mAMapLocation.getLocationType());
            bean.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            bean.setBearing(-1);
        }
        // Name is the text after the last '/', so .../taskId/12345.jpg gives 12345.jpg.
        bean.setPhotoName(imgPath.substring(imgPath.lastIndexOf("/") + 1));
        bean.setPhotoPath(imgPath);

        //拍照成功判断图片是否损坏，1、图片大小是否小于20K 。2、图片不能解码
        File file = new File(imgPath);
        // Files under 20 * 1024 = 20480 bytes, or files that cannot be decoded, are deleted and
        // the capture is silently dropped without adding to mList.
        if (file.length() < 20 * 1024) {
            Utils.deleteFile(file);
            return;
        }
        if (!isDecodableImage(imgPath)) {
            Utils.deleteFile(file);
            return;
        }
        LogUtils.e(PICTURE_TAG + imgPath + "on " + System.currentTimeMillis() + "write file success!");
        // One accepted photo ends the session: the list goes back as the result and the screen
        // finishes, so the limit check matters only when mList was not empty.
        mList.add(bean);

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Only the view matching index is selected; the adapter switches to that tag's examples and
     * the instruction text follows.
     */
    private void selectTagType(int index) {

        tvTagCellgate.setSelected(index == 1);
        tvTagEntranceGuard.setSelected(index == 2);
        tvTagFloorNum.setSelected(index == 3);
        tvTagLiftNum.setSelected(index == 4);
        tvTagDoorNum.setSelected(index == 5);

        photoAdapter.setData(index);

        setSelectedTitleChange(index);
    }

    public void setSelectedTitleChange(int index){
        // Index 1 to 5 sets the main line and shows or hides the second line; any other index
        // leaves both lines unchanged.
        switch(index){
            case 1:
                tvContent1.setText("清晰可识别单元门，有单元号也要清晰可识别");
                tvContent2.setVisibility(View.GONE);
                break;
            case 2:
                tvContent1.setText("清晰可识别大门开闭情况正面照");
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("(大门开为无门禁，大门关为有门禁)");
                break;
            case 3:
                tvContent1.setText("清晰可识楼栋单元层数");
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText("(请拍摄楼层数有效照片，如信报箱，楼层高度，电梯数字等)");
                break;
            case 4:
                tvContent1.setText("请拍摄体现完整电梯数量的照片(消防图)，没有电梯时拍摄整个楼道证明没有电梯");
                tvContent2.setVisibility(View.GONE);
                break;
            case 5:
                tvContent1.setText("请拍摄户数有效照片，如信报箱，门禁按键等");
                tvContent2.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 判断是否是能解码的图片
     */
    private static boolean isDecodableImage(String filePath) {
        try {
            // Decodes the full image just to test it; a null bitmap or a thrown exception both
            // count as not decodable.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return false;
    }


    protected void initStreamerConfig() {
        // The streamer is built here and rendered into viewCamera; the rotate sensor created
        // alongside supplies the angle used when saving.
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
        //设置摄像头方向
        mStreamer.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        viewCamera.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(viewCamera);
        mStreamer.setOnInfoListener(infoListener);
        mStreamer.setOnErrorListener(errorListener);

        mStreamer.setEnableRepeatLastFrame(false);

        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewResolution(3);
        mStreamer.setVideoCodecId(1);
        mStreamer.setVideoEncodeScene(1);//编码场景
        mStreamer.setVideoEncodeProfile(1);//编码档次
        mStreamer.setAudioEncodeProfile(4);//音频编码器
        mStreamer.setAudioChannels(1);//单声道

        // The touch helper drives focus and zoom on the streamer's camera, both for real touches
        // and for the replayed touch on capture.
        touchHelper = new CameraTouchHelper();
        touchHelper.setCameraCapture(mStreamer.getCameraCapture());

        // 点击对焦，重置对焦，双指缩放等交给CameraTouchHelper处理
        viewCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Copied with obtain because the framework may recycle the dispatched event.
                // Returning true keeps the rest of each gesture on this view so pinch zoom works.
                lastTouchEvent = MotionEvent.obtain(event);
                touchHelper.onTouch(v, event);
                return true;
            }
        });

        mCameraHintView.setVisibility(View.VISIBLE);
        touchHelper.setCameraHintView(mCameraHintView);
        touchHelper.setEnableZoom(true);
        touchHelper.setEnableTouchFocus(true);


        mStreamer.enableDebugLog(false);
    }

    protected void startCameraPreviewWithPermCheck() {
        // Only camera and audio are checked, but storage read and phone state are requested with
        // them. Preview starts here when both are already granted, or otherwise in
        // onRequestPermissionsResult.
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED ||
                audioPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
        } else {
            mStreamer.startCameraPreview();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            boolean granted = true;
            // Every requested permission must be granted. An empty result array, as when the
            // request is cancelled, leaves granted true.
            for (int r : grantResults) {
                granted = granted && (r == PackageManager.PERMISSION_GRANTED);
            }
            // The null check covers a result arriving after initView finished early.
            if (granted && mStreamer != null) {
                mStreamer.startCameraPreview();
            } else {
                permissionJustDenied = true;
                showMsg("请开启相关权限");
            }
        }
    }

    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        // Errors are only logged, under the name each case writes, and unmatched codes log all
        // three values; nothing stops or restarts the preview here.
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                case -2001:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2002:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2006:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -2003:

                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2005:

                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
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
                case -1003:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1011:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED : what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
                case -2004:
                    String msg = "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms";
                    LogUtils.d("KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                case -4000:
                    LogUtils.d("KSY_STREAMER_FILE_PUBLISHER_ERROR_UNKNOWN");
                    break;
                case -4001:
                    LogUtils.d("KSY_STREAMER_FILE_PUBLISHER_OPEN_FAILED");
                    break;
                case -4002:
                    LogUtils.d("KSY_STREAMER_FILE_PUBLISHER_WRITE_FAILED");
                    break;

                case -4003:
                    LogUtils.d("KSY_STREAMER_FILE_PUBLISHER_CLOSE_FAILED");
                    break;
                default:
                    LogUtils.d("what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
            }
        }
    };


    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                // On the code logged as camera init done, flash is set to auto on the live camera
                // parameters; this is skipped when the parameters are null.
                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");

                    Camera.Parameters cameraParameters = mStreamer.getCameraCapture().getCameraParameters();
                    if (cameraParameters != null) {
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mStreamer.getCameraCapture().setCameraParameters(cameraParameters);
                    }
                    break;

                case 1002:
                    LogUtils.d("KSY_STREAMER_CAMERA_FACING_CHANGED");
                    break;

                case 1:
                    LogUtils.d("KSY_STREAMER_OPEN_FILE_SUCCESS");
                    break;
                case 2:
                    LogUtils.d("KSY_STREAMER_FILE_RECORD_STOPPED");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Either volume key acts as the shutter. Only ACTION_DOWN triggers a capture and is
        // consumed; the matching key-up and all other keys go to default dispatch, and held-key
        // repeats still pass through the shake guard.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    onCaptureViewClicked(ivCapture);
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }


}
