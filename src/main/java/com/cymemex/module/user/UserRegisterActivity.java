/*
 * Registration screen that gathers a phone number, invite code, SMS code, password and a license
 * checkbox, and hands them to the presenter. Every text or checkbox change rebuilds a
 * UserRegisterRequest and enables the submit button only when its validate passes. The SMS button
 * checks the phone locally before asking the presenter to count down, and the presenter reports
 * back through updateCountDown and getSmsCodeFail. Submit stops unless the license box is checked,
 * then sends a freshly built request to registerUser.
 */
package com.cymemex.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.model.UserRegisterRequest;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;

/**
 * 用户注册界面
 */
@RouterRule("UserRegister")
public class UserRegisterActivity extends MvpActivity<UserRegisterPresenter> implements UserRegisterContract.View {

    /**
     * Tracks whether the password is shown in plain text; switchPasswordVisibility flips it.
     */
    private boolean passwordVisible;
    @BindView(R.id.buttonRequestSmsCode)
    RoundButton mButtonRequestSmsCode;
    @BindView(R.id.etPassword)
    EditText mEditTextPassword;
    @BindView(R.id.etPhone)
    EditText mEditTextPhone;
    @BindView(R.id.etInviteCode)
    EditText mEditInviteCode;
    @BindView(R.id.etSmsCode)
    EditText mEditSmsCode;
    @BindView(R.id.checkboxAcceptLicense)
    CheckBox mCheckboxAcceptLicense;
    @BindView(R.id.btnSubmit)
    RoundButton mButtonSubmit;
    @BindView(R.id.buttonPasswordVisibilitySwitch)
    ImageButton mButtonPasswordVisibilitySwitch;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.buttonUserLicense)
    void onButtonUserLicenseClick() {
        Router.create("host://UserLicense").open(this);
    }

    @OnClick(R.id.buttonRequestSmsCode)
    void onButtonSmsCodeClick() {
        // An empty phone is reported first, then a phone that fails isChineseMobileNumber. Only a
        // number that passes both reaches the presenter.
        if (TextUtils.isEmpty(mEditTextPhone.getText())) {
            showMsg("请输入手机号");
            return;
        }
        if (!com.cymemex.util.TextUtils.isChineseMobileNumber(mEditTextPhone.getText().toString())) {
            showMsg("请输入正确的手机号");
            return;
        }
        mPresenter.countDown(mEditTextPhone.getText().toString());
    }

    /**
     * 提交注册
     */
    @OnClick(R.id.btnSubmit)
    void onButtonSubmitClick() {
        // Without the license accepted, a message is shown and no request is built or sent.
        if (!mCheckboxAcceptLicense.isChecked()) {
            showMsg(getString(R.string.user_register_submit_with_license_argeement));
            return;
        }
        UserRegisterRequest request = buildRequest();
        mPresenter.registerUser(request);
    }

    @OnClick(R.id.buttonBack)
    void onButtonBackClick() {
        finish();
    }

    @Override
    public void showValidationFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRegisterSuccess() {
        Toast.makeText(this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
        // Closes this screen after registration succeeds, so the user goes back and logs in.
        finish();
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        mButtonSubmit.setEnabled(enabled);
    }


    @OnCheckedChanged(R.id.checkboxAcceptLicense)
    void onAcceptLicenseCheckboxChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButton();
    }

    @OnClick(R.id.buttonPasswordVisibilitySwitch)
    void switchPasswordVisibility() {
        // XOR with true flips the flag: false becomes true, and true becomes false.
        passwordVisible ^= true;
        mButtonPasswordVisibilitySwitch.setSelected(passwordVisible);
        if (passwordVisible) {
            mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //this line make editText cursor move to end
        mEditTextPassword.setSelection(mEditTextPassword.getText().length());
    }

    /**
     * AFTER_TEXT_CHANGED on all four inputs keeps the submit button's enabled state in step with
     * what the user types.
     */
    @OnTextChanged(value = {R.id.etPhone, R.id.etInviteCode, R.id.etSmsCode, R.id.etPassword},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserInputTextChanged() {
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // A fresh request is built on each call, so validate always sees the current field values.
        UserRegisterRequest request = buildRequest();
        mButtonSubmit.setEnabled(request.validate());
    }

    private UserRegisterRequest buildRequest() {
        UserRegisterRequest request = new UserRegisterRequest();
        request.setPhone(mEditTextPhone.getText().toString());
        request.setInviteCode(mEditInviteCode.getText().toString());
        request.setSmsCode(mEditSmsCode.getText().toString());
        request.setPassword(mEditTextPassword.getText().toString());
        request.setAcceptLicense(mCheckboxAcceptLicense.isChecked());
        return request;
    }

    @Override
    public void updateCountDown(final long countDown) {
        // A value of 0 means the countdown has ended, so the button shows the retry label. Any
        // other value shows the seconds left, so 42 becomes "42秒".
        if (countDown == 0) {
            mButtonRequestSmsCode.setText("重新获取");
        } else {
            mButtonRequestSmsCode.setText(countDown + "秒");
        }
    }

    @Override
    public void getSmsCodeFail() {
        // Stops the presenter's countdown when the SMS request fails, so the button stops ticking.
        mPresenter.stopCountDown();
    }
}
