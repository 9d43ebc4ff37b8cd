/*
 * Binds the registration screen's views to UserRegisterActivity and routes their events to its
 * methods. The constructor looks up each required view under a root, stores the typed views in the
 * activity's fields, and installs text watchers, click listeners and a checked-change listener
 * that call back into the activity. unbind undoes this exactly once: it clears the activity's
 * fields and removes each listener it installed, using the views and watchers saved in this
 * object's fields.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here is how a second unbind call is detected.
     */
    private UserRegisterActivity target;

    /**
     * Each saved view and watcher is held only so unbind can detach the exact listener instance
     * installed on it.
     */
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View inviteCodeView;
    private TextWatcher inviteCodeTextWatcher;
    private View smsCodeView;
    private TextWatcher smsCodeTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View submitView;
    private View requestSmsCodeView;
    private View acceptLicenseView;
    private View passwordVisibilitySwitchView;
    private View userLicenseView;
    private View backView;

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must be
        // inside the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found, using the description string to name the
        // field and method, so a layout without any of these views fails here at bind time instead
        // of with a later null.
        view = Utils.findRequiredView(source, R.id.etPhone, "field 'mEditTextPhone' and method 'onUserInputTextChanged'");
        target.mEditTextPhone = Utils.castView(view, R.id.etPhone, "field 'mEditTextPhone'", EditText.class);
        phoneView = view;
        // Only afterTextChanged forwards anything; all four text fields get an identical watcher,
        // so an edit in any of them triggers the same onUserInputTextChanged call.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the phone text, including programmatic setText calls.
                target.onUserInputTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.etInviteCode, "field 'mEditInviteCode' and method 'onUserInputTextChanged'");
        target.mEditInviteCode = Utils.castView(view, R.id.etInviteCode, "field 'mEditInviteCode'", EditText.class);
        inviteCodeView = view;
        inviteCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onUserInputTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(inviteCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.etSmsCode, "field 'mEditSmsCode' and method 'onUserInputTextChanged'");
        target.mEditSmsCode = Utils.castView(view, R.id.etSmsCode, "field 'mEditSmsCode'", EditText.class);
        smsCodeView = view;
        smsCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onUserInputTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEditTextPassword' and method 'onUserInputTextChanged'");
        target.mEditTextPassword = Utils.castView(view, R.id.etPassword, "field 'mEditTextPassword'", EditText.class);
        passwordView = view;
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onUserInputTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mButtonSubmit' and method 'onButtonSubmitClick'");
        target.mButtonSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mButtonSubmit'", RoundButton.class);
        submitView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onButtonSubmitClick once.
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
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        // Passes on both the checkbox and its new checked state, so the activity
                        // does not need to read mCheckboxAcceptLicense itself.
                        target.onAcceptLicenseCheckboxChanged(p0, p1);
                    }
                });
        view = Utils.findRequiredView(source, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch' and method 'switchPasswordVisibility'");
        target.mButtonPasswordVisibilitySwitch = Utils.castView(view, R.id.buttonPasswordVisibilitySwitch, "field 'mButtonPasswordVisibilitySwitch'", ImageButton.class);
        passwordVisibilitySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchPasswordVisibility();
            }
        });
        // Bound only for its click, with no activity field receiving the view, so unbind has just
        // a listener to clear for it.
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
        UserRegisterActivity target = this.target;
        // A second unbind finds target already null and throws rather than repeating the teardown
        // on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so this binding stops holding the activity.
        this.target = null;

        // Nulls the activity's view fields so the activity keeps no references to views of the old
        // layout.
        target.mEditTextPhone = null;
        target.mEditInviteCode = null;
        target.mEditSmsCode = null;
        target.mEditTextPassword = null;
        target.mButtonSubmit = null;
        target.mButtonRequestSmsCode = null;
        target.mCheckboxAcceptLicense = null;
        target.mButtonPasswordVisibilitySwitch = null;

        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        ((TextView) inviteCodeView).removeTextChangedListener(inviteCodeTextWatcher);
        inviteCodeTextWatcher = null;
        inviteCodeView = null;
        ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
        smsCodeTextWatcher = null;
        smsCodeView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        // Null listeners release the anonymous listeners, each of which captures the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        requestSmsCodeView.setOnClickListener(null);
        requestSmsCodeView = null;
        ((CompoundButton) acceptLicenseView).setOnCheckedChangeListener(null);
        acceptLicenseView = null;
        passwordVisibilitySwitchView.setOnClickListener(null);
        passwordVisibilitySwitchView = null;
        userLicenseView.setOnClickListener(null);
        userLicenseView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
