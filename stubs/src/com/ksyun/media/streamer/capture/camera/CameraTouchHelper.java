// Stand-in for the KSYun streamer SDK (com.ksyun.media.streamer.capture.camera.CameraTouchHelper): the
// preview's touch handler. A tap sets the camera's focus area there and focuses; a two-finger pinch
// changes the camera's zoom. The hint view (the app's widget, any View) is told of both when it
// implements CameraHintView.
package com.ksyun.media.streamer.capture.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

import java.util.Collections;
import java.util.List;

public class CameraTouchHelper implements View.OnTouchListener {
    /** What a hint view over the preview can show. */
    public interface CameraHintView {
        /** A focus run starts on this area (view coordinates). */
        void startFocus(Rect rect);

        void setFocused(boolean success);

        void updateZoomRatio(float ratio);

        void hideAll();
    }

    /** Half the side of the focus square, in view pixels. */
    private static final int FOCUS_HALF = 60;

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
                if (hint() != null) hint().hideAll();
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

    private CameraHintView hint() {
        return hintView instanceof CameraHintView ? (CameraHintView) hintView : null;
    }

    private void zoomBy(float factor) {
        Camera.Parameters p = cameraCapture.getCameraParameters();
        if (p == null || !p.isZoomSupported() || p.getMaxZoom() <= 0) return;
        int step = factor > 1 ? 1 : factor < 1 ? -1 : 0;
        int zoom = Math.max(0, Math.min(p.getMaxZoom(), p.getZoom() + step));
        if (zoom == p.getZoom()) return;
        p.setZoom(zoom);
        cameraCapture.setCameraParameters(p);
        if (hint() != null) {
            List<Integer> ratios = p.getZoomRatios();
            hint().updateZoomRatio(ratios != null && zoom < ratios.size() ? ratios.get(zoom) / 100f
                    : 1 + zoom / (float) p.getMaxZoom());
        }
    }

    /** The camera's focus area is the square around the tap, mapped to the camera's -1000..1000 space. */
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
        final CameraHintView hint = hint();
        if (hint != null) {
            hint.startFocus(new Rect((int) x - FOCUS_HALF, (int) y - FOCUS_HALF, (int) x + FOCUS_HALF, (int) y + FOCUS_HALF));
        }
        cameraCapture.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (hint != null) hint.setFocused(success);
            }
        });
    }
}
