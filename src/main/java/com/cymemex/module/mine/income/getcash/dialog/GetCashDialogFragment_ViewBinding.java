/*
 * Binds the dialog's views to its fields and wires the close and countdown buttons to
 * onViewClicked, then undoes all of it in unbind. The constructor must run before the dialog
 * touches any of its view fields. unbind may run only once, and after it the fields are null.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.widget.PswInputView;

public class GetCashDialogFragment_ViewBinding implements Unbinder {
  private GetCashDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View ivCloseView;
  private View tvCountdownView;

  @UiThread
  public GetCashDialogFragment_ViewBinding(final GetCashDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Required lookups fail with the quoted description if the layout lacks the id, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", RoundButton.class);
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.viewPwd = Utils.findRequiredViewAsType(source, R.id.view_pwd, "field 'viewPwd'", PswInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvCountdown = null;
    target.tvTips = null;
    target.tvAmount = null;
    target.tvError = null;
    target.viewPwd = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
  }
}
