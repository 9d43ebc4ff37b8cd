/*
 * Sets item offsets for a grid RecyclerView that uses one spacing between columns and a separate
 * spacing between rows. The horizontal offsets come only from the adapter position modulo
 * spanCount, which assumes that each item takes one span. The left and right offsets of every
 * column add up to about the same extra width, so the columns keep equal widths while each gap
 * between neighbours equals horizontalSpacing. The first row gets no top offset, and later rows
 * get verticalSpacing on top.
 */
package com.cymemex.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView GridLayoutManager分割线
 */

public class GridXYSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间隔
     */
    private int horizontalSpacing;
    private int verticalSpacing;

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
     * @param horizontalSpacing       横向间距
     * @param verticalSpacing         纵向间距
     * @param spanCount               列数
     */
    public GridXYSpacingDecoration(int horizontalSpacing,int verticalSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // (父控件宽度 - 横向间隔宽度) / 横向分列数
        int spanwidth = (int) ((parent.getWidth() - horizontalSpacing * (spanCount - 1)) / (float) spanCount);
        // parent.getWidth()/spanCount - spanwidth => 每个item需要让出的宽度
        int extraWidth = parent.getWidth() / spanCount - spanwidth;
        RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = rlp.getViewAdapterPosition();
        // 顶部的view全部设置顶部间距为0
        if (position < spanCount)
            outRect.top = 0;
        else outRect.top = verticalSpacing;
        if (position % spanCount == 0) { // 首列
            outRect.left = 0;
            // 加上右边要预留的间距和实际间距的差值 确保左右间距一致
            outRect.right = extraWidth;
            // Record that the last item seen was in the first column. The second column is
            // identified from its position, so the call order does not matter.
            afterRowStart = true;
        } else if ((position + 1) % spanCount == 0) { //  末列
            afterRowStart = false;
            outRect.right = 0;
            outRect.left = extraWidth;
        } else if (position % spanCount == 1) {
            afterRowStart = false;
            outRect.left = horizontalSpacing - extraWidth;
            if ((position + 2) % spanCount == 0) {
                outRect.right = horizontalSpacing - extraWidth;
            } else {
                outRect.right = horizontalSpacing / 2;
            }
        } else {
            // This is the next-to-last column, which is not the second column. Its right offset
            // leaves room for the last column's left offset of extraWidth.
            if ((position + 2) % spanCount == 0) {
                afterRowStart = false;
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing - extraWidth;
            } else {
                afterRowStart = false;
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            }
        }
        outRect.bottom = 0;
    }
}
