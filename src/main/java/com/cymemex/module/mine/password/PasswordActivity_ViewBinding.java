/*
 * Connects PasswordActivity's fields to its layout views and routes view events to its methods:
 * four text watchers forward afterTextChanged, and five debounced click listeners call the click
 * handlers. The phone watcher calls onPhoneTextChanged and then updateSubmitButtonState, while the
 * other three fields call only updateSubmitButtonState. Each watched or clicked view is kept with
 * its watcher so unbind can remove exactly the listeners it added and then null everything. target
 * becomes null after the first unbind, so a second call throws.
 */
package com.cymemex.module.mine.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Views and watchers are stored in pairs so unbind can remove the exact watcher instance that
   * was added to each field.
   */
  private View editTextPhoneView;
  private TextWatcher phoneTextWatcher;
  private View requestSmsCodeButtonView;
  private View editTextSmsCodeView;
  private TextWatcher smsCodeTextWatcher;
  private View editTextPasswordView;
  private TextWatcher passwordTextWatcher;
  private View editTextPasswordConfirmView;
  private TextWatcher passwordConfirmTextWatcher;
  private View buttonSubmitView;
  private View passwordVisibilitySwitchView;
  private View passwordConfirmVisibilitySwitchView;
  /**
   * The back icon has no activity field, so this reference is the only handle for clearing its
   * listener.
   */
  private View backButtonView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The decor view is searched, so every bound id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textviewTitle'", TextView.class);
    target.imageViewOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'imageViewOperate'", ImageView.class);
    // The description string names the field and both methods that depend on this view and appears
    // in the error if the id is missing; castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.editTextPhone, "field 'editTextPhone', method 'onPhoneTextChanged', and method 'updateSubmitButtonState'");
    target.editTextPhone = Utils.castView(view, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    editTextPhoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards anything. On each phone edit the SMS button check runs
      // before the submit check.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneTextChanged(p0);
        target.updateSubmitButtonState();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode' and method 'onButtonRequestSmsCodeClicked'");
    target.buttonRequestSmsCode = Utils.castView(view, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode'", RoundButton.class);
    requestSmsCodeButtonView = view;
    // The debounced listener turns a fast double tap into one call, so one tap sends one SMS
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRequestSmsCodeClicked();
      }
    });
    // Same pattern as the phone field but with a single callback, since the SMS code only feeds
    // the submit check.
    view = Utils.findRequiredView(source, R.id.editTextSmsCode, "field 'editTextSmsCode' and method 'updateSubmitButtonState'");
    target.editTextSmsCode = Utils.castView(view, R.id.editTextSmsCode, "field 'editTextSmsCode'", EditText.class);
    editTextSmsCodeView = view;
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.updateSubmitButtonState();
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    // Password and confirmation fields are bound the same way, each with its own watcher that
    // re-runs the submit check.
    view = Utils.findRequiredView(source, R.id.editTextPassword, "field 'editTextPassword' and method 'updateSubmitButtonState'");
    target.editTextPassword = Utils.castView(view, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    editTextPasswordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.updateSubmitButtonState();
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.editTextPasswordConfirm, "field 'editTextPasswordConfirm' and method 'updateSubmitButtonState'");
    target.editTextPasswordConfirm = Utils.castView(view, R.id.editTextPasswordConfirm, "field 'editTextPasswordConfirm'", EditText.class);
    editTextPasswordConfirmView = view;
    passwordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.updateSubmitButtonState();
      }
    };
    ((TextView) view).addTextChangedListener(passwordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'buttonSubmit' and method 'onButtonSubmitClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.btnSubmit, "field 'buttonSubmit'", RoundButton.class);
    buttonSubmitView = view;
    // Submit clicks reach onButtonSubmitClicked only while the button is enabled, and
    // updateSubmitButtonState controls that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClicked();
      }
    });
    // The two visibility toggles are bound with a field and a click handler each, mirroring the
    // submit button's binding.
    view = Utils.findRequiredView(source, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch' and method 'switchPasswordVisibility'");
    target.mButtonPasswordVisibilitySwitch = Utils.castView(view, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch'", ImageButton.class);
    passwordVisibilitySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPasswordVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPasswordConfirmVisibilitySwitch, "field 'mButtonPasswordConfirmVisibilitySwitch' and method 'switchPasswordConfirmVisibility'");
    target.mButtonPasswordConfirmVisibilitySwitch = Utils.castView(view, R.id.buttonPasswordConfirmVisibilitySwitch, "field 'mButtonPasswordConfirmVisibilitySwitch'", ImageButton.class);
    passwordConfirmVisibilitySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPasswordConfirmVisibility();
      }
    });
    // The back icon is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the views are no longer reachable through it.
    target.textviewTitle = null;
    target.imageViewOperate = null;
    target.editTextPhone = null;
    target.buttonRequestSmsCode = null;
    target.editTextSmsCode = null;
    target.editTextPassword = null;
    target.editTextPasswordConfirm = null;
    target.buttonSubmit = null;
    target.mButtonPasswordVisibilitySwitch = null;
    target.mButtonPasswordConfirmVisibilitySwitch = null;

    ((TextView) editTextPhoneView).removeTextChangedListener(phoneTextWatcher);
    // Watchers are removed through the saved views, not through the target's fields, which were
    // already set to null above.
    phoneTextWatcher = null;
    editTextPhoneView = null;
    requestSmsCodeButtonView.setOnClickListener(null);
    requestSmsCodeButtonView = null;
    ((TextView) editTextSmsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    editTextSmsCodeView = null;
    ((TextView) editTextPasswordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    editTextPasswordView = null;
    ((TextView) editTextPasswordConfirmView).removeTextChangedListener(passwordConfirmTextWatcher);
    passwordConfirmTextWatcher = null;
    editTextPasswordConfirmView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    passwordVisibilitySwitchView.setOnClickListener(null);
    passwordVisibilitySwitchView = null;
    passwordConfirmVisibilitySwitchView.setOnClickListener(null);
    passwordConfirmVisibilitySwitchView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
