/*
 * Provides an ImageView that reports a tap only when it lands inside a fixed region, scaled from a
 * 360 by 640 reference grid to the screen's pixel size, and only after setType(true). onTouchEvent
 * records the down point and compares it with the up point against the system touch slop to tell a
 * tap from a drag. It then checks the region and calls the listener.
 */
package com.cymemex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;

import java.io.IOException;

@SuppressLint("AppCompatCustomView")
public class ClickImageView extends ImageView {
    /**
     * Last down and up positions, in the view's own coordinates as MotionEvent gives them.
     */
    PointF downPoint = new PointF();
    PointF upPoint = new PointF();
    OnImageViewClick clickListener;
    private int screenWidth;
    private int screenHeight;
    private Context context;
    private boolean clickEnabled = false; //是否响应区域点击

    public ClickImageView(Context context) {
        this(context, null);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Screen size is read once here and is not refreshed unless getScreenSize is called again.
        getScreenSize();
    }

    public void setOnImageViewClick(OnImageViewClick clickListener) {
        this.clickListener = clickListener;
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
                //判断移动前的本次点击事件的点的坐标与视图最后一个ACTION_DOWN的点坐标的距离是否在触摸阈值内
                int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                // Counts as a tap only if the finger moved no more than the slop on both axes
                // between down and up.
                if (Math.abs(downPoint.x - upPoint.x) <= touchSlop && Math.abs(downPoint.y - upPoint.y) <= touchSlop) {
                    if (null != clickListener) {
                        try {
                            if (clickListener != null && clickEnabled) {
                                //设置点击范围
                                if (upPoint.x >= (screenWidth / 360f) * 100 && upPoint.x <= (screenWidth / 360f) * 240 &&
                                        upPoint.y >= (screenHeight / 640f) * 230 && upPoint.y <= (screenHeight / 640f) * 290) {
                                    // For a 1080 by 1920 screen the region is x from 300 to 720
                                    // and y from 690 to 870.
                                    clickListener.onImageViewClick();
                                }
                            }
                        } catch (IOException e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returns true for every action so the view keeps receiving the gesture; the down event
        // must be consumed for the up event to arrive.
        return true;
    }

    /**
     * Turns region taps on or off; they start off.
     */
    public void setType(boolean b) {
        clickEnabled = b;
    }

    public void getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public interface OnImageViewClick {
        /**
         * May throw IOException, which the touch handler logs and swallows.
         */
        void onImageViewClick() throws IOException;
    }
}
