/*
 * Runs a landscape camera screen that grabs frames from a KSYStreamer preview, saves them as JPEG
 * files with the current location, and returns the resulting PhotosBean list to the caller. The
 * intent's camera type picks the mode. Type 2 shoots automatically once the preview starts, then
 * shows the shot with a five-second countdown before returning the list. Type 4 shoots on a button
 * or volume key and returns after each saved photo. Type 3 only offers go-back or complete
 * results. A capture runs in this order: triggerCapture, then setupWatermark, savePhoto, the
 * presenter's compressImage and compressSuccessful. The fields imgPath, capturing and mList are
 * shared along that chain.
 */
package com.cymemex.module.work.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.PreventShake;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.PhotosBean;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.RotateSensorUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.CameraHintView;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.anno.RouterRule;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

@RouterRule("RoadCamera")
public class RoadCameraActivity extends MvpActivity<CameraPresenter> implements CameraContract.View {
    /**
     * Prefix for the log line written after a photo file passes every check in compressSuccessful.
     */
    public static final String PICTURE_TAG = "TAKE_PICTURE_TAG_ROAD:";


    @BindView(R.id.view_camera)
    TextureView viewCamera;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.iv_delete_photo)
    ImageView ivDeletePhoto;
    @BindView(R.id.iv_camera_preview_photo)
    ImageView ivCameraPreviewPhoto;
    @BindView(R.id.tv_tilte)
    TextView tvTilte;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.iv_back_camera_take_photo)
    ImageView ivBackCameraTakePhoto;
    @BindView(R.id.rlty_show_preview_photo)
    RelativeLayout rltyShowPreviewPhoto;
    @BindView(R.id.iv_preview_photo)
    ImageView ivPreviewPhoto;
    @BindView(R.id.tv_num_preview_photo)
    TextView tvNumPreviewPhoto;
    @BindView(R.id.rlyt_line_check)
    RelativeLayout rlytLineCheck;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    /**
     * Mode from the intent; only the values 2, 3 and 4 change behaviour here, and 0 is the
     * default.
     */
    private int cameraType = 0;

    private String taskId;
    private String aoiTaskId;
    /**
     * Upper bound checked in triggerCapture against mList.size(); it defaults to 1 when the intent
     * carries no value.
     */
    private int maxPhotoCount;

    protected ArrayList<PhotosBean> mList;
    protected KSYStreamer mStreamer;
    private CameraTouchHelper cameraTouchHelper;
    private Bitmap rotatedBitmap;
    /**
     * True while a capture is in flight, so repeated shutter presses are ignored; every exit path
     * of the save chain sets it back to false.
     */
    private boolean capturing;
    private double latitude;
    private double longitude;
    private final int permissionRequestCode = 10001;
    private boolean permissionJustDenied = false;
    /**
     * Seconds left before type 2 returns automatically; it is reset to 5 before each new countdown
     * or whenever the countdown is cancelled.
     */
    private int countdown = 5;
    /**
     * Drives the countdown with message 1: each message shows the current value and then posts the
     * next message one second later. Starting from 5 it shows 5, 4, 3, 2, 1, 0, and on the sixth
     * message (about five seconds in) it returns the photo list.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The countdown views may have been hidden by a preview click or a delete, so they
                // are made visible again on every tick.
                if (tvCountdown.getVisibility() == View.GONE)
                    tvCountdown.setVisibility(View.VISIBLE);
                if (tvTitle2.getVisibility() == View.GONE)
                    tvTitle2.setVisibility(View.VISIBLE);
                tvCountdown.setText(countdown + "");

                if (countdown > 0) {
                    countdown--;
                    countdownHandler.postDelayed(new Runnable() {
                        public void run() {
                            countdownHandler.sendEmptyMessage(1);
                        }
                    }, 1000);
                } else {
                    //返回所有图片路径
                    isWatermarkVisible();
                }
            }
        }
    };
    /**
     * Copy of the latest touch on the preview; triggerCapture reuses it to send a centred tap for
     * focus.
     */
    private MotionEvent lastTouchEvent;
    private RotateSensorUtil rotateSensorUtil;
    /**
     * Holds the delayed screenshot request from triggerCapture so onDestroy can drop it.
     */
    private final Handler captureHandler = new Handler();


    /**
     * Path of the photo being saved, set in savePhoto and read back in compressSuccessful; a
     * second capture that overlapped would overwrite it.
     */
    protected String imgPath;


    /**
     * Takes a frame from the render pipeline and undoes the device rotation by rotating it with
     * the negated sensor angle. It then hands the result, together with that angle, to savePhoto
     * on the UI thread, because the listener may be called off the UI thread. When the rotation
     * yields null nothing is saved.
     */
    private void setupWatermark() {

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
        // Stopping the preview here pairs with onResume, which starts it again through the
        // permission check.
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
        // The permission dialog pauses and resumes the activity, so after a denial this skips one
        // request to avoid asking again at once; in type 2 every other resume also fires a new
        // automatic capture.
        if (permissionJustDenied) {
            permissionJustDenied = false;
        } else {
            startCameraPreviewWithPermCheck();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler is dropped, so no countdown message reaches
        // the views after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownHandler = null;
        captureHandler.removeCallbacksAndMessages(null);
        if (rotateSensorUtil != null) {
            rotateSensorUtil.unregisterSensor();
        }

        if (mStreamer != null)
            mStreamer.release();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android needs requestWindowFeature before any content view is set, so the window setup
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Activity) this).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        maxPhotoCount = getIntent().getIntExtra("INTENT_KEY_CAMERA_IMG_MAX", 1);
        taskId = getIntent().getStringExtra("INTENT_KEY_TASK_ID");
        aoiTaskId = getIntent().getStringExtra("INTENT_KEY_AOI_TASK_ID");

        cameraType = getIntent().getIntExtra("INTENT_KEY_CAMERA_TYPE", 0);

        // Both ids form the storage directory used in savePhoto, so a missing one ends the screen
        // with a message.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(aoiTaskId)) {
            showMsg("传递参数异常");
            finish();
        }

        mList = new ArrayList<>();

        // The streamer must exist before the views are configured, because initStreamerConfig
        // binds the preview texture and touch handling.
        initStreamerConfig();

        gif.setVisibility(View.GONE);
        ivDeletePhoto.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.GONE);
        rltyShowPreviewPhoto.setVisibility(View.GONE);
        // Type 3 shows the line-check panel with no shutter; type 2 hides every manual control,
        // since it shoots automatically; type 4 shows the shutter, title and back button.
        if (cameraType == 3) {
            rlytLineCheck.setVisibility(View.VISIBLE);
            ivCapture.setVisibility(View.GONE);
            tvTilte.setVisibility(View.GONE);
            ivBackCameraTakePhoto.setVisibility(View.GONE);
        } else if (cameraType == 2) {
            rlytLineCheck.setVisibility(View.GONE);
            ivCapture.setVisibility(View.GONE);
            tvTilte.setVisibility(View.GONE);
            ivBackCameraTakePhoto.setVisibility(View.GONE);
        } else if (cameraType == 4) {
            ivCapture.setVisibility(View.VISIBLE);
            tvTilte.setVisibility(View.VISIBLE);
            ivBackCameraTakePhoto.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Refuses to save when the shared location is still 0 in either coordinate, clearing capturing
     * so the user can shoot again. Otherwise it publishes the location and builds a directory
     * under the app's DCIM files folder. Type 2 uses aoiTaskId/taskId/, and type 4 adds an errors/
     * level, so ids A and T give …/A/T/errors/<millis>.jpg. It then passes the bitmap to the
     * presenter for compression.
     */
    private void savePhoto(final Bitmap originBitmap, final int currentAngle) {
        latitude = MainApplication.mLocationLat;
        longitude = MainApplication.mLocationLng;
        if (latitude == 0 || longitude == 0) {
            showMsg("定位失败，请挪动位置，重新拍摄");
            capturing = false;
            return;
        } else {
            EventBus.getDefault().post(new PointedLocationEvent(new LatLng(latitude, longitude)));
        }
        StringBuilder path = new StringBuilder();

        if (cameraType == 2) {
            path.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())
                    .append(File.separator)
                    .append(aoiTaskId)
                    .append(File.separator)
                    .append(taskId)
                    .append(File.separator);
        } else if (cameraType == 4) {
            path.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())
                    .append(File.separator)
                    .append(aoiTaskId)
                    .append(File.separator)
                    .append(taskId)
                    .append(File.separator)
                    .append("errors")
                    .append(File.separator);
        }

        File localDir = null;
        try {
            localDir = new File(path.toString());
            // mkdirs creates the missing task folders in one call; a false result is ignored, and
            // later file creation reports any failure.
            if (!localDir.exists() && !localDir.mkdirs()) {
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        //在图片目录下创建.nomedia文件，防止相册扫描
        File mediaFile = new File(localDir.getAbsolutePath(), ".nomedia");
        try {
            // createNewFile returns false once the marker already exists from an earlier shot in
            // the same folder, which is only logged.
            if (!mediaFile.createNewFile()) {
                LogUtils.e("File already exists");
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        // The current time in milliseconds gives each photo a distinct file name within the
        // folder, as long as two saves never fall in the same millisecond.
        imgPath = path.append(String.valueOf(System.currentTimeMillis())).append(".jpg").toString();
        mPresenter.compressImage(originBitmap, imgPath, true, currentAngle);
    }

    @Override
    public void compressSuccessful(int currentAngle) {

        String photoName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        final File file = new File(imgPath);
        if (MainApplication.mLocationLat == 0 || MainApplication.mLocationLng == 0) {
            Utils.deleteFile(file);
            capturing = false;
            return;
        }
        final PhotosBean photosBean = new PhotosBean();
        photosBean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        photosBean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        photosBean.setCollectTimestamp(System.currentTimeMillis());

        // Without a location object the bearing is set to -1 as a marker, and accuracy, type and
        // mode stay unset.
        if (MainApplication.mAMapLocation != null) {
            photosBean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            photosBean.setLocationType(MainApplication.mAMapLocation.getLocationType());
            photosBean.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            photosBean.setBearing(-1f);
        }
        photosBean.setPhotoName(photoName);
        photosBean.setPhotoPath(imgPath);
        photosBean.setPhotoLat(MainApplication.mLocationLat);
        photosBean.setPhotoLng(MainApplication.mLocationLng);

        if (!isValidImage(imgPath)) {
            Utils.deleteFile(file);
            capturing = false;
            return;//图片损坏删除图片
        }
        if (file.length() < 20 * 1024) {
            Utils.deleteFile(file);
            capturing = false;
            return;
        }

        mList.add(photosBean);
        LogUtils.e(PICTURE_TAG + imgPath + "on " +
                System.currentTimeMillis() + "write file success!");

        // Type 2 loads the new file again without caches, so the preview shows what was written to
        // disk, not a stale copy. It then restarts the countdown from 5 and clears capturing once
        // the image is shown.
        if (cameraType == 2) {
            Glide.with(mContext)
                    .load(mList.get(mList.size() - 1).getPhotoPath())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            showPreview((Bitmap) resource, glideAnimation);
                        }

                        public void showPreview(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Rotating by the positive angle reverses the negative rotation
                            // applied in setupWatermark, so the preview matches how the device was
                            // held.
                            Bitmap bitmap1 = BitmapUtil.rotatingImage(currentAngle, bitmap);
                            ivCameraPreviewPhoto.setVisibility(View.VISIBLE);
                            ivCameraPreviewPhoto.setImageBitmap(bitmap1);
                            countdown = 5;
                            countdownHandler.removeCallbacksAndMessages(null);
                            countdownHandler.sendEmptyMessage(1);
                            capturing = false;
                        }
                    });

            gif.setVisibility(View.GONE);
            ivCapture.setVisibility(View.GONE);
            ivBackCameraTakePhoto.setVisibility(View.GONE);
            tvTilte.setVisibility(View.GONE);
            ivDeletePhoto.setVisibility(View.VISIBLE);
            rltyShowPreviewPhoto.setVisibility(View.GONE);
            // With earlier photos kept, the thumbnail shows the one before the newest, and the
            // count excludes the newest: three photos show photo two and the label 2.
            if (mList.size() > 1) {
                rltyShowPreviewPhoto.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mList.get(mList.size() - 2).getPhotoPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPreviewPhoto);
                tvNumPreviewPhoto.setText((mList.size() - 1) + "");
            } else {
                rltyShowPreviewPhoto.setVisibility(View.GONE);
            }
        } else if (cameraType == 4) {
            capturing = false;
            isWatermarkVisible();
        }

    }

    /**
     * Counts a file as valid only if BitmapFactory can decode it fully; a null result or any
     * exception means invalid.
     */
    private static boolean isValidImage(String pPicturePath) {
        try {
            Bitmap b = BitmapFactory.decodeFile(pPicturePath);
            if (b != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the streamer and rotation sensor, applies the capture settings, binds the preview to
     * the texture view and adds pinch-zoom and tap-focus through CameraTouchHelper. Later setter
     * calls override earlier calls to the same setter, so the second value of each pair is the one
     * that takes effect. Orientation is locked to landscape, and the streamer output is rotated 90
     * degrees to match.
     */
    protected void initStreamerConfig() {
        mStreamer = new KSYStreamer(this);
        rotateSensorUtil = new RotateSensorUtil(this);
        mStreamer.setPreviewResolution(3);
        mStreamer.setTargetResolution(3);
        mStreamer.setEncodeMethod(2);
        mStreamer.setVideoEncodeProfile(1);
        mStreamer.setVideoCodecId(2);
        mStreamer.setVideoKBitrate(4800, 6400, 3200);
        mStreamer.setPreviewFps(30.0f);
        mStreamer.setTargetFps(30.0f);
        mStreamer.setAudioKBitrate(48);
        mStreamer.setCameraFacing(0);
        viewCamera.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(viewCamera);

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

        cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(mStreamer.getCameraCapture());
        viewCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // MotionEvent.obtain copies the event, because the system reuses the original once
                // this callback returns; triggerCapture relies on this copy.
                lastTouchEvent = MotionEvent.obtain(event);
                cameraTouchHelper.onTouch(v, event);
                // Returning true consumes the gesture so the helper keeps receiving the rest of
                // it.
                return true;
            }
        });
        mCameraHintView.setVisibility(View.VISIBLE);
        cameraTouchHelper.setCameraHintView(mCameraHintView);
        cameraTouchHelper.setEnableZoom(true);
        cameraTouchHelper.setEnableTouchFocus(true);

        mStreamer.enableDebugLog(false);
        ((Activity) this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mStreamer.setRotateDegrees(90);
    }

    /**
     * Starts the preview only when both camera and audio are granted; otherwise it asks for four
     * permissions, and the result arrives in onRequestPermissionsResult. In type 2 a started
     * preview is followed at once by the automatic capture.
     */
    protected void startCameraPreviewWithPermCheck() {

        int cameraPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    permissionRequestCode);
        } else {
            mStreamer.startCameraPreview();
            if (cameraType == 2) {
                //自动拍摄
                triggerCapture();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Every returned result must be granted, including storage and phone state; an empty
        // grantResults array leaves granted true.
        if (requestCode == permissionRequestCode) {
            boolean granted = true;
            for (int curRet : grantResults) {
                granted = granted && (curRet == PackageManager.PERMISSION_GRANTED);
            }
            if (granted && null != mStreamer) {
                mStreamer.startCameraPreview();
                if (cameraType == 2) {
                    //自动拍摄
                    triggerCapture();
                }
            } else {
                // Marks the denial so the resume that follows the dialog does not ask again
                // straight away.
                permissionJustDenied = true;
                showMsg("请开启相关权限");
            }
        }
    }

    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // Only logs errors; none of them stops the preview or changes state.
            switch (what) {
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
                case -1009:
                    LogUtils.d("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                case -1006:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1007:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -1010:
                    LogUtils.d("KSY_STREAMER_ERROR_PUBLISH_FAILED");
                    break;
                case -2004:
                    LogUtils.d("KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                case -2005:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2001:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2003:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2002:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2006:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;

                /**  录像相关错误 **/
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
            /* 信息输出 */
                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    Camera.Parameters param = mStreamer.getCameraCapture().getCameraParameters();
                    if (param != null) {
                        param.setFlashMode("auto");
                        mStreamer.getCameraCapture().setCameraParameters(param);
                    }
                    break;
                case 1:
                    LogUtils.d("KSY_STREAMER_OPEN_FILE_SUCCESS");
                    break;
                case 2:
                    LogUtils.d("KSY_STREAMER_FILE_RECORD_STOPPED");
                    break;
                case 1002:
                    LogUtils.d("KSY_STREAMER_CAMERA_FACING_CHANGED");
                    break;
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.iv_capture, R.id.iv_back_camera_take_photo, R.id.iv_delete_photo, R.id.iv_camera_preview_photo, R.id.iv_back_camera_check
            , R.id.iv_compelete})
    public void onViewClicked(View view) {
        // The tap is dropped when PreventShake.check returns true for this view id.
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_capture:
                // A shutter press is ignored while a capture is in flight; the flag is cleared at
                // the end of the save chain.
                if (!capturing) {
                    capturing = true;
                    triggerCapture();
                }
                break;
            case R.id.iv_back_camera_take_photo:
                isWatermarkVisible();
                break;
            // Tapping the shown photo keeps it and returns to shooting: the thumbnail shows the
            // newest photo with the full count, and the countdown is cancelled and reset so the
            // screen does not close.
            case R.id.iv_camera_preview_photo:
                if (rltyShowPreviewPhoto.getVisibility() == View.GONE) {
                    rltyShowPreviewPhoto.setVisibility(View.VISIBLE);
                }
                Glide.with(mContext)
                        .load(mList.get(mList.size() - 1).getPhotoPath())
                        .into(ivPreviewPhoto);
                tvNumPreviewPhoto.setText(mList.size() + "");

                gif.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                ivBackCameraTakePhoto.setVisibility(View.VISIBLE);
                tvTilte.setVisibility(View.VISIBLE);
                ivDeletePhoto.setVisibility(View.GONE);
                tvCountdown.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.GONE);

                countdownHandler.removeCallbacksAndMessages(null);
                countdown = 5;

                ivCameraPreviewPhoto.setVisibility(View.GONE);
                break;
            // Deletes the newest entry from the list only; the file stays on disk. An empty list
            // returns at once, and otherwise shooting resumes with the countdown cancelled.
            case R.id.iv_delete_photo:
                mList.remove(mList.size() - 1);

                if (mList.size() == 0) {
                    //返回所有图片路径
                    isWatermarkVisible();
                } else {
                    ivCameraPreviewPhoto.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    ivCapture.setVisibility(View.VISIBLE);
                    ivBackCameraTakePhoto.setVisibility(View.VISIBLE);
                    tvTilte.setVisibility(View.VISIBLE);
                    ivDeletePhoto.setVisibility(View.GONE);
                    tvCountdown.setVisibility(View.GONE);
                    tvTitle2.setVisibility(View.GONE);

                    countdownHandler.removeCallbacksAndMessages(null);
                    countdown = 5;
                }
                break;
            case R.id.iv_back_camera_check:
                finishWithGoBack(true);
                break;
            case R.id.iv_compelete:
                finishWithGoBack(false);
                break;
        }
    }

    /**
     * Result for type 3: the boolean tells the caller whether the user chose back or complete; no
     * photo list is attached.
     */
    private void finishWithGoBack(boolean isGoBack) {
        Intent result = new Intent();
        result.putExtra("INTENT_KEY_CAMERA_ROAD_GO_BACK", isGoBack);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Returns the collected photos to the caller as an extra and closes the screen; this is the
     * single exit that carries the list.
     */
    private void isWatermarkVisible() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_IMG_LIST", mList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Stops at the photo limit, then sends a tap at the preview centre so CameraTouchHelper
     * focuses there. For example, a view at left 0 with width 1920 gets x = 960. The screenshot is
     * taken one second later, giving focus that time before the frame is grabbed.
     */
    private void triggerCapture() {
        if (mList.size() >= maxPhotoCount) {
            showMsg("拍照已达上限");
            capturing = false;
            return;
        }

        if (lastTouchEvent == null) {
            lastTouchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    viewCamera.getLeft() + viewCamera.getWidth() / 2,
                    viewCamera.getTop() + viewCamera.getHeight() / 2,
                    0);

            // The synthetic event is stored and reused later, so one centred event serves every
            // automatic capture.
            cameraTouchHelper.onTouch(viewCamera, lastTouchEvent);
        } else {
            lastTouchEvent.setLocation(viewCamera.getLeft() + viewCamera.getWidth() / 2,
                    viewCamera.getTop() + viewCamera.getHeight() / 2);
            cameraTouchHelper.onTouch(viewCamera, lastTouchEvent);
        }

        captureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupWatermark();
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in type 3 reports go-back; in every other mode it returns whatever photos are in
        // mList, which may be none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cameraType == 3)
                finishWithGoBack(true);
            else
                isWatermarkVisible();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // In types 2 and 4 the volume keys act as a shutter on key down, and the down event is
            // consumed.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN && (cameraType == 2 || cameraType == 4)) {
                    onViewClicked(ivCapture);
                    return true;
                }
                // Key-up events and volume keys in other modes go to the default handling, so the
                // volume still changes there.
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_road_camera;
    }

}
