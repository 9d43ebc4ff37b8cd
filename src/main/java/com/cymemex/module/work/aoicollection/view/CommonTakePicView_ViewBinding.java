/*
 * Connects CommonTakePicView's grid field to the rv_take_pic view and clears it again on unbind.
 */
package com.cymemex.module.work.aoicollection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;
import com.cymemex.widget.CustomGridView;

public class CommonTakePicView_ViewBinding implements Unbinder {
  private CommonTakePicView target;

  @UiThread
  public CommonTakePicView_ViewBinding(CommonTakePicView target, View source) {
    this.target = target;

    // Throws if the layout lacks rv_take_pic or the view is not a CustomGridView.
    target.rvTakePic = Utils.findRequiredViewAsType(source, R.id.rv_take_pic, "field 'rvTakePic'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTakePicView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTakePic = null;
  }
}
