/*
 * Drives the withdrawal dialog. A one-second countdown limits how often an SMS code can be
 * requested, and the withdrawal request reports either success or the server message back to the
 * view. countDownDisposable is the only state. countDown, stopCountDown and detachView all check
 * it, so at most one countdown runs at a time.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.retrofit.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GetCashDialogPresenter extends BaseRxPresenter<GetCashDialogContract.View> implements GetCashDialogContract.Presenter {
    @Inject
    public ApiService mApiService;
    private Disposable countDownDisposable;

    @Inject
    GetCashDialogPresenter() {
    }

    @Override
    public void countDown(String phone) {
        // While a countdown is running this does nothing, so repeated taps neither restart the
        // timer nor send another code.
        if (countDownDisposable == null || countDownDisposable.isDisposed()) {
            // Ticks 0 through 59, the first one immediately, so the view shows 59 down to 0 over
            // about a minute; e.g. tick 14 shows 45.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mView.updateCountDown(59 - aLong);
                        }
                    });
            getSmsCode(phone);
        }
    }

    @Override
    public void getSmsCode(String phone) {
        // Success is ignored. Only an error is reported, and the view then ends the countdown
        // through getSmsCodeFail.
        setObservable(mApiService.requestSmsCode(phone, 4)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object o) {
            }

            @Override
            public void _onError(ErrorBean errorBean) {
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
        // Pushes 0 even when nothing was running, so the view switches to its retry label.
        mView.updateCountDown(0);
    }

    @Override
    public void getCash(HashMap<String, String> params) {
        setObservable(mApiService.getCash(params)).subscribe(new ProgressDialogObserver<Object>(mView.context()) {
            @Override
            public void _noNext(Object o) {
                mView.getCashSuccessful();
            }

            @Override
            public void _onError(ErrorBean errorBean) {
                mView.getCashFail(errorBean.getMsg());
            }
        }.bindPresenter(this));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops the ticks once the view is detached, so updateCountDown is no longer called on it.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
