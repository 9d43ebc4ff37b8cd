/*
 * Builds LuckySpinPresenter for injection: get() creates it with the no-argument constructor, then
 * sets mApiService from the provider through LuckySpinPresenter_MembersInjector, so the service
 * field is filled only after construction.
 */
package com.cymemex.module.mine.lotterydraw;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckySpinPresenter_Factory implements Factory<LuckySpinPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public LuckySpinPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LuckySpinPresenter get() {
    LuckySpinPresenter instance = newLuckySpinPresenter();
    LuckySpinPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static LuckySpinPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LuckySpinPresenter_Factory(apiServiceProvider);
  }

  /**
   * Plain construction with no fields set; get() adds the service afterward.
   */
  public static LuckySpinPresenter newLuckySpinPresenter() {
    return new LuckySpinPresenter();
  }
}
