/*
 * Connects ImproveUserInfoActivity to its layout. The constructor looks up each required view by
 * id, assigns the activity's view fields and attaches listeners that forward to the activity's
 * handler methods; unbind() reverses all of it. Each bound view and text watcher is kept in a
 * field, so unbind() can detach exactly the listener it attached. The single-argument constructor
 * searches the window's decor view, so the activity's content must already be set when it runs.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class ImproveUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null; a null target marks the bindings as already cleared.
   */
  private ImproveUserInfoActivity target;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  private View submitView;

  private View requestSmsCodeView;

  private View acceptLicenseView;

  private View userLicenseView;

  private View backView;

  @UiThread
  public ImproveUserInfoActivity_ViewBinding(ImproveUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveUserInfoActivity_ViewBinding(final ImproveUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method that needed the view, for use in that error.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'mEditTextPhone' and method 'onUserInputTextChanged'");
    target.mEditTextPhone = Utils.castView(view, R.id.etPhone, "field 'mEditTextPhone'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-change callback forwards, matching the AFTER_TEXT_CHANGED callback declared
      // on the activity's handler. The other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onUserInputTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.etSmsCode, "field 'mEditSmsCode' and method 'onUserInputTextChanged'");
    target.mEditSmsCode = Utils.castView(view, R.id.etSmsCode, "field 'mEditSmsCode'", EditText.class);
    smsCodeView = view;
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onUserInputTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mButtonSubmit' and method 'onButtonSubmitClick'");
    target.mButtonSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mButtonSubmit'", RoundButton.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls the submit handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRequestSmsCode, "field 'mButtonRequestSmsCode' and method 'onButtonSmsCodeClick'");
    target.mButtonRequestSmsCode = Utils.castView(view, R.id.buttonRequestSmsCode, "field 'mButtonRequestSmsCode'", RoundButton.class);
    requestSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSmsCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxAcceptLicense, "field 'mCheckboxAcceptLicense' and method 'onAcceptLicenseCheckboxChanged'");
    target.mCheckboxAcceptLicense = Utils.castView(view, R.id.checkboxAcceptLicense, "field 'mCheckboxAcceptLicense'", CheckBox.class);
    acceptLicenseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAcceptLicenseCheckboxChanged(p0, p1);
      }
    });
    // These two buttons only get click handlers; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.buttonUserLicense, "method 'onButtonUserLicenseClick'");
    userLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonUserLicenseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onButtonBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveUserInfoActivity target = this.target;
    // The target is cleared on the next line, so a second call to unbind() fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the views after unbinding.
    target.mEditTextPhone = null;
    target.mEditSmsCode = null;
    target.mButtonSubmit = null;
    target.mButtonRequestSmsCode = null;
    target.mCheckboxAcceptLicense = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    // The watcher is removed before its reference is dropped, because removeTextChangedListener
    // needs the same instance that was added.
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    // Clearing the click and check listeners stops these views from calling back into the activity
    // after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    requestSmsCodeView.setOnClickListener(null);
    requestSmsCodeView = null;
    ((CompoundButton) acceptLicenseView).setOnCheckedChangeListener(null);
    acceptLicenseView = null;
    userLicenseView.setOnClickListener(null);
    userLicenseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
