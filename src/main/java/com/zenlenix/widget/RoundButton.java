/*
 * Renders a single-line, centered text button whose background is a GradientDrawable subclass
 * configured from XML attributes for corner radius, fill, stroke and pressed darkening. When the
 * fill color is not already stateful, createColorStateList derives pressed and disabled colors
 * from it through darkenColor and toGrayColor. RoundDrawable can recompute a pill-shaped radius on
 * each bounds change and swaps its fill color on state changes.
 */
package com.zenlenix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenlenix.R;

@SuppressLint("AppCompatCustomView")
public final class RoundButton extends TextView {
    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float pressedRatio;
        int roundButtonCornerRadius;
        ColorStateList solidColorStateList;
        int strokeColor;
        int strokeWidth;
        int strokeDashWidth;
        int strokeDashGap;
        boolean showDisabledState;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);

        pressedRatio = typedArray.getFloat(R.styleable.RoundButton_btnPressedRatio, 0.8f);

        // getLayoutDimension lets the radius be match_parent, which reads as -1 and becomes full
        // rounding below instead of a fixed radius.
        roundButtonCornerRadius = typedArray.getLayoutDimension(R.styleable.RoundButton_btnCornerRadius, 0);
        solidColorStateList = typedArray.getColorStateList(R.styleable.RoundButton_btnSolidColor);
        strokeColor = typedArray.getColor(R.styleable.RoundButton_btnStrokeColor, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0);
        strokeDashWidth =
                typedArray.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeDashWidth, 0);
        strokeDashGap = typedArray.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeDashGap, 0);
        showDisabledState = typedArray.getBoolean(R.styleable.RoundButton_btnShowDisabledState, false);

        typedArray.recycle();

        setSingleLine(true);
        setGravity(Gravity.CENTER);

        RoundDrawable roundDrawable = new RoundDrawable(roundButtonCornerRadius == -1);
        roundDrawable.setCornerRadius(roundButtonCornerRadius == -1 ? 0 : roundButtonCornerRadius);
        roundDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

        // A missing fill becomes transparent. A list that already varies with state is used as is;
        // otherwise a pressedRatio above 0.0001 derives pressed and disabled colors, and anything
        // lower gives a flat color with no pressed feedback.
        ColorStateList csl = solidColorStateList != null ? solidColorStateList : ColorStateList.valueOf(Color.TRANSPARENT);
        if (csl.isStateful()) {
            roundDrawable.applyColorStateList(csl);
        } else {
            if (pressedRatio > 0.0001f) {
                roundDrawable.applyColorStateList(
                        createColorStateList(csl.getDefaultColor(), pressedRatio, showDisabledState));
            } else {
                roundDrawable.setColor(csl.getDefaultColor());
            }
        }

        setBackground(roundDrawable);
    }


    /**
     * Applies the 0.299, 0.587, 0.114 luma weights to the RGB channels and forces full opacity.
     * For example, pure red 0xFFFF0000 gives 76.245, rounded to 76, so 0xFF4C4C4C.
     */
    int toGrayColor(int color) {
        float gray = 0.299f * ((color & 0xFF0000) >> 16)
                + 0.587f * ((color & 0x00FF00) >> 8)
                + 0.114f * ((color & 0x0000FF) >> 0);
        gray = Math.round(gray);
        return Color.argb(0xFF, (int) gray, (int) gray, (int) gray);
    }

    int darkenColor(int color, float ratio) {
        // Only a zero alpha byte makes the shift equal 0, and such a transparent base is replaced
        // by a faint translucent gray, so pressing still shows a tint.
        if ((color >> 24) == 0) {
            color = 0x22808080;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales only brightness, so a ratio of 0.8 keeps hue and saturation and leaves 80% of the
        // original value.
        hsv[2] *= ratio;
        return Color.HSVToColor(color >> 24, hsv);
    }

    ColorStateList createColorStateList(int baseColor, float pressedRatio, boolean showDisabledState) {
        final int pressed = darkenColor(baseColor, pressedRatio);
        final int disabled = showDisabledState ? toGrayColor(baseColor) : baseColor;

        // ColorStateList uses the first entry that matches, so pressed wins over disabled, and the
        // empty set is the fallback for every other state.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        final int[] colors = new int[]{
                pressed,
                disabled,
                baseColor
        };

        return new ColorStateList(states, colors);
    }

    private static class RoundDrawable extends GradientDrawable {
        private ColorStateList solidColorStateList;
        private boolean fullyRounded = false;
        private int currentColor;

        public RoundDrawable(boolean fullyRounded) {
            this.fullyRounded = fullyRounded;
        }

        public void applyColorStateList(ColorStateList csl) {
            solidColorStateList = csl;
            setColor(csl.getDefaultColor());
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // With 300x100 bounds the radius becomes 50, half the shorter side, giving rounded
            // ends; it is recalculated on each resize.
            if (fullyRounded) {
                RectF rect = new RectF(getBounds());
                setCornerRadius(rect.height() > rect.width() ? rect.width() / 2 : rect.height() / 2);
            }
        }

        @Override
        public void setColor(int argb) {
            // Tracked so onStateChange can skip a color that is already shown.
            currentColor = argb;
            super.setColor(argb);
        }

        /**
         * Returns true only when the fill actually changed, which asks the framework to redraw. A
         * state that no entry matches resolves to 0, which is transparent.
         */
        @Override
        protected boolean onStateChange(int[] stateSet) {
            if (solidColorStateList != null) {
                int newColor = solidColorStateList.getColorForState(stateSet, 0);
                if (currentColor != newColor) {
                    setColor(newColor);
                    return true;
                }
            }
            return false;
        }

        /**
         * Reporting stateful whenever the list is makes the view pass its state changes to this
         * drawable.
         */
        @Override
        public boolean isStateful() {
            return super.isStateful() || (solidColorStateList != null && solidColorStateList.isStateful());
        }
    }
}
