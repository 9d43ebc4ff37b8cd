/*
 * Runs the mobile-number login screen that verifies the user with an SMS code. Text-change
 * handlers keep the latest phone and code text in two fields, and the click handlers validate
 * those fields before calling UserLoginPresenter. Results come back through the
 * UserLoginContract.View methods, which show messages, toggle the login button, update the code
 * button's countdown and route onward. initView starts an update check, and onCheckUpdate chains a
 * storage-permission request, a download with a progress dialog, and installation.
 */
package com.cymemex.module.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.download.DownloadListener;
import com.cymemex.download.DownloadUtil;
import com.cymemex.model.Update;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.UpdateUtil;
import com.cymemex.util.down.DownLoadUtils;
import com.cymemex.util.down.HProgressDialogUtils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * @description: 手机号登录使用smscode进行校验
 **/
@RouterRule("SmsCodeLogin")
public class SmsCodeLoginActivity extends MvpActivity<UserLoginPresenter> implements UserLoginContract.View{
    @BindView(R.id.buttonRequestSmsCode)
    RoundButton buttonRequestSmsCode;
    @BindView(R.id.buttonLogin)
    RoundButton buttonLogin;
    /**
     * These fields are null until the first edit of their input, and the TextUtils.isEmpty checks
     * below treat null as empty.
     */
    private CharSequence phoneNumber;
    private CharSequence smsCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_sms_code_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts the update check each time the screen is created, and its View callback is
        // onCheckUpdate.
        mPresenter.checkUpdate(true, getSupportFragmentManager());
    }

    @OnClick(R.id.textSfLogin)
    void switchToSfLogin() {
        Router.create("host://SfLogin").open(this);
        // Finishing after routing makes the other login screen replace this one instead of
        // stacking above it.
        finish();
    }

    @OnClick(R.id.textPhonePasswordLogin)
    void switchToPhonePasswordLogin() {
        Router.create("host://PhonePasswordLogin").open(this);
        finish();
    }

    @OnClick(R.id.buttonRequestSmsCode)
    void requestSmsCode() {
        // An empty field shows the entry hint. A non-empty number that fails isChineseMobileNumber
        // shows the invalid-number message. Only a passing number is sent to requestLoginSmsCode.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (com.cymemex.util.TextUtils.isChineseMobileNumber(phoneNumber.toString())) {
                mPresenter.requestLoginSmsCode(phoneNumber);
            } else {
                showMsg(R.string.user_login_input_valid_phone_number);
            }
        } else {
            showMsg(R.string.user_login_input_phone_hint);
        }
    }

    @OnClick(R.id.buttonLogin)
    void loginUser() {
        // Validation stops at the first problem. For example, a valid number with no code typed
        // yet shows user_login_input_sms_code_hint and never reaches smsCodeLogin.
        if (TextUtils.isEmpty(phoneNumber)) {
            showMsg(R.string.user_login_input_phone_hint);
            return;
        }
        if (!com.cymemex.util.TextUtils.isChineseMobileNumber(phoneNumber.toString())) {
            showMsg(R.string.user_login_input_valid_phone_number);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showMsg(R.string.user_login_input_sms_code_hint);
            return;
        }
        mPresenter.smsCodeLogin(phoneNumber, smsCode);
    }

    @OnClick(R.id.buttonUserRegister)
    void registerUser() {
        // Unlike the screen switches above, this does not call finish(), so Back returns here from
        // registration.
        Router.create("host://UserRegister").open(this);
    }

    @OnTextChanged(R.id.editTextPhone)
    void onPhoneNumberChange(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @OnTextChanged(R.id.editTextSmsCode)
    void onSmsCodeChange(CharSequence smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public void showValidationFailure(String message) {
        showMsg(message);
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        buttonLogin.setEnabled(enabled);
    }

    @Override
    public void showLoginFailure(String message) {
        showMsg(message);
    }

    @Override
    public void showLoginSuccess() {
        // Clears MainApplication.isLogout, then opens Main if LoginUtil.forbiddenShown() is true;
        // otherwise it opens Forbidden and marks it with setForbiddenShown(). In both cases the
        // screen then finishes.
        showMsg(R.string.user_login_success);
        MainApplication.isLogout = false;
        if(LoginUtil.forbiddenShown()){
            Router.create("host://Main").open(this);
        }else {
            Router.create("host://Forbidden").open(this);
            LoginUtil.setForbiddenShown();
        }
        finish();
    }

    @Override
    public void improveUserInfo() {
        Router.create("host://ImproveUserInfo").open(this);
    }

    @Override
    public void getSmsCodeFail() {

    }

    @Override
    public void updateSmsCodeCountDown(long timeLeft) {
        // Zero means the countdown is over and the button offers a new request. Any other value,
        // say 45, is formatted into sms_code_request_count_down.
        if (timeLeft == 0) {
            buttonRequestSmsCode.setText(R.string.all_request_sms_code_again);
        } else {
            buttonRequestSmsCode.setText(getString(R.string.sms_code_request_count_down, timeLeft));
        }
    }

    @Override
    public void onCheckUpdate(final Update entity, boolean isForceUpdate) {
        // UpdateUtil.downloadApk receives the update and the force flag, and the download code
        // here runs only inside its onUpdateApp callback.
        UpdateUtil.downloadApk(entity, this, isForceUpdate, getSupportFragmentManager(), new UpdateUtil.UpdateAppLisene() {
            @Override
            public void onUpdateApp() {
                // With no update entry or no URL there is nothing to fetch, so the callback
                // returns before asking for permissions.
                if (entity == null || TextUtils.isEmpty(entity.getUrl())){
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(SmsCodeLoginActivity.this);
                // Requests read and write storage together, and RxPermissions emits one Boolean
                // that is true only if both are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            // Shows the dialog before any bytes arrive, sized to the entry's
                            // reported size with zero loaded.
                            HProgressDialogUtils.showHorizontalProgressDialog(SmsCodeLoginActivity.this, "拍立赚下载任务", true);
                            HProgressDialogUtils.setMax(entity.getSize());
                            HProgressDialogUtils.onLoading(entity.getSize(), 0L);
                            // The APK is saved under a fixed file name in the app's external
                            // downloads directory, so every download writes to the same path.
                            String filePath = getExternalFilesDir(
                                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                            DownloadUtil.getInstance().downloadFile(entity.getUrl(), entity.getUrl(), filePath + "crowd_prod.apk", new DownloadListener() {
                                @Override
                                public void onFinish(File file) {
                                    HProgressDialogUtils.cancel();
                                    DownLoadUtils.getInstance(SmsCodeLoginActivity.this).installApk(SmsCodeLoginActivity.this, new Intent());
                                }

                                @Override
                                public void onProgress(int progress, long downSize, long totalSize) {
                                    // Each progress callback shows the dialog again and resets its
                                    // maximum to the downloader's totalSize, so progress follows
                                    // the real size rather than the entry's size.
                                    HProgressDialogUtils.showHorizontalProgressDialog(SmsCodeLoginActivity.this, "拍立赚下载任务", true);
                                    HProgressDialogUtils.setMax(totalSize);
                                    HProgressDialogUtils.onLoading(totalSize, downSize);
                                }

                                @Override
                                public void onFailed(String errMsg) {
                                    HProgressDialogUtils.cancel();
                                    // Shows the downloader's error text when there is one, and
                                    // otherwise a fixed message.
                                    if (!TextUtils.isEmpty(errMsg)) {
                                        showMsg(errMsg);
                                    } else {
                                        showMsg("更新失败!");
                                    }
                                }
                            });
                        } else {
                            // If permission is denied, the flow ends with a message and nothing is
                            // downloaded.
                            showMsg("请开启读写权限");
                        }
                    }
                });
            }
        });
    }
}
