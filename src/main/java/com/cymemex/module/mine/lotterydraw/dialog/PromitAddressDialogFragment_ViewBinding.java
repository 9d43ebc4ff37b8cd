/*
 * Wires the close image in the address prompt dialog's view tree to the fragment's onViewClicked.
 * The clicked view is passed along so the handler can check its id. No view is stored on the
 * fragment; unbind only detaches the listener and may run once.
 */
package com.cymemex.module.mine.lotterydraw.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class PromitAddressDialogFragment_ViewBinding implements Unbinder {
  private PromitAddressDialogFragment target;

  /**
   * Held only so that unbind can detach the listener from it.
   */
  private View ivCloseView;

  @UiThread
  public PromitAddressDialogFragment_ViewBinding(final PromitAddressDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
