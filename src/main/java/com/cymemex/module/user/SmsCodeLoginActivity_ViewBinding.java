/*
 * Binds SmsCodeLoginActivity's layout. The constructor looks up each required view, sets the two
 * button fields, attaches debounced click listeners to the five clickable views, and adds
 * TextWatchers that forward each edit of the phone and code fields. Every view that received a
 * listener is kept here, along with the watcher objects, so unbind() can detach exactly those
 * listeners and clear the activity's fields. unbind() works once and throws on a second call.
 */
package com.cymemex.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;

public class SmsCodeLoginActivity_ViewBinding implements Unbinder {
    private SmsCodeLoginActivity target;

    private View viewButtonRequestSmsCode;

    private View viewButtonLogin;

    private View viewTextPhonePasswordLogin;

    private View viewTextSfLogin;

    private View viewButtonUserRegister;

    private View viewEditTextPhone;

    /**
     * Held because removeTextChangedListener needs the same watcher instance that was added, and a
     * new instance would not match.
     */
    private TextWatcher editTextPhoneTextWatcher;

    private View viewEditTextSmsCode;

    private TextWatcher editTextSmsCodeTextWatcher;

    @UiThread
    public SmsCodeLoginActivity_ViewBinding(SmsCodeLoginActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsCodeLoginActivity_ViewBinding(final SmsCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is not
        // found, so a layout without a bound view fails at bind time.
        view = Utils.findRequiredView(source, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode' and method 'requestSmsCode'");
        target.buttonRequestSmsCode = Utils.castView(view, R.id.buttonRequestSmsCode, "field 'buttonRequestSmsCode'", RoundButton.class);
        viewButtonRequestSmsCode = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // re-enables them after the current one, so a quick double tap requests only one code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.requestSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'loginUser'");
        target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", RoundButton.class);
        viewButtonLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.loginUser();
            }
        });
        // Navigation targets are bound by method only. No activity field is set, but the view is
        // kept for unbind().
        view = Utils.findRequiredView(source, R.id.textPhonePasswordLogin, "method 'switchToPhonePasswordLogin'");
        viewTextPhonePasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchToPhonePasswordLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.textSfLogin, "method 'switchToSfLogin'");
        viewTextSfLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.switchToSfLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonUserRegister, "method 'registerUser'");
        viewButtonUserRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.registerUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextPhone, "method 'onPhoneNumberChange'");
        viewEditTextPhone = view;
        // Only onTextChanged forwards, and it passes the whole current text s rather than the
        // changed range, so the activity sees the full field content.
        editTextPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneNumberChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editTextPhoneTextWatcher);
        // Follows the phone field's pattern with its own watcher instance, so each watcher can be
        // removed separately.
        view = Utils.findRequiredView(source, R.id.editTextSmsCode, "method 'onSmsCodeChange'");
        viewEditTextSmsCode = view;
        editTextSmsCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onSmsCodeChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editTextSmsCodeTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsCodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two button fields were set by the constructor, so only they are cleared on the
        // activity.
        target.buttonRequestSmsCode = null;
        target.buttonLogin = null;

        // Detaching the listeners drops the anonymous handlers, which hold the activity, from the
        // views.
        viewButtonRequestSmsCode.setOnClickListener(null);
        viewButtonRequestSmsCode = null;
        viewButtonLogin.setOnClickListener(null);
        viewButtonLogin = null;
        viewTextPhonePasswordLogin.setOnClickListener(null);
        viewTextPhonePasswordLogin = null;
        viewTextSfLogin.setOnClickListener(null);
        viewTextSfLogin = null;
        viewButtonUserRegister.setOnClickListener(null);
        viewButtonUserRegister = null;
        ((TextView) viewEditTextPhone).removeTextChangedListener(editTextPhoneTextWatcher);
        editTextPhoneTextWatcher = null;
        viewEditTextPhone = null;
        ((TextView) viewEditTextSmsCode).removeTextChangedListener(editTextSmsCodeTextWatcher);
        editTextSmsCodeTextWatcher = null;
        viewEditTextSmsCode = null;
    }
}
