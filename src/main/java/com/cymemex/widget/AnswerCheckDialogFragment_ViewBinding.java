/*
 * Links the message and two button fields of AnswerCheckDialogFragment to the views in its layout.
 * Taps on the buttons go through DebouncingOnClickListener to onViewClicked. The constructor must
 * run on the inflated view before the fragment reads its fields, and unbind reverses the work
 * once.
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

public class AnswerCheckDialogFragment_ViewBinding implements Unbinder {
  private AnswerCheckDialogFragment target;

  /**
   * Holds the sure button so unbind can remove the exact listener it installed.
   */
  private View viewSure;

  private View viewCancel;

  @UiThread
  public AnswerCheckDialogFragment_ViewBinding(final AnswerCheckDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_answer_check_content, "field 'tvContent'", TextView.class);
    // findRequiredView throws when the id is absent, so the inflated layout must contain both
    // buttons and the message view.
    view = Utils.findRequiredView(source, R.id.tv_dialog_answer_check_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_dialog_answer_check_sure, "field 'tvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_answer_check_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_dialog_answer_check_cancel, "field 'tvCancel'", TextView.class);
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
    AnswerCheckDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSure = null;
    target.tvCancel = null;

    // With the listeners removed, the views no longer reach the fragment through this binding.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
