/*
 * Binds BuildAnimationDialogFragment's pager and indicator fields to the views with their ids
 * under a given root, and unbind sets both fields back to null. Each lookup throws if the view is
 * missing or is not of the expected type.
 */
package com.cymemex.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class BuildAnimationDialogFragment_ViewBinding implements Unbinder {

    private BuildAnimationDialogFragment target;

    @UiThread
    public BuildAnimationDialogFragment_ViewBinding(BuildAnimationDialogFragment target, View view) {
        this.target = target;
        // Find and assign views
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.vp_build_guide, "field 'mViewPager'", ViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(view, R.id.indicator_circle_build_guide, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuildAnimationDialogFragment target = this.target;
        // The first call nulls target, so any later unbind call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Unbind views and nullify the references to avoid leaks
        target.mViewPager = null;
        target.mViewPagerIndicator = null;
    }
}
