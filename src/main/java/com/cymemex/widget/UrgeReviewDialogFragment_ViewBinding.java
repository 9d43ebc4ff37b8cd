/*
 * Connects the review reminder dialog fragment to its layout. Unlike the update dialog, the two
 * buttons get only click listeners and no fields, so the fragment reaches them only through the
 * view passed to onViewClicked. unbind may run once; it clears the text fields and detaches both
 * listeners.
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

/**
 * Binds the two texts onto the fragment and sends clicks on both buttons to onViewClicked.
 */
public class UrgeReviewDialogFragment_ViewBinding implements Unbinder {
  private UrgeReviewDialogFragment target;

  /**
   * Kept so unbind can remove the listener, since the fragment has no field for this button.
   */
  private View viewCancel;

  private View viewSure;

  @UiThread
  public UrgeReviewDialogFragment_ViewBinding(final UrgeReviewDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tvContentTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgeReviewDialogFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvContentTwo = null;

    // Detaching the listeners stops later taps from calling into a fragment whose views are gone.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
