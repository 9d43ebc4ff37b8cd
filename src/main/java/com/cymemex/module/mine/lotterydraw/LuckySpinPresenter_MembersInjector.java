/*
 * Sets the ApiService field of a LuckySpinPresenter from a provider. injectMembers asks the
 * provider for a value on each call and writes it through the static injectMApiService, which can
 * also be called directly with an ApiService already in hand.
 */
package com.cymemex.module.mine.lotterydraw;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckySpinPresenter_MembersInjector
    implements MembersInjector<LuckySpinPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public LuckySpinPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LuckySpinPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new LuckySpinPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LuckySpinPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(LuckySpinPresenter instance, ApiService mApiService) {
    // This writes the field directly, so mApiService must stay non-private and reachable from this
    // package.
    instance.mApiService = mApiService;
  }
}
