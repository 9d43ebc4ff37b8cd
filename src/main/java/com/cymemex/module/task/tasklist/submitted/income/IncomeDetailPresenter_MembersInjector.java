/*
 * Sets the mApiService field of an existing IncomeDetailPresenter. It takes the value from the
 * stored provider in injectMembers, or from the argument of the static injectMApiService, which
 * the factory also calls.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeDetailPresenter_MembersInjector implements MembersInjector<IncomeDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public IncomeDetailPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<IncomeDetailPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new IncomeDetailPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(IncomeDetailPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(IncomeDetailPresenter instance, ApiService mApiService) {
    // Assigns the public field directly; each call overwrites any earlier value.
    instance.mApiService = mApiService;
  }
}
