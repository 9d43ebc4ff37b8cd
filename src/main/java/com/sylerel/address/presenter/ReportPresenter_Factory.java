/*
 * Dagger factory for ReportPresenter, built from an Activity provider and a ReportModel provider;
 * create returns a new factory.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.ReportModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPresenter_Factory
        implements Factory<ReportPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<ReportModel> modelProvider;

    public ReportPresenter_Factory(Provider<Activity> activityProvider,
                                   Provider<ReportModel> modelProvider) {

        this.activityProvider = activityProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Takes new values from both providers on each call and builds a separate presenter, which
     * attaches itself to the ReportModel it received.
     */
    @Override
    public ReportPresenter get() {
        return new ReportPresenter(
                activityProvider.get(),
                modelProvider.get()

        );
    }

    public static ReportPresenter_Factory create(
            Provider<Activity> activityProvider,
            Provider<ReportModel> modelProvider) {
        return new ReportPresenter_Factory(activityProvider, modelProvider);
    }
}
