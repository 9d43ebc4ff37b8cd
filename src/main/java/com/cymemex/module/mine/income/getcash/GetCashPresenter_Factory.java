/*
 * Builds GetCashPresenter for injection. get creates a new instance with the no-argument
 * constructor and then sets mApiService from the Provider, so each call returns a separate
 * presenter.
 */
package com.cymemex.module.mine.income.getcash;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCashPresenter_Factory implements Factory<GetCashPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GetCashPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetCashPresenter get() {
    GetCashPresenter instance = newGetCashPresenter();
    // The service is set after construction because the constructor takes no arguments; a
    // presenter made by newGetCashPresenter alone has no ApiService.
    GetCashPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static GetCashPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetCashPresenter_Factory(apiServiceProvider);
  }

  public static GetCashPresenter newGetCashPresenter() {
    return new GetCashPresenter();
  }
}
