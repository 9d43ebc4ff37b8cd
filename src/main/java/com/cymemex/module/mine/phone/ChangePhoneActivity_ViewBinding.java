/*
 * Connects ChangePhoneActivity to its layout. Each annotated field is looked up by id under the
 * source view and checked against its type, and the SMS-code and submit buttons forward debounced
 * clicks to onViewClicked. unbind clears all eight fields and removes both listeners; it may run
 * only once per binding.
 */
package com.cymemex.module.mine.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View buttonRequestSmsCodeView;

  private View btnSubmitView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With no source given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.viewContentBackground = Utils.findRequiredView(source, R.id.viewContentBackground, "field 'viewContentBackground'");
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    // Kept untyped as well as cast so unbind can detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode' and method 'onViewClicked'");
    target.buttonRequestSmsCode = Utils.castView(view, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode'", RoundButton.class);
    buttonRequestSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextSmsCode = Utils.findRequiredViewAsType(source, R.id.editTextSmsCode, "field 'editTextSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", RoundButton.class);
    btnSubmitView = view;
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
    ChangePhoneActivity target = this.target;
    // this.target is cleared right after this check, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.viewContentBackground = null;
    target.editTextPhone = null;
    target.buttonRequestSmsCode = null;
    target.editTextSmsCode = null;
    target.btnSubmit = null;

    buttonRequestSmsCodeView.setOnClickListener(null);
    buttonRequestSmsCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
