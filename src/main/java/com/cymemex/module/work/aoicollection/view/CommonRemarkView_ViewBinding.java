/*
 * Binds CommonRemarkView's tvRemark field to the remark EditText and nulls it on unbind; target is
 * cleared first, so a second unbind throws.
 */
package com.cymemex.module.work.aoicollection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CommonRemarkView_ViewBinding implements Unbinder {
  private CommonRemarkView target;

  @UiThread
  public CommonRemarkView_ViewBinding(CommonRemarkView target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view there is not an EditText.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRemarkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
  }
}
