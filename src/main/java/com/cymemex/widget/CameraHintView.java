package com.cymemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;

/**
 * Transparent view over the camera preview. The camera's touch helper shows here where it focuses
 * (a square that turns green once focused) and the current zoom ratio.
 */
public class CameraHintView extends View implements CameraTouchHelper.CameraHintView {

    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect focusRect;
    private boolean focused;
    private float zoomRatio = 1f;

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(3f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36f);
    }

    /** A focus run starts on this area (view coordinates). */
    public void startFocus(Rect rect) {
        focusRect = rect;
        focused = false;
        invalidate();
    }

    /** The focus run ended: green when the camera focused, red when it did not. */
    public void setFocused(boolean success) {
        focused = success;
        invalidate();
    }

    public void updateZoomRatio(float ratio) {
        zoomRatio = ratio;
        invalidate();
    }

    public void hideAll() {
        focusRect = null;
        zoomRatio = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect != null) {
            focusPaint.setColor(focused ? Color.GREEN : Color.WHITE);
            canvas.drawRect(focusRect, focusPaint);
        }
        if (zoomRatio > 1f) {
            canvas.drawText(String.format("x%.1f", zoomRatio), getWidth() / 2f, textPaint.getTextSize() * 2,
                    textPaint);
        }
    }
}
