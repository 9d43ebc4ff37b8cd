/*
 * Dagger factory for ReportCheckModel: the static create returns a shared instance, and get
 * constructs a new ReportCheckModel on every call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class ReportCheckModel_Factory implements Factory<ReportCheckModel> {
    private static final ReportCheckModel_Factory instance = new ReportCheckModel_Factory();

    @Override
    public ReportCheckModel get() {
        return new ReportCheckModel();
    }

    public static ReportCheckModel_Factory create() { return instance; }
}
