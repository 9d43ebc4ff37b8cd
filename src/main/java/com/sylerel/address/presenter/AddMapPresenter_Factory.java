/*
 * Dagger factory for AddMapPresenter, built from an Activity provider and a TaskMapModel provider;
 * create is the static entry point used when wiring.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskMapModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMapPresenter_Factory
        implements Factory<AddMapPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<TaskMapModel> modelProvider;

    public AddMapPresenter_Factory(Provider<Activity> activityProvider,
                                   Provider<TaskMapModel> modelProvider) {

        this.activityProvider = activityProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Calls both providers each time and builds a new presenter, so each get returns a separate
     * instance that registers itself with the model it received.
     */
    @Override
    public AddMapPresenter get() {
        return new AddMapPresenter(
                activityProvider.get(),
                modelProvider.get()

        );
    }

    public static AddMapPresenter_Factory create(
            Provider<Activity> activityProvider,
            Provider<TaskMapModel> modelProvider) {
        return new AddMapPresenter_Factory(activityProvider, modelProvider);
    }
}
