/*
 * Lets the single child of this scroll view be dragged past the top or bottom edge and then eases
 * it back. Touch moves are measured from the Y saved at finger down. While the outer view sits at
 * an edge, each move shifts the child's own scroll position by 40% of the finger travel. On
 * release, the child's offset goes to a handler that steps it back toward zero every 20 ms. Drag
 * and rebound share the offset, step and rebound flag, and a new drag clears the flag so a running
 * rebound stops on its next message.
 */
package com.cymemex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 拉伸回弹ScrollView
 */
public class StretchScrollView extends ScrollView {
    //内容View
    private View contentView;
    //上次触摸的Y
    private float lastTouchY;
    /**
     * 标记ContentView是否正在回弹
     */
    private boolean isRebounding = false;
    //回弹偏移值
    private int reboundOffset = 0;
    //回弹步伐距离
    private int reboundStep = 0;
    //回弹处理器
    private Handler reboundHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs once per message and reposts itself, stopping when the offset is zero or a drag
            // has cleared the rebound flag. Example: offset 95 gives step 9, so the offset goes
            // 95, 86, ..., 5, then -4, which crosses zero and is clamped to 0; the next message
            // sees 0 and ends.
            if (1 == msg.what && 0 != reboundOffset && isRebounding) {
                reboundOffset = reboundOffset - reboundStep;
                if ((reboundStep < 0 && reboundOffset > 0) || (reboundStep > 0 && reboundOffset < 0)) {
                    reboundOffset = 0;
                }
                contentView.scrollTo(0, reboundOffset);
                sendEmptyMessageDelayed(1, 20);
            }
        }
    };

    public StretchScrollView(Context context) {
        super(context);
        initScrollMode();
    }

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollMode();
    }

    public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollMode();
    }

    /**
     * 设置OverScroll模式
     */
    private void initScrollMode() {
        // The built-in overscroll glow is turned off so only the child's own stretch shows at the
        // edges.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is stretched; with no children, touch handling skips the stretch
        // logic entirely.
        if (0 < this.getChildCount()) {
            contentView = this.getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //记录下用户按下屏幕时的Y
        if (MotionEvent.ACTION_DOWN == ev.getAction()) {
            lastTouchY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != contentView) {
            // 处理触摸事件
            handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 处理触摸事件
     */
    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Positive when the finger moves up; a 50 px downward move gives -50, which
                // scrolls the child by -20 after the 0.4 factor below.
                int scrollOffset = (int) (lastTouchY - y);
                lastTouchY = y;

                if (isAtScrollEdge()) {
                    int contentOffset = contentView.getScrollY();
                    // Dragging continues only while the child's offset is inside ±400, so a single
                    // move can overshoot that bound once, after which further moves are ignored.
                    if (contentOffset < 400 && contentOffset > -400) {
                        //在顶部或底部就移动ContentView
                        contentView.scrollBy(0, (int) (scrollOffset * 0.4f));
                        isRebounding = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reboundOffset = contentView.getScrollY();
                if (0 != reboundOffset) {
                    isRebounding = true;
                    reboundStep = (int) (reboundOffset / 10f);
                    if (0 == reboundStep) {
                        reboundStep = reboundOffset > 0 ? 1 : -1;
                    }
                    reboundHandler.sendEmptyMessage(1);
                }
                break;
        }
    }

    /**
     * 判断是否位于顶部或者底部
     */
    private boolean isAtScrollEdge() {
        int edge = contentView.getMeasuredHeight() - getHeight();
        int offset = this.getScrollY();
        if (offset == 0 || offset == edge) {
            return true;
        }
        return false;
    }
}
