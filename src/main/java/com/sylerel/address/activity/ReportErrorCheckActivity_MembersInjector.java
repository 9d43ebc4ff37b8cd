/*
 * Dagger members injector for ReportErrorCheckActivity: each injectMembers call takes a
 * ReportCheckPresenter from the provider and writes it into the activity's reportCheckPresenter
 * field. The static helper is named injectReportPresenter but assigns reportCheckPresenter, so it
 * can also fill an instance directly without a provider.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.ReportCheckPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportErrorCheckActivity_MembersInjector implements MembersInjector<ReportErrorCheckActivity> {
    private final Provider<ReportCheckPresenter> reportCheckPresenterProvider;

    public ReportErrorCheckActivity_MembersInjector(Provider<ReportCheckPresenter> reportCheckPresenterProvider) {
        this.reportCheckPresenterProvider = reportCheckPresenterProvider;
    }

    public static MembersInjector<ReportErrorCheckActivity> create(
        Provider<ReportCheckPresenter> reportCheckPresenterProvider) {
        return new ReportErrorCheckActivity_MembersInjector(reportCheckPresenterProvider);
    }

    @Override
    public void injectMembers(ReportErrorCheckActivity instance) {
        injectReportPresenter(instance, reportCheckPresenterProvider.get());
    }

    public static void injectReportPresenter(
            ReportErrorCheckActivity instance, ReportCheckPresenter reportPresenter) {
        instance.reportCheckPresenter = reportPresenter;
    }
}
