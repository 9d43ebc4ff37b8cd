/*
 * Builds a segmented tab bar for a ViewPager, one equal-width button per adapter page, titled from
 * the page titles. A click scrolls the pager to that button's page, and the pager's page-selected
 * callback moves the highlight, so both directions go through the pager.
 */
package com.sf.lbs.collector.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sf.lbs.company.photographer.R;

public class ViewPagerSwitcher extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private PagerAdapter adapter;

    public ViewPagerSwitcher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager must already have its adapter, which is read once here; buttons are not rebuilt if
     * the page count later changes.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;
        this.adapter = this.viewPager.getAdapter();
        rebuildButtons();
    }

    private void rebuildButtons() {
        removeAllViews();
        int pageCount = adapter.getCount();
        // Each button has weight 1, so a weight sum equal to the page count gives every button an
        // equal share, e.g. a third each for three pages.
        setWeightSum(pageCount);
        for (int i = 0; i < pageCount; i++) {
            Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            button.setLayoutParams(layoutParams);
            button.setPadding(0, 0, 0, 0);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(13f);
            button.setText(adapter.getPageTitle(i));
            button.setTextColor(getResources().getColorStateList(R.color.assistant_switcher_text_color));
            // Button 0 starts selected; later changes arrive through onPageSelected.
            button.setSelected(i == 0);
            button.setOnClickListener(this);
            button.setTag(i);
            addView(button);
        }
        // Only a two-page bar gets the left and right segment backgrounds; other counts keep the
        // borderless style.
        if (pageCount == 2) {
            getChildAt(0).setBackgroundResource(R.drawable.bg_assistant_switcher_item_left);
            getChildAt(1).setBackgroundResource(R.drawable.bg_assistant_switcher_item_right);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        highlightSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    @Override
    public void onClick(View view) {
        Integer target = (Integer) view.getTag();
        // Scrolls with animation; the resulting onPageSelected call updates the highlight, so no
        // highlighting is done here.
        viewPager.setCurrentItem(target, true);
    }

    private void highlightSelected(int position) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }
    }
}
