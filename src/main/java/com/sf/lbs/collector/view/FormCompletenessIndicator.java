/*
 * Shows a row of round status icons, one per form section, over a horizontal banner whose color
 * sums up the whole form. setIconNumber must run first, since it builds the icons and the statuses
 * array, all starting as INITIATED with a red ring. updateIconState then changes one icon's ring
 * and status and asks for a redraw. onDraw paints the banner in the color getBannerColor picks
 * from the current statuses.
 */
package com.sf.lbs.collector.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sf.lbs.company.photographer.R;

public class FormCompletenessIndicator extends LinearLayout {

    private final Resources resources;
    private final Paint bannerPaint;
    private final int bannerHeight;
    private final LayoutInflater inflater;
    private int iconCount;
    private Completeness[] statuses;
    private ImageView[] iconViews;

    public enum Completeness {
        INITIATED, PARTIAL, COMPLETE
    }

    public FormCompletenessIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        bannerHeight = resources.getDimensionPixelSize(R.dimen.lbs_register_completeness_banner_height);
        bannerPaint = new Paint();
        bannerPaint.setColor(resources.getColor(R.color.time_line_bg));
        bannerPaint.setStyle(Paint.Style.FILL);
        inflater = LayoutInflater.from(context);
        // A layout skips onDraw unless told otherwise, and the banner is drawn there.
        setWillNotDraw(false);
    }

    /**
     * Clears earlier icons so a repeated call rebuilds the row instead of appending to it; a count
     * of zero leaves an empty row, and onDraw then draws no banner.
     */
    public void setIconNumber(int count) {
        removeAllViews();
        iconCount = count;
        statuses = new Completeness[count];
        iconViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            statuses[i] = Completeness.INITIATED;
            // Inflated without attaching so the layout params come from this view, then added
            // below; the ImageView must be the frame's first child.
            FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.layout_lbs_register_completeness_indicator, this, false);
            ImageView imageView = (ImageView) frameLayout.getChildAt(0);
            imageView.setImageResource(R.drawable.ic_lbs_register_done);
            imageView.setBackgroundResource(R.drawable.bg_lbs_register_form_completeness_round_red);
            iconViews[i] = imageView;
            addView(frameLayout);
        }
    }

    /**
     * Needs setIconNumber to have run and index in 0..count-1, or the array access throws. Rings
     * map red to INITIATED, yellow to PARTIAL and green to COMPLETE.
     */
    public void updateIconState(int index, Completeness state) {
        int ringRes;
        switch (state) {
            case PARTIAL:
                ringRes = R.drawable.bg_lbs_register_form_completeness_round_yellow;
                break;
            case COMPLETE:
                ringRes = R.drawable.bg_lbs_register_form_completeness_round_green;
                break;
            case INITIATED:
                ringRes = R.drawable.bg_lbs_register_form_completeness_round_red;
                break;
            default:
                throw new IllegalArgumentException("Illegal completeness enum");
        }
        iconViews[index].setBackgroundResource(ringRes);
        statuses[index] = state;
        // The banner color depends on statuses, so any change must trigger a repaint.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View child = getChildAt(0);
        if (child != null) {
            // Runs from the first icon's center to the mirrored point on the right. Example: width
            // 600 and a first child at left 0, width 80, gives left 40 and right 560; height 100
            // with a 10-pixel banner gives top 45, bottom 55.
            int left = child.getLeft() + child.getWidth() / 2;
            int right = getWidth() - left;
            int top = getHeight() / 2 - bannerHeight / 2;
            int bottom = top + bannerHeight;
            bannerPaint.setColor(getBannerColor());
            canvas.drawRect(left, top, right, bottom, bannerPaint);
        }
        // Children are drawn after onDraw, so the banner ends up underneath the icons.
        super.onDraw(canvas);
    }

    /**
     * Only called once a child exists, so statuses is set. INITIATED mixed with COMPLETE gives the
     * neutral timeline color; no INITIATED gives green, even for all PARTIAL; INITIATED without
     * COMPLETE, such as INITIATED plus PARTIAL, gives red.
     */
    private int getBannerColor() {
        boolean hasInitiated = false;
        boolean hasComplete = false;
        for (Completeness completeness : statuses) {
            if (completeness.equals(Completeness.INITIATED)) {
                hasInitiated = true;
            }
            if (completeness.equals(Completeness.COMPLETE)) {
                hasComplete = true;
            }
        }
        if (hasInitiated && hasComplete) {
            return resources.getColor(R.color.time_line_bg);
        } else if (!hasInitiated) {
            return resources.getColor(android.R.color.holo_green_light);
        } else if (!hasComplete) {
            return resources.getColor(android.R.color.holo_red_light);
        } else {
            return resources.getColor(R.color.time_line_bg);
        }
    }
}
