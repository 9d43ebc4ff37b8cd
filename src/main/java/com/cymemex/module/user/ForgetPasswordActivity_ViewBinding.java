/*
 * Connects ForgetPasswordActivity's layout to its fields and handlers. It looks up the views,
 * stores eight of them on the activity, attaches debounced click listeners to the two action
 * buttons, the two visibility toggles and the back button, and adds text watchers to the four
 * input fields. The phone watcher runs afterPhoneChange and then updateSubmitButtonState, while
 * the other three only re-check the submit state, so every edit keeps the confirm button in step
 * with the form. Each view and watcher is also kept on this object so unbind can detach it after
 * the activity's fields are nulled, and unbind may run only once.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private ForgetPasswordActivity target;

  private View requestSmsCodeView;

  private View confirmView;

  private View phoneView;

  /**
   * Watchers are stored because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher phoneTextWatcher;

  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View passwordConfirmView;

  private TextWatcher passwordConfirmTextWatcher;

  private View passwordVisibilitySwitchView;

  private View passwordConfirmVisibilitySwitchView;

  /**
   * The back button has no activity field, so this reference is the only one unbind can use.
   */
  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field and method names if the id is missing; castView fails the same
    // way if the view is not a RoundButton.
    view = Utils.findRequiredView(source, R.id.buttonRequestSmsCode, "field 'mButtonRequestSmsCode' and method 'onRequestSmsCodeButtonClick'");
    target.mButtonRequestSmsCode = Utils.castView(view, R.id.buttonRequestSmsCode, "field 'mButtonRequestSmsCode'", RoundButton.class);
    requestSmsCodeView = view;
    // Debouncing keeps a rapid double tap from calling onRequestSmsCodeButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestSmsCodeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "field 'mButtonConfirm' and method 'onButtonConfirmClick'");
    target.mButtonConfirm = Utils.castView(view, R.id.buttonConfirm, "field 'mButtonConfirm'", RoundButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextPhone, "field 'mEditTextPhone', method 'afterPhoneChange', and method 'updateSubmitButtonState'");
    target.mEditTextPhone = Utils.castView(view, R.id.editTextPhone, "field 'mEditTextPhone'", EditText.class);
    phoneView = view;
    // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
    // left empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Sets the SMS button from the phone field alone, then re-validates the whole form for the
        // confirm button.
        target.afterPhoneChange(p0);
        target.updateSubmitButtonState();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.editTextSmsCode, "field 'mEditTextSmsCode' and method 'updateSubmitButtonState'");
    target.mEditTextSmsCode = Utils.castView(view, R.id.editTextSmsCode, "field 'mEditTextSmsCode'", EditText.class);
    smsCodeView = view;
    // Same watcher shape as the phone one, but without the SMS button step.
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
    view = Utils.findRequiredView(source, R.id.editTextPassword, "field 'mEditTextPassword' and method 'updateSubmitButtonState'");
    target.mEditTextPassword = Utils.castView(view, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
    passwordView = view;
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
    view = Utils.findRequiredView(source, R.id.editTextPasswordConfirm, "field 'mEditTextPasswordConfirm' and method 'updateSubmitButtonState'");
    target.mEditTextPasswordConfirm = Utils.castView(view, R.id.editTextPasswordConfirm, "field 'mEditTextPasswordConfirm'", EditText.class);
    passwordConfirmView = view;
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
    // The activity toggles this ImageButton's selected state to mirror password visibility.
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
    // No field is bound here; the description names only the method.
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
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind, because by then the stored views below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mButtonRequestSmsCode = null;
    target.mButtonConfirm = null;
    target.mEditTextPhone = null;
    target.mEditTextSmsCode = null;
    target.mEditTextPassword = null;
    target.mEditTextPasswordConfirm = null;
    target.mButtonPasswordVisibilitySwitch = null;
    target.mButtonPasswordConfirmVisibilitySwitch = null;

    // The listeners and watchers are anonymous classes that capture the activity, so removing them
    // cuts the views' references to it.
    requestSmsCodeView.setOnClickListener(null);
    requestSmsCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    // The watcher is nulled only after removal, because removal needs the same instance.
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) passwordConfirmView).removeTextChangedListener(passwordConfirmTextWatcher);
    passwordConfirmTextWatcher = null;
    passwordConfirmView = null;
    passwordVisibilitySwitchView.setOnClickListener(null);
    passwordVisibilitySwitchView = null;
    passwordConfirmVisibilitySwitchView.setOnClickListener(null);
    passwordConfirmVisibilitySwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
