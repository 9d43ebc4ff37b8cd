/*
 * Sets PriceRulePresenter's public mApiService field from an ApiService provider. The static
 * injectMApiService lets PriceRulePresenter_Factory do the same right after it constructs an
 * instance.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PriceRulePresenter_MembersInjector
    implements MembersInjector<PriceRulePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PriceRulePresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PriceRulePresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new PriceRulePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PriceRulePresenter instance) {
    // Fetches one ApiService per call and writes it straight to the field, replacing any earlier
    // value.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(PriceRulePresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
