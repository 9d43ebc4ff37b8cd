/*
 * Connects CommonTaskNameView's three text fields to their views and sends taps on the reason view
 * to onViewClicked. It keeps its own reference to the clicked view, because unbind clears the
 * target's fields and still has to remove the click listener.
 */
package com.cymemex.module.work.aoicollection.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class CommonTaskNameView_ViewBinding implements Unbinder {
  private CommonTaskNameView target;

  /**
   * Kept apart from target.tvNotPassReason so unbind can detach the listener after nulling the
   * target's fields.
   */
  private View tvNotPassReasonView;

  @UiThread
  public CommonTaskNameView_ViewBinding(final CommonTaskNameView target, View source) {
    this.target = target;

    target.tvNameAoi = Utils.findRequiredViewAsType(source, R.id.tv_name_aoi, "field 'tvNameAoi'", TextView.class);
    View view;
    // Looked up as a plain View first, because one lookup serves both the field and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.tv_not_pass_reason, "field 'tvNotPassReason' and method 'onViewClicked'");
    target.tvNotPassReason = Utils.castView(view, R.id.tv_not_pass_reason, "field 'tvNotPassReason'", TextView.class);
    tvNotPassReasonView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAddressAoi = Utils.findRequiredViewAsType(source, R.id.tv_address_aoi, "field 'tvAddressAoi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskNameView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameAoi = null;
    target.tvNotPassReason = null;
    target.tvAddressAoi = null;

    // Removing the listener stops the view from keeping a reference to the unbound target.
    tvNotPassReasonView.setOnClickListener(null);
    tvNotPassReasonView = null;
  }
}
