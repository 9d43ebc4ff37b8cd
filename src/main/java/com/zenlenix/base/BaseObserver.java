/*
 * Base observer: bindPresenter returns the observer itself so it can be passed straight to
 * subscribe, and once bound, each subscription's Disposable is handed to the presenter so
 * detaching clears it.
 */
package com.zenlenix.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava Observer
 *
 * @see com.zenlenix.base.BaseRxPresenter setObservable
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected IRxPresenter iPresenter;

    public Observer<T> bindPresenter(IRxPresenter p) {
        iPresenter = p;
        return this;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // An observer that was never bound is not tracked.
        if (iPresenter != null) {
            iPresenter.addDisposable(disposable);
        }
    }

    @Override
    public void onComplete() {
        // Any operation when Observable is complete
    }
}
