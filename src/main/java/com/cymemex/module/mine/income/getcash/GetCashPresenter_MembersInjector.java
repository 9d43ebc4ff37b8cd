/*
 * Sets GetCashPresenter's mApiService on an existing instance, taking a fresh value from the
 * Provider on each injectMembers call.
 */
package com.cymemex.module.mine.income.getcash;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCashPresenter_MembersInjector implements MembersInjector<GetCashPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GetCashPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GetCashPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new GetCashPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(GetCashPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * GetCashPresenter_Factory also calls this right after constructing a presenter, so the field is
   * set the same way on both paths.
   */
  public static void injectMApiService(GetCashPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
