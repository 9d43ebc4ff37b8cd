/*
 * Connects SystemMaintenanceDialogFragment to its layout. The constructor looks up the message,
 * confirm and cancel views in source and stores them in the fragment's fields. It also routes
 * clicks on both buttons to onViewClicked through debounced listeners. unbind reverses this by
 * clearing the fields and detaching the listeners, and may succeed only once.
 */
package com.cymemex.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class SystemMaintenanceDialogFragment_ViewBinding implements Unbinder {
  private SystemMaintenanceDialogFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View sureView;
  private View cancelView;

  @UiThread
  public SystemMaintenanceDialogFragment_ViewBinding(final SystemMaintenanceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMaintenanceDialogFragment target = this.target;
    // A null target marks a second unbind, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSure = null;
    target.tvCancel = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
