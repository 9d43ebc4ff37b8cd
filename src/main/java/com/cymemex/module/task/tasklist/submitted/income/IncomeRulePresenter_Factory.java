/*
 * Creates IncomeRulePresenter instances for Dagger. get calls the no-argument constructor, then
 * sets mApiService from the stored provider through the members injector, so the field stays unset
 * until get returns.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeRulePresenter_Factory implements Factory<IncomeRulePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public IncomeRulePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IncomeRulePresenter get() {
    IncomeRulePresenter instance = newIncomeRulePresenter();
    IncomeRulePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static IncomeRulePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new IncomeRulePresenter_Factory(apiServiceProvider);
  }

  /**
   * Builds a presenter with no dependencies set, so callers must inject mApiService before
   * loadIncomeRuleData.
   */
  public static IncomeRulePresenter newIncomeRulePresenter() {
    return new IncomeRulePresenter();
  }
}
