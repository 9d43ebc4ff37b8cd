/*
 * Fills the ApiService field of an existing SplashPresenter. injectMembers pulls a value from the
 * provider on each call, while the static injectMApiService lets the factory set the field without
 * an injector object.
 */
package com.cymemex.module.splash;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SplashPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new SplashPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(SplashPresenter instance, ApiService mApiService) {
    // Writes the field directly, so mApiService must stay accessible from this package.
    instance.mApiService = mApiService;
  }
}
