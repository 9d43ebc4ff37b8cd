/*
 * Connects CommonTaskExpressView's recyclerExpress field to the recycler_express view and clears
 * it again on unbind.
 */
package com.cymemex.module.work.aoicollection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CommonTaskExpressView_ViewBinding implements Unbinder {
  private CommonTaskExpressView target;

  @UiThread
  public CommonTaskExpressView_ViewBinding(CommonTaskExpressView target, View source) {
    this.target = target;

    // Throws if recycler_express is missing from the layout or is not a RecyclerView.
    target.recyclerExpress = Utils.findRequiredViewAsType(source, R.id.recycler_express, "field 'recyclerExpress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskExpressView target = this.target;
    // Unbinding twice throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerExpress = null;
  }
}
