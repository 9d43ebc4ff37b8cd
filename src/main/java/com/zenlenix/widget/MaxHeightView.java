/*
 * Caps a FrameLayout's measured height at a limit computed once during construction from a
 * fraction of the screen height and an optional fixed dimension from XML. The constructors parse
 * attributes first and then call updateMaxHeight, so the cap sees the XML values. onMeasure clamps
 * the incoming height to that cap before the normal frame measurement.
 */
package com.zenlenix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenlenix.R;

public class MaxHeightView extends FrameLayout {
    private float heightRatio = 0.6f; //最大高度比（相对于屏幕高度）
    private float maxHeight = 0; //直接指定最大高度，不超过最大高度比对应的高度

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * Loops over only the attributes present in XML, so unset ones keep the field defaults of 0.6
     * and 0.
     */
    private void parseAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                heightRatio = typedArray.getFloat(attr, 0.6f);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                maxHeight = typedArray.getDimension(attr, 0);
            }
        }
        typedArray.recycle();
    }

    private void updateMaxHeight(){
        // Example with a 2000 px tall screen and a ratio of 0.6: no dimension gives a cap of 1200,
        // a 1500 px dimension is cut to 1200, and 800 px stays 800.
        if (maxHeight <= 0) {
            maxHeight = heightRatio * getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each mode gets the same clamp and keeps its mode, so an AT_MOST 1800 spec with a 1200.6
        // cap becomes AT_MOST 1200 after the cast drops the fraction.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = height > maxHeight ? (int) maxHeight : height;
        }

        if (mode == MeasureSpec.UNSPECIFIED) {
            height = height > maxHeight ? (int) maxHeight : height;
        }

        if (mode == MeasureSpec.AT_MOST) {
            height = height > maxHeight ? (int) maxHeight : height;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

    /**
     * 获取屏幕的高度
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
