/*
 * Wires the iv_sure view of the fail-prize dialog to its no-argument onViewClicked and detaches
 * the listener on unbind. No view field is set on the dialog; the view is kept only here for
 * unbind.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PrizeFailDialogFragment_ViewBinding implements Unbinder {
  private PrizeFailDialogFragment target;

  private View ivSureView;

  @UiThread
  public PrizeFailDialogFragment_ViewBinding(final PrizeFailDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_sure; the description names the method expecting it.
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onViewClicked'");
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeFailDialogFragment target = this.target;
    // A second unbind throws here instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivSureView.setOnClickListener(null);
    ivSureView = null;
  }
}
