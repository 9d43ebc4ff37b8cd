package com.cymemex.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Row of page buttons over a ViewPager: the same switcher as the collector library's
 * ViewPagerSwitcher, under the app's widget package.
 */
public class ViewPagerSwitcher extends com.sf.lbs.collector.view.ViewPagerSwitcher {

    public ViewPagerSwitcher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
