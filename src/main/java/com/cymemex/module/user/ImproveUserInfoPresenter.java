/*
 * Drives the submit flow for the activity through ImproveUserInfoContract. Submission is a chain:
 * validate locally, post the request, save the returned token, then fetch and store the user info
 * before reporting success. Submit is disabled for the whole chain and re-enabled on a server
 * error at either step. Separately, countDown runs a 60-second timer that ticks on the main thread
 * and requests an SMS code. countDownDisposable is shared by countDown, stopCountDown and
 * detachView, so only one timer runs and it ends when the view detaches.
 */
package com.cymemex.module.user;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.zenlenix.utils.WatermarkConfig;
import com.cymemex.model.ImproveUserInfoRequest;
import com.cymemex.model.UserInfo;
import com.cymemex.model.UserToken;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.LoginUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ImproveUserInfoPresenter extends BaseRxPresenter<ImproveUserInfoContract.View> implements ImproveUserInfoContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    ImproveUserInfoPresenter() {
    }

    @Override
    public void improveUserInfo(ImproveUserInfoRequest request) {
        // Invalid requests never reach the server; validateRequest has already shown the matching
        // message.
        if (!validateRequest(request)) {
            return;
        }

        // Submit stays disabled while the request runs. It is re-enabled in _onError of this
        // call and of the following user-info call.
        mView.setSubmitButtonEnabled(false);
        setObservable(mApiService.improveUserInfo(request.toMap()))
                .subscribe(new ProgressDialogObserver(mView.context()) {
                    @Override
                    public void _noNext(Object obj) {
                        // The token is saved before loadUserInfo runs, so the user-info call is
                        // made only after the new token is stored.
                        onTokenReceived((UserToken) obj);
                    }

                    public void onTokenReceived(UserToken token) {
                        LoginUtil.saveUserToken(token);
                        loadUserInfo();
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        mView.showImproveFailure(errorBean.getMsg());
                        mView.setSubmitButtonEnabled(true);
                    }
                }.bindPresenter(this));
    }

    private void loadUserInfo() {
        setObservable(mApiService.userInfo())
                .subscribe(new ProgressDialogObserver(mView.context()) {
                    @Override
                    public void _noNext(Object obj) {
                        onUserInfoReceived((UserInfo) obj);
                    }

                    public void onUserInfoReceived(UserInfo userInfo) {
                        // Both the stored user info and the watermark id are set before
                        // showImproveSuccess, so they are in place before the activity navigates
                        // away and finishes.
                        Hawk.put("HAWK_KEY_USER_INFO", userInfo);
                        WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
                        mView.showImproveSuccess();
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        if (mView != null && errorBean != null) {
                            mView.showMsg(errorBean.getMsg());
                        }
                        if (mView != null) {
                            mView.setSubmitButtonEnabled(true);
                        }
                    }
                }.bindPresenter(this));
    }

    private boolean validateRequest(ImproveUserInfoRequest request) {
        if (!request.validate()) {
            final int code = request.getValidateErrorCode();
            String msg;
            // Maps each validation error code to a message. A code with no case here throws
            // IllegalStateException, so every new code in ImproveUserInfoRequest needs its own
            // case.
            switch (code) {
                case ImproveUserInfoRequest.VALIDATE_ERROR_BLANK_ALIPAY_ACCOUNT:
                    msg = "支付宝账号不能为空";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_INVALIDATE_ALIPAY_ACCOUNT:
                    msg = "支付宝账号只能是手机号码或者邮箱";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_OVERLONG_ALIPAY_ACCOUNT:
                    msg = "支付宝账号太长了";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_BLANK_REALNAME:
                    msg = "支付宝姓名不能为空";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_OVERLONG_ALIPAY_REALNAME:
                    msg = "姓名太长了";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_NOT_ACCEPT_LICENSE:
                    msg = "必须同意用户协议之后方可注册";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_UNSATISFIED_PHONE:
                    msg = "手机号码不满足要求";
                    break;

                case ImproveUserInfoRequest.VALIDATE_ERROR_BLANK_SMS_CODE:
                    msg = "验证码不能为空";
                    break;

                default:
                    throw new IllegalStateException("Unknown validate error code");

            }
            mView.showValidationFailure(msg);
            return false;
        }
        return true;
    }

    /**
     * Holds the running countdown; null or disposed means no timer is running.
     */
    private Disposable countDownDisposable;

    @Override
    public void countDown(String phone) {
        // A tap while a countdown runs returns here, so it neither restarts the timer nor sends
        // another SMS request.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            return;
        }
        // interval emits 0, 1, 2 and so on every second, starting at once, and take(60) stops
        // after 60 values. The view therefore shows 59 at the first tick and 0 at the last tick,
        // about 59 seconds later, when the label switches to its retry text.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                     mView.updateCountDown(59 - aLong);
                }

            });
        // The code is requested right after the timer starts, so a failed request can stop the
        // timer through getSmsCodeFail.
        getSmsCode(phone);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing here keeps ticks from reaching a view that has detached.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void getSmsCode(String phone) {

        mApiService.requestSmsCode(phone, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void _noNext(Object json) {

                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        // On failure the message is shown, and the view then calls stopCountDown,
                        // which resets the label.
                        mView.showMsg(errorBean.getMsg());
                        mView.getSmsCodeFail();
                    }
                }.bindPresenter(this));

    }

    @Override
    public void stopCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Resets the label to its retry state even when no timer was running.
        mView.updateCountDown(0);
    }

}
