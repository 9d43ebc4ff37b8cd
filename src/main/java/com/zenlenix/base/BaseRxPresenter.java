/*
 * Base presenter that keeps its view between attachView and detachView and gathers every
 * Disposable it receives into one CompositeDisposable, created on first use. setObservable
 * prepares a request stream: it subscribes on the io scheduler, fails at subscribe time when there
 * is no network, delivers on the main thread and unwraps each ResultModel to its payload.
 * detachView clears the view and disposes everything collected so far.
 */
package com.zenlenix.base;

import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.NetworkConnectionException;
import com.zenlenix.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that collects its Rx subscriptions and clears them on detach.
 *
 * @param <T>
 */
public abstract class BaseRxPresenter<T extends IMvpView> implements IRxPresenter<T> {

    protected T mView;

    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so a presenter that is attached
            // again can keep adding subscriptions.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected <K> Observable<K> setObservable(Observable<ResultModel<K>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        checkNetwork(disposable);
                    }

                    public void checkNetwork(Disposable disposable) throws Exception {
                        // Throwing here ends the stream with NetworkConnectionException, which
                        // reaches the observer's onError instead of a result.
                        if (!NetworkUtils.isAvailable(mView.context())) {
                            throw new NetworkConnectionException();
                        }
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<K>());
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }
}
