/*
 * Lays out child views left to right in rows and starts a new row whenever the next child, with
 * its horizontal margins, would cross the right padding. onMeasure and onLayout apply the same
 * wrap test to the same measured sizes, so layout depends on measure having run first. Each row is
 * as tall as its tallest child plus that child's vertical margins. setAdapter replaces every child
 * with one view per adapter item. Each of those views gets MarginLayoutParams, which the casts in
 * measure and layout require.
 */
package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局
 */

public class FlowTagLayout extends ViewGroup {
    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec's size is used whatever its mode, so this view always claims the whole width it
        // is offered and grows only in height.
        int width = MeasureSpec.getSize(widthMeasureSpec);   //获取测量布局控件的宽度
        int height = getPaddingTop() + getPaddingBottom();   //获取测量布局控件的高度
        int lineWidth = getPaddingLeft();                    //记录当前行已经占用的宽度
        int lineMaxHeight = 0;                            //当前行的最大高度
        int cCount = getChildCount();                     //子View的数量
        for (int i = 0; i < cCount; i++) {                //遍历子View
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {     //跳过隐藏的子View
                continue;
            }
            // The parent's own specs are passed unchanged, so a child can be measured up to the
            // full width, padding included.
            measureChild(child, widthMeasureSpec,
                    heightMeasureSpec);                   //先测量子View
            int childHeight = child.getMeasuredHeight();  //获取子View的高度
            int childWidth = child.getMeasuredWidth();    //获取子View的宽度
            MarginLayoutParams _p = (MarginLayoutParams) child.getLayoutParams();//从子View获取边界参数

            // Example: width 300 with 10px padding on each side leaves a right edge of 290. Three
            // 100px children without margins reach 110 and then 210, and the third would reach
            // 310, so it wraps. If the very first child is too wide, it wraps onto a row of height
            // 0, so no blank row is added.
            if (childWidth + _p.rightMargin + _p.leftMargin + lineWidth > width - getPaddingRight()) {  //如果当前布局控件宽度超出边界，则换行。
                //换行
                lineWidth = getPaddingLeft();
                height += lineMaxHeight;       //布局控件高度增加
                lineMaxHeight = childHeight + _p.topMargin + _p.bottomMargin;
                lineWidth += (childWidth + _p.rightMargin + _p.leftMargin);     //布局控件宽度增加
            } else {                                                         //否则继续在这一样添加。
                lineWidth += (childWidth + _p.rightMargin + _p.leftMargin);     //布局控件宽度增加
                lineMaxHeight = Math.max(child.getMeasuredHeight() + _p.topMargin + _p.bottomMargin, lineMaxHeight);  //最大高度判定
            }
        }
        // The last row is never closed inside the loop, so its height is added here. With no
        // visible children, the height is just the vertical padding.
        setMeasuredDimension(width, height + lineMaxHeight);    //估算出当前布局应当占据的高度。
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the same wrap test as onMeasure so rows land where they were measured. Rows
        // start inside the padding of this view.
        int width = getWidth() - getPaddingRight();
        int cCount = getChildCount();
        int top = getPaddingTop(), left = getPaddingLeft();
        int lineMaxHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {     //跳过隐藏的子View
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams _p = (MarginLayoutParams) child.getLayoutParams();//从子View获取边界参数
            if (left + _p.leftMargin + childWidth + _p.rightMargin > width) {
                // The next row begins below the previous row, lowered by that row's tallest
                // child plus its vertical margins.
                top += lineMaxHeight;
                lineMaxHeight = 0;
                left = getPaddingLeft();
            }
            lineMaxHeight = Math.max(_p.topMargin + childHeight + _p.bottomMargin, lineMaxHeight);
            // Children are placed at their measured size and never clipped, so a child wider than
            // the row still overflows to the right.
            child.layout(left + _p.leftMargin, top + _p.topMargin, left + _p.leftMargin + childWidth, top + _p.topMargin + childHeight);
            left += (_p.leftMargin + childWidth + _p.rightMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML inside this view get MarginLayoutParams, so the margin casts
        // in onMeasure and onLayout succeed for them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Null until setAdapter is called. No data observer is registered, so later changes to the
     * adapter show only after setAdapter is called again.
     */
    ListAdapter adapter;

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void populateViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView is passed each time, so every item gets a fresh view and none are
            // reused.
            View view = adapter.getView(i, null, this);
            this.addView(view, new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT)));
        }
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        // The adapter must be non-null, because populateViews calls getCount on it.
        populateViews();
    }
}
