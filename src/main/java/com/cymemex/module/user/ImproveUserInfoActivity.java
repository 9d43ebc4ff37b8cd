/*
 * Screen where the user enters a mobile number and an SMS code, accepts the license and submits
 * them. Button taps and text edits arrive through listeners that
 * ImproveUserInfoActivity_ViewBinding attaches. Each edit rebuilds an ImproveUserInfoRequest from
 * the current inputs to enable or disable Submit. Work goes to the injected
 * ImproveUserInfoPresenter, which calls back through the ImproveUserInfoContract.View methods to
 * show errors, tick the SMS countdown and report success.
 */
package com.cymemex.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.model.ImproveUserInfoRequest;
import com.cymemex.util.LoginUtil;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

@RouterRule("ImproveUserInfo")
public class ImproveUserInfoActivity extends MvpActivity<ImproveUserInfoPresenter>
        implements ImproveUserInfoContract.View {

    @BindView(R.id.etPhone)
    EditText mEditTextPhone;
    @BindView(R.id.etSmsCode)
    EditText mEditSmsCode;
    @BindView(R.id.btnSubmit)
    RoundButton mButtonSubmit;
    @BindView(R.id.buttonRequestSmsCode)
    RoundButton mButtonRequestSmsCode;
    @BindView(R.id.checkboxAcceptLicense)
    CheckBox mCheckboxAcceptLicense;

    @OnClick(R.id.buttonUserLicense)
    void onButtonUserLicenseClick() {
        Router.create("host://UserLicense").open(this);
    }

    @OnClick(R.id.buttonRequestSmsCode)
    void onButtonSmsCodeClick() {
        // Requests a code only for a non-empty number that passes the project's mobile-number
        // check. The fully qualified TextUtils on the next line is the project's class, distinct
        // from the Android TextUtils used for this emptiness test.
        if (!TextUtils.isEmpty(mEditTextPhone.getText())) {
            if (com.cymemex.util.TextUtils.isChineseMobileNumber(mEditTextPhone.getText().toString())) {
                mPresenter.countDown(mEditTextPhone.getText().toString());
            } else {
                showMsg("请输入正确的手机号");
            }
        } else {
            showMsg("请输入手机号");
        }
    }

    @OnClick(R.id.btnSubmit)
    void onButtonSubmitClick() {
        // The license is checked again at submit time; if it is unchecked, a message is shown and
        // the presenter is not called. The presenter still runs its own validation on the request.
        if (!mCheckboxAcceptLicense.isChecked()) {
            showMsg(getString(R.string.user_register_submit_with_license_argeement));
            return;
        }
        ImproveUserInfoRequest request = buildRequest();
        mPresenter.improveUserInfo(request);
    }

    @OnClick(R.id.buttonBack)
    void onButtonBackClick() {
        finish();
    }

    @OnCheckedChanged(R.id.checkboxAcceptLicense)
    void onAcceptLicenseCheckboxChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitState();
    }

    @OnTextChanged(value = {R.id.etPhone, R.id.etSmsCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onUserInputTextChanged() {
        updateSubmitState();
    }

    /**
     * Runs after every edit and every checkbox change, so Submit is enabled exactly when a request
     * built from the current inputs passes validate().
     */
    private void updateSubmitState() {
        ImproveUserInfoRequest request = buildRequest();
        mButtonSubmit.setEnabled(request.validate());
    }

    private ImproveUserInfoRequest buildRequest() {
        ImproveUserInfoRequest request = new ImproveUserInfoRequest();
        request.setPhone(mEditTextPhone.getText().toString());
        request.setSmsCode(mEditSmsCode.getText().toString());
        request.setAcceptLicense(mCheckboxAcceptLicense.isChecked());
        // The account comes from Hawk storage rather than from the form, and falls back to an
        // empty string when nothing is stored under that key.
        request.setAccount(Hawk.get("HAWK_KEY_USER_ACCOUNT", ""));
        return request;
    }

    @Override
    public void showValidationFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImproveFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImproveSuccess() {
        Toast.makeText(this, "完善信息成功", Toast.LENGTH_SHORT).show();
        // Forbidden opens only when LoginUtil reports it has not been shown yet, and is then
        // marked as shown; later successes go straight to Main. The activity finishes in both
        // cases.
        if (LoginUtil.forbiddenShown()) {
            Router.create("host://Main").open(this);
        } else {
            Router.create("host://Forbidden").open(this);
            LoginUtil.setForbiddenShown();
        }
        finish();
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        mButtonSubmit.setEnabled(enabled);
    }

    @Override
    public void updateCountDown(long time) {
        // The presenter sends 0 on the last tick and whenever it stops the countdown, so 0
        // switches the label to the retry text instead of a seconds count.
        if (time == 0) {
            mButtonRequestSmsCode.setText("重新获取");
        } else {
            mButtonRequestSmsCode.setText(time + "秒");
        }
    }

    @Override
    public void getSmsCodeFail() {
        // A failed SMS request ends the countdown at once, so the user can ask again without
        // waiting out the timer.
        mPresenter.stopCountDown();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_improve_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
