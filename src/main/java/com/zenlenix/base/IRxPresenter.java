/*
 * Presenter lifecycle plus a hook for registering Rx subscription Disposables.
 */
package com.zenlenix.base;

import io.reactivex.disposables.Disposable;

public interface IRxPresenter<T extends IView> extends IPresenter<T> {

    void addDisposable(Disposable subscription);

}
