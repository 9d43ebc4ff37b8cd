/*
 * Drives registration through ApiService on behalf of a UserRegisterContract.View. registerUser
 * checks the request locally and reports the first failure before any network call, then posts the
 * request under a progress dialog. countDown starts a one-minute ticker held in
 * countDownDisposable and, only when it starts one, calls getSmsCode, which checks that the phone
 * is unused before asking for a code. stopCountDown and detachView both dispose that ticker.
 */
package com.cymemex.module.user;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ServerException;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.BooleanResult;
import com.cymemex.model.UserRegisterRequest;
import com.cymemex.model.UserToken;
import com.cymemex.retrofit.ApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserRegisterPresenter extends BaseRxPresenter<UserRegisterContract.View>
        implements UserRegisterContract.Presenter {
    @Inject
    public ApiService mApiService;

    @Inject
    UserRegisterPresenter() {
    }

    /**
     * The running countdown; null or disposed means none is active, and countDown ignores calls
     * while one is active.
     */
    private Disposable countDownDisposable;

    @Override
    public void registerUser(final UserRegisterRequest userRegisterRequest) {
        // validateRequest has already shown the failure message when it returns false.
        if (!validateRequest(userRegisterRequest)) {
            return;
        }

        // The button is turned back on only in _onError, so after a successful registration it
        // stays disabled.
        mView.setSubmitButtonEnabled(false);
        setObservable(mApiService.registerUser(userRegisterRequest.toMap()))
                .subscribe(new ProgressDialogObserver<UserToken>(mView.context()) {
                    @Override
                    public void _noNext(UserToken userToken) {
                        handleRegisterToken(userToken);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        mView.showRegisterFailure(error.getMsg());
                        mView.setSubmitButtonEnabled(true);
                    }

                    public void handleRegisterToken(UserToken result) {
                        mView.showRegisterSuccess();
                    }
                }.bindPresenter(this));
    }

    /**
     * Returns true when the request passes its own checks; otherwise maps the single error code it
     * reports to a message for showValidationFailure and returns false.
     */
    private boolean validateRequest(final UserRegisterRequest request) {
        if (!request.validate()) {
            String errorMessage;
            switch (request.getValidateErrorCode()) {
                case UserRegisterRequest.VALIDATE_ERROR_BLANK_ALIPAY_ACCOUNT:
                    errorMessage = "支付宝账号不能为空";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_UNSATISFIED_PHONE:
                    errorMessage = "手机号码不满足要求";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_BLANK_REALNAME:
                    errorMessage = "支付宝姓名不能为空";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_OVERLONG_ALIPAY_ACCOUNT:
                    errorMessage = "支付宝账号太长了";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_OVERLONG_ALIPAY_REALNAME:
                    errorMessage = "姓名太长了";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_BLANK_INVITE_CODE:
                    errorMessage = "邀请码不能为空";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_OVERLONG_INVITE_CODE:
                    errorMessage = "验证码太长了";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_BLANK_SMS_CODE:
                    errorMessage = "验证码不能为空";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_PASSWORD_LENGTH_NOT_SIX:
                    errorMessage = "密码长度必须六位";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_NOT_ACCEPT_LICENSE:
                    errorMessage = "必须同意用户协议之后方可注册";
                    break;
                case UserRegisterRequest.VALIDATE_ERROR_INVALIDATE_ALIPAY_ACCOUNT:
                    errorMessage = "支付宝账号只能是手机号码或者邮箱";
                    break;
                default:
                    // A code with no case above throws instead of showing nothing, so each new
                    // validation code in UserRegisterRequest needs its own case here.
                    throw new IllegalStateException("Unknown validate error code");
            }
            mView.showValidationFailure(errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public void countDown(String phone) {
        if (countDownDisposable == null || countDownDisposable.isDisposed()) {
            int second = 60;//60秒倒计时
            // interval starts at 0 with no delay and take keeps 60 values, so aLong runs 0 to 59
            // and the view sees 59 - aLong, from 59 on the first tick down to 0 about 59 seconds
            // later.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mView.updateCountDown(second - 1 - aLong);
                        }
                    });
            // The SMS request is sent only when a new countdown starts, so calls made while a
            // countdown runs send nothing.
            getSmsCode(phone);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing here keeps ticks from calling updateCountDown after the view has been
        // detached.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void getSmsCode(final String phone) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("type", "1");
        // First checks whether the phone is already registered, then requests the code only if it
        // is not; both responses go through ResultMap, and any failure ends in _onError.
        mApiService.phoneUsed(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMap<>())
                .flatMap(new Function<BooleanResult, ObservableSource<ResultModel<UserToken>>>() {
                    @Override
                    public ObservableSource<ResultModel<UserToken>> apply(BooleanResult phoneUsedResult) throws Exception {
                        return requestSmsCodeIfUnused(phoneUsedResult);
                    }

                    public Observable<ResultModel<UserToken>> requestSmsCodeIfUnused(BooleanResult result) throws Exception {
                        // A true result means the number is taken; throwing sends that message to
                        // _onError instead of requesting a code.
                        if (result.isResult()) {
                            throw new ServerException(400, "该手机号码已经使用过了");
                        }
                        return mApiService.requestSmsCode(phone, 5);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void _noNext(Object ignored) {
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // Shows the error text first, then tells the view the request failed; the
                        // countdown is not stopped here.
                        mView.showMsg(error.getMsg());
                        mView.getSmsCodeFail();
                    }
                }.bindPresenter(this));
    }

    @Override
    public void stopCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Sent even when no countdown was running, so the view always ends at 0.
        mView.updateCountDown(0);
    }
}
