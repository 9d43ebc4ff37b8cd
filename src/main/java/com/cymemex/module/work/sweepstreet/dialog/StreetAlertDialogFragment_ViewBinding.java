/*
 * Connects the alert fragment's three TextView fields to views found under a given root, and
 * routes clicks on the confirm and cancel views to onViewClicked; unbind reverses all of it. The
 * fragment's fields are null until the constructor runs, and unbind can succeed only once.
 */
package com.cymemex.module.work.sweepstreet.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymemex.R;

public class StreetAlertDialogFragment_ViewBinding implements Unbinder {
  private StreetAlertDialogFragment target;

  private View sureView;
  private View cancelView;

  @UiThread
  public StreetAlertDialogFragment_ViewBinding(final StreetAlertDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView, so a layout
    // mismatch fails at bind time instead of at first use.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before the fragment's own
    // PreventShake check runs.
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
    StreetAlertDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSure = null;
    target.tvCancel = null;

    // Clearing the listeners drops the anonymous classes' reference to the fragment.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
