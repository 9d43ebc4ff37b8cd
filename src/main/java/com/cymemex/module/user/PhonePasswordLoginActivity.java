/*
 * Login screen where the user signs in with a phone number and password, serving as the View side
 * of UserLoginContract while the injected UserLoginPresenter does the work. Clicks read the text
 * fields and hand them to mPresenter, which calls back into showValidationFailure,
 * setLoginButtonEnabled, showLoginFailure, showLoginSuccess or improveUserInfo. initView refills
 * the fields from Hawk storage before the user types. A successful login binds the push account,
 * routes to the next screen and finishes this one. onCheckUpdate runs the update flow: UpdateUtil
 * offers the update, storage permissions are requested, the package is downloaded behind a
 * progress dialog, and then it is installed.
 */
package com.cymemex.module.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.widget.RoundButton;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.download.DownloadListener;
import com.cymemex.download.DownloadUtil;
import com.cymemex.model.Update;
import com.cymemex.model.UserLoginRequest;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.UpdateUtil;
import com.cymemex.util.down.DownLoadUtils;
import com.cymemex.util.down.HProgressDialogUtils;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.functions.Consumer;

import java.io.File;

@RouterRule("PhonePasswordLogin")
public class PhonePasswordLoginActivity extends MvpActivity<UserLoginPresenter> implements UserLoginContract.View {

    @BindView(R.id.imageViewLoginAppLogo)
    ImageView mAppLogoImageView;
    @BindView(R.id.editTextPhone)
    EditText mEditTextPhone;
    @BindView(R.id.editTextPassword)
    EditText mEditTextPassword;
    @BindView(R.id.buttonLogin)
    RoundButton mButtonLogin;
    @BindView(R.id.buttonForgetPassword)
    Button mButtonForgetPassword;
    @BindView(R.id.buttonUserRegister)
    Button mButtonUserRegister;
    @BindView(R.id.checkBoxKeepPassword)
    CheckBox mCheckboxKeepPassword;
    @BindView(R.id.buttonPasswordVisibilitySwitch)
    ImageButton mButtonPasswordVisibilitySwitch;

    /**
     * Tracks whether the password is shown as plain text. It starts false to match the masked
     * field and flips on each tap of the visibility switch.
     */
    private boolean passwordVisible;

    /**
     * Both login-mode switches open the other screen first and then finish this one, so this
     * screen is not left beneath it.
     */
    @OnClick(R.id.textSfLogin)
    void switchToSfLogin() {
        Router.create("host://SfLogin").open(this);
        finish();
    }

    @OnClick(R.id.textSmsCodeLogin)
    void switchToSmsCodeLogin() {
        Router.create("host://SmsCodeLogin").open(this);
        finish();
    }

    /**
     * Reads both fields when the button is clicked and sends the raw text without checks.
     * Validation is left to the presenter, which reports problems through showValidationFailure.
     * The account is sent as an empty string in this mode.
     */
    @OnClick(R.id.buttonLogin)
    void onButtonLoginClick() {
        final UserLoginRequest request = new UserLoginRequest();
        request.setPhone(mEditTextPhone.getText().toString());
        request.setPassword(mEditTextPassword.getText().toString());
        request.setAccount("");
        mPresenter.phonePasswordLogin(request);
    }

    @OnClick(R.id.buttonUserRegister)
    void onButtonUserRegisterClick() {
        Router.create("host://UserRegister").open(this);
    }

    /**
     * Forwards every checked change to the presenter. The presenter keeps the phone-login keep
     * flag, which initView reads back as HAWK_KEY_KEEP_PASSWORD.
     */
    @OnCheckedChanged(R.id.checkBoxKeepPassword)
    void onKeepPasswordChecked(CompoundButton buttonView, boolean isChecked) {
        mPresenter.onKeepPasswordChecked(isChecked);
    }

    @OnClick(R.id.buttonForgetPassword)
    void onButtonForgetPasswordClick() {
        Router.create("host://ForgetPassword").open(this);
    }

