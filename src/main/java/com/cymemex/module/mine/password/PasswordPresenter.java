/*
 * Drives the password screen: it requests an SMS code after checking the phone number and a
 * 60-second throttle, and submits a password change once the request object validates itself.
 * requestSmsCode stamps lastSmsRequestTime and posts the first countdown tick. Each tick re-posts
 * itself every 500 ms until 60 s pass or the view is gone. A successful change stores the new
 * password and the returned token through LoginUtil before telling the view.
 */
package com.cymemex.module.mine.password;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.R;
import com.cymemex.model.PasswordRequest;
import com.cymemex.model.UserToken;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.TextUtils;

import javax.inject.Inject;

public class PasswordPresenter extends BaseRxPresenter<PasswordContract.View> implements PasswordContract.Presenter {
    @Inject
    ApiService apiService;

    /**
     * Message code 1 is the only one acted on, and each such message runs one countdown tick. The
     * handler uses the looper of the thread that builds the presenter, so ticks run on that
     * thread.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                updateSmsCodeCountdown();
            }
            return false;
        }
    });

    /**
     * Uptime in ms of the last accepted SMS request, 0 until the first one; both the throttle and
     * the countdown read it.
     */
    private long lastSmsRequestTime;

    @Inject
    public PasswordPresenter() {
    }

    @Override
    public void requestSmsCode(String phone) {
        if (!TextUtils.isChineseMobileNumber(phone)) {
            mView.showMsg(R.string.sms_code_please_input_validate_phone);
            return;
        }
        long currentTime = SystemClock.uptimeMillis();
        // A request within 60,000 ms of the last accepted one returns silently, e.g. a second tap
        // 30 s later. The time is stamped before the network call, so a failed request still holds
        // the 60 s lock.
        if (Math.abs(currentTime - lastSmsRequestTime) < 60 * 1000) {
            return;
        }
        lastSmsRequestTime = currentTime;
        // The first tick runs at once: elapsed 0 gives (60,000 + 999) / 1000 = 60 on the button.
        countdownHandler.sendEmptyMessage(1);

        setObservable(apiService.requestSmsCode(phone, 2))
                .subscribe(new RxObserver() {
                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showMsg(errorBean.getMsg());
                    }

                    @Override
                    public void _noNext(Object result) {
                        handleUserToken((UserToken) result);
                    }

                    public void handleUserToken(UserToken userToken) {

                    }
                }.bindPresenter(this));
    }

    @Override
    public void submitPasswordChange(final PasswordRequest request) {
        // A non-empty warning from validate stops the submit and is shown instead.
        String warning = request.validate();
        if (!android.text.TextUtils.isEmpty(warning)) {
            mView.showMsg(warning);
            return;
        }

        setObservable(apiService.changePassword(request.toMap()))
                .subscribe(new ProgressDialogObserver(mView.context()) {
                    @Override
                    public void _noNext(Object result) {
                        handleUserToken((UserToken) result);
                    }

                    public void handleUserToken(UserToken userToken) {
                        // change password, and keep login.
                        LoginUtil.updateKeepPassword(request.getNewPassword());
                        // The token is saved after the kept password is updated, and the view
                        // hears of success only after both are stored.
                        LoginUtil.saveUserToken(userToken);

                        // change password success.
                        mView.onPasswordChangeSuccess();
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showMsg(errorBean.getMsg());
                    }
                }.bindPresenter(this));
    }

    /**
     * Ticks every 500 ms, so the shown seconds lag by at most half a second. For example, 12,300
     * ms elapsed gives (60,000 - 12,300) / 1000 rounded up = 48. At 60 s or more it shows 0 and
     * stops rescheduling. A detached view also ends the loop.
     */
    private void updateSmsCodeCountdown() {
        if (mView == null) {
            return;
        }
        long currentTime = SystemClock.uptimeMillis();
        long countdown = currentTime - lastSmsRequestTime;
        if (countdown >= 60 * 1000) {
            mView.setSmsCodeButtonText(0);
        } else {
            mView.setSmsCodeButtonText((int) ((60 * 1000 - countdown + 999) / 1000));
            countdownHandler.sendEmptyMessageDelayed(1, 500);
        }
    }
}
