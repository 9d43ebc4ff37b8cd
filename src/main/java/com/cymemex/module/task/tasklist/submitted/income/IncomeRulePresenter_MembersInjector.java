/*
 * Fills the mApiService field of an existing IncomeRulePresenter, using the stored provider in
 * injectMembers or the value passed to the static injectMApiService, which the factory calls after
 * construction.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeRulePresenter_MembersInjector implements MembersInjector<IncomeRulePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public IncomeRulePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<IncomeRulePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new IncomeRulePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(IncomeRulePresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(IncomeRulePresenter instance, ApiService mApiService) {
    // Direct assignment works because the field is package-visible and this class shares the
    // presenter's package.
    instance.mApiService = mApiService;
  }
}
