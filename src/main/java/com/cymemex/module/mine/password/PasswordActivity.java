/*
 * Lets the user change a password with a phone number, an SMS code and the new password typed
 * twice. Edits to the phone field enable the SMS-code button, and edits to any of the four fields
 * rebuild a PasswordRequest and enable Submit only when its validate result is empty. Clicks pass
 * the phone number or the whole request to the injected presenter, which calls back through
 * setSmsCodeButtonText for the countdown label and onPasswordChangeSuccess when the change is
 * done.
 */
package com.cymemex.module.mine.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.model.PasswordRequest;
import com.garrotra.nonview.router.anno.RouterRule;

@RouterRule("Password")
public class PasswordActivity extends MvpActivity<PasswordPresenter>  implements PasswordContract.View {
    @BindView(R.id.tv_title)
    TextView textviewTitle;

    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.buttonRequestSmsCode)
    RoundButton buttonRequestSmsCode;

    @BindView(R.id.editTextSmsCode)
    EditText editTextSmsCode;

    @BindView(R.id.editTextPassword)
    EditText editTextPassword;

    @BindView(R.id.editTextPasswordConfirm)
    EditText editTextPasswordConfirm;

    @BindView(R.id.btnSubmit)
    RoundButton buttonSubmit;

    @BindView(R.id.buttonPasswordVisibilitySwitch)
    ImageButton mButtonPasswordVisibilitySwitch;

    @BindView(R.id.buttonPasswordConfirmVisibilitySwitch)
    ImageButton mButtonPasswordConfirmVisibilitySwitch;

    /**
     * Both flags start false, matching the masked fields; each click flips one, and the selected
     * state of its button mirrors it.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;


    @OnClick(R.id.buttonPasswordVisibilitySwitch)
    void switchPasswordVisibility() {

        passwordVisible = !passwordVisible;
        mButtonPasswordVisibilitySwitch.setSelected(passwordVisible);

        if (passwordVisible) {
            editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {

            editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character.
        editTextPassword.setSelection(editTextPassword.getText().length());

    }

    @OnClick(R.id.buttonPasswordConfirmVisibilitySwitch)
    void switchPasswordConfirmVisibility() {

        // Same toggle as for the password field, kept separate so the two fields can be shown or
        // hidden independently.
        confirmPasswordVisible = !confirmPasswordVisible;
        mButtonPasswordConfirmVisibilitySwitch.setSelected(confirmPasswordVisible);

        if (confirmPasswordVisible) {
            editTextPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {

            editTextPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        editTextPasswordConfirm.setSelection(editTextPasswordConfirm.getText().length());
    }

    @OnTextChanged(value = R.id.editTextPhone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneTextChanged(Editable s) {
        // Enabled as soon as the phone field holds one character or more; no format check happens
        // here.
        buttonRequestSmsCode.setEnabled(s.length() > 0);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.buttonRequestSmsCode)
    public void onButtonRequestSmsCodeClicked() {
        mPresenter.requestSmsCode(editTextPhone.getText().toString());
    }

    @OnClick(R.id.btnSubmit)
    public void onButtonSubmitClicked() {
        // The request is rebuilt from the current field text at click time, not reused from the
        // last validation pass.
        mPresenter.submitPasswordChange(setupWatermark());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        textviewTitle.setText(R.string.password_title);

        imageViewOperate.setVisibility(View.INVISIBLE);

        // Both buttons start disabled, since no text change has fired yet to run the checks.
        buttonRequestSmsCode.setEnabled(false);

        buttonSubmit.setEnabled(false);
    }

    // 由输入框内容组装修改密码请求
    private PasswordRequest setupWatermark() {
        // Called on every text change and on submit; each call creates a fresh request from the
        // text of all four fields.
        PasswordRequest request = new PasswordRequest();
        request.setPhone(editTextPhone.getText().toString());
        request.setNewPassword(editTextPassword.getText().toString());
        request.setSmsCode(editTextSmsCode.getText().toString());
        request.setPasswordConfirm(editTextPasswordConfirm.getText().toString());
        return request;
    }

    @OnTextChanged(value = {R.id.editTextPhone, R.id.editTextPassword, R.id.editTextSmsCode, R.id.editTextPasswordConfirm}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void updateSubmitButtonState() {
        // TextUtils.isEmpty treats both null and a zero-length result as valid, which enables
        // Submit; any message text keeps it disabled.
        String validate = setupWatermark().validate();
        buttonSubmit.setEnabled(TextUtils.isEmpty(validate));
    }

    @Override
    public void setSmsCodeButtonText(int count) {
        // A count of 0 restores the default request-code label; any other count is formatted into
        // the waiting text, so 59 shows the wait message with 59.
        if (count == 0) {
            buttonRequestSmsCode.setText(R.string.all_request_sms_code);
        } else {
            buttonRequestSmsCode.setText(getString(R.string.forget_password_wait_second, count));
        }
    }

    @Override
    public void onPasswordChangeSuccess() {
        // Shows the success message, then closes the screen.
        showMsg("密码已修改");
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_password;
    }
}
