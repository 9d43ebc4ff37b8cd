/*
 * Assigns the ViewPager with id vp in the inflated layout to SensorEnableDialogFragment.vp,
 * throwing if it is missing or of another type. unbind clears the field.
 */
package com.cymemex.module.task.taskmap.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class SensorEnableDialogFragment_ViewBinding implements Unbinder {
  private SensorEnableDialogFragment target;

  @UiThread
  public SensorEnableDialogFragment_ViewBinding(SensorEnableDialogFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorEnableDialogFragment target = this.target;
    // A binding can be unbound once; a second call throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
