/*
 * Activity base whose onCreate injects the presenter and attaches the activity as its view, both
 * before the superclass runs. onDestroy then detaches the presenter and drops it.
 */
package com.zenlenix.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

public abstract class MvpActivity<P extends IPresenter> extends BaseActivity implements IMvpView {

    private Application application;

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An Application passed to setApplication selects the two-argument inject, so
        // setApplication must be called before onCreate.
        if (application == null) {
            AndroidInjection.inject(this);
        } else {
            AndroidInjection.inject(this, application);
        }
        // Attaching before super.onCreate gives the presenter its view before subclass setup code
        // runs.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = null;
    }

    /**
     * Get the context
     *
     * @return Context
     */
    @Override
    public Context context() {
        return this;
    }
}
