/*
 * Dagger factory for LoginPresenter, built from an Activity provider and a LoginModel provider,
 * with create as the static way to build it.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.LoginModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory
        implements Factory<LoginPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<LoginModel> modelProvider;

    public LoginPresenter_Factory(Provider<Activity> activityProvider,
                                  Provider<LoginModel> modelProvider) {

        this.activityProvider = activityProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Asks each provider again on every call and builds a fresh presenter, which registers itself
     * with the LoginModel it received.
     */
    @Override
    public LoginPresenter get() {
        return new LoginPresenter(
                activityProvider.get(),
                modelProvider.get()

        );
    }

    public static LoginPresenter_Factory create(
            Provider<Activity> activityProvider,
            Provider<LoginModel> modelProvider) {
        return new LoginPresenter_Factory(activityProvider, modelProvider);
    }
}
