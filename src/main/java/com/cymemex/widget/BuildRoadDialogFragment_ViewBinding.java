/*
 * Binds the dialog's pager and indicator fields from the inflated view and clears them again on
 * unbind.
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

public class BuildRoadDialogFragment_ViewBinding implements Unbinder {
  private BuildRoadDialogFragment target;

  @UiThread
  public BuildRoadDialogFragment_ViewBinding(BuildRoadDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_build_road, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_circle_build_road, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildRoadDialogFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
