/*
 * Runs a camera screen that previews through a KSYStreamer, takes one photo on a tap of the
 * capture button or a volume key, and returns the photo list to the caller. A capture replays the
 * last touch on the preview, or a synthetic one at its centre, through touchHelper, waits one
 * second, grabs the rendered frame, rotates it by the sensor angle and saves it on the UI thread.
 * savePhoto needs a location fix, builds a per-task path in imgPath and hands the bitmap to the
 * presenter. compressSuccessful later reads that imgPath, discards tiny or undecodable files, adds
 * a PhotosBean to mList and finishes with mList as the result. initView builds the streamer,
 * onResume starts preview through the permission check, onPause stops it and onDestroy releases
 * it.
 */
package com.cymemex.module.work.camera;

import android.Manifest;
import android.app.Activity;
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
import com.cymemex.adapter.RecycleViewPhotoNoAttrAdapter;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.CellgateBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.RotateSensorUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.CameraHintView;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouterRule("CellgateNoAttrCamera")
public class CellgateNoAttrCameraActivity extends MvpActivity<CameraPresenter> implements CameraContract.View {
    /**
     * Prefix of the log line written once a saved photo has passed the size and decode checks.
     */
    public static final String PICTURE_TAG = "TAKE_PICTURE_TAG:";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.tv_tag_cellgate)
    TextView tvTagCellgate;
    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.rlty_prompt_message)
    RelativeLayout rltyPromptMessage;
    @BindView(R.id.view_camera)
    TextureView viewCamera;
    @BindView(R.id.rv_show_example_img)
    RecyclerView rvShowExampleImg;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    /**
     * 权限申请码
     */
    private final int permissionRequestCode = 10001;
    /**
     * 相机类型
     */
    private int cameraType = 0;
    /**
     * 是否压缩图片
     */
    private boolean compress = true;

    /**
     * Upper bound on photos, read from the intent with a default of 1; a capture is refused once
     * mList holds this many.
     */
    private int maxImgCount;
    protected KSYStreamer mStreamer;
    private CameraTouchHelper touchHelper;
    /**
     * Private copy of the latest touch on the preview, replayed on each capture so focus goes to
     * the point last touched.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Written by the screenshot callback and read inside the UI-thread runnable it posts.
     */
    private Bitmap rotatedBitmap;
    private RecycleViewPhotoNoAttrAdapter exampleAdapter;
    private RotateSensorUtil rotateSensorUtil;
    protected ArrayList<PhotosBean> mList = new ArrayList<>();
    private double longitude;
    private String taskId;
    private String aoiTaskId;
    private int photoCount = 0;
    /**
     * Runs the delayed capture. Pending captures are dropped in onDestroy.
     */
    private final Handler captureHandler = new Handler();
    /**
     * Set once a permission request comes back denied, so resume does not ask again.
     */
    private boolean permissionDenied = false;
    /**
     * 拍摄时的纬度
     */
    private double latitude;
    /**
     * 拍摄图片路径
     */
    protected String imgPath;

    /**
     * 推流异常监听
     */
    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // Every listed code only writes its name to the log, and unlisted codes log all three
            // values; no case stops or restarts the streamer.
            switch (what) {
                case -1009:
                    LogUtils.d("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                case -1006:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1007:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -2004:
                    LogUtils.d("KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                case -1010:
                    LogUtils.d("KSY_STREAMER_ERROR_PUBLISH_FAILED");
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

                //camera api error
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

                //file api error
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
                    break;
            }
        }
    };
    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                case 1:
                    LogUtils.d("KSY_STREAMER_OPEN_FILE_SUCCESS");
                    break;

                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    // Once the camera is ready, the flash is set to auto by reading the
                    // parameters, changing them and writing them back; if no parameters are
                    // returned the flash is left as it was.
                    Camera.Parameters parameters = mStreamer.getCameraCapture().getCameraParameters();
                    if (parameters != null) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mStreamer.getCameraCapture().setCameraParameters(parameters);
                    }
                    break;
                case 1002:
                    LogUtils.d("KSY_STREAMER_CAMERA_FACING_CHANGED");
                    break;
                case 2:
                    LogUtils.d("KSY_STREAMER_FILE_RECORD_STOPPED");
                    break;
            }
        }
    };

    @OnClick(R.id.iv_capture)
    public void onCaptureViewClicked(View view) {
        // When PreventShake reports this view id as shaking, the click is dropped.
        if (PreventShake.check(view.getId())) {
            return;
        }
        // With the default limit of 1, a second capture attempt while one photo is held shows a
        // message instead of shooting.
        if (mList.size() >= maxImgCount) {
            showMsg("\u62cd\u7167\u5df2\u8fbe\u4e0a\u9650");
        } else {
            if (lastTouchEvent == null) {
                // With no earlier touch, an ACTION_UP at the preview's centre is built from its
                // position plus half its size, e.g. left 0 and width 1080 give x 540, and it is
                // kept for later captures.
                lastTouchEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, viewCamera.getLeft() + viewCamera.getWidth() / 2, viewCamera.getTop() + viewCamera.getHeight() / 2, 0);
                touchHelper.onTouch(viewCamera, lastTouchEvent);
            } else {
                touchHelper.onTouch(viewCamera, lastTouchEvent);
            }
            // The frame is grabbed one second after the focus touch is replayed rather than at
            // once; the pending runnable is dropped in onDestroy.
            captureHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupWatermark();
                }
            }, 1000);
        }


    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                // The list goes back as the result even when it is empty.
                intent.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void setupWatermark() {
        // The screenshot is rotated by the negative of the sensor angle; a null rotation result
        // skips saving without a message, and saving is moved onto the UI thread with
        // runOnUiThread.
        mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
            @Override
            public void onBitmapAvailable(Bitmap bitmap) {
                rotatedBitmap = BitmapUtil.rotatingImage(-rotateSensorUtil.getCurAngle(), bitmap);
                if (rotatedBitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            savePhoto(rotatedBitmap, rotateSensorUtil.getCurAngle());

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStreamer != null) {
            // Preview is stopped here and is started again only through the permission check in
            // onResume.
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
        startCameraPreviewWithPermCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending captures are removed before the streamer is released, so the delayed runnable
        // cannot request a screenshot afterwards.
        captureHandler.removeCallbacksAndMessages(null);
        if (rotateSensorUtil != null) {
            rotateSensorUtil.unregisterSensor();
        }
        if (mStreamer != null) {
            mStreamer.release();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cellgate_no_attr_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults when an extra is absent: a limit of 1 photo, camera type 0 and compression on.
        maxImgCount = getIntent().getIntExtra("INTENT_KEY_CAMERA_IMG_MAX", 1);
        cameraType = getIntent().getIntExtra("INTENT_KEY_CAMERA_TYPE", 0);
        compress = getIntent().getBooleanExtra("INTENT_KEY_CAMERA_COMPRESS", true);
        taskId = getIntent().getStringExtra("INTENT_KEY_TASK_ID");
        aoiTaskId = getIntent().getStringExtra("INTENT_KEY_AOI_TASK_ID");
        // Both ids are needed because they become two directory levels of the save path in
        // savePhoto.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(aoiTaskId)) {
            showMsg("\u4f20\u9012\u53c2\u6570\u5f02\u5e38");
            finish();
        }
        mList = new ArrayList<>();
        initStreamerConfig();
        // Type 1 shows the example list and selects the tag, type 5 hides both and sets its own
        // prompt, and any other type keeps the layout as it is.
        switch (cameraType) {
            case 1:
                exampleAdapter = new RecycleViewPhotoNoAttrAdapter(this);
                exampleAdapter.setItemActionListener(new RecycleViewPhotoNoAttrAdapter.ActionListener() {
                    @Override
                    public void onItemPhotoImageViewClick(List<CellgateBean> photoUrlsList, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("INTENT_KEY_IMG_LIST_URL",new ArrayList<>(photoUrlsList));
                        bundle.putInt("INTENT_KEY_POSITION", position);
                        // Tapping an example opens the preview route with a copy of the example
                        // list and the tapped position.
                        Router.create(Uri.parse("host://CellgateNormalPreviewPhoto")).addExtras(bundle).open(CellgateNoAttrCameraActivity.this);
                    }
                });
                setTagSelected(1);
                tvContent1.setText("\u6e05\u6670\u53ef\u8bc6\u522b\u5355\u5143\u95e8\uff0c\u6709\u5355\u5143\u53f7\u4e5f\u8981\u6e05\u6670\u53ef\u8bc6\u522b");
                rvShowExampleImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvShowExampleImg.setAdapter(exampleAdapter);
                break;
            case 5:
                rvShowExampleImg.setVisibility(View.GONE);
                tvTagCellgate.setVisibility(View.GONE);
                tvContent1.setText("\u8bf7\u6e05\u6670\u62cd\u6444\u7ade\u54c1\u5feb\u9012\u5b58\u653e\u70b9\u8981\u6c42\u7684\u7167\u7247\uff0c\u7167\u7247\u9700\u4f53\u73b0\u5b58\u653e\u70b9\u540d\u79f0\u3001\u80fd\u5b58\u653e\u5feb\u9012\u7684\u8bc1\u636e\u4ee5\u53ca\u5b58\u653e\u54ea\u4e9b\u5feb\u9012\u7684\u8bc1\u636e\u3002");
                break;
            default:
                break;
        }
    }


    /***
     * 保存图片并压缩
     * */
    private void savePhoto(Bitmap bitmap, int angle) {
        // The location comes from application-wide fields; a zero in either coordinate counts as
        // no fix, so the frame is dropped and the user is asked to move and shoot again.
        latitude = MainApplication.mLocationLat;
        longitude = MainApplication.mLocationLng;
        if (latitude == 0 || longitude == 0) {
            showMsg("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u632a\u52a8\u4f4d\u7f6e\uff0c\u91cd\u65b0\u62cd\u6444");
            return;
        }

        EventBus.getDefault().post(new PointedLocationEvent(new LatLng(latitude, longitude)));
        StringBuilder location = new StringBuilder();
        // The directory is the app's external DCIM files dir, then aoiTaskId, then taskId, each
        // followed by a separator, so a photo ends up at .../<aoiTaskId>/<taskId>/<millis>.jpg.
        location.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator).append(aoiTaskId).append(File.separator).append(taskId).append(File.separator);
        File file = null;
        try {
            file = new File(location.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        // A .nomedia file keeps media scanners out of the directory; createNewFile returns false
        // on every photo after the first, which is only logged.
        File f1 = new File(file.getAbsolutePath(), ".nomedia");
        try {
            if (!f1.createNewFile()) {
                LogUtils.e("File already exists");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        location.append(String.valueOf(System.currentTimeMillis())).append(".jpg");
        imgPath = location.toString();
        // compressSuccessful, the view callback that follows, reads imgPath as set here.
        mPresenter.compressImage(bitmap, imgPath, compress, angle);
    }

    /**
     * 图片压缩成功
     */
    @Override
    public void compressSuccessful(int sourcesLength) {
        PhotosBean photo = new PhotosBean();
        // Coordinates are read again at callback time and stored encrypted by
        // Utils.encryptLatOrLng.
        photo.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        photo.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        photo.setCollectTimestamp(System.currentTimeMillis());
        // Accuracy, location type and provider are copied only when a detailed location exists;
        // otherwise bearing is set to -1.
        if (MainApplication.mAMapLocation != null) {
            photo.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            photo.setLocationType((MainApplication.mAMapLocation.getLocationType()));
            photo.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            photo.setBearing(-1);
        }

        //保存照片成功 因此此处直接赋值图片名
        photo.setPhotoName(imgPath.substring(imgPath.lastIndexOf("/") + 1));
        photo.setPhotoPath(imgPath);
        File imgFile = new File(imgPath);
        // Files under 20480 bytes are deleted and the photo is dropped without a message.
        if (imgFile.length() < 20480) {
            Utils.deleteFile(imgFile);
            return;
        }
        //尝试解码照片，不成功就删除
        if (!isDecodableImage(imgPath)) {
            Utils.deleteFile(imgFile);
            return;
        }
        LogUtils.e(PICTURE_TAG + imgPath + "on " + System.currentTimeMillis() + "write file success!");
        // A single accepted photo ends the activity, whatever maxImgCount allows.
        mList.add(photo);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setTagSelected(int cameraTypeCellgate) {
        // The tag is selected only for camera type 1.
        tvTagCellgate.setSelected(cameraTypeCellgate == 1);
    }

    /**
     * Returns true only when BitmapFactory yields a bitmap; a null result or an exception gives
     * false.
     */
    private static boolean isDecodableImage(String uri) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(uri);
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
     * Several settings are set twice in this method, such as the preview resolution, codec id and
     * encode profile, so the later calls are the ones applied last.
     */
    protected void initStreamerConfig() {
        mStreamer = new KSYStreamer(this);
        rotateSensorUtil = new RotateSensorUtil(this);
        // config Resolution
        mStreamer.setPreviewResolution(3);
        mStreamer.setTargetResolution(3);
        // config Encode method
        mStreamer.setEncodeMethod(2);

        mStreamer.setVideoEncodeProfile(1);
        mStreamer.setVideoCodecId(2);
        // config video bitrate
        mStreamer.setVideoKBitrate(3200*3/2, 3200*2, 3200);

        // config video fps
        mStreamer.setPreviewFps(30f);
        mStreamer.setTargetFps(30f);

        // config audio
        mStreamer.setAudioKBitrate(48);

        mStreamer.setCameraFacing(0);

        viewCamera.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(viewCamera);

        mStreamer.setOnInfoListener(infoListener);
        mStreamer.setOnErrorListener(errorListener);
        //关闭最后一帧循环
        mStreamer.setEnableRepeatLastFrame(false);


        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewResolution(3);
        mStreamer.setVideoCodecId(1);
        mStreamer.setVideoEncodeScene(1);
        mStreamer.setVideoEncodeProfile(1);
        mStreamer.setAudioEncodeProfile(4);

        // 单声道
        mStreamer.setAudioChannels(1);
        touchHelper = new CameraTouchHelper();
        touchHelper.setCameraCapture(mStreamer.getCameraCapture());
        viewCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is copied with MotionEvent.obtain because the framework reuses the
                // original; every touch is consumed and also drives focus and zoom through
                // touchHelper.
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


    /**
     * Starts preview directly only when both camera and audio are granted. Otherwise, unless an
     * earlier request was denied, it asks for those two together with storage read and phone state.
     */
    protected void startCameraPreviewWithPermCheck() {
        // Only camera and audio decide whether preview starts; storage and phone state are
        // requested with them but never checked here.
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED ||
                audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (permissionDenied) {
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    permissionRequestCode);
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Preview starts only if every returned result is granted. An empty result array counts
        // as not granted.
        if (requestCode == permissionRequestCode) {
            boolean is_perm_granted = grantResults.length > 0;
            for (int perm : grantResults) {
                is_perm_granted = (is_perm_granted && (perm == PackageManager.PERMISSION_GRANTED));
            }
            // Once granted, preview starts directly; mStreamer may still be null if the callback
            // comes before initView.
            if (is_perm_granted && mStreamer != null) {
                mStreamer.startCameraPreview();
            } else {
                // The flag stays set for the activity's lifetime, but if permissions are later
                // granted in system settings, the check on resume passes and preview starts
                // anyway.
                permissionDenied = true;
                showMsg("\u8bf7\u5f00\u542f\u76f8\u5173\u6743\u9650");
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // A volume-key press triggers a capture and is consumed, so the volume does not
                // change; the key-up event still goes to super.
                if (action == KeyEvent.ACTION_DOWN) {
                    onCaptureViewClicked(ivCapture);
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);

    }
}
