/*
 * Shows an image, GIF-capable through GifImageView, and detects taps: a press and release that
 * stay within the touch slop of each other. A tap reaches the listener only when type is 1, 2 or 3
 * and the release point lies inside that type's one rectangle. The rectangles are defined on a
 * 360x640 reference and scaled by the display size, which is captured once in the constructor
 * through getScreenSize. Every touch event is consumed whatever the type.
 */
package com.cymemex.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.apkfuns.logutils.LogUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

public class GuideImageView extends GifImageView {
    /**
     * The down position is kept in a field so that the later ACTION_UP event can be compared with
     * it.
     */
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();
    OnImageViewClick clickListener;
    private Context context;
    private int screenWidth;
    private int screenHeight;

    /**
     * 引导类型，决定可点击区域
     */
    private int type = 0;

    public interface OnImageViewClick {
        /**
         * An IOException thrown by the listener is caught inside onTouchEvent and logged, so it
         * never leaves the touch handling.
         */
        void onImageViewClick(int pos) throws IOException;
    }

    public void setOnImageViewClick(OnImageViewClick listener) {
        this.clickListener = listener;
    }

    public GuideImageView(Context context) {
        this(context, null);
    }

    public GuideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The size is read only here, so later changes to the display metrics are not picked up
        // unless getScreenSize is called again.
        getScreenSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upPoint.x = event.getX();
                upPoint.y = event.getY();
                // Only a tap that moves no farther than the touch slop between down and up counts;
                // a longer drag cancels it.
                int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                if (Math.abs(downPoint.x - upPoint.x) <= touchSlop && Math.abs(downPoint.y - upPoint.y) <= touchSlop) {
                    try {
                        if (clickListener != null) {
                            if (type == 1) {
                                // Regions are given on a 360x640 grid and scaled by a fractional
                                // factor. On a 1080-wide screen the factor is 3, so x 92..188
                                // becomes 276..564. Coordinates are relative to this view, so the
                                // regions match only when it covers the screen from its top-left.
                                if (upPoint.x >= (screenWidth / 360f) * 92 && upPoint.x <= (screenWidth / 360f) * 188
                                        && upPoint.y >= (screenHeight / 640f) * 150 && upPoint.y <= (screenHeight / 640f) * 242) {
                                    clickListener.onImageViewClick(type);
                                }
                            } else if (type == 2) {
                                // For type 2 on a 720x1280 screen, the factors are 2 and 2, so the
                                // tap area becomes x 320..496 and y 300..452.
                                if (upPoint.x >= (screenWidth / 360f) * 160 && upPoint.x <= (screenWidth / 360f) * 248
                                        && upPoint.y >= (screenHeight / 640f) * 150 && upPoint.y <= (screenHeight / 640f) * 226) {
                                    clickListener.onImageViewClick(type);
                                }
                            } else if (type == 3) {
                                // Type 3 uses a wide band near the bottom of the reference area: x
                                // 46..312 and y 530..576.
                                if (upPoint.x >= (screenWidth / 360f) * 46 && upPoint.x <= (screenWidth / 360f) * 312
                                        && upPoint.y >= (screenHeight / 640f) * 530 && upPoint.y <= (screenHeight / 640f) * 576) {
                                    clickListener.onImageViewClick(type);
                                }
                            }
                        }
                    } catch (IOException e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps this view receiving the
        // rest of the gesture, so the up event arrives.
        return true;
    }

    /**
     * Any value other than 1, 2 or 3, including the default 0, makes every tap report nothing.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        // widthPixels and heightPixels are the display's pixel size, not this view's size.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
