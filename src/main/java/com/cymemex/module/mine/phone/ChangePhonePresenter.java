/*
 * Drives the phone-change flow: an SMS countdown, a check that the new number is unused followed
 * by a code request, and the change request itself. countDown starts a 60-tick timer and calls
 * getSmsCode, and the single Disposable field lets stopCountDown and detachView cancel that timer.
 * Results reach the view as updateCountDown ticks or through the changeSuccessful, changeFail and
 * getSmsCodeFail callbacks.
 */
package com.cymemex.module.mine.phone;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ServerException;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.BooleanResult;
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

public class ChangePhonePresenter extends BaseRxPresenter<ChangePhoneContract.View>
    implements ChangePhoneContract.Presenter {

  @Inject public ApiService mApiService;

  /**
   * Null or disposed means no countdown is running; countDown starts a new one only in that state.
   */
  private Disposable countDownSubscription;

  @Inject ChangePhonePresenter() {}

  @Override public void countDown(final String phone) {
    if (countDownSubscription == null || countDownSubscription.isDisposed()) {
      // interval emits 0 at once and then one tick per second, and take(60) stops after tick 59,
      // so the view sees 59, 58, down to 0, which ends on the retry text.
      countDownSubscription =
          Observable.interval(0, 1, TimeUnit.SECONDS).take(60).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Long>() {
                @Override public void accept(Long tick) throws Exception {
                  mView.updateCountDown(59 - tick);
                }
              });
      // The SMS request is sent only when a new countdown starts, tying one request to each
      // 60-second window.
      getSmsCode(phone);
    }
  }

  @Override public void detachView() {
    super.detachView();
    // The timer is cancelled on detach so no later tick reaches a released view.
    if (countDownSubscription != null && !countDownSubscription.isDisposed()) {
      countDownSubscription.dispose();
    }
  }

  @Override public void changePhone(HashMap<String, String> params) {
    // ProgressDialogObserver takes the view's context, so mView must be attached when changePhone
    // is called.
    setObservable(mApiService.modify(params)).subscribe(new ProgressDialogObserver<Object>(mView.context()) {
      @Override public void _noNext(Object data) {
        mView.changeSuccessful();
      }

      @Override public void _onError(ErrorBean error) {
        // Code 498 leaves the view uncalled, so in that case the countdown keeps running.
        if (error.getCode() != 498) {
          mView.changeFail(error.getMsg());
        }
      }
    }.bindPresenter(this));
  }

  /*
         * 1. 检测手机号是否被使用过
         * 2. 若没有被使用过, 获取验证码
         * */
  @Override public void getSmsCode(final String phone) {
    HashMap<String, String> param = new HashMap<>();
    param.put("phone", phone);
    param.put("type", "2");
    // ResultMap unwraps the phone-usage reply before flatMap decides whether to ask for a code, so
    // the second request runs only after the first succeeds.
    mApiService.phoneUsed(param)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map(new ResultMap<BooleanResult>())
        .flatMap(new Function<BooleanResult, ObservableSource<ResultModel<UserToken>>>() {
          @Override public ObservableSource<ResultModel<UserToken>> apply(BooleanResult response) throws Exception {
            return requestSmsCodeIfUnused(response);
          }

          Observable<ResultModel<UserToken>> requestSmsCodeIfUnused(BooleanResult response) throws Exception {
            if (response.isResult()) {
              // Throwing here ends the chain with an error, which _onError shows as a message and
              // which also stops the countdown through getSmsCodeFail.
              throw new ServerException(400, "该手机号码已经使用过了");
            }
            return mApiService.requestSmsCode(phone, 3);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<UserToken>())
        .subscribe(new RxObserver<Object>() {
          @Override public void _onError(ErrorBean error) {
            mView.showMsg(error.getMsg());
            mView.getSmsCodeFail();
          }

          // Success needs no action; the countdown that is already running covers the wait.
          @Override public void _noNext(Object data) {
          }
        }.bindPresenter(this));
  }

  @Override public void stopCountDown() {
    if (countDownSubscription != null && !countDownSubscription.isDisposed()) {
      countDownSubscription.dispose();
    }
    // Sent even when no timer was running, so the button always returns to its retry text.
    mView.updateCountDown(0);
  }
}
