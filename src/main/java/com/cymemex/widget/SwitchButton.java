/*
 * Draws a pill-shaped two-segment switch and reports which half the user picks. The constructor
 * reads colours, text size and stroke width from styled attributes before building the paints that
 * use them. onMeasure sizes the view from the widest label and the font height, and onSizeChanged
 * stores the final size and the end-cap radius. onDraw fills the selected half and centres each
 * label in its half. Lifting a finger updates selectedIndex, calls the OnSwitchListener and
 * triggers a redraw.
 */
package com.cymemex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cymemex.R;

public class SwitchButton extends View {

    private Paint strokePaint;//边框画笔
    private Paint fillPaint;//填充画笔
    private TextPaint leftTextPaint;//左侧文字画笔


    private float strokeWidth = 4f;//边框宽度，单位px
    private float cornerRadius;//圆角大小

    private int viewWidth;
    private int viewHeight;
    /**
     * BUTTON背景颜色
     */
    private int backgroundColor;
    /**
     * 左侧文字颜色
     */
    private int leftTextColor;
    private TextPaint rightTextPaint;//右侧文字画笔
    private int rightTextColor;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * Index of the filled half, 0 for left and 1 for right; onDraw handles only these two values.
     */
    private int selectedIndex;
    private float textBaseline;
    private Paint.FontMetrics fontMetrics;
    /**
     * 切换的文字列表
     */
    private String[] contents = {"总排行", "月排行"};
    private int borderColor;//边框颜色
    private OnSwitchListener switchListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // Half the height minus half the stroke makes each end a semicircle inside the border
        // line; a 40px high view with a 4px stroke gives 18.
        cornerRadius = (float) (viewHeight * 0.5 - strokeWidth * 0.5);
    }

    public SwitchButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.switchListener = onSwitchListener;
        return this;
    }

    public interface OnSwitchListener {
        void onSwitch(int selectedIndex, String selectedContent);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read first, because initPaints copies their colours, text size and
        // stroke width into the paints.
        readAttributes(context, attrs);
        initPaints();

    }

    public void setContent(String[] contents) {
        // onDraw and the touch handler index exactly two labels, so any other length is rejected
        // before the array is replaced.
        if (contents.length != 2) {
            throw new IllegalStateException("String[] length must be 2");
        }
        this.contents = contents;
        invalidate();
    }

    /**
     * 初始化相关画笔
     */
    private void initPaints() {
        //边框画笔
        strokePaint = new Paint();
        strokePaint.setColor(borderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        //填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setAntiAlias(true);

        leftTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setTextSize(textSize);
        leftTextPaint.setColor(leftTextColor);
        strokePaint.setAntiAlias(true);

        rightTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setTextSize(textSize);
        rightTextPaint.setColor(rightTextColor);
        strokePaint.setAntiAlias(true);

        // Half of -(ascent + descent) moves the baseline below the vertical centre so the text
        // sits centred; ascent -14 and descent 4 give 5.
        textBaseline = -(leftTextPaint.ascent() + leftTextPaint.descent()) * 0.5f;
        fontMetrics = leftTextPaint.getFontMetrics();
    }

    /**
     * 获取相关属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Attributes are read by position in the styleable array, so these indices must match its
        // declared order.
        backgroundColor = typedArray.getColor(5, 0xFFEB7B00);
        leftTextColor = typedArray.getColor(6, 0xFFFF6E01);
        rightTextColor = typedArray.getColor(11, 0xFFFFFFFF);
        textSize = typedArray.getDimension(4, 15);
        strokeWidth = typedArray.getDimension(8, strokeWidth);
        borderColor = typedArray.getColor(7, 0xFFFF6E01);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultWidth();
        int height = getDefaultHeight();
        setMeasuredDimension(measureDimension(width, widthMeasureSpec), measureDimension(height, heightMeasureSpec));
    }

    private int getDefaultHeight() {
        // Uses the font's full top-to-bottom extent plus vertical padding, so no glyph is clipped.
        final int height = (int) (fontMetrics.bottom - fontMetrics.top) + getPaddingTop() + getPaddingBottom();
        return height;
    }

    private int getDefaultWidth() {
        float maxContentWidth = 0;
        int contentSize = contents.length;
        for (int i = 0; i < contentSize; i++) {
            maxContentWidth = Math.max(maxContentWidth, leftTextPaint.measureText(contents[i]));
        }
        // Each segment gets the widest label, one stroke width and both horizontal paddings; a
        // 45px label, 4px stroke and 10px padding per side give 45*2 + 4*2 + 20*2 = 138.
        final int width = (int) (maxContentWidth * contentSize + strokeWidth * contentSize + (getPaddingLeft() + getPaddingRight()) * contentSize);
        return width;
    }

    private int measureDimension(int size, int measureSpec) {
        int resultSize = size;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        // UNSPECIFIED keeps the desired size, AT_MOST caps it at the parent's limit, and EXACTLY
        // takes the parent's size; desired 138 under AT_MOST 100 gives 100.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
        }
        return resultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edges are inset by half the stroke so the whole border line stays inside the view.
        float left = strokeWidth * 0.5f;
        float top = strokeWidth * 0.5f;
        float right = viewWidth - strokeWidth * 0.5f;
        float bottom = viewHeight - strokeWidth * 0.5f;
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
        float dividingLine = (float) (viewWidth * 0.5);
        float height = viewHeight;
        // The fill path runs along the top edge, arcs 180 degrees from the top round the right
        // end, runs back along the bottom, then arcs from the bottom round the left end.
        if (selectedIndex == 0) {
            Path path = new Path();
            path.moveTo(left + cornerRadius, top);
            path.lineTo(dividingLine - left * 2 - cornerRadius, top);
            RectF rectF1 = new RectF(dividingLine - left - cornerRadius * 2, top, dividingLine - left, bottom);
            path.arcTo(rectF1, 270, 180);
            path.lineTo(dividingLine - left - cornerRadius, bottom);
            path.lineTo(left + cornerRadius, bottom);
            RectF rectF2 = new RectF(left, top, left + cornerRadius * 2, bottom);
            path.arcTo(rectF2, 90, 180);
            canvas.drawPath(path, fillPaint);
            float leftContentWidth = leftTextPaint.measureText(contents[selectedIndex]);
            canvas.drawText(contents[selectedIndex], (float) ((dividingLine - leftContentWidth) * 0.5), viewHeight * 0.5f + textBaseline, leftTextPaint);


            float rightContentWidth = leftTextPaint.measureText(contents[selectedIndex + 1]);
            // The second label is shifted by dividingLine to centre it in the right half; both
            // widths use leftTextPaint, which has the same text size as rightTextPaint.
            canvas.drawText(contents[selectedIndex + 1], dividingLine + (float) (( dividingLine - rightContentWidth) * 0.5), viewHeight * 0.5f + textBaseline, rightTextPaint);
        } else {
            float newleft = dividingLine + left;
            Path path = new Path();
            path.moveTo(newleft + cornerRadius, top);
            path.lineTo(viewWidth - left * 2 - cornerRadius, top);
            RectF rectF1 = new RectF(viewWidth - left - cornerRadius * 2, top, viewWidth - left, bottom);
            path.arcTo(rectF1, 270, 180);
            path.lineTo(viewWidth - left - cornerRadius, bottom);
            path.lineTo(newleft + cornerRadius, bottom);
            RectF rectF2 = new RectF(newleft, top, newleft + cornerRadius * 2, bottom);
            path.arcTo(rectF2, 90, 180);
            canvas.drawPath(path, fillPaint);
            float leftContentWidth = leftTextPaint.measureText(contents[selectedIndex]);
            // Labels keep their halves while the colours swap: index 1 on the right gets the
            // selected colour, and index 0 on the left gets the other.
            canvas.drawText(contents[selectedIndex], dividingLine + (float) ( (dividingLine - leftContentWidth) * 0.5), viewHeight * 0.5f + textBaseline, leftTextPaint);

            float rightContentWidth = leftTextPaint.measureText(contents[selectedIndex - 1]);
            canvas.drawText(contents[selectedIndex - 1], (float) (( dividingLine - rightContentWidth) * 0.5), viewHeight * 0.5f + textBaseline, rightTextPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift switches, but every event is consumed so the view keeps receiving
        // the gesture until ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchX = event.getX();
            // In a 200px view, x = 120 selects index 1 and x = 100 selects index 0.
            int newIndex = touchX > viewWidth / 2 ? 1 : 0;
            // Tapping the already selected half neither notifies the listener nor redraws.
            if (selectedIndex == newIndex) {
                return true;
            }
            selectedIndex = newIndex;
            if (switchListener != null) {
                switchListener.onSwitch(selectedIndex, contents[selectedIndex]);
            }
            invalidate();
        }
        return true;
    }
}
