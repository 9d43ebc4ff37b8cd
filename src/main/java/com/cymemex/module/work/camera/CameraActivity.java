/*
 * Shows a camera preview from a KSYStreamer on a TextureView and turns each capture into a located
 * photo file. A capture button tap or volume-key press replays a focus touch, waits one second,
 * grabs a preview screenshot, rotates it by the sensor angle and asks the presenter to compress it
 * into a timestamped JPEG. The presenter's compressSuccessful callback checks the file and adds a
 * PhotosBean to mList, which is returned in the activity result. Preview starts on each resume
 * once camera and audio permissions are held, and stops on pause.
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
import android.text.TextUtils;
import android.util.Log;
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
import com.cymemex.event.PointedLocationEvent;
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
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 拍照
 */
@RouterRule("Camera")
public class CameraActivity extends MvpActivity<CameraPresenter> implements CameraContract.View {
    /**
     * Prefix for the log line written when a photo file passes the checks in compressSuccessful.
     */
    public static final String PICTURE_TAG = "TAKE_PICTURE_TAG_NORMAL:";
    @BindView(R.id.view_camera)
    TextureView viewCamera;//相机预览view
    @BindView(R.id.iv_capture)
    ImageView ivCapture;//拍照按钮
    @BindView(R.id.gif)
    GifImageView gif;//拍照提示 gif view
    @BindView(R.id.tv_close_camera)
    TextView tvCloseCamera;//关闭页面
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;//相机聚焦 view
    @BindView(R.id.rlty_prompt_message)
    RelativeLayout tvPromptMessage;//拍照提示 文字
    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.iv_take_right_photo_help)
    ImageView ivTakeRightPhotoHelp;//正确拍照帮助
    @BindView(R.id.tv_content_2)
    TextView tvContent2;

    /**
     * Created in initStreamerConfig and released in onDestroy; it supplies both the live preview
     * and the screenshots that become photos.
     */
    protected KSYStreamer mStreamer;//相机封装类
    private GifDrawable promptGifDrawable;//拍照提示 gif

    /**
     * Read from the intent with a default of 1; onCaptureViewClicked refuses to capture once mList
     * holds this many accepted photos.
     */
    private int maxImageCount;//最大可拍照数量
    /**
     * Type 0 hides the text prompt and help button and may show the gif guide; types 2 and 3
     * choose which help screen the help button opens.
     */
    private int cameraType = 0;//拍照类型
    private int buildingTaskType;//建筑物标注任务类型
    /**
     * Passed unchanged to the presenter's compressImage call.
     */
    private boolean compressEnabled = true;//是否压缩
    /**
     * When false, the first accepted photo ends the activity; when true, photos build up until the
     * user closes or confirms.
     */
    private boolean continueShooting = false;//是否是连拍
    private int reportErrorType = 0;         //是否是任务页面中错点上报类型的拍照   0普通任务，1问题上报
    /**
     * Both ids become folder names in the save path; initView finishes the screen when an id
     * required by reportErrorType is empty.
     */
    private String taskId;                   //普通任务ID
    private String aoiTaskId;                //领取大任务ID
    /**
     * Only photos that pass every check in compressSuccessful are added; the list is returned
     * under INTENT_KEY_CAMERA_IMG_LIST.
     */
    protected ArrayList<PhotosBean> mList;//拍照合集
    private RotateSensorUtil sensorUtil;     //获取方向变量类

    private final int permissionRequestCode = 10001;//权限请求code
    /**
     * Runs the delayed screenshot; onDestroy removes all of its pending callbacks, so a capture
     * scheduled just before closing does not run afterwards.
     */
    private final Handler captureHandler = new Handler();
    /**
     * Set when the permission request is refused, so the onResume that follows does not ask again
     * straight away.
     */
    private boolean permissionJustDenied = false;

    /**
     * Set just before compression starts and read back in compressSuccessful, so it names the file
     * of the most recent capture.
     */
    protected String imgPath;                //图片的路径
    /**
     * Copy of the application-wide location taken when saving starts.
     */
    private double locationLat;              //拍照时的纬度
    private double locationLng;              //拍照时的经度

    private int counter = 0;
    private CameraTouchHelper touchHelper;
    /**
     * Copy of the most recent touch on the preview, replayed before each capture so focus runs
     * again at the same spot.
     */
    private MotionEvent lastTouchEvent;      //上次触屏记录

    /**
     * Rotated screenshot held between the GL screenshot callback and the save posted to the UI
     * thread.
     */
    private Bitmap screenShotBitmap;         //截图

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    /**
     * ButterKnife 点击事件回调
     */
    @OnClick({R.id.iv_check, R.id.tv_close_camera, R.id.iv_take_right_photo_help})
    public void onViewClicked(View view) {
        if (PreventShake.check(view.getId())) return;
        switch (view.getId()) {
            // Closing still reports RESULT_OK with the photos taken so far, so pictures from
            // continuous shooting are handed back rather than dropped.
            case R.id.tv_close_camera:
                Intent data = new Intent();
                data.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                setResult(RESULT_OK, data);
                finish();
                break;
            //查看拍照帮助
            case R.id.iv_take_right_photo_help:
                // Other camera types open nothing here; for type 0 initView hides this button
                // altogether.
                if (cameraType == 3) {//路口视频
                    Router.create(Uri.parse("host://RoadGuideVideo")).open(this);
                } else if (cameraType == 2) {//建筑物图片
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("INTENT_KEY_HELP_PHOTO_TYPE", 2);
                    Router.create(Uri.parse("host://TakePhotoHelp")).addExtras(bundle1).open(CameraActivity.this);
                }
                break;
            //图片选中并返回
            case R.id.iv_check:
                // This returns RESULT_OK with the photo list taken so far.
                Intent checkData = new Intent();
                checkData.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                setResult(RESULT_OK, checkData);
                finish();
                break;
        }
    }

    /**
     * 拍照
     */
    @OnClick(R.id.iv_capture)
    public void onCaptureViewClicked(View view) {
        if (PreventShake.check(view.getId())) return;
        // Example: with a maximum of 3 and two accepted photos one more capture goes through; once
        // three are accepted only the limit message is shown.
        if (mList.size() >= maxImageCount) {
            showMsg("拍照已达上限");
        } else {
            //对焦
            if (lastTouchEvent == null) {
                // With no earlier touch, a synthetic ACTION_UP is built at the preview's center,
                // left + width / 2 and top + height / 2; a 1080x1920 view at the origin gives
                // (540, 960). It is kept, so later captures reuse the same point.
                lastTouchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewCamera.getLeft() + viewCamera.getWidth() / 2, viewCamera.getTop() + viewCamera.getHeight() / 2, 0);
                touchHelper.onTouch(viewCamera, lastTouchEvent);
            } else {
                // Replays the stored touch, so a spot the user tapped is focused on again at each
                // capture.
                touchHelper.onTouch(viewCamera, lastTouchEvent);
            }
            //添加截屏监听
            captureHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupWatermark();
                }
            }, 1000);
        }
    }

    private void setupWatermark() {
        // The streamer returns a bitmap of the rendered preview through this listener, and the
        // save is posted with runOnUiThread because it touches the activity.
        mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
            @Override
            public void onBitmapAvailable(Bitmap bitmap) {
                // Counter-rotates by the negated sensor angle; the angle is read again, not
                // negated, when it is passed to the presenter.
                screenShotBitmap = BitmapUtil.rotatingImage(-sensorUtil.getCurAngle(), bitmap);
                Log.e("~~~~", "-sensorUtil.getCurAngle()==" + -sensorUtil.getCurAngle());
                // A null result from the rotation saves nothing and shows no message.
                if (screenShotBitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveAndCompressPhoto(screenShotBitmap, sensorUtil.getCurAngle());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview on every pause; onResume restarts it through the permission check.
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
        // This runs on every resume except the one right after a denial, so returning from
        // settings retries the preview.
        if (permissionJustDenied) {
            permissionJustDenied = false;
        } else {
            startCameraPreviewWithPermCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any screenshot still waiting in the handler before the sensor and streamer are
        // released.
        captureHandler.removeCallbacksAndMessages(null);
        if (sensorUtil != null) sensorUtil.unregisterSensor();
        if (mStreamer != null) {
            mStreamer.release();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Intent extras set up the session; the defaults are one photo, type 0, single shot,
        // normal task and compression on.
        maxImageCount = getIntent().getIntExtra("INTENT_KEY_CAMERA_IMG_MAX", 1);
        cameraType = getIntent().getIntExtra("INTENT_KEY_CAMERA_TYPE", 0);
        buildingTaskType = getIntent().getIntExtra("isBuildingTask", 0);
        continueShooting = getIntent().getBooleanExtra("INTENT_KEY_CAMERA_CONTINUE", false);
        reportErrorType = getIntent().getIntExtra("INTENT_KEY_CAMERA_REPORT_ERROR", 0);
        compressEnabled = getIntent().getBooleanExtra("INTENT_KEY_CAMERA_COMPRESS", true);
        taskId = getIntent().getStringExtra("INTENT_KEY_TASK_ID");
        aoiTaskId = getIntent().getStringExtra("INTENT_KEY_AOI_TASK_ID");

        // Problem reports need only the AOI id, while normal tasks need both ids, matching the
        // folders that saveAndCompressPhoto builds.
        if (reportErrorType == 1) {//问题上报进来,AOIID
            if (TextUtils.isEmpty(aoiTaskId)) {
                showMsg("传递参数异常");
                finish();
            }
        } else {//任务页面正常拍照,AOIID和TASKID
            if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(aoiTaskId)) {
                showMsg("传递参数异常");
                finish();
            }
        }
        mList = new ArrayList<>();

        // Creates mStreamer, sensorUtil and touchHelper, which capture, resume and destroy all
        // use.
        initStreamerConfig();

        // Only type 0 changes the prompt, help and gif views here; other types keep the layout's
        // default visibility.
        if (cameraType == 0) {
            tvPromptMessage.setVisibility(View.GONE);
            ivTakeRightPhotoHelp.setVisibility(View.GONE);
            if (reportErrorType == 0) {//普通任务
                boolean showGifGuide = false;
                // The gif shows only for normal tasks with building type 1 or 2 whose Hawk switch
                // is stored as true; a missing key or any other type leaves it hidden.
                if (buildingTaskType == 1) {
                    if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO")) {
                        showGifGuide = Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_BUILDING_PHOTO", false);
                    } else {
                        showGifGuide = false;
                    }
                } else if (buildingTaskType == 2) {
                    //出入口无门牌
                    if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO")) {
                        showGifGuide = Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_NOCELLGATE_TAKE_BUILDING_PHOTO", false);
                    } else {
                        showGifGuide = false;
                    }
                }
                if (showGifGuide) {
                    gif.setVisibility(View.VISIBLE);
                    try {
                        promptGifDrawable = new GifDrawable(getResources(), R.drawable.camera_promot);
                    } catch (IOException e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                    // Plays the prompt animation twice.
                    promptGifDrawable.setLoopCount(2);
                    gif.setImageDrawable(promptGifDrawable);
                } else {
                    gif.setVisibility(View.GONE);
                }
            } else {//问题上报
                gif.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 压缩保存 写入相册
     */
    private void saveAndCompressPhoto(Bitmap screenShotBitmap, int angle) {
        // Reads the location that MainApplication shares, at the moment the screenshot is saved.
        locationLat = MainApplication.mLocationLat;
        locationLng = MainApplication.mLocationLng;
        // A zero latitude or longitude counts as having no fix: nothing is saved and the user is
        // asked to move and shoot again.
        if (locationLat != 0 && locationLng != 0) {
            //通知当前拍照位置
            EventBus.getDefault().post(new PointedLocationEvent(new LatLng(locationLat, locationLng)));
            //1.建立文件夹
            StringBuilder path = new StringBuilder();
            // Example: task photos go to <app DCIM>/<aoiTaskId>/<taskId>/<millis>.jpg and problem
            // reports to <app DCIM>/<aoiTaskId>/errors/<millis>.jpg, where the DCIM folder is the
            // app-specific external one.
            if (reportErrorType == 0) {    //任务
                path.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath());
                path.append(File.separator);
                path.append(aoiTaskId);         //聚合任务ID
                path.append(File.separator);
                path.append(taskId);            //任务ID
                path.append(File.separator);
            } else if (reportErrorType == 1) {    //问题上报
                path.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath());
                path.append(File.separator);
                path.append(aoiTaskId);                    //聚合任务ID
                path.append(File.separator);
                path.append("errors");
                path.append(File.separator);
            }

            File file = null;
            try {
                file = new File(path.toString());
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                LogUtils.e(e);
                e.printStackTrace();
            }

            // 创建.nomedia文件
            File nomediaFile = new File(file.getAbsolutePath(), ".nomedia");
            try {
                if (!nomediaFile.createNewFile()) {
                    LogUtils.e("File already exists");
                }
            } catch (Exception e) {
                LogUtils.e(e);
                e.printStackTrace();
            }

            // The millisecond timestamp names the file, so photos in one folder sort by capture
            // time.
            path.append(String.valueOf(System.currentTimeMillis()));
            path.append(".jpg");
            // Kept in a field because the presenter's success callback carries only a type and
            // must find the file through imgPath.
            imgPath = path.toString();
            //开始压缩
            mPresenter.compressImage(screenShotBitmap, imgPath, compressEnabled, angle);
        } else {
            showMsg("定位失败，请挪动位置，重新拍摄");
        }
    }

    @Override
    public void compressSuccessful(int type) {
        // The photo name is the part of imgPath after its last slash.
        String photoName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        File outputImage = new File(imgPath);
        // Location is read again here instead of reusing locationLat and locationLng, so losing
        // the fix during compression deletes the file.
        if (MainApplication.mLocationLat != 0 && MainApplication.mLocationLng != 0) {
            PhotosBean photosBean = new PhotosBean();
            // Both encrypted and plain coordinates are stored on the bean.
            photosBean.setPhotoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));//加密后的纬度
            photosBean.setPhotoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));//加密后的经度
            photosBean.setCollectTimestamp(System.currentTimeMillis());                         //拍照时间（minisecond）
            // Accuracy, location type and provider come from the last AMap fix; with no fix object
            // only the bearing is set, to -1.
            if (MainApplication.mAMapLocation != null) {
                photosBean.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());          //当前所处有效位置信息的精度
                photosBean.setLocationType(MainApplication.mAMapLocation.getLocationType());//当前定位结果来源
                photosBean.setLocationMode(MainApplication.mAMapLocation.getProvider());//当前定位方式,根据定位源来给定定位方式
            } else {
                photosBean.setBearing(-1);//不获取方向角,使用特定值代替
            }
            photosBean.setPhotoName(photoName);                                   //拍照图片名称
            photosBean.setPhotoPath(imgPath);                                     //拍照存放地址
            photosBean.setPhotoLat(MainApplication.mLocationLat);                 //拍照图片纬度
            photosBean.setPhotoLng(MainApplication.mLocationLng);                 //拍照图片经度
            // A file is kept only when BitmapFactory can decode it and it is at least 20 * 1024 =
            // 20480 bytes; otherwise it is deleted and mList is unchanged.
            if (isDecodableImage(imgPath)) {//证明是图片
                if (outputImage.length() >= 20 * 1024) {//图片不能小于20k
                    LogUtils.e(PICTURE_TAG + imgPath + "on " + System.currentTimeMillis() + "write file success!");
                    mList.add(photosBean);
                    // In single-shot mode the one-element list is returned and the screen closes
                    // at once.
                    if (!continueShooting) {
                        Intent data = new Intent();
                        data.putExtra("INTENT_KEY_CAMERA_IMG_LIST", mList);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    Utils.deleteFile(outputImage);
                }
            } else {
                Utils.deleteFile(outputImage);  //删除不能解码的图片
            }
        } else {
            Utils.deleteFile(outputImage);  //删除存在的文件
        }
    }

    /**
     * Decodes the whole file just to test it; decodeFile returns null for data it cannot read as
     * an image, and any exception also yields false.
     */
    private static boolean isDecodableImage(String filepath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            if (bitmap != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化直播SDK配置项
     */
    protected void initStreamerConfig() {
        // The streamer and the rotation sensor helper are created together; onDestroy releases
        // both.
        mStreamer = new KSYStreamer(this);
        sensorUtil = new RotateSensorUtil(this);

        //预览分辨率
        mStreamer.setPreviewResolution(3);
        //目标分辨率
        mStreamer.setTargetResolution(3);
        //编码方式
        mStreamer.setEncodeMethod(2);
        //视频编码器profile与编码器ID
        mStreamer.setVideoEncodeProfile(1);
        // Later calls override earlier ones, so the codec id and profile set further down are the
        // ones that stay.
        mStreamer.setVideoCodecId(2);

        //主编码的视频码率 高
        int MAIN_VIDEO_BITATE = 4800;
        //目标的视频码率 高中低
        int MAIN_VIDEO_BITATE_H = 6400;
        int MAIN_VIDEO_BITATE_M = 3200;
        // Bitrates are given in kilobits per second, as the method name says.
        mStreamer.setVideoKBitrate(MAIN_VIDEO_BITATE, MAIN_VIDEO_BITATE_H, MAIN_VIDEO_BITATE_M);

        //采集帧率
        int CAPTURE_FPS = 30;
        mStreamer.setPreviewFps(CAPTURE_FPS);
        int TARGET_FPS = 30;
        mStreamer.setTargetFps(TARGET_FPS);

        //音频码率
        int AUDIO_BITRATE = 48;

        mStreamer.setAudioKBitrate(AUDIO_BITRATE);     // 音频编码位率

        //设置前后摄像头
        mStreamer.setCameraFacing(0);

        viewCamera.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(viewCamera);
        mStreamer.setOnInfoListener(mOnInfoListener);//信息监听
        mStreamer.setOnErrorListener(mOnErrorListener);//错误监听
        //关闭实时视频编码过程的图像重复
        mStreamer.setEnableRepeatLastFrame(false);

        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewResolution(3);

        /**
         * 以下进行编码参数设置
         */
        mStreamer.setVideoCodecId(1);
        mStreamer.setVideoEncodeScene(1);
        mStreamer.setVideoEncodeProfile(1);
        //设置音频编码格式
        mStreamer.setAudioEncodeProfile(4);
        //设置单声道
        mStreamer.setAudioChannels(1);

        //添加触屏手势
        touchHelper = new CameraTouchHelper();
        touchHelper.setCameraCapture(mStreamer.getCameraCapture());
        // Each touch is copied with MotionEvent.obtain before it is forwarded, so the capture
        // button can replay it later; returning true consumes the gesture.
        viewCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastTouchEvent = MotionEvent.obtain(event);
                touchHelper.onTouch(v, event);
                return true;
            }
        });
        mCameraHintView.setVisibility(View.VISIBLE);
        // The hint view shows the helper's focus feedback; zoom and tap-to-focus are both turned
        // on.
        touchHelper.setCameraHintView(mCameraHintView);
        touchHelper.setEnableZoom(true);
        touchHelper.setEnableTouchFocus(true);

        mStreamer.enableDebugLog(false);
    }


    protected void startCameraPreviewWithPermCheck() {
        // Only camera and audio are checked, but the request also lists storage and phone state,
        // and onRequestPermissionsResult needs every requested permission granted.
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有录像或者录音权限
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    permissionRequestCode);
        } else {
            // Both permissions are already held, so the preview starts at once.
            mStreamer.startCameraPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            boolean granted = true;
            for (int result : grantResults) {
                // Any single denial makes granted false; an empty result array, as from an
                // interrupted request, leaves it true.
                granted = granted && (result == PackageManager.PERMISSION_GRANTED);
            }

            if (granted && mStreamer != null) {
                mStreamer.startCameraPreview();
            } else {
                // Marks the denial so the next onResume skips its automatic retry.
                permissionJustDenied = true;
                showMsg("请开启相关权限");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Key-down of either volume key fires a capture and is consumed; key-up and all other keys
        // fall through to the default dispatch.
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    onCaptureViewClicked(ivCapture);
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 错误监听
     */
    private KSYStreamer.OnErrorListener mOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // Every case only logs; no error stops the preview or tells the user. The -2004 case
            // logs msg1 as milliseconds, and unknown codes log all three values.
            String msg = "";
            switch (what) {
                // video encoder
                case -1004:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1003:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                // audio encoder
                case -1008:
                    msg = "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED : " +
                            "what=" + what + " msg1=" + msg1 + " msg2=" + msg2;
                    LogUtils.d(msg);
                    break;
                case -1011:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                // network
                case -1006:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1007:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -1010:
                    LogUtils.d("KSY_STREAMER_ERROR_PUBLISH_FAILED");
                    break;
                case -1009:
                    LogUtils.d("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                // audio device
                case -2003:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2005:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                // camera device
                case -2002:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2001:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2006:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                // audio video sync
                case -2004:
                    msg = "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms";
                    LogUtils.d(msg);
                    break;
                // file publisher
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
                    msg = "what=" + what + " msg1=" + msg1 + " msg2=" + msg2;
                    LogUtils.d(msg);
                    break;
            }
        }
    };

    /**
     * SDK状态变化监听
     */
    private KSYStreamer.OnInfoListener mOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            // Only camera-init-done acts: once the camera is up it sets the flash to auto; other
            // codes are logged or ignored.
            switch (what) {
                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    Camera.Parameters parameters2 = mStreamer.getCameraCapture().getCameraParameters();
                    // When no parameters are returned, the flash mode is left as it was.
                    if (parameters2 != null) {
                        parameters2.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mStreamer.getCameraCapture().setCameraParameters(parameters2);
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

}
