/*
 * Dagger factory for ReportModel; create returns the one static factory, and get builds a new
 * ReportModel per call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class ReportModel_Factory implements Factory<ReportModel> {
    private static final ReportModel_Factory instance = new ReportModel_Factory();

    @Override
    public ReportModel get() {
        return new ReportModel();
    }

    public static ReportModel_Factory create() { return instance; }
}
