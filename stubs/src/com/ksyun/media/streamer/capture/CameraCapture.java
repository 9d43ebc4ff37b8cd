// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.capture.CameraCapture): the camera device,
// here Android's android.hardware.Camera (which Robolectric's ShadowCamera lets a run provide).
package com.ksyun.media.streamer.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

public class CameraCapture {
    private Camera camera;

    /** Opens the first camera facing that way and starts its preview; false if there is none or it fails. */
    public boolean start(int facing, SurfaceTexture preview) {
        if (camera != null) return true;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) continue;
            try {
                camera = Camera.open(id);
                if (preview != null) {
                    camera.setPreviewTexture(preview);
                }
                camera.startPreview();
                return true;
            } catch (RuntimeException | IOException e) {
                stop();
                return false;
            }
        }
        return false;
    }

    public void stop() {
        if (camera == null) return;
        try {
            camera.stopPreview();
        } finally {
            camera.release();
            camera = null;
        }
    }

    public boolean isRunning() {
        return camera != null;
    }

    /** The open camera's parameters, or null when no camera is open. */
    public Camera.Parameters getCameraParameters() {
        return camera == null ? null : camera.getParameters();
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        if (camera != null && parameters != null) {
            camera.setParameters(parameters);
        }
    }

    /** Asks the open camera to focus (after a tap); the callback hears whether it did. */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera == null) return;
        try {
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            if (callback != null) callback.onAutoFocus(false, camera);
        }
    }
}
