/*
 * Minimal observer that passes items to _noNext and turns every error into an ErrorBean for
 * _onError, wrapping non-Exception throwables first.
 */
package com.zenlenix.rxjava;

import com.zenlenix.base.BaseObserver;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ErrorHanding;

/**
 * Rxject观察者
 */

public abstract class RxObserver<T> extends BaseObserver<T> {

    @Override
    public void onNext(T t) {
        _noNext(t);
    }

    @Override
    public void onError(Throwable e) {
        _onError(ErrorHanding.handleError(e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    public abstract void _noNext(T t);

    public abstract void _onError(ErrorBean error);


}
