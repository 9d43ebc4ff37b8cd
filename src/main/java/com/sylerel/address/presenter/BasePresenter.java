/*
 * Shared base for presenters, holding the view, model, context and subscriptions. The subclasses
 * shown call the context-only constructor, set model themselves and receive the view later through
 * attachView; release tears everything down.
 */
package com.sylerel.address.presenter;

import android.content.Context;

import com.sylerel.address.model.BaseModel;
import com.sylerel.address.mvpview.BaseView;

import io.reactivex.internal.subscriptions.ArrayCompositeSubscription;

import org.reactivestreams.Subscription;

public abstract class BasePresenter<T extends BaseView, K extends BaseModel> {
    protected T view;
    protected K model;

    protected Context context;
    protected Subscription subscription;
    protected ArrayCompositeSubscription compositeSubscription;

    public BasePresenter(T view, Context context) {
        this.view = view;
        this.context = context;
    }

    public BasePresenter(Context context) {
        this.context = context;
    }


    /**
     * The cast is unchecked: T is erased at runtime, so a view of the wrong type only fails where
     * a subclass uses it as its own view type.
     */
    public void attachView(BaseView view) {
        this.view = (T) view;
    }

    /**
     * Cancels the single subscription, disposes the composite, releases the model, then nulls
     * every field, so the presenter cannot be used again.
     */
    public void release() {
        if (subscription != null) {
            subscription.cancel();
        }
        if (compositeSubscription != null && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
        }
        if (model != null) {
            model.release();
        }
        subscription = null;
        compositeSubscription = null;
        view = null;
        model = null;
        context = null;
    }

    /**
     * Tracks only one replaceable subscription: the previous one is cancelled before the new one
     * takes its place.
     */
    public final void repSubscription(Subscription subscription) {
        if (this.subscription != null) {
            this.subscription.cancel();
        }
        this.subscription = subscription;
    }

    /**
     * Creates a five-slot composite on first use and stores into the first empty slot; after two
     * adds, slots 0 and 1 are taken and a third add goes to slot 2.
     */
    public final void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new ArrayCompositeSubscription(5);
        }
        int index = 0;
        while (index < compositeSubscription.length() && compositeSubscription.get(index) != null) {
            index++;
        }
        compositeSubscription.set(index, subscription);
    }


}
