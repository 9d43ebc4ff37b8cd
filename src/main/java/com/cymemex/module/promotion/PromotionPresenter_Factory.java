/*
 * Produces PromotionPresenter instances. get() calls the no-argument constructor, then asks the
 * stored provider for an ApiService and writes it in through
 * PromotionPresenter_MembersInjector.injectMApiService. Each call returns a new presenter with its
 * service set, while create() only wraps a provider.
 */
package com.cymemex.module.promotion;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionPresenter_Factory implements Factory<PromotionPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public PromotionPresenter_Factory(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public PromotionPresenter get() {
    PromotionPresenter instance = new PromotionPresenter();
    PromotionPresenter_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    return instance;
  }

  public static PromotionPresenter_Factory create(Provider<ApiService> mApiServiceProvider) {
    return new PromotionPresenter_Factory(mApiServiceProvider);
  }

  /** Proxies {@link PromotionPresenter#PromotionPresenter()}. */
  public static PromotionPresenter newPromotionPresenter() {
    // Skips injection, so mApiService stays unset until something injects it separately.
    return new PromotionPresenter();
  }
}
