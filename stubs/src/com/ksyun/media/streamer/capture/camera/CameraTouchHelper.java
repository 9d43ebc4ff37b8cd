// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.capture.camera.CameraTouchHelper): the
// preview's touch handler. A tap sets the camera's focus area there and focuses; a two-finger pinch
// changes the camera's zoom. The hint view (the app's widget) is shown while it works.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

import java.util.Collections;

public class CameraTouchHelper implements View.OnTouchListener {
    private CameraCapture cameraCapture;
    private View hintView;
    private boolean enableZoom = true;
    private boolean enableTouchFocus = true;
    private ScaleGestureDetector scaleDetector;
    private boolean scaled;

    public void setCameraCapture(CameraCapture cameraCapture) {
        this.cameraCapture = cameraCapture;
    }

    public void setCameraHintView(View hintView) {
        this.hintView = hintView;
    }

    public void setEnableZoom(boolean enable) {
        enableZoom = enable;
    }

    public void setEnableTouchFocus(boolean enable) {
        enableTouchFocus = enable;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (cameraCapture == null) return false;
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scaled = true;
                    if (enableZoom) {
                        zoomBy(detector.getScaleFactor());
                    }
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!scaled && enableTouchFocus) {
                    focusAt(view, event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void zoomBy(float factor) {
        Camera.Parameters p = cameraCapture.getCameraParameters();
        if (p == null || !p.isZoomSupported() || p.getMaxZoom() <= 0) return;
        int step = factor > 1 ? 1 : factor < 1 ? -1 : 0;
        int zoom = Math.max(0, Math.min(p.getMaxZoom(), p.getZoom() + step));
        if (zoom != p.getZoom()) {
            p.setZoom(zoom);
            cameraCapture.setCameraParameters(p);
        }
    }

    /** The camera's focus area is the square of 100 around the tap, in the camera's -1000..1000 space. */
    private void focusAt(View view, float x, float y) {
        Camera.Parameters p = cameraCapture.getCameraParameters();
        if (p == null) return;
        if (p.getMaxNumFocusAreas() > 0 && view.getWidth() > 0 && view.getHeight() > 0) {
            int cx = (int) (x / view.getWidth() * 2000 - 1000);
            int cy = (int) (y / view.getHeight() * 2000 - 1000);
            Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                    Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            p.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            cameraCapture.setCameraParameters(p);
        }
        if (hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            hintView.invalidate();
        }
        cameraCapture.autoFocus();
    }
}
