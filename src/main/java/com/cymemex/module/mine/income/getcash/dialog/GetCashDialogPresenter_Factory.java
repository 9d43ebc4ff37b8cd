/*
 * Builds presenters for injection: each get() creates a new instance with the no-argument
 * constructor and then sets its ApiService field from the provider.
 */
package com.cymemex.module.mine.income.getcash.dialog;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCashDialogPresenter_Factory implements Factory<GetCashDialogPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GetCashDialogPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetCashDialogPresenter get() {
    GetCashDialogPresenter instance = newGetCashDialogPresenter();
    // The field is set after construction, so the constructor cannot use mApiService.
    GetCashDialogPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static GetCashDialogPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetCashDialogPresenter_Factory(apiServiceProvider);
  }

  public static GetCashDialogPresenter newGetCashDialogPresenter() {
    return new GetCashDialogPresenter();
  }
}
