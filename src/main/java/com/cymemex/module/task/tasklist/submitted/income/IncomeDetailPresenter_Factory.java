/*
 * Builds IncomeDetailPresenter instances for Dagger. get creates the presenter with its
 * no-argument constructor, then sets mApiService from the stored provider, so each get returns a
 * new presenter.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeDetailPresenter_Factory implements Factory<IncomeDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public IncomeDetailPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IncomeDetailPresenter get() {
    IncomeDetailPresenter instance = newIncomeDetailPresenter();
    // Field injection runs after construction, so mApiService is still null inside the
    // constructor.
    IncomeDetailPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static IncomeDetailPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new IncomeDetailPresenter_Factory(apiServiceProvider);
  }

  public static IncomeDetailPresenter newIncomeDetailPresenter() {
    return new IncomeDetailPresenter();
  }
}
