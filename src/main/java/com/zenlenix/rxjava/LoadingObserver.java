/*
 * Observer that drives a loading view. It shows loading on subscribe unless silent, shows content
 * on each item, and turns errors into an ErrorBean for the view. The view is held weakly, so once
 * it is collected the UI calls are skipped.
 */
package com.zenlenix.rxjava;

import com.zenlenix.base.BaseObserver;
import com.zenlenix.base.ILoadingView;
import com.zenlenix.http.error.ErrorHanding;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 带加载过程的Rxject观察者
 */

public abstract class LoadingObserver<T> extends BaseObserver<T> {
    private WeakReference<ILoadingView> viewRef;
    private boolean silent;

    public LoadingObserver(ILoadingView v, boolean silent) {
        viewRef = new WeakReference<>(v);
        this.silent = silent;
    }


    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        ILoadingView v = viewRef.get();
        if (null != v) {
            if (!silent) {
                v.showLoading();
            }
        }
    }

    @Override
    public void onNext(T t) {
        ILoadingView v = viewRef.get();
        if (null != v) {
            v.showContent();
        }
        _noNext(t);
    }

    @Override
    public void onError(Throwable e) {
        ILoadingView v = viewRef.get();
        if (null != v) {
            // Non-Exception throwables are wrapped so ErrorHanding can take them, where they get
            // its generic message; silent is passed on so the view decides how to present the
            // error.
            v.showError(ErrorHanding.handleError(e instanceof Exception ? (Exception) e : new Exception(e)),silent);
        }
    }

    public abstract void _noNext(T t);

}