    @OnClick(R.id.buttonPasswordVisibilitySwitch)
    void switchPasswordVisibility() {
        // Flips the flag first, then mirrors it on the button's selected state so the button's
        // look can follow the current mode.
        passwordVisible = !passwordVisible;
        mButtonPasswordVisibilitySwitch.setSelected(passwordVisible);
        if (passwordVisible) {
            // HideReturnsTransformationMethod shows the characters as typed, and
            // PasswordTransformationMethod masks them.
            mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method moves the cursor, so it is placed back at the end of
        // the text. For a 6-character password the selection becomes 6.
        mEditTextPassword.setSelection(mEditTextPassword.getText().length());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_password_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The password is restored only when the keep flag is true, but the phone number is always
        // restored. Missing keys fall back to false or an empty string, so a first launch shows
        // empty fields.
        boolean keep = Hawk.get("HAWK_KEY_KEEP_PASSWORD", false);
        mCheckboxKeepPassword.setChecked(keep);
        if (keep) {
            mEditTextPassword.setText(Hawk.<String>get("HAWK_KEY_PASSWORD", ""));
        }
        mEditTextPhone.setText(Hawk.<String>get("HAWK_KEY_USER_PHONE", ""));
    }

    @Override
    public void showValidationFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoginButtonEnabled(boolean enable) {
        mButtonLogin.setEnabled(enable);
    }

    @Override
    public void showLoginFailure(String message) {
        showMsg(message);
    }

    /**
     * Called by the presenter once login has succeeded. It marks the app as logged in, binds push,
     * routes onward and closes the screen.
     */
    @Override
    public void showLoginSuccess() {
        showMsg(R.string.user_login_success);
        MainApplication.isLogout = false;
        // Push binding is skipped when no user name is stored, because the default is an empty
        // string.
        if (!TextUtils.isEmpty(Hawk.<String>get("HAWK_KEY_USER_NAME", ""))) {
            // The success callback does nothing. On failure, bindAccount is called a second time
            // without a callback, so at most one extra attempt is made per login.
            XGPushManager.bindAccount(getApplicationContext(), Hawk.<String>get("HAWK_KEY_USER_NAME", ""), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    XGPushManager.bindAccount(getApplicationContext(), Hawk.<String>get("HAWK_KEY_USER_NAME", ""));
                }
            });
        }
        // The Forbidden screen opens only while LoginUtil reports it has not been shown yet.
        // Opening it sets that flag, so later logins go straight to Main.
        if (LoginUtil.forbiddenShown()) {
            Router.create("host://Main").open(this);
        } else {
            Router.create("host://Forbidden").open(this);
            LoginUtil.setForbiddenShown();
        }
        // Finishing removes the login screen, so pressing Back on the next screen does not return
        // here.
        finish();
    }

    @Override
    public void improveUserInfo() {
        // Opens the profile completion screen without finishing, so this screen stays below it.
        // SfLoginActivity finishes in the same case.
        Router.create("host://ImproveUserInfo").open(this);
    }

    /**
     * The SMS-code callbacks of the shared contract are left empty on this screen.
     */
    @Override
    public void getSmsCodeFail() {
    }

    @Override
    public void updateSmsCodeCountDown(long seconds) {
    }

    /**
     * 检查更新做动作
     * 请求权限
     * 下载apk
     */
    @Override public void onCheckUpdate(final Update appUpdate, boolean isFired) {
        // UpdateUtil.downloadApk receives the update, the isFired flag and the fragment manager,
        // and calls onUpdateApp back to start the download.
        UpdateUtil.downloadApk(appUpdate, this, isFired, getSupportFragmentManager(), new UpdateUtil.UpdateAppLisene() {
            @Override public void onUpdateApp() {
                // Nothing happens without an update object and a non-empty URL.
                if (appUpdate != null && !TextUtils.isEmpty(appUpdate.getUrl())) {
                    // Both storage permissions are requested together. RxPermissions' request
                    // emits a single value, which is true only if every permission is granted.
                    new RxPermissions(PhonePasswordLoginActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {

                        @Override public void accept(Boolean aBoolean) throws Exception {
                            onPermissionResult(aBoolean);
                        }

                        public void onPermissionResult(Boolean aBoolean) {
                            if (aBoolean) {
                                // The dialog opens at once with the size from the update info and
                                // zero progress, before any bytes arrive.
                                HProgressDialogUtils.showHorizontalProgressDialog(PhonePasswordLoginActivity.this, "拍立赚下载任务", true);
                                HProgressDialogUtils.setMax(appUpdate.getSize());
                                HProgressDialogUtils.onLoading(appUpdate.getSize(), 0L);
                                String path = null;
                                // The file is saved in the app's external Downloads folder under
                                // the fixed name crowd_prod.apk.
                                path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                                // The URL is passed as both the first and the second argument.
                                DownloadUtil.getInstance().downloadFile(appUpdate.getUrl(), appUpdate.getUrl(), path + "crowd_prod.apk", new DownloadListener() {
                                    @Override
                                    public void onFinish(File apk) {
                                        // The dialog is closed before DownLoadUtils takes over the
                                        // install.
                                        HProgressDialogUtils.cancel();
                                        DownLoadUtils.getInstance(PhonePasswordLoginActivity.this).installApk(PhonePasswordLoginActivity.this, new Intent());
                                    }

                                    @Override
                                    public void onProgress(int p, long downloadLength, long fileSize) {
                                        // Each progress event shows the dialog again and resets
                                        // its maximum to the size the download reports. That size
                                        // can differ from the one in the update info.
                                        HProgressDialogUtils.showHorizontalProgressDialog(PhonePasswordLoginActivity.this, "拍立赚下载任务", true);
                                        HProgressDialogUtils.setMax(fileSize);
                                        HProgressDialogUtils.onLoading(fileSize, downloadLength);
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        HProgressDialogUtils.cancel();
                                        // Falls back to a fixed message when the download reports
                                        // no error text.
                                        if (!TextUtils.isEmpty(error)) {
                                            showMsg(error);
                                        } else {
                                            showMsg("更新失败!");
                                        }
                                    }
                                });
                            } else {
                                // A refused permission ends the flow with a message, and no
                                // download is started.
                                showMsg("请开启读写权限");
                            }
                        }
                    });
                }
            }
        });
    }
}
