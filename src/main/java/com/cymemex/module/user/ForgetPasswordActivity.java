/*
 * Runs the forgot-password form. Its four text fields feed a PasswordRequest that is rebuilt on
 * every edit and validated to decide whether the confirm button is enabled, and the same kind of
 * request goes to the injected presenter on confirm. The SMS-code button starts disabled and
 * becomes usable once a phone number is typed. During the presenter's countdown, the presenter
 * drives that button through setSmsCodeButtonText and setSmsCodeButtonEnabled. Two toggle buttons
 * switch each password field between masked and plain text, and a successful recovery shows a
 * message and closes the screen.
 */
package com.cymemex.module.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.model.PasswordRequest;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule("ForgetPassword")
public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {
    @BindView(R.id.buttonRequestSmsCode)
    RoundButton mButtonRequestSmsCode;

    @BindView(R.id.buttonConfirm)
    RoundButton mButtonConfirm;

    @BindView(R.id.editTextPhone) EditText mEditTextPhone;
    @BindView(R.id.editTextSmsCode) EditText mEditTextSmsCode;
    @BindView(R.id.editTextPassword) EditText mEditTextPassword;
    @BindView(R.id.editTextPasswordConfirm) EditText mEditTextPasswordConfirm;

    @BindView(R.id.buttonPasswordVisibilitySwitch) ImageButton mButtonPasswordVisibilitySwitch;
    @BindView(R.id.buttonPasswordConfirmVisibilitySwitch) ImageButton mButtonPasswordConfirmVisibilitySwitch;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @OnClick(R.id.buttonBack)
    void onButtonBackClick() {
        finish();
    }

    @OnClick(R.id.buttonConfirm)
    void onButtonConfirmClick() {
        PasswordRequest request = buildRequest();
        // The presenter validates the request again and disables the confirm button while the call
        // runs.
        mPresenter.submitPasswordRecovery(request);
    }

    @OnClick(R.id.buttonRequestSmsCode)
    void onRequestSmsCodeButtonClick() {
        // The number is sent as typed; the presenter checks its format and the 60-second wait.
        mPresenter.requestSmsCode(mEditTextPhone.getText().toString());
    }

    @OnTextChanged(value = R.id.editTextPhone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneChange(Editable phone) {
        // Enables on any non-empty text, even during a countdown; the presenter's next 500 ms tick
        // disables the button again, and requestSmsCode ignores repeats within 60 seconds.
        mButtonRequestSmsCode.setEnabled(phone.length() > 0);
    }

    /**
     * Listens on all four fields, so any edit re-validates the form; validate returns an empty or
     * null message when the request is acceptable.
     */
    @OnTextChanged(value = {R.id.editTextPhone, R.id.editTextSmsCode, R.id.editTextPassword, R.id.editTextPasswordConfirm},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void updateSubmitButtonState() {
        PasswordRequest request = buildRequest();
        String msg = request.validate();
        mButtonConfirm.setEnabled(TextUtils.isEmpty(msg));
    }

    /**
     * Tracks whether the password is shown; it starts false and each toggle click flips it.
     */
    private boolean passwordVisible;
    @OnClick(R.id.buttonPasswordVisibilitySwitch)
    void switchPasswordVisibility() {
        passwordVisible = !passwordVisible;
        // The selected state lets the toggle button reflect the current mode.
        mButtonPasswordVisibilitySwitch.setSelected(passwordVisible);
        if (passwordVisible) {
            mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method moves the cursor to the start, so it is put back at
        // the end of the text.
        mEditTextPassword.setSelection(mEditTextPassword.getText().length());
    }

    private boolean passwordConfirmVisible;
    @OnClick(R.id.buttonPasswordConfirmVisibilitySwitch)
    void switchPasswordConfirmVisibility() {
        passwordConfirmVisible = !passwordConfirmVisible;
        mButtonPasswordConfirmVisibilitySwitch.setSelected(passwordConfirmVisible);
        if (passwordConfirmVisible) {
            mEditTextPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditTextPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEditTextPasswordConfirm.setSelection(mEditTextPasswordConfirm.getText().length());
    }

    /**
     * Builds a fresh request from the current field text on each call; nothing is cached between
     * edits.
     */
    private PasswordRequest buildRequest() {
        PasswordRequest request = new PasswordRequest();
        request.setPhone(mEditTextPhone.getText().toString());
        request.setNewPassword(mEditTextPassword.getText().toString());
        request.setSmsCode(mEditTextSmsCode.getText().toString());
        request.setPasswordConfirm(mEditTextPasswordConfirm.getText().toString());
        return request;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The text watchers fire only after an edit, so the starting disabled state has to be set
        // here.
        mButtonRequestSmsCode.setEnabled(false);
        mButtonConfirm.setEnabled(false);
    }

    @Override
    public void setSmsCodeButtonText(int seconds) {
    	// Zero means the countdown is over and restores the plain label; any other value, for
    	// example 48, is formatted into the wait string.
    	if (seconds == 0) {
    		mButtonRequestSmsCode.setText(R.string.all_request_sms_code);
    	} else {
    		mButtonRequestSmsCode.setText(getString(R.string.forget_password_wait_second, seconds));
    	}
    }

    @Override
    public void setSmsCodeButtonEnabled(boolean enabled) {
    	mButtonRequestSmsCode.setEnabled(enabled);
    }

    @Override
    public void onPasswordRecoverySuccess() {
        showMsg(R.string.forget_password_updated);
        finish();
    }

    @Override
    public void setConfirmButtonEnabled(boolean enabled) {
        // Called by the presenter to block a second submit while one is in flight, and to
        // re-enable the button after an error.
        mButtonConfirm.setEnabled(enabled);
    }
}
