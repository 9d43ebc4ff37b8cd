/*
 * Builds SplashPresenter instances: each get call constructs a new presenter and sets its
 * ApiService from the provider before returning it.
 */
package com.cymemex.module.splash;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SplashPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = newSplashPresenter();
    // The constructor takes no arguments, so the service is set here as a field right after
    // construction.
    SplashPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SplashPresenter_Factory(apiServiceProvider);
  }

  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
