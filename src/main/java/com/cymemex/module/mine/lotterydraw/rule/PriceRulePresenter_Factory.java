/*
 * Dagger factory that builds a new PriceRulePresenter on every get() call, using the no-argument
 * constructor and then setting its ApiService field from the provider.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceRulePresenter_Factory
    implements Factory<PriceRulePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PriceRulePresenter_Factory(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PriceRulePresenter get() {
    PriceRulePresenter instance = newPriceRulePresenter();
    // Field injection follows construction, so mApiService is still null inside the constructor.
    PriceRulePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static PriceRulePresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new PriceRulePresenter_Factory(apiServiceProvider);
  }

  public static PriceRulePresenter newPriceRulePresenter() {
    return new PriceRulePresenter();
  }
}
