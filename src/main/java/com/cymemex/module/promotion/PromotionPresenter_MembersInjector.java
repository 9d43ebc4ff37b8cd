/*
 * Sets the public mApiService field on a PromotionPresenter that is already built. injectMembers
 * requests a value from the provider on every call and passes it to the static injectMApiService.
 * The factory uses that same method, so both paths assign the field in the same way.
 */
package com.cymemex.module.promotion;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionPresenter_MembersInjector
    implements MembersInjector<PromotionPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public PromotionPresenter_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<PromotionPresenter> create(Provider<ApiService> mApiServiceProvider) {
    return new PromotionPresenter_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(PromotionPresenter instance) {
    injectMApiService(instance, mApiServiceProvider.get());
  }

  public static void injectMApiService(PromotionPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
