/*
 * Connects SfLoginActivity to its layout. The constructor looks up each required view, stores the
 * typed ones in the activity's fields, and attaches listeners that forward clicks and check
 * changes to the activity's handlers. Each view that gets a listener is kept here so unbind() can
 * detach it. The target field is non-null from construction until unbind(), and a second unbind()
 * throws.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class SfLoginActivity_ViewBinding implements Unbinder {
    private SfLoginActivity target;

    /**
     * Kept only so unbind() can remove the listener set on it, and the other view fields below
     * serve the same purpose for their views.
     */
    private View viewButtonLogin;

    private View viewCheckBoxKeepPassword;

    private View viewPasswordVisibilitySwitch;

    private View viewTextSmsCodeLogin;

    private View viewTextPhonePasswordLogin;

    @UiThread
    public SfLoginActivity_ViewBinding(SfLoginActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SfLoginActivity_ViewBinding(final SfLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // description, if the id is not found or the view has another class, so a broken layout
        // fails here at bind time.
        target.mAppLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewLoginAppLogo, "field 'mAppLogoImageView'", ImageView.class);
        target.mEditTextEmployeeId = Utils.findRequiredViewAsType(source, R.id.editTextEmployeeId, "field 'mEditTextEmployeeId'", EditText.class);
        target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
        // The login button needs both a typed field and a click handler, so the view is found
        // once, cast into the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'mButtonLogin' and method 'onButtonLoginClick'");
        target.mButtonLogin = Utils.castView(view, R.id.buttonLogin, "field 'mButtonLogin'", RoundButton.class);
        viewButtonLogin = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // re-enables them after the current click, so a fast double tap reaches onButtonLoginClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonLoginClick();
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
        viewPasswordVisibilitySwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchPasswordVisibility();
            }
        });
        // These text views are only click targets, so no activity field is set and the view is
        // kept just for unbind().
        view = Utils.findRequiredView(source, R.id.textSmsCodeLogin, "method 'switchToSmsCodeLogin'");
        viewTextSmsCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchToSmsCodeLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.textPhonePasswordLogin, "method 'switchPhonePasswordLogin'");
        viewTextPhonePasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchPhonePasswordLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SfLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppLogoImageView = null;
        target.mEditTextEmployeeId = null;
        target.mEditTextPassword = null;
        target.mButtonLogin = null;
        target.mCheckboxKeepPassword = null;
        target.mButtonPasswordVisibilitySwitch = null;

        // Detaching drops the anonymous handlers, which hold the activity, from the views.
        viewButtonLogin.setOnClickListener(null);
        viewButtonLogin = null;
        ((CompoundButton) viewCheckBoxKeepPassword).setOnCheckedChangeListener(null);
        viewCheckBoxKeepPassword = null;
        viewPasswordVisibilitySwitch.setOnClickListener(null);
        viewPasswordVisibilitySwitch = null;
        viewTextSmsCodeLogin.setOnClickListener(null);
        viewTextSmsCodeLogin = null;
        viewTextPhonePasswordLogin.setOnClickListener(null);
        viewTextPhonePasswordLogin = null;
    }
}
