/*
 * Runs a camera screen that records one clip of up to 20 seconds through a KSYStreamer, takes a
 * preview frame, and hands a list of clip records back to the caller. A capture tap calls
 * startRecording, which builds a file path from the intent's task ids and starts the recorder. The
 * streamer's "file opened" info callback then starts the countdown and the frame grab, and
 * stopping goes through stopRecording and showPreview, which adds the record and writes the JPEG
 * on a background thread. Three RelativeLayouts (capture, play, preview) are switched so only one
 * is visible at a time. The close, confirm and back actions all return mList as the activity
 * result.
 */
package com.cymemex.module.work.video;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseActivity;
import com.zenlenix.utils.CommonUtil;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.model.VideosBean;
import com.cymemex.util.BitmapUtil;
import com.cymemex.util.Utils;
import com.cymemex.widget.CameraHintView;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @Desc:视频采集
 */
@RouterRule("Video")
public class VideoActivity extends BaseActivity {

    /**
     * Chooses both the required intent extras and the folder layout: 1 needs only aoiTaskId and
     * saves under an errors folder, 0 and 2 need both ids, and 2 adds errors below the task
     * folder.
     */
    private int reportErrorMode = 0;
    private String taskId;
    /**
     * Decides whether a capture tap starts or stops recording, and blocks playback while a clip is
     * being written.
     */
    private boolean recording;
    /**
     * Base path of the current clip without extension; ".mp4" is appended for the video and ".jpg"
     * for its preview image, so both files share one name.
     */
    String recordPath;
    private String aoiTaskId;
    /**
     * Compressed screenshot taken when recording starts; the background JPEG writer and onDestroy
     * both lock on this object, so it is never recycled mid-write.
     */
    private Bitmap previewBitmap;
    /**
     * Holds the one-second countdown subscription; startCountdown only creates a new one when this
     * is null or disposed, so a second open-file event cannot start a parallel timer.
     */
    private Disposable countdownDisposable;
    private MediaController mediaController;
    /**
     * Reused for each guide animation stage; a new drawable replaces the old one each time.
     */
    private GifDrawable gifDrawable;

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.iv_preview_video)
    ImageView ivPreviewVideo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.iv_capturing)
    ImageView ivCapturing;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.player_video)//视频播放器
            VideoView playerVideo;

    @BindView(R.id.gif1)
    GifImageView gif1;
    @BindView(R.id.gif2)
    GifImageView gif2;

    @BindView(R.id.ytl_captrue)//拍照布局
            RelativeLayout ytlCaptrue;
    @BindView(R.id.ytl_play)//视频播放布局
            RelativeLayout ytlPlay;
    @BindView(R.id.ytl_preview)//预览布局
            RelativeLayout ytlPreview;
    @BindView(R.id.tv_video)//查看视频按钮
            TextView tvVideo;
    @BindView(R.id.camera_hint)
    CameraHintView mCameraHintView;
    //展示摄像头的画面
    @BindView(R.id.view_camera)
    TextureView viewCamera;

    protected KSYStreamer mStreamer;
    /**
     * Matched in onRequestPermissionsResult so only the results of this screen's own request start
     * the preview.
     */
    private final int requestCode = 10001;
    /**
     * Set after a denial so the next onResume skips asking again; showing the permission dialog
     * pauses and resumes the activity, so without it a denial would at once trigger another
     * request.
     */
    private boolean permissionJustDenied = false;
    /**
     * 视频采集
     */
    protected ArrayList<VideosBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    /**
     * Configures the streamer before anything else, wires the player, validates the intent extras
     * and shows the capture layout with the first guide animation.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initStreamerConfig();
        mediaController = new MediaController(this);
        playerVideo.setMediaController(mediaController);
        // When playback ends the screen goes back to the preview layout, so the user can replay,
        // delete or confirm.
        playerVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ytlCaptrue.setVisibility(View.GONE);
                ytlPlay.setVisibility(View.GONE);
                ytlPreview.setVisibility(View.VISIBLE);
            }
        });
        playerVideo.setOnClickListener(onSeekBackClickListener);
        playerVideo.setOnClickListener(onSeekForwardClickListener);
        // Returning true marks the error as handled, so the player shows no default error dialog
        // and the completion listener is not run.
        playerVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playerVideo.stopPlayback();
                return true;
            }
        });
        Intent intent = getIntent();
        // Unset int extra defaults to 0, the normal collection mode, which needs both taskId and
        // aoiTaskId; only mode 1 may come without a taskId.
        reportErrorMode = intent.getIntExtra("INTENT_KEY_CAMERA_REPORT_ERROR", 0);
        taskId = intent.getStringExtra("INTENT_KEY_TASK_ID");
        aoiTaskId = intent.getStringExtra("INTENT_KEY_AOI_TASK_ID");
        //非上报异常跳转到采集界面, 需要检查taskId
        if (reportErrorMode == 1) {
            if (TextUtils.isEmpty(aoiTaskId)) {
                showMsg("传递参数异常");
                finish();
            }
        } else {
            if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(aoiTaskId)) {
                showMsg("传递参数异常");
                finish();
            }
        }

        //视频采集列表
        mList = new ArrayList<>();

        ytlCaptrue.setVisibility(View.VISIBLE);
        ytlPlay.setVisibility(View.GONE);
        ytlPreview.setVisibility(View.GONE);

        // Stored as soon as the screen opens, whether or not a clip is later kept.
        Hawk.put("HAWK_KEY_HAS_VIDEO", true);

        //引导图
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO") && (boolean) Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO")) {
            // Guide animations run in three stages only while the stored guide switch is true:
            // this first one on open, a second when recording starts, and a third on gif2 after it
            // stops.
            gif1.setVisibility(View.VISIBLE);
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.gif_guide_building_video_camera_one);
            } catch (IOException e) {
                LogUtils.e(e);
                e.printStackTrace();
            }
            // A loop count of 1 plays the guide once and then stops on its last frame.
            gifDrawable.setLoopCount(1);
            gif1.setImageDrawable(gifDrawable);

        } else {
            gif1.setVisibility(View.GONE);
        }

    }

    /**
     * 视频拍摄
     *
     * @param view
     */
    @OnClick({R.id.iv_capture})
    public void onCaptureViewClicked(View view) {
        // The same button toggles: the first tap starts a clip, the next tap stops it early,
        // before the 20 second limit.
        if (!recording) {
            startRecording();

            if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO") && (boolean) Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO")) {
                gif1.setVisibility(View.VISIBLE);
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.gif_guide_building_video_camera_two);
                } catch (IOException e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                }
                gifDrawable.setLoopCount(1);
                gif1.setImageDrawable(gifDrawable);

            } else {
                gif1.setVisibility(View.GONE);
            }

        } else {

            stopRecording();
        }

    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // Clearing the list and the preview first means each new clip replaces any earlier record,
        // so mList only ever holds the latest clip.
        mList.clear();
        previewBitmap = null;
        recording = true;
        tvTime.setVisibility(View.VISIBLE);
        tvWarning.setVisibility(View.VISIBLE);
        ivCapture.setImageResource(R.drawable.video_pause);
        ivPreviewVideo.setImageBitmap(null);
        StringBuilder sb = new StringBuilder();
        // Example for mode 0: aoiTaskId "a1" and taskId "t9" give <DCIM files dir>/a1/t9/<millis>;
        // mode 1 gives <DCIM files dir>/a1/errors/<millis>. Any other mode adds no folder, so
        // recordPath is only the millisecond string.
        if (reportErrorMode == 0) {
            sb.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())
                    .append(File.separator)
                    .append(aoiTaskId)
                    .append(File.separator)
                    .append(taskId)
                    .append(File.separator);
        } else if (reportErrorMode == 1) {
            sb.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())
                    .append(File.separator)
                    .append(aoiTaskId)
                    .append(File.separator)
                    .append("errors")
                    .append(File.separator);
        } else if (reportErrorMode == 2) {
            sb.append(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath())
                    .append(File.separator)
                    .append(aoiTaskId)
                    .append(File.separator)
                    .append(taskId)
                    .append(File.separator)
                    .append("errors")
                    .append(File.separator);
        }

        // The millisecond timestamp is the file name, which keeps clips in the same folder apart.
        recordPath = sb.append(String.valueOf(System.currentTimeMillis()))
                .toString();
        LogUtils.e("videoUrl:" + recordPath);

        //判断文件夹是否存在, 不存在则创建
        File fileVideo = new File(recordPath + ".mp4");
        LogUtils.e("fileVideo:" + fileVideo.getAbsolutePath());
        // Creates the task folders on first use so the recorder can open the file; an existing
        // file skips this step.
        if (!fileVideo.exists()) {
            fileVideo.getParentFile().mkdirs();
        }

        // Recording starts asynchronously; the countdown does not begin here but when the streamer
        // reports that the file was opened.
        mStreamer.startRecord(fileVideo.getAbsolutePath());

    }

    /**
     * 开启定时器, 并捕捉预览帧
     */
    private void startCountdown() {
        // Called from the streamer's info callback; the guard keeps a repeated open-file event
        // from restarting a running timer.
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            // The frame is grabbed once, at the start of the clip, and compressed before being
            // kept as the preview.
            mStreamer.requestScreenShot(new GLRender.ScreenShotListener() {
                @Override
                public void onBitmapAvailable(Bitmap bitmap) {
                    try {
                        previewBitmap = BitmapUtil.compressBitmap(bitmap, 150);//bitmap压缩
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // interval with take(21) emits ticks 0 to 20 one second apart, starting at once. The
            // label counts down as 20 minus the tick, for example tick 5 shows "00 : 00 : 15" and
            // tick 15 shows "00 : 00 : 5" with no zero padding.
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(21)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {

                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtils.e("videoUrl:" + aLong);
                            tvTime.setText("00 : 00 : " + (20 - aLong));
                            // The warning stays for the first three seconds; at tick 20 the clip
                            // is stopped, which caps every recording at about 20 seconds.
                            if (aLong == 3) {
                                tvWarning.setVisibility(View.GONE);
                            } else if (aLong == 20) {
                                stopRecording();
                            }

                        }
                    });
        }
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        // Disposing first stops any remaining ticks, so a manual stop is not followed by a second
        // stop at tick 20.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        mStreamer.stopRecord();
        recording = false;
        ivCapture.setImageResource(R.drawable.camera_capture_photo);
        tvTime.setVisibility(View.GONE);
        tvWarning.setVisibility(View.GONE);

        // Switches to the preview layout at once, even before showPreview has a bitmap to show.
        ytlCaptrue.setVisibility(View.GONE);
        ytlPlay.setVisibility(View.GONE);
        ytlPreview.setVisibility(View.VISIBLE);

        //引导图
        if (Hawk.contains("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO") && (boolean) Hawk.get("HAWK_KEY_GUIDE_SWITCH_BUILDING_TAKE_CELLGATE_VIDEO")) {
            gif2.setVisibility(View.VISIBLE);
            try {
                gifDrawable = new GifDrawable(getResources(), R.drawable.gif_guide_building_video_camera_three);
            } catch (IOException e) {
                LogUtils.e(e);
                e.printStackTrace();
            }
            gifDrawable.setLoopCount(1);
            gif2.setImageDrawable(gifDrawable);

        } else {
            gif2.setVisibility(View.GONE);
        }

        // showPreview adds the clip record only when the start-of-clip screenshot has arrived;
        // without it the video file stays on disk but mList remains empty.
        showPreview();
    }

    /**
     * 添加视频记录
     */
    private void addVideoRecord() {
        // Builds the record from the app-wide location state: latitude and longitude are stored
        // encrypted, and accuracy, type and provider come from the last map location when there is
        // one.
        VideosBean video = new VideosBean();
        video.setVideoEncryptLat(Utils.encryptLatOrLng(MainApplication.mLocationLat));
        video.setVideoEncryptLng(Utils.encryptLatOrLng(MainApplication.mLocationLng));
        video.setCollectTimestamp(System.currentTimeMillis());
        if (MainApplication.mAMapLocation != null) {
            video.setAccuracy((float) MainApplication.mAMapLocation.getAccuracy());
            video.setLocationType(MainApplication.mAMapLocation.getLocationType());
            video.setLocationMode(MainApplication.mAMapLocation.getProvider());
        } else {
            // With no map location, only the bearing is set to -1 as a marker, and the accuracy
            // and location fields are left unset.
            video.setBearing(-1f);
        }
        String tag = "/";
        // The name is the text after the last "/" plus ".mp4", for example ".../a1/t9/12345" gives
        // "12345.mp4".
        String photoName = recordPath.substring(recordPath.lastIndexOf(tag) + 1) + ".mp4";
        //视频名
        video.setVideoName(photoName);
        LogUtils.e("saveVideo:" + video.getVideoName());
        video.setVideoPath(recordPath + ".mp4");
        // The page path points at the JPEG that showPreview writes in the background, so the file
        // may not exist yet when the record is read.
        video.setVideoPage(recordPath + ".jpg");
        mList.add(video);
    }

    /**
     * 展示预览图
     */
    private void showPreview() {
        // Takes a snapshot of the bitmap and path into locals so a new recording that reassigns
        // the fields cannot change what the background task writes.
        recording = false;
        if (previewBitmap != null && !isDestroyed()) {
            final Bitmap bitmap = previewBitmap;
            final String path = recordPath;
            ivPreviewVideo.setImageBitmap(previewBitmap);
            ivCapture.setImageResource(R.drawable.camera_capture_photo);
            ytlCaptrue.setVisibility(View.GONE);
            ytlPlay.setVisibility(View.GONE);
            ytlPreview.setVisibility(View.VISIBLE);

            // The record is added on the main thread; the JPEG its page path points to is written
            // in the background.
            addVideoRecord();
            // The JPEG is written off the main thread at quality 85, under the bitmap's lock, and
            // skipped when onDestroy has already recycled the bitmap.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (bitmap) {
                        if (!bitmap.isRecycled()) {
                            CommonUtil.saveBitmapFile(bitmap, path + ".jpg", 85);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera preview is stopped here and restarted in onResume only after the permission
        // check.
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

        // The preview is stopped in onPause and started again here, after the permission check,
        // except on the resume right after a denial.
        if (permissionJustDenied) {
            permissionJustDenied = false;
        } else {
            startCameraPreviewWithPermCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is disposed before the streamer is released, so no tick can call stopRecording
        // on a released streamer.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (previewBitmap != null) {
            // Recycling under the same lock as the background save waits for a write in progress
            // to finish.
            synchronized (previewBitmap) {
                previewBitmap.recycle();
            }
        }
        if (mStreamer != null) {
            mStreamer.release();
        }
    }

    /**
     * Seeks back 3000 ms and clamps at the start, for example position 2000 goes to 0.
     */
    private View.OnClickListener onSeekBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playerVideo != null) {
                int step = 3000;
                int position = playerVideo.getCurrentPosition();
                position = position - step;
                position = position < 0 ? 0 : position;
                playerVideo.seekTo(position);
            }
        }
    };

    /**
     * Seeks forward 3000 ms and clamps at the clip length, for example 9000 in a 10000 ms clip
     * goes to 10000.
     */
    private View.OnClickListener onSeekForwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playerVideo != null) {
                int step = 3000;
                int position = playerVideo.getCurrentPosition();
                position = position + step;
                position = position >= playerVideo.getDuration() ? playerVideo.getDuration() : position;
                playerVideo.seekTo(position);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the close and confirm buttons and returns the current list as an OK
        // result; any other key returns false without passing to the superclass.
        if (keyCode == 4) {//返回键
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ", mList);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_close, //关闭
            R.id.iv_play, //播放
            R.id.iv_ok, //确定
            R.id.iv_delete})//删除
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close: //关闭
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ", mList);
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Playback is ignored while recording, since the file is still being written.
            case R.id.iv_play://播放
                if (!recording) {
                    //关闭预览, 展示视频播放布局
                    ytlPlay.setVisibility(View.VISIBLE);
                    ytlPreview.setVisibility(View.GONE);
                    ytlCaptrue.setVisibility(View.GONE);

                    LogUtils.e("videoUrl:" + recordPath);
                    // recordPath stays empty until the first clip is started, so tapping play
                    // before that shows the empty player layout without loading anything.
                    if (!TextUtils.isEmpty(recordPath)) {
                        playerVideo.setVideoPath(recordPath + ".mp4");
                        playerVideo.start();
                    }
                }
                break;

            case R.id.iv_ok://确认采集
                intent = new Intent();
                intent.putExtra("INTENT_KEY_CELLGATE_VIDEOSBEN_LIST ", mList);
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Deletes both files of the current clip and empties the list, then returns to the
            // capture layout so a new clip can be taken.
            case R.id.iv_delete://删除
                ytlPlay.setVisibility(View.GONE);
                ytlPreview.setVisibility(View.GONE);
                ytlCaptrue.setVisibility(View.VISIBLE);
                File video = new File(recordPath + ".mp4");
                LogUtils.e("video:" + video.getAbsolutePath());
                if (video.exists()) {
                    video.delete();
                    System.gc();
                }
                File pic = new File(recordPath + ".jpg");
                LogUtils.e("pic:" + pic.getAbsolutePath());
                if (pic.exists()) {
                    pic.delete();
                    System.gc();
                }
                mList.clear();
                break;

            default:
                break;

        }
    }

    // 推流过程中出现问题信息的抛出接口
    private KSYStreamer.OnErrorListener onStreamerErrorListener = new KSYStreamer.OnErrorListener() {
        // Only logs each streamer error code under its name; recording state and layouts are left
        // unchanged here.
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
                    String av_async = "KSY_STREAMER_ERROR_AV_ASYNC "
                            + msg1 + "ms";
                    LogUtils.d(av_async);
                    break;
                case -1003:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1008:
                    String audio_unsupported = "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED : what=" + what
                            + " msg1=" + msg1
                            + " msg2=" + msg2;
                    LogUtils.d(audio_unsupported);
                    break;
                case -1011:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -2005:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2003:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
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
                    String status = "what=" + what
                            + " msg1=" + msg1
                            + " msg2=" + msg2;
                    LogUtils.d(status);
                    break;
            }
        }
    };

    // 推流过程中出现信息状态的抛出接口
    private KSYStreamer.OnInfoListener onStreamerInfoListener = new KSYStreamer.OnInfoListener() {

        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                // Once the camera is initialised the flash is switched to auto, provided the
                // camera returns parameters.
                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    // 闪光灯设为自动
                    Camera.Parameters parameters = mStreamer.getCameraCapture().getCameraParameters();
                    if (parameters != null) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mStreamer.getCameraCapture().setCameraParameters(parameters);
                    }
                    break;
                case 1002:
                    LogUtils.d("KSY_STREAMER_CAMERA_FACING_CHANGED");
                    break;
                // The file has been opened, so the countdown and preview frame start only now, and
                // the 20 seconds track the actual recording.
                case 1:
                    LogUtils.d("KSY_STREAMER_OPEN_FILE_SUCCESS");
                    startCountdown();
                    break;
                case 2:
                    LogUtils.d("KSY_STREAMER_FILE_RECORD_STOPPED");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets the streamer's resolution, frame rate, bitrate and codec options, binds the texture
     * view as the preview, and attaches the info and error listeners. It must run before
     * startCameraPreviewWithPermCheck and startRecording, which use mStreamer.
     */
    protected void initStreamerConfig() {
        mStreamer = new KSYStreamer(this);

        mStreamer.setPreviewResolution(3);
        mStreamer.setTargetResolution(3);
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        // The encode method depends on whether the device info reports H.264 encoding support;
        // with no device info the same setting as the unsupported case is used.
        if (null != deviceInfo) {
            if (deviceInfo.encode_h264 == 1) {
                mStreamer.setEncodeMethod(2);
                mStreamer.setVideoEncodeProfile(1);
            } else {
                mStreamer.setEncodeMethod(3);
            }
        } else {
            mStreamer.setEncodeMethod(3);
        }

        mStreamer.setVideoCodecId(2);
        // The three values are the video bitrate in kbit/s passed to setVideoKBitrate.
        mStreamer.setVideoKBitrate(600, 800, 400);
        mStreamer.setPreviewFps(30);
        mStreamer.setTargetFps(30);
        mStreamer.setAudioKBitrate(48);
        // 摄像头默认为后向
        mStreamer.setCameraFacing(0);
        viewCamera.setVisibility(View.VISIBLE);
        mStreamer.setDisplayPreview(viewCamera);
        mStreamer.setOnInfoListener(onStreamerInfoListener);
        mStreamer.setOnErrorListener(onStreamerErrorListener);
        mStreamer.setEnableRepeatLastFrame(false);
        mStreamer.setCameraCaptureResolution(3);
        mStreamer.setPreviewResolution(3);
        mStreamer.setVideoCodecId(1);
        mStreamer.setVideoEncodeScene(1);
        mStreamer.setAudioEncodeProfile(4);
        mStreamer.setAudioChannels(1);
        // Touch on the camera view gives pinch zoom and tap-to-focus, with feedback drawn on the
        // hint view.
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(mStreamer.getCameraCapture());
        viewCamera.setOnTouchListener(cameraTouchHelper);
        mCameraHintView.setVisibility(View.VISIBLE);
        cameraTouchHelper.setCameraHintView(mCameraHintView);
        cameraTouchHelper.setEnableZoom(true);
        cameraTouchHelper.setEnableTouchFocus(true);
        mStreamer.enableDebugLog(false);
    }

    /**
     * Starts the preview only when both camera and audio permission are granted; otherwise it asks
     * for the four permissions and the preview starts from onRequestPermissionsResult.
     */
    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        // Only camera and audio are checked here, although storage and phone state are asked for
        // as well.
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS_STORAGE = {
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,   //读外部存储
                    android.Manifest.permission.READ_PHONE_STATE   //手机状态
            };

            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    requestCode);
        } else {
            mStreamer.startCameraPreview();
        }
    }

    /**
     * Results for other request codes are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == this.requestCode) {
            boolean granted = true;
            // Every entry must be granted; an empty result array leaves granted true, and the
            // preview starts.
            for (int grantResult : grantResults) {
                granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (granted && mStreamer != null) {
                mStreamer.startCameraPreview();
            } else {
                // Sets the flag so the resume that follows this result does not ask again at once.
                permissionJustDenied = true;
                showMsg("请开启相关权限");
            }

        }
    }

}
