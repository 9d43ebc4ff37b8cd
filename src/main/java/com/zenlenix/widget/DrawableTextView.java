/*
 * Shows a text view with up to four compound images that all take one fixed size from XML instead
 * of their own size. The constructor reads the four image attributes plus imageWidth and
 * imageHeight, then applies the images through the overridden
 * setCompoundDrawablesWithIntrinsicBounds. That override sets the bounds of each non-null drawable
 * before passing them to setCompoundDrawables.
 */
package com.zenlenix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenlenix.R;

@SuppressLint("AppCompatCustomView")
public class DrawableTextView extends TextView {
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable rightDrawable;
    private Drawable bottomDrawable;
    private int imageWidth;
    private int imageHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DrawableTextView, 0, 0);
        // The loop visits only attributes set in XML, so the 50dp fallbacks apply only to those;
        // when imageWidth or imageHeight is absent the field stays 0 and the images get zero size
        // on that axis.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DrawableTextView_leftImage) {
                leftDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_topImage) {
                topDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_rightImage) {
                rightDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_bottomImage) {
                bottomDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_imageWidth) {
                imageWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DrawableTextView_imageHeight) {
                imageHeight = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics()));
            }
        }
        a.recycle();
        // Must follow the loop, since the bounds come from imageWidth and imageHeight.
        applyDrawables();
    }

    private void applyDrawables() {
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, imageWidth, imageHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, imageWidth, imageHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, imageWidth, imageHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, imageWidth, imageHeight);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
