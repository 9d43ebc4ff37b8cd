/*
 * Dagger factory for PhotoPresenter, built from an Activity provider and a PhotoModel provider;
 * create builds the factory.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.PhotoModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPresenter_Factory
        implements Factory<PhotoPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<PhotoModel> modelProvider;

    public PhotoPresenter_Factory(Provider<Activity> activityProvider,
                                  Provider<PhotoModel> modelProvider) {

        this.activityProvider = activityProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call takes fresh values from both providers and builds a new presenter, which attaches
     * itself to that model as its PhotoBridge.
     */
    @Override
    public PhotoPresenter get() {
        return new PhotoPresenter(
                activityProvider.get(),
                modelProvider.get()

        );
    }

    public static PhotoPresenter_Factory create(
            Provider<Activity> activityProvider,
            Provider<PhotoModel> modelProvider) {
        return new PhotoPresenter_Factory(activityProvider, modelProvider);
    }
}
