/*
 * Draws a touch-driven prize wheel: alternating coloured sectors, two border rings, a fixed centre
 * indicator and, for each item, a name, an optional remote image and a coloured dot, all turned by
 * a shared rotationAngle. A touch inside the indicator box starts an endless linear ValueAnimator
 * that writes rotationAngle and redraws. setStop then retargets the same animator to slow down
 * onto the chosen item. Item data comes in through loadData, which normalizes every item once.
 * Images arrive asynchronously: a cache miss while drawing asks the BitmapLoader, which hands the
 * result back through onBitmapLoad.
 */
package com.cymemex.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cymemex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view which draws a wheel like a wheel of fortune.<br/></br>
 * <p>
 * Touching the indicator in the center starts the rotation; {@link #setStop(int)} stops it
 * on the given item.<br/></br>
 * {@link #loadData(LuckySpinData)} sets the items to draw. Style changes made through the setters
 * that do not redraw by themselves can be applied with {@link #invalidateNow()}.<br/></br>
 */
public class LuckySpin extends View {

    private final int defaultItemTextColor = Color.rgb(255, 255, 255);
    private final float defaultTextOffsetRatio = 0.85f;
    private final int defaultOddSectorColor = Color.rgb(255, 133, 132);
    private final int defaultEvenSectorColor = Color.rgb(254, 104, 105);
    /**
     * Ratios are fractions of the wheel radius from the last draw; with the default 0.11111111 an
     * item image is 2 × 0.111 ≈ 0.22 radius wide.
     */
    private final float defaultItemWidthRatio = 0.11111111f;
    private final float defaultItemOffsetRatio = 0.45F;
    private final float defaultIndicatorWidthRatio = 0.2f;
    private final float defaultIndicatorHeightRatio = 0.2f;
    private final int defaultCycleInMilliseconds = 800;

    /**
     * the part of the inner radius at which the item text is drawn, measured from the center.
     */
    private float textOffsetRatio;

    /**
     * itemWidthRatio is half the image width, itemOffsetRatio lifts the image above the centre and
     * itemHeightRatio moves it back down; the image is always square.
     */
    private float itemWidthRatio, itemHeightRatio, itemOffsetRatio;

    private int indicatorResourceId;

    private float indicatorWidthRatio, indicatorHeightRatio;

    /**
     * Duration of one full turn during the free spin; it is read only when startSpin builds the
     * animator, so a change applies from the next spin.
     */
    private int cycleInMilliseconds;

    private int oddSectorColor, evenSectorColor;

    private int itemTextColor;

    private float itemTextSize;

    private int defaultSize;

    /**
     * Half the smaller side, recomputed on every onDraw; onTouchEvent reads the value from the
     * last draw, so before the first draw it is 0.
     */
    private int radius;

    private Paint oddSectorPaint, evenSectorPaint;

    private TextPaint itemTextPaint;

    private final Paint borderPaint = new Paint();

    private RectF sectorBounds = new RectF();

    /**
     * Wheel rotation in whole degrees, written only by the spin animator's update listener and
     * applied to both the sector arcs and the label frame so they turn together; during the free
     * spin it stays in 0..360, after setStop it ends above 360.
     */
    private int rotationAngle = 0;

    private float defaultItemHeightRatio = 0.125f;

    private LuckViewListener luckViewListener;

    private ValueAnimator spinAnimator;

    /**
     * Set from startSpin until the slowdown started by setStop ends or is cancelled; while it is
     * set, startSpin returns at once.
     */
    private boolean spinning;

    private LuckySpinData luckySpinData;

    private BitmapLoader bitmapLoader;

    /**
     * Bitmaps keyed by item image URL; entries are added by onBitmapLoad and never removed.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();

    private final Rect textBounds = new Rect();

    private final Paint pointerPaint = new Paint();

    private int ringWidth, outerRingWidth, pointerRadius;
    private Bitmap indicatorBitmap;

    private final int ringColor = Color.parseColor("#F1AE2C");

    private final int pointerAccentColor = Color.parseColor("#BD10E0");

    private final int outerRingColor = Color.parseColor("#CCFFFFFF");

    private RectF itemImageBounds = new RectF();

    private RectF indicatorBounds = new RectF();

    /**
     * Pixel sizes of 14dp and 12dp; their ratio scales the text of names longer than five
     * characters.
     */
    private final float shortTextSize;
    private final int longTextSize;

    public LuckySpin(Context context) {
        this(context, null);
    }

    public LuckySpin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckySpin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These must be set before readStyledAttributes, which uses shortTextSize as the default
        // text size.
        shortTextSize = dip2px(context, 14f);
        longTextSize = dip2px(context, 12f);
        defaultSize = dip2px(context, 200);
        //read the attr
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.LuckySpin, defStyle, 0);
        // Attributes are read before initPaints because the paints copy the colours and the text
        // size from these fields.
        readStyledAttributes(typedArray);
        typedArray.recycle();
        initPaints();
    }

    /**
     * Sets the loader used to fetch item bitmaps by url.
     *
     * @param bitmapLoader instance of bitmap loader.
     */
    public void setBitmapLoader(BitmapLoader bitmapLoader) {
        this.bitmapLoader = bitmapLoader;
    }

    /**
     * Called from bitmap loader when bitmap was loaded.
     *
     * @param url    bitmap url.
     * @param bitmap loaded bitmap.
     */
    public void onBitmapLoad(String url, Bitmap bitmap) {
        // The bitmap is stored under the URL it was requested with, and invalidate schedules a
        // redraw that picks it up; invalidate is a UI-thread call, so a loader working on another
        // thread has to post back to the main thread first.
        bitmapCache.put(url, bitmap);
        invalidate();
    }

    private void readStyledAttributes(TypedArray typedArray) {
        // Each index is a position within R.styleable.LuckySpin and must match that array's order;
        // each line pairs an index with the field it fills and the default used when the attribute
        // is unset.
        itemTextSize = typedArray.getDimension(11, shortTextSize);
        itemTextColor = typedArray.getColor(9, defaultItemTextColor);
        textOffsetRatio = typedArray.getFloat(10, defaultTextOffsetRatio);
        oddSectorColor = typedArray.getColor(8, defaultOddSectorColor);
        evenSectorColor = typedArray.getColor(1, defaultEvenSectorColor);
        itemWidthRatio = typedArray.getFloat(7, defaultItemWidthRatio);
        itemHeightRatio = typedArray.getFloat(5, defaultItemHeightRatio);
        itemOffsetRatio = typedArray.getFloat(6, defaultItemOffsetRatio);
        indicatorResourceId = typedArray.getResourceId(2, 0);
        indicatorWidthRatio = typedArray.getFloat(4, defaultIndicatorWidthRatio);
        indicatorHeightRatio = typedArray.getFloat(3, defaultIndicatorHeightRatio);
        cycleInMilliseconds = typedArray.getInteger(0, defaultCycleInMilliseconds);
    }

    /**
     * The paints copy the colour and size fields at call time, so later changes to those fields
     * show only after this runs again.
     */
    private void initPaints() {
        oddSectorPaint = new Paint();
        oddSectorPaint.setColor(oddSectorColor);
        oddSectorPaint.setStyle(Paint.Style.FILL);
        oddSectorPaint.setAntiAlias(true);

        evenSectorPaint = new Paint();
        evenSectorPaint.setColor(evenSectorColor);
        evenSectorPaint.setStyle(Paint.Style.FILL);
        evenSectorPaint.setAntiAlias(true);

        itemTextPaint = new TextPaint();
        itemTextPaint.setColor(itemTextColor);
        itemTextPaint.setTextSize(itemTextSize);
        itemTextPaint.setTextAlign(Paint.Align.CENTER);
        itemTextPaint.setAntiAlias(true);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        ringWidth = dip2px(getContext(), 14);
        outerRingWidth = dip2px(getContext(), 4);
        pointerRadius = dip2px(getContext(), 4);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setAntiAlias(true);
    }

    /**
     * Loads data to draw wheel
     */
    public void loadData(LuckySpinData luckySpinData) {
        // The data and its list must not be null, since normalizeItems iterates the list directly;
        // an empty list is accepted and onDraw then draws nothing.
        this.luckySpinData = luckySpinData;
        normalizeItems();
        invalidate();
    }

    /**
     * Normalizes every item of the loaded data.
     */
    private void normalizeItems() {
        for (LuckySpinItem item : luckySpinData.getItems()) {
            item.normalize();
        }
    }

    /**
     * A bitmap set here takes precedence over an indicator resource id.
     */
    public void setIndicator(Bitmap bitmap) {
        this.indicatorBitmap = bitmap;
        invalidate();
    }

    public void setIndicatorResourceId(int resourceId) {
        this.indicatorResourceId = resourceId;
        invalidate();
    }

    /**
     * The colour and text setters redraw through invalidateNow so the paints are rebuilt; the
     * ratio setters below only store the value, which takes effect at the next draw or touch.
     */
    public void setOddSectorColor(@ColorInt int oddSectorColor) {
        this.oddSectorColor = oddSectorColor;
        invalidateNow();
    }

    public void setEvenSectorColor(@ColorInt int evenSectorColor) {
        this.evenSectorColor = evenSectorColor;
        invalidateNow();
    }

    public void setItemTextColor(@ColorInt int itemTextColor) {
        this.itemTextColor = itemTextColor;
        invalidateNow();
    }

    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        invalidateNow();
    }

    public float getTextOffsetRatio() {
        return textOffsetRatio;
    }

    public void setTextOffsetRatio(float textOffsetRatio) {
        this.textOffsetRatio = textOffsetRatio;
    }

    public float getItemWidthRatio() {
        return itemWidthRatio;
    }

    public void setItemWidthRatio(float itemWidthRatio) {
        this.itemWidthRatio = itemWidthRatio;
    }

    public float getItemHeightRatio() {
        return itemHeightRatio;
    }

    public void setItemHeightRatio(float itemHeightRatio) {
        this.itemHeightRatio = itemHeightRatio;
    }

    public float getItemOffsetRatio() {
        return itemOffsetRatio;
    }

    public void setItemOffsetRatio(float itemOffsetRatio) {
        this.itemOffsetRatio = itemOffsetRatio;
    }

    public float getIndicatorWidthRatio() {
        return indicatorWidthRatio;
    }

    public void setIndicatorWidthRatio(float indicatorWidthRatio) {
        this.indicatorWidthRatio = indicatorWidthRatio;
    }

    public float getIndicatorHeightRatio() {
        return indicatorHeightRatio;
    }

    public void setIndicatorHeightRatio(float indicatorHeightRatio) {
        this.indicatorHeightRatio = indicatorHeightRatio;
    }

    public int getCycleInMilliseconds() {
        return cycleInMilliseconds;
    }

    public void setCycleInMilliseconds(int cycleInMilliseconds) {
        this.cycleInMilliseconds = cycleInMilliseconds;
    }

    public void invalidateNow() {
        initPaints();
        invalidate();
    }

    public Bitmap getIndicatorBitmap() {
        // A bitmap set through setIndicator wins over the resource id. The resource is decoded on
        // each call and not stored. With neither this returns null, and drawIndicator then draws
        // no indicator.
        if (indicatorBitmap == null && indicatorResourceId != 0) {
            return BitmapFactory.decodeResource(getResources(), indicatorResourceId);
        }
        return indicatorBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until data with at least one item is loaded.
        if (luckySpinData == null || luckySpinData.getItems() == null || luckySpinData.getItems().isEmpty()) {
            return;
        }

        int width = Math.min(getWidth(), getHeight());
        radius = width / 2;

        // The arcs and rings use the view's own coordinates, before the translate to the centre.
        sectorBounds.set(0, 0, width, width);

        int count = luckySpinData.getItems().size();
        // This is integer division: 8 items give 45 degrees, while 7 items give 51. The sector
        // helpers use the exact width 360f / count, so seven sectors still span 360 degrees.
        int angle = (int) (360 / count + 0.5f);

        drawSectorBackgrounds(canvas, count, angle);
        drawRings(canvas);

        // From here on the origin is the wheel centre. The indicator is drawn before any rotation,
        // so it stays still while the sectors turn.
        canvas.translate(radius, radius);
        drawIndicator(canvas);

        drawSectors(canvas, count, angle);
    }

    private void drawSectors(Canvas canvas, int count, int angle) {
        // This is the same rotationAngle the arcs use. Canvas rotation is clockwise like drawArc's
        // angles, so item i sits i × 360/count degrees clockwise from the top.
        canvas.rotate(rotationAngle);
        for (int i = 0; i < count; i++) {
            LuckySpinItem item = luckySpinData.getItems().get(i);
            //draw item text
            drawItemName(canvas, item.getItemName());
            //draw item image
            Bitmap bitmap = getCachedBitmap(item.getItemImageUrl());
            if (bitmap != null) {
                drawItemImage(canvas, bitmap);
            }

            // In this rotated frame the label is at negative y and the dot at positive y, so the
            // dot drawn for item i lands on the opposite side of the wheel; with 8 items, item 0's
            // dot sits under item 4's label.
            drawPointer(canvas, i);

            // The turns add up and are never undone; after the loop the canvas has turned a
            // further 360 degrees, and nothing is drawn after that.
            canvas.rotate(360f / count);
        }
    }

    private void drawIndicator(Canvas canvas) {
        // The indicator is a square with a half-side of indicatorWidthRatio × radius, e.g. 0.2 ×
        // 300 = 60 px gives a 120 px box; indicatorHeightRatio is used only by the touch test.
        float indicatorSizeHorizontal = getIndicatorWidthRatio() * radius;
        indicatorBounds.set(-indicatorSizeHorizontal, -indicatorSizeHorizontal, indicatorSizeHorizontal, indicatorSizeHorizontal);
        Bitmap indicator = getIndicatorBitmap();
        if (indicator != null) {
            canvas.drawBitmap(indicator, null, indicatorBounds, null);
        }
    }

    private void drawRings(Canvas canvas) {
        borderPaint.setColor(outerRingColor);
        borderPaint.setStrokeWidth(outerRingWidth);
        // Strokes are centred on the circle's path, so radius - width/2 keeps the whole outer
        // stroke inside the view.
        canvas.drawCircle(radius, radius, radius - outerRingWidth / 2, borderPaint);

        borderPaint.setColor(ringColor);
        borderPaint.setStrokeWidth(ringWidth);
        // The coloured ring's outer edge lands at radius - outerRingWidth/2: radius 300 with
        // widths 4 and 14 gives centre 291 and a band from 284 to 298. It is drawn second, so it
        // covers the inner half of the outer ring.
        canvas.drawCircle(radius, radius, radius - (ringWidth + outerRingWidth) / 2, borderPaint);
    }

    private void drawSectorBackgrounds(Canvas canvas, int count, int angle) {
        // Canvas angles start at 3 o'clock and run clockwise, so 270 is the top. Subtracting half
        // a sector centres sector 0 there, e.g. 8 items give 270 - 22.5 = 247.5.
        float sweep = 360f / count;
        float startAngle = 270 - sweep / 2;
        // Adding the rotation here turns the backgrounds by the same amount as the labels in
        // drawSectors.
        startAngle += rotationAngle;
        for (int i = 0; i < count; i++) {
            // Even indices use oddSectorPaint and odd ones evenSectorPaint; with an odd count the
            // first and last sectors share a colour.
            if (i % 2 == 0) {
                canvas.drawArc(sectorBounds, startAngle, sweep, true, oddSectorPaint);
            } else {
                canvas.drawArc(sectorBounds, startAngle, sweep, true, evenSectorPaint);
            }
            startAngle += sweep;
        }
    }

    private void drawPointer(Canvas canvas, int i) {
        if (i % 2 == 0) {
            pointerPaint.setColor(Color.WHITE);
        } else {
            pointerPaint.setColor(pointerAccentColor);
        }

        // The centre sits pointerRadius inside the outer ring, e.g. 4 + 4 = 8 px from the edge at
        // density 1, so the dot overlaps the coloured ring.
        int pointerY = radius - outerRingWidth - pointerRadius;
        canvas.drawCircle(0, pointerY, pointerRadius, pointerPaint);
    }

    /**
     * Return bitmap for specified URL
     *
     * @param bitmapUrl bitmap URL.
     * @return cached bitmap for specified URL or null if bitmap wasn't loaded.
     */
    private Bitmap getCachedBitmap(String bitmapUrl) {
        Bitmap result = bitmapCache.get(bitmapUrl);
        if (result != null) {
            return result;
        }
        // Each draw that misses asks the loader again, so during a spin an uncached URL is
        // requested once per frame until onBitmapLoad fills the entry.
        if (bitmapLoader != null) {
            bitmapLoader.loadBitmapFromUrl(bitmapUrl);
        }
        return null;
    }

    private void drawItemName(Canvas canvas, String itemName) {

        // This radius lies inside both rings and is the reference for the label's distance from
        // the centre.
        int relativeRadius = radius - outerRingWidth - ringWidth;

        // Short names use itemTextSize and long names a size scaled from it by longTextSize /
        // shortTextSize. getItemName must not return null.
        if (itemName.length() <= 5) {
            itemTextPaint.setTextSize(itemTextSize);
            // Align.CENTER centres the text on x = 0; for radius 300 at density 1 the baseline is
            // 0.85 × 282 ≈ 240 px above the centre.
            canvas.drawText(itemName, 0, -relativeRadius * getTextOffsetRatio(), itemTextPaint);
        } else {
            // With the defaults this is itemTextSize × 12/14, e.g. 28 px becomes 24 px at density
            // 2.
            itemTextPaint.setTextSize(itemTextSize * longTextSize / shortTextSize);
            int length = itemName.length();
            // For odd lengths the first line gets the shorter half, e.g. 7 characters split 3 + 4.
            String line = itemName.substring(0, length / 2);
            String line2 = itemName.substring(length / 2);
            itemTextPaint.getTextBounds(line, 0, line.length(), textBounds);
            float sy = -relativeRadius * getTextOffsetRatio();
            // The second baseline moves down by the measured height of the first line, toward the
            // centre.
            float sy2 = sy + textBounds.height();
            canvas.drawText(line, 0, sy, itemTextPaint);
            canvas.drawText(line2, 0, sy2, itemTextPaint);
        }

    }


    private void drawItemImage(Canvas canvas, Bitmap bitmap) {
        float imageWidthHalf = getItemWidthRatio() * radius;
        float imageWidthFull = imageWidthHalf * 2;
        float left = -imageWidthHalf;
        float right = imageWidthHalf;
        // With the defaults the bottom is (0.125 - 0.45) × radius = -0.325 radius, and the square
        // spans up to about -0.547 radius, nearer the centre than the label.
        float bottom = (-getItemOffsetRatio() + getItemHeightRatio()) * radius;
        float top = bottom - imageWidthFull;
        itemImageBounds.set(left, top, right, bottom);
        canvas.drawBitmap(bitmap, null, itemImageBounds, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit box is centred on the measured view centre, with half-width indicatorWidthRatio
        // × radius and half-height indicatorHeightRatio × radius, e.g. 60 × 60 px for radius 300.
        int width = getMeasuredWidth() / 2;
        int height = getMeasuredHeight() / 2;
        if (width > 0 && height > 0) {
            // Every event returns true, even outside the box, so touches never reach views behind
            // the wheel; only an ACTION_DOWN inside the box starts a spin.
            if (Math.abs(event.getX() - width) > indicatorWidthRatio * radius) {
                return true;
            }
            if (Math.abs(event.getY() - height) > indicatorHeightRatio * radius) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startSpin();
            }
            return true;
        }
        return true;
    }

    /**
     * Start spin animation
     */
    private void startSpin() {
        if (spinning) {
            return;
        }
        // Each spin starts at 0 degrees and repeats 0..360 with linear timing; setStop reuses this
        // animator, so these listeners stay attached for the slowdown.
        spinAnimator = ValueAnimator.ofInt(0, 360);
        spinAnimator.setDuration(getCycleInMilliseconds());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                rotationAngle = (Integer) value.getAnimatedValue();
                invalidate();
            }
        });
        spinAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also fires after a cancel, because ValueAnimator.cancel calls
                // onAnimationCancel and then onAnimationEnd.
                spinning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                spinning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        spinAnimator.start();
        if (luckViewListener != null) {
            luckViewListener.onStart();
        }
        spinning = true;
    }


    /**
     * Stop animation to show winner.
     *
     * @param winnerIndex winner index.
     */
    public void setStop(int winnerIndex) {
        // luckySpinData and spinAnimator are used without checks, so data must be loaded and a
        // spin started. An index outside 0..count-1 halts the wheel where it is and calls no
        // listener.
        int count = luckySpinData.getItems().size();
        if (winnerIndex < 0 || winnerIndex >= count) {
            //不抽奖
            spinAnimator.cancel();
            spinning = false;
            return;
        }

        float angle = 360f / count;
        // One more full turn, ending with the winner item on top.
        spinAnimator.cancel();
        // Example: 8 items, winner 2, angle 45, target round(360 + 6 × 45) = 630, and item 2 then
        // sits at 630 + 90 = 720, the top. With 7 items rounding can leave the winner under half a
        // degree off. The target always exceeds 360, so the wheel moves forward.
        spinAnimator.setIntValues(rotationAngle, Math.round(360 + (count - winnerIndex) * angle));
        // Use easing function to slow down
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        // Zero repeats make this a single run, whose end clears spinning through the shared
        // listener.
        spinAnimator.setRepeatCount(0);
        spinAnimator.start();

        if (luckViewListener != null) {
            // Reported when the slowdown begins, not when the wheel comes to rest.
            luckViewListener.onStop(winnerIndex);
        }

        // The flag stays set until the slowdown ends, so touches on the indicator during it are
        // ignored.
        spinning = true;

    }

    public void setLuckViewListener(LuckViewListener luckViewListener) {
        this.luckViewListener = luckViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each axis is sized on its own; with wrap_content both ways and a parent narrower than
        // defaultSize on one axis, the sizes differ and onSizeChanged throws.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // EXACTLY returns the given size, AT_MOST the smaller of the limit and defaultSize,
        // UNSPECIFIED defaultSize alone.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            int value = defaultSize;
            if (mode == MeasureSpec.AT_MOST) {
                value = Math.min(size, value);
            }
            return value;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != height) {
            throw new RuntimeException("the width of luck view must be the same as it's height");
        }
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds positive values to the nearest pixel, e.g. 14dp at density 2.75 is 38.5 + 0.5,
        // truncated to 39 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 奖盘滚动状态的监听
     */
    public interface LuckViewListener {
        /**
         * Called right after a spin starts; onStop comes when setStop begins slowing down for a
         * valid index.
         */
        void onStart();

        void onStop(int winnerIndex);
    }

    /**
     * Loads bitmaps by url. Should call onBitmapLoad method to inform view that the bitmap was loaded.
     */
    public interface BitmapLoader {

        /**
         * Loads data from url, and return the bitmap in the "onBitmapLoad" method.
         *
         * @param bitmapUrl bitmap url.
         */
        void loadBitmapFromUrl(String bitmapUrl);
    }

    /**
     * Interface to provide lucky wheel data
     */
    public interface LuckySpinData {
        /**
         * Read on every draw and by setStop; list order sets sector order, clockwise from the top.
         */
        List<? extends LuckySpinItem> getItems();
    }

    /**
     * Interface to provide item data.
     */
    public interface LuckySpinItem {

        /**
         * @return Item name.
         */
        String getItemName();

        /**
         * @return Item image URL.
         */
        String getItemImageUrl();

        /**
         * Normalize item data before it is drawn.
         */
        void normalize();
    }

}
