/*
 * Handles the forgot-password requests for its view. An SMS code request is throttled to one per
 * 60 seconds and starts a countdown that ticks through a Handler every 500 ms, updating the view's
 * button text and enabled state until the minute passes. Password submission validates the
 * request, disables the confirm button and calls the API behind a progress dialog. On success it
 * stores the new password through LoginUtil; on failure it re-enables the button and shows the
 * error. detachView cancels pending ticks, and a tick that finds no view ends the chain.
 */
package com.cymemex.module.user;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.R;
import com.cymemex.model.PasswordRequest;
import com.cymemex.model.UserToken;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.LoginUtil;

import javax.inject.Inject;

public class ForgetPasswordPresenter extends BaseRxPresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    @Inject ApiService apiService;

    /**
     * Uptime in milliseconds of the last accepted SMS request; it starts at 0 and is the base for
     * both the throttle and the countdown.
     */
    private long lastSmsRequestTime;

    /**
     * Message 1 drives the countdown; the Handler runs its callback on the looper of the thread
     * that creates the presenter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshSmsCodeButton();
            }
            return false;
        }
    });

    @Inject
    public ForgetPasswordPresenter() {
    }

    private void refreshSmsCodeButton() {
        // With no view, no further message is posted, so the tick chain stops here.
        if (mView == null) return;
        long now = SystemClock.uptimeMillis();
        long passedTime = now - lastSmsRequestTime;
        // For example, at 59,500 ms passed the text is (500 + 999) / 1000 = 1; at 60,000 ms the
        // label is restored and the button is enabled.
        if (passedTime >= 60 * 1000) {
            mView.setSmsCodeButtonText(0);
            mView.setSmsCodeButtonEnabled(true);
        } else {
            mView.setSmsCodeButtonEnabled(false);
            // Example: with 12,300 ms passed, (60,000 − 12,300) / 1,000 rounded up = 48 seconds is shown.
            // Ticks repeat every 500 ms until 60 s have passed.
            mView.setSmsCodeButtonText((int) ((60 * 1000 - passedTime + 999) / 1000));
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public void submitPasswordRecovery(final PasswordRequest request) {
        String msg = request.validate();
        // An empty or null message means the request passed validation; otherwise the message is
        // shown and nothing is sent.
        if (!TextUtils.isEmpty(msg)) {
            mView.showMsg(msg);
            return;
        }
        // Stays disabled until the call fails, so repeated taps cannot submit twice while the
        // request is pending.
        mView.setConfirmButtonEnabled(false);
        setObservable(apiService.forgetPassword(request.toMap())).subscribe(new ProgressDialogObserver(mView.context()) {
            @Override
            public void _noNext(Object data) {
                onPasswordUpdated((UserToken) data);
            }

            public void onPasswordUpdated(UserToken token) {
                // The stored password is updated before the view closes the screen.
                LoginUtil.updateKeepPassword(request.getNewPassword());
                mView.onPasswordRecoverySuccess();
            }

            @Override
            public void _onError(ErrorBean error) {
                // Re-enabled so the user can correct the form and try again.
                mView.setConfirmButtonEnabled(true);
                mView.showMsg(error.getMsg());
            }
        }.bindPresenter(this));
    }

    @Override
    public void requestSmsCode(String phone) {
        if (!com.cymemex.util.TextUtils.isChineseMobileNumber(phone)) {
            mView.showMsg(R.string.sms_code_please_input_validate_phone);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Requests within 60 seconds of the last accepted one are dropped silently, because the
        // countdown already shows the remaining wait.
        if (Math.abs(now - lastSmsRequestTime) < 60 * 1000) {
            return;
        }
        // Recorded before the network call, so a failed request still starts the full 60-second
        // wait.
        lastSmsRequestTime = now;
        // Runs the first tick at once, which disables the button and shows 60.
        handler.sendEmptyMessage(1);
        setObservable(apiService.requestSmsCode(phone, 1)).subscribe(new RxObserver() {
            @Override
            public void _noNext(Object data) {
                onTokenReceived((UserToken) data);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.showMsg(error.getMsg());
            }

            public void onTokenReceived(UserToken token) {

            }
        }.bindPresenter(this));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removes queued ticks so none fire after the view is gone.
        handler.removeMessages(1);
    }
}
