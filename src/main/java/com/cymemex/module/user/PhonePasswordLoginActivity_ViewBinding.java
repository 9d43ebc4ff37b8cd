/*
 * Connects PhonePasswordLoginActivity's views and handlers. The constructor finds each view by id,
 * stores it in the activity's fields, and attaches listeners that call the matching activity
 * method. The binding keeps its own reference to every view that has a listener so unbind can
 * detach them later. unbind clears the activity's fields and every listener, and it may run only
 * once per binding.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class PhonePasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its null state is how unbind detects a second
   * call.
   */
  private PhonePasswordLoginActivity target;

  /**
   * These view references exist only so unbind can remove their listeners. The two text links have
   * no matching field on the activity.
   */
  private View viewButtonLogin;

  private View viewCheckBoxKeepPassword;

  private View viewButtonForgetPassword;

  private View viewButtonUserRegister;

  private View viewButtonPasswordVisibilitySwitch;

  private View viewTextSmsCodeLogin;

  private View viewTextSfLogin;

  @UiThread
  public PhonePasswordLoginActivity_ViewBinding(PhonePasswordLoginActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePasswordLoginActivity_ViewBinding(final PhonePasswordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The message
    // string names the field in that error.
    target.mAppLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewLoginAppLogo, "field 'mAppLogoImageView'", ImageView.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
    // A view that has both a field and a handler is found once, cast for the field, and then
    // reused through view for its listener.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'mButtonLogin' and method 'onButtonLoginClick'");
    target.mButtonLogin = Utils.castView(view, R.id.buttonLogin, "field 'mButtonLogin'", RoundButton.class);
    viewButtonLogin = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // finished dispatching, so a fast double tap sends only one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonForgetPassword, "field 'mButtonForgetPassword' and method 'onButtonForgetPasswordClick'");
    target.mButtonForgetPassword = Utils.castView(view, R.id.buttonForgetPassword, "field 'mButtonForgetPassword'", Button.class);
    viewButtonForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonForgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonUserRegister, "field 'mButtonUserRegister' and method 'onButtonUserRegisterClick'");
    target.mButtonUserRegister = Utils.castView(view, R.id.buttonUserRegister, "field 'mButtonUserRegister'", Button.class);
    viewButtonUserRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonUserRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxKeepPassword, "field 'mCheckboxKeepPassword' and method 'onKeepPasswordChecked'");
    target.mCheckboxKeepPassword = Utils.castView(view, R.id.checkBoxKeepPassword, "field 'mCheckboxKeepPassword'", CheckBox.class);
    viewCheckBoxKeepPassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onKeepPasswordChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch' and method 'switchPasswordVisibility'");
    target.mButtonPasswordVisibilitySwitch = Utils.castView(view, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch'", ImageButton.class);
    viewButtonPasswordVisibilitySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPasswordVisibility();
      }
    });
    // The two text links bind only a method, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.textSfLogin, "method 'switchToSfLogin'");
    viewTextSfLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToSfLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSmsCodeLogin, "method 'switchToSmsCodeLogin'");
    viewTextSmsCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToSmsCodeLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePasswordLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above treats this binding as gone from now
    // on.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mAppLogoImageView = null;
    target.mEditTextPhone = null;
    target.mEditTextPassword = null;
    target.mButtonLogin = null;
    target.mButtonForgetPassword = null;
    target.mButtonUserRegister = null;
    target.mCheckboxKeepPassword = null;
    target.mButtonPasswordVisibilitySwitch = null;

    // Each listener is detached before the stored reference is dropped, because the listeners hold
    // the activity as their target.
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewButtonForgetPassword.setOnClickListener(null);
    viewButtonForgetPassword = null;
    viewButtonUserRegister.setOnClickListener(null);
    viewButtonUserRegister = null;
    ((CompoundButton) viewCheckBoxKeepPassword).setOnCheckedChangeListener(null);
    viewCheckBoxKeepPassword = null;
    viewButtonPasswordVisibilitySwitch.setOnClickListener(null);
    viewButtonPasswordVisibilitySwitch = null;
    viewTextSfLogin.setOnClickListener(null);
    viewTextSfLogin = null;
    viewTextSmsCodeLogin.setOnClickListener(null);
    viewTextSmsCodeLogin = null;
  }
}
