/*
 * Drives the login screen: it validates employee-account, phone-password and SMS-code input, calls
 * ApiService to log in, stores the returned token and remembered credentials in Hawk, then fetches
 * user info and reports the outcome to the view. Every request goes through setObservable and an
 * observer bound to this presenter, whose _noNext hands the result to a local handle method.
 * Account login and phone login each delete the other mode's remembered Hawk keys, so only the
 * last used mode keeps stored credentials. The SMS countdown Disposable is the only mutable field;
 * stopCountDown and detachView cancel it.
 */
package com.cymemex.module.user;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.zenlenix.utils.WatermarkConfig;
import com.cymemex.model.Update;
import com.cymemex.model.UserInfo;
import com.cymemex.model.UserLoginRequest;
import com.cymemex.model.UserToken;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.LoginUtil;
import com.orhanobut.hawk.Hawk;
import com.sf.caslogin.CasLoginConfig;
import com.sf.caslogin.CasLoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserLoginPresenter extends BaseRxPresenter<UserLoginContract.View>
        implements UserLoginContract.Presenter {

    /**
     * Filled by field injection after the constructor returns (see the factory), so it is still
     * null while the constructor runs.
     */
    @Inject
    ApiService apiService;

    /**
     * Holds the running 60-tick SMS countdown. Null or disposed means no countdown is active, and
     * a new code may be requested.
     */
    private Disposable countDownDisposable;

    @Inject
    public UserLoginPresenter() {
        // Configures the login manager with the auth, system and login URLs and a 5000 ms timeout.
        // init runs on every construction of this presenter.
        CasLoginConfig build = new CasLoginConfig.Builder()
                .setCasAuthUrl("https://sso.example")
                .setCasSystemUrl("https://api.example/MarioAPIServer/v9/")
                .setTimeOut(5 * 1000)//网络超时时间   5秒
                .setLoginUrl("https://api.example/MarioAPIServer/v9/user/loginApp.do")
                .build();
        CasLoginManager.init(build);
        CasLoginManager.getInstance();
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdate(boolean isManualCheck, FragmentManager fragmentManager) {
        // The update is always marked obsoleted before it is passed to the view, along with
        // whether the user started the check. Errors are only logged.
        setObservable(apiService.checkAppUpdate())
                .subscribe(new RxObserver<Update>() {

                    @Override
                    public void _noNext(Update update) {
                        handleUpdate(update);
                    }

                    public void handleUpdate(Update update) {
                        update.setObsoleted(true);
                        mView.onCheckUpdate(update, isManualCheck);
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        LogUtils.e(errorBean);
                    }
                }.bindPresenter(this));
    }

    /**
     * Employee-account login. It returns without sending a request if injection has not yet set
     * apiService. The phone field is sent as an empty string.
     */
    private void loginSfAccount(String account, String pwd) {
        LogUtils.e("sfLogin username = " + account);
        if (apiService == null) {
            return;
        }
        UserLoginRequest request = new UserLoginRequest();
        request.setAccount(account);
        request.setPassword(pwd);
        request.setPhone("");
        setObservable(apiService.loginUser(request.toMap()))
                .subscribe(new ProgressDialogObserver<UserToken>(mView.context()) {

                    @Override
                    public void _noNext(UserToken token) {
                        handleToken(token);
                    }

                    public void handleToken(UserToken token) {
                        // A bound token is saved. An unbound one triggers logout instead, and the
                        // flag is then passed on to checkBindAndLoadUserInfo.
                        if (token.isBind()) {
                            LoginUtil.saveUserToken(token);
                        } else {
                            LoginUtil.logout();
                        }
                        // The account is always remembered, and the password only when the keep
                        // option is on. The phone-login keys are then deleted, so the two modes'
                        // stored credentials never coexist.
                        Hawk.put("HAWK_KEY_USER_ACCOUNT", account);
                        if (isKeepAccountPassword()) {
                            Hawk.put("HAWK_KEY_USER_ACCOUNT_PASSWORD", pwd);
                        }
                        Hawk.delete("HAWK_KEY_USER_PHONE");
                        Hawk.delete("HAWK_KEY_PASSWORD");
                        checkBindAndLoadUserInfo(token.isBind());
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        if (mView != null && errorBean != null) {
                            mView.showLoginFailure(errorBean.getMsg());
                        }
                    }
                }.bindPresenter(this));
    }

    /**
     * Does nothing once the view is gone. A bound account fetches user info only when
     * LoginUtil.isSfLogin is true, and otherwise returns silently. An unbound account is sent to
     * the view's improveUserInfo.
     */
    private void checkBindAndLoadUserInfo(boolean isBind) {
        if (mView == null)
            return;
        if (isBind) {
            if (!LoginUtil.isSfLogin())
                return;
            setObservable(apiService.userInfo())
                    .subscribe(new ProgressDialogObserver<UserInfo>(mView.context()) {

                        @Override
                        public void _noNext(UserInfo userInfo) {
                            handleUserInfo(userInfo);
                        }

                        public void handleUserInfo(UserInfo userInfo) {
                            // Stores the info and sets the watermark user id, and only after that
                            // reports success.
                            Hawk.put("HAWK_KEY_USER_INFO", userInfo);
                            WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
                            mView.showLoginSuccess();
                        }


                        @Override
                        public void _onError(ErrorBean errorBean) {
                            if (mView != null && errorBean != null) {
                                mView.showMsg(errorBean.getMsg());
                            }
                        }
                    }.bindPresenter(this));
        } else {
            mView.improveUserInfo();
        }
    }

    /*
    工号登录
     */
    @Override
    public void checkSfAccount(String account, String pwd) {
        // The rules are checked in order and the first failure wins. For example, account "12345"
        // passes the empty check but fails the 6-character minimum, so no request is sent. The
        // password has no length rule here.
        String errorMsg = "";
        if (TextUtils.isEmpty(account)) {
            errorMsg = "工号不能为空";
        } else if (account.length() < 6) {
            errorMsg = "工号不能少于6位";
        } else if (TextUtils.isEmpty(pwd)) {
            errorMsg = "密码不能为空";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            mView.showValidationFailure(errorMsg);
            return;
        }
        loginSfAccount(account, pwd);
    }

    /*
    密码登录
     */
    @Override
    public void phonePasswordLogin(UserLoginRequest request) {

        String phone = request.getPhone();
        String pwd = request.getPassword();
        String msg = "";
        // The phone must be non-empty and pass isChineseMobileNumber. The password must be exactly
        // 6 characters, so both "12345" and "1234567" fail.
        if (TextUtils.isEmpty(phone)) {
            msg = "电话不能为空";
        } else if (!com.cymemex.util.TextUtils.isChineseMobileNumber(phone)) {
            msg = "电话号码不正确";
        } else if (TextUtils.isEmpty(pwd)) {
            msg = "密码不能为空";
        } else if (pwd.length() != 6) {
            msg = "请输入六位密码";
        }
        if (!TextUtils.isEmpty(msg)) {
            mView.showValidationFailure(msg);
            return;
        }
        // Disabled to block repeat taps. It is re-enabled by _onError below, or by
        // loadUserInfoAfterLogin whether user info succeeds or fails.
        mView.setLoginButtonEnabled(false);
        setObservable(apiService.loginUser(request.toMap()))
                .subscribe(new ProgressDialogObserver<UserToken>(mView.context()) {

                    @Override
                    public void _noNext(UserToken token) {
                        handleToken(token);
                    }

                    public void handleToken(UserToken token) {
                        // Unlike account login, the token is saved whether or not it is bound. The
                        // bind flag only decides later whether success is shown.
                        LoginUtil.saveUserToken(token);
                        boolean isBind = token.isBind();
                        WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
                        Hawk.put("HAWK_KEY_USER_PHONE", request.getPhone());
                        if (isKeepPassword()) {
                            Hawk.put("HAWK_KEY_PASSWORD", request.getPassword());
                        }
                        // Clears the account-login keys, mirroring how loginSfAccount clears the
                        // phone keys.
                        Hawk.delete("HAWK_KEY_USER_ACCOUNT");
                        Hawk.delete("HAWK_KEY_USER_ACCOUNT_PASSWORD");
                        // Login type 1 marks a password login for loadUserInfoAfterLogin.
                        loadUserInfoAfterLogin(isBind, 1);
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showLoginFailure(errorBean.getMsg());
                        mView.setLoginButtonEnabled(true);
                    }
                }.bindPresenter(this));
    }

    /**
     * Defaults to false when the user has never toggled the option.
     */
    private boolean isKeepPassword() {
        return Hawk.get("HAWK_KEY_KEEP_PASSWORD", false);
    }

    @Override
    public void onKeepPasswordChecked(boolean keepPassword) {
        Hawk.put("HAWK_KEY_KEEP_PASSWORD", keepPassword);
    }

    private boolean isKeepAccountPassword() {
        return Hawk.get("HAWK_KEY_KEEP_ACCOUNT_PASSWORD", false);
    }

    @Override
    public void onKeepAccountPasswordChecked(boolean keepPassword) {
        Hawk.put("HAWK_KEY_KEEP_ACCOUNT_PASSWORD", keepPassword);
    }

    /**
     * 请求登录短信验证码
     */
    public void requestLoginSmsCode(CharSequence phone) {
        // A tap while a countdown is running is ignored entirely, including the SMS request, so at
        // most one code is requested per countdown.
        if (countDownDisposable == null || countDownDisposable.isDisposed()) {
            //获取验证码倒计时
            this.countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            handleCountDown(aLong);
                        }

                        public void handleCountDown(Long aLong) {
                            // Maps tick n to the seconds left: tick 0 shows 59 and tick 59 shows
                            // 0, so the view's last update is 0.
                            mView.updateSmsCodeCountDown(59 - aLong);
                        }
                    });
            // The request starts after the countdown is already running. On failure, the view is
            // told through getSmsCodeFail.
            requestSmsCode(phone);
        }
    }

    private void requestSmsCode(CharSequence phone) {
        // A returned token is ignored. Only an error reaches the view, as a message followed by
        // getSmsCodeFail.
        setObservable(apiService.requestSmsCode(phone.toString(), 8))
                .subscribe(new RxObserver<UserToken>() {

                    @Override
                    public void _noNext(UserToken t) {
                        handleToken(t);
                    }

                    public void handleToken(UserToken t) {
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showMsg(errorBean.getMsg());
                        mView.getSmsCodeFail();
                    }
                }.bindPresenter(this));
    }

    @Override
    public void detachView() {
        // Cancelling on detach stops the ticks from calling updateSmsCodeCountDown on a detached
        // view.
        super.detachView();
        cancelCountDown();
    }

    private void cancelCountDown() {
        // The checks make repeated calls, or calls when no countdown was ever started, do nothing.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void stopCountDown() {
        cancelCountDown();
    }

    /**
     * 短信验证码登录
     */
    @Override
    public void smsCodeLogin(final CharSequence phone, CharSequence smsCode) {
        // A null phone or code fails at once with a retry message. Empty strings are not checked
        // and are sent to the server as they are.
        Map<String, String> map = new HashMap<>();
        if (smsCode == null || phone == null) {
            mView.showLoginFailure("手机号或验证码获取失败请重试！");
            return;
        }
        map.put("phone", phone.toString());
        map.put("sms_code", smsCode.toString());
        setObservable(apiService.loginUser(map))
                .subscribe(new RxObserver<UserToken>() {

                    @Override
                    public void _noNext(UserToken userToken) {
                        handleToken(userToken);
                    }

                    public void handleToken(UserToken token) {
                        boolean isBind = token.isBind();
                        LoginUtil.saveUserToken(token);
                        Hawk.put("HAWK_KEY_USER_PHONE", phone.toString());
                        Hawk.delete("HAWK_KEY_USER_ACCOUNT");
                        Hawk.delete("HAWK_KEY_USER_ACCOUNT_PASSWORD");
                        // Resets the view's countdown display to 0 on login. The timer itself
                        // keeps running until loadUserInfoAfterLogin stops it.
                        mView.updateSmsCodeCountDown(0);
                        // Login type 2 marks an SMS login.
                        loadUserInfoAfterLogin(isBind, 2);
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showLoginFailure(errorBean.getMsg());
                        mView.setLoginButtonEnabled(true);
                    }
                }.bindPresenter(this));
    }

    /**
     * 登录成功后获取用户信息
     */
    private void loadUserInfoAfterLogin(final boolean isBind, final int loginType) {
        // loginType 1 is password login and 2 is SMS login. Success is shown only for bound
        // accounts, and only SMS login stops the countdown. With isBind false, the view gets the
        // re-enabled button but no success call.
        setObservable(apiService.userInfo())
                .subscribe(new ProgressDialogObserver<UserInfo>(mView.context()) {

                    @Override
                    public void _noNext(UserInfo userInfo) {
                        handleUserInfo(userInfo);
                    }

                    public void handleUserInfo(UserInfo userInfo) {
                        Hawk.put("HAWK_KEY_USER_INFO", userInfo);
                        mView.setLoginButtonEnabled(true);
                        WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
                        if (isBind && loginType == 1) {
                            mView.showLoginSuccess();
                        } else if (isBind && loginType == 2) {
                            mView.showLoginSuccess();
                            stopCountDown();
                        }
                    }


                    @Override
                    public void _onError(ErrorBean errorBean) {
                        //拉取用户信息时若失败可设置密码登录按钮可用
                        mView.setLoginButtonEnabled(true);
                        if (mView != null && errorBean != null) {
                            mView.showMsg(errorBean.getMsg());
                        }
                        // The countdown is also stopped on failure, but only for a bound SMS
                        // login.
                        if (isBind && loginType == 2) {
                            stopCountDown();
                        }
                    }
                }.bindPresenter(this));
    }

}
