/*
 * Dagger factory for ReportCheckPresenter, built from an Activity provider and a ReportCheckModel
 * provider, with create as the static constructor used when wiring.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.ReportCheckModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportCheckPresenter_Factory
        implements Factory<ReportCheckPresenter> {

    private final Provider<Activity> activityProvider;

    private final Provider<ReportCheckModel> modelProvider;

    public ReportCheckPresenter_Factory(Provider<Activity> activityProvider,
                                        Provider<ReportCheckModel> modelProvider) {

        this.activityProvider = activityProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Calls both providers again on every request and returns a new presenter, so presenters never
     * share a factory-held instance; each one registers with its own model.
     */
    @Override
    public ReportCheckPresenter get() {
        return new ReportCheckPresenter(
                activityProvider.get(),
                modelProvider.get()

        );
    }

    public static ReportCheckPresenter_Factory create(
            Provider<Activity> activityProvider,
            Provider<ReportCheckModel> modelProvider) {
        return new ReportCheckPresenter_Factory(activityProvider, modelProvider);
    }
}
