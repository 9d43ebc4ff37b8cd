// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.kit.KSYStreamer), the camera device of
// the photo and video screens. startCameraPreview opens the camera (CameraCapture over Android's Camera)
// with its preview on the given TextureView and reports info 1000 (camera ready), or error -2002 when
// there is no camera or no permission. startRecord writes a small MP4-boxed file at the path (info 1,
// file opened; error -4001 if it can't be written); stopRecord closes it (info 2). requestScreenShot
// delivers the preview frame (the TextureView's bitmap, else a frame of the target resolution). All
// callbacks come on the main thread.
package com.ksyun.media.streamer.kit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class KSYStreamer {
    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private static final int INFO_OPEN_FILE_SUCCESS = 1;
    private static final int INFO_FILE_RECORD_STOPPED = 2;
    private static final int INFO_CAMERA_INIT_DONE = 1000;
    private static final int ERROR_CAMERA_START_FAILED = -2002;
    private static final int ERROR_FILE_OPEN_FAILED = -4001;
    private static final int ERROR_FILE_CLOSE_FAILED = -4003;

    /** Long sides of 360P, 480P, 540P, 720P and 1080P. */
    private static final int[][] RESOLUTIONS = {{640, 360}, {854, 480}, {960, 540}, {1280, 720}, {1920, 1080}};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CameraCapture cameraCapture = new CameraCapture();
    private TextureView preview;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private int cameraFacing;
    private int targetResolution = 3;
    private String recordPath;

    public KSYStreamer(Context context) {
        this.context = context;
    }

    // ---- settings (only the camera facing and the target resolution of a frame matter: the stand-in
    // encodes nothing)

    public void setDisplayPreview(TextureView view) {
        preview = view;
    }

    public void setPreviewResolution(int index) {
    }

    public void setTargetResolution(int index) {
        targetResolution = index;
    }

    public void setCameraCaptureResolution(int index) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    /**
     * This and the other empty encoder setters keep nothing in this stub, unlike the real
     * KSYStreamer, which encodes what it streams or records with these values.
     */
    public void setVideoKBitrate(int initial, int max, int min) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setVideoCodecId(int codecId) {
    }

    public void setVideoEncodeProfile(int profile) {
    }

    public void setVideoEncodeScene(int scene) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setEnableRepeatLastFrame(boolean enable) {
    }

    public void setAudioKBitrate(int kbps) {
    }

    public void setAudioChannels(int channels) {
    }

    public void setAudioEncodeProfile(int profile) {
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void enableDebugLog(boolean enable) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public CameraCapture getCameraCapture() {
        return cameraCapture;
    }

    // ---- camera

    public void startCameraPreview() {
        if (cameraCapture.isRunning()) return;
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        SurfaceTexture texture = preview != null && preview.isAvailable() ? preview.getSurfaceTexture() : null;
        if (permitted && cameraCapture.start(cameraFacing, texture)) {
            info(INFO_CAMERA_INIT_DONE);
        } else {
            error(ERROR_CAMERA_START_FAILED);
        }
    }

    public void stopCameraPreview() {
        cameraCapture.stop();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        if (recordPath != null) {
            stopRecord();
        }
        cameraCapture.stop();
        main.removeCallbacksAndMessages(null);
        infoListener = null;
        errorListener = null;
    }

    // ---- recording

    /** Opens the file: an MP4 'ftyp' box now, the (empty) media box when stopped. */
    public void startRecord(String path) {
        if (recordPath != null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Unlike the real KSYStreamer, which writes the encoded camera and audio stream into
            // this file, this stub writes only this header box and, at stopRecord, an empty media
            // box, so the file holds no frames.
            out.write(box("ftyp", "isom\0\0\2\0isomiso2mp41".getBytes("ISO-8859-1")));
            recordPath = path;
            info(INFO_OPEN_FILE_SUCCESS);
        } catch (IOException e) {
            error(ERROR_FILE_OPEN_FAILED);
        }
    }

    public void stopRecord() {
        if (recordPath == null) return;
        String path = recordPath;
        recordPath = null;
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            file.seek(file.length());
            file.write(box("mdat", new byte[0]));
            info(INFO_FILE_RECORD_STOPPED);
        } catch (IOException e) {
            error(ERROR_FILE_CLOSE_FAILED);
        }
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        int size = 8 + body.length;
        byte[] b = new byte[size];
        b[0] = (byte) (size >>> 24);
        b[1] = (byte) (size >>> 16);
        b[2] = (byte) (size >>> 8);
        b[3] = (byte) size;
        System.arraycopy(type.getBytes("ISO-8859-1"), 0, b, 4, 4);
        System.arraycopy(body, 0, b, 8, body.length);
        return b;
    }

    // ---- frames

    public void requestScreenShot(final GLRender.ScreenShotListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = preview != null && preview.isAvailable() ? preview.getBitmap() : null;
                if (frame == null) {
                    int[] size = RESOLUTIONS[Math.max(0, Math.min(RESOLUTIONS.length - 1, targetResolution))];
                    boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    frame = Bitmap.createBitmap(landscape ? size[0] : size[1], landscape ? size[1] : size[0], Bitmap.Config.ARGB_8888);
                    frame.eraseColor(Color.GRAY);
                }
                listener.onBitmapAvailable(frame);
            }
        });
    }

    private void info(final int what) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) infoListener.onInfo(what, 0, 0);
            }
        });
    }

    private void error(final int what) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) errorListener.onError(what, 0, 0);
            }
        });
    }
}
