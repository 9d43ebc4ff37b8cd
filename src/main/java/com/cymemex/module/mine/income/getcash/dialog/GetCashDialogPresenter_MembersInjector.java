/*
 * Sets the presenter's injected ApiService field from a provider. The static injectMApiService is
 * also what the factory calls after it constructs an instance.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCashDialogPresenter_MembersInjector implements MembersInjector<GetCashDialogPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public GetCashDialogPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<GetCashDialogPresenter> create(Provider<ApiService> apiServiceProvider) {
        return new GetCashDialogPresenter_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(GetCashDialogPresenter instance) {
        injectMApiService(instance, apiServiceProvider.get());
    }

    /**
     * A plain field assignment that replaces any value already there.
     */
    public static void injectMApiService(GetCashDialogPresenter instance, ApiService mApiService) {
        instance.mApiService = mApiService;
    }
}
