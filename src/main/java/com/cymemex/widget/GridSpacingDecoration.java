/*
 * Sets item offsets for a grid RecyclerView so that neighbouring columns are separated by exactly
 * spacing pixels and every row after the first has spacing on top. The offsets depend only on the
 * item's adapter position and spanCount, which assumes that each item fills one span. The left and
 * right offsets of every column add up to about the same extra width, so the columns stay equally
 * wide.
 */
package com.cymemex.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView GridLayoutManager分割线
 */

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间隔
     */
    private int spacing;

    /**
     * 横排item数量
     */
    private int spanCount;

    /**
     * 上一个item是否为行首
     */
    private boolean afterRowStart = false;

    /**
     * 分割线
     *
     * @param spacing       间距
     * @param spanCount     列数
     */
    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // (父控件宽度 - 横向间隔宽度) / 横向分列数
        int spanwidth = (int) ((parent.getWidth() - spacing * (spanCount - 1)) / (float) spanCount);
        // parent.getWidth()/spanCount - spanwidth => 每个item需要让出的宽度
        int extraWidth = parent.getWidth() / spanCount - spanwidth;
        RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = rlp.getViewAdapterPosition();
        // 顶部的view全部设置顶部间距为0
        if (position < spanCount)
            outRect.top = 0;
        else outRect.top = spacing;
        if (position % spanCount == 0) { // 首列
            outRect.left = 0;
            // 加上右边要预留的间距和实际间距的差值 确保左右间距一致
            outRect.right = extraWidth;
            // afterRowStart records whether the last item handled was the first in its row;
            // the offsets themselves follow from the position alone.
            afterRowStart = true;
        } else if ((position + 1) % spanCount == 0) { //  末列
            afterRowStart = false;
            outRect.right = 0;
            outRect.left = extraWidth;
        } else if (position % spanCount == 1) {
            afterRowStart = false;
            outRect.left = spacing - extraWidth;
            if ((position + 2) % spanCount == 0) {
                outRect.right = spacing - extraWidth;
            } else {
                outRect.right = spacing / 2;
            }
        } else {
            // (position + 2) % spanCount == 0 marks the next-to-last column, which takes the
            // smaller share on its right so that the last column can take extraWidth on its left.
            if ((position + 2) % spanCount == 0) {
                afterRowStart = false;
                outRect.left = spacing / 2;
                outRect.right = spacing - extraWidth;
            } else {
                afterRowStart = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        // No bottom offset is set, so vertical gaps come only from the top offset of the rows
        // after the first.
        outRect.bottom = 0;
    }
}
