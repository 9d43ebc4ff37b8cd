/*
 * Dagger members injector for ReportErrorActivity: each injectMembers call takes a ReportPresenter
 * from the provider and writes it into the activity's package-visible reportPresenter field. The
 * activity's initInjector then copies that field into its presenter and attaches itself as the
 * view.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.ReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportErrorActivity_MembersInjector implements MembersInjector<ReportErrorActivity> {
    private final Provider<ReportPresenter> reportPresenterProvider;

    public ReportErrorActivity_MembersInjector(Provider<ReportPresenter> reportPresenterProvider) {
        this.reportPresenterProvider = reportPresenterProvider;
    }

    public static MembersInjector<ReportErrorActivity> create(
        Provider<ReportPresenter> reportPresenterProvider) {
        return new ReportErrorActivity_MembersInjector(reportPresenterProvider);
    }

    @Override
    public void injectMembers(ReportErrorActivity instance) {
        injectReportPresenter(instance, reportPresenterProvider.get());
    }

    public static void injectReportPresenter(
            ReportErrorActivity instance, ReportPresenter reportPresenter) {
        instance.reportPresenter = reportPresenter;
    }
}
