/*
 * Decides, gesture by gesture, whether a drag slides a row or scrolls the list. On a down event
 * onInterceptTouchEvent records the start point and the row under it, and closes any other open
 * row. The list claims the gesture once horizontal travel passes the touch slop and exceeds
 * vertical travel. onTouchEvent can also begin a slide when the list already owns the events, and
 * then sends the list a cancel. While sliding, the row's content is scrolled between 0 and
 * maxSlide. On release it snaps fully open past half of maxSlide, otherwise closed, and openRow
 * remembers it.
 */
package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose rows slide left under a horizontal drag to uncover what lies right of
 * them (the delete button of the row). One row at a time stays open; reset closes it.
 */
public class DelSlideExpandableListView extends ExpandableListView {

    /**
     * The system's minimum drag distance, in pixels, before movement counts as a drag.
     */
    private final int touchSlop;
    /**
     * Computed as 80dp in pixels: at density 2 it is 160px, and a row then snaps open once dragged
     * past 80px.
     */
    private final int maxSlide;
    private float downX;
    private float downY;
    /**
     * Set for the rest of a gesture once it is taken as a horizontal row slide, and cleared on up
     * or cancel.
     */
    private boolean sliding;
    /**
     * The visible row view under the down point, or null when the touch missed every row. Moves
     * and releases only slide this view.
     */
    private View touchedRow;
    /**
     * The single row left slid open, or null.
     */
    private View openRow;

    public DelSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxSlide = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            // pointToPosition gives an adapter position, but child views exist only for visible
            // rows, so the first visible position is subtracted: position 12 with 10 first visible
            // gives child 2.
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null
                    : getChildAt(position - getFirstVisiblePosition());
            // A touch on any other row, or on empty space, closes the open row first, so at most
            // one row is open.
            if (openRow != null && openRow != touchedRow) {
                reset(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = ev.getX() - downX;
            // The gesture needs both the slop and horizontal dominance, so a diagonal drag that is
            // mostly vertical still scrolls the list.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                sliding = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This repeats the intercept test for moves the list received itself, for example when no
        // child consumed the down event.
        if (!sliding && touchedRow != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                sliding = true;
                // A copy of the event set to ACTION_CANCEL ends the list's own press or scroll
                // handling before the row starts sliding. The copy is recycled right after.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A leftward drag makes downX minus x positive, and the result is clamped to
                // 0..maxSlide. With downX 300, x 100 and maxSlide 160 the scroll is 160. A
                // rightward drag gives 0.
                int scroll = (int) Math.max(0, Math.min(maxSlide, downX - ev.getX()));
                touchedRow.scrollTo(scroll, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open past half of maxSlide, otherwise it snaps closed and openRow
                // is cleared.
                if (touchedRow.getScrollX() > maxSlide / 2) {
                    touchedRow.scrollTo(maxSlide, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    openRow = null;
                }
                sliding = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Closes the row left open. The rows are moved back at once either way; smooth only tells
     * whether the list redraws now.
     */
    public void reset(boolean smooth) {
        // scrollTo moves the row back immediately, and the row is no longer counted as open.
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
        if (smooth) {
            invalidate();
        }
    }
}
