/*
 * Dagger factory for ChangePhonePresenter: get calls the no-argument constructor and then fills
 * the presenter's mApiService field with a fresh value from the provider. create wraps a provider
 * in a new factory. newChangePhonePresenter returns a presenter with no injection done.
 */
package com.cymemex.module.mine.phone;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangePhonePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    ChangePhonePresenter instance = new ChangePhonePresenter();
    // Field injection can only happen once the instance exists, so construction comes first.
    ChangePhonePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ChangePhonePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChangePhonePresenter_Factory(apiServiceProvider);
  }

  public static ChangePhonePresenter newChangePhonePresenter() {
    return new ChangePhonePresenter();
  }
}
