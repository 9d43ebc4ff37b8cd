// Stand-in for the lwj ViewPagerIndicator library (com.lwj.widget.viewpagerindicator), which no
// registry serves: a row of dots under a ViewPager, the current page's dot filled.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int count;
    private int current;
    private boolean clickable = true;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != pager) {
            viewPager = pager;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    current = count > 0 ? position % count : position;
                    invalidate();
                }
            });
        }
        if (count == 0 && pager.getAdapter() != null) {
            count = pager.getAdapter().getCount();
        }
        current = pager.getCurrentItem();
        invalidate();
    }

    /** count: how many dots (the pages of a looping pager repeat them). */
    public void setViewPager(ViewPager pager, int count) {
        this.count = count;
        setViewPager(pager);
    }

    /** clickable: whether a tap on a dot moves the pager to its page. */
    public void setViewPager(ViewPager pager, boolean clickable) {
        this.clickable = clickable;
        setViewPager(pager);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (!clickable || viewPager == null || count == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / (getWidth() / (float) count));
            viewPager.setCurrentItem(Math.min(count - 1, Math.max(0, index)));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float cell = getWidth() / (float) count;
        float radius = Math.min(cell, getHeight()) / 4;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }
}
