/*
 * Draws text with an outline by keeping a second, unattached TextView whose paint strokes the
 * glyphs in black at width 3. Measure, layout and layout params are mirrored onto that copy so
 * both share text and bounds. When the stroke flag is on, the copy is drawn before this view's own
 * text, leaving the fill on top of the outline.
 */
package com.cymemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends AppCompatTextView {

    private TextView strokeView = null;

    private boolean drawStroke;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint strokePaint = strokeView.getPaint();
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(0xff000000);
        // Gravity is copied once here, so later gravity changes on this view do not reach the
        // outline.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence s = strokeView.getText();
        // The copy's text is resynced whenever it differs from this view's text, before both are
        // measured with the same specs.
        if (null == s || !s.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawStroke) {
            strokeView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * The flag is read only in onDraw, so a change shows after the next redraw.
     */
    public void setStrokeType(boolean b) {
        drawStroke = b;
    }
}
