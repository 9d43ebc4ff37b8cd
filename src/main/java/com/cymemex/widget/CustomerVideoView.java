/*
 * Sizes a VideoView to whatever the parent allows instead of to the video's aspect ratio.
 */
package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义的VideoView，按父布局给出的尺寸铺满显示
 */

public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算控件的宽高
        int width = getDefaultSize(0, widthMeasureSpec);
        // getDefaultSize yields the spec's size for EXACTLY and AT_MOST, and the given default of
        // 0 for UNSPECIFIED.
        int hight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, hight);
    }
}
