/*
 * Dagger Factory for MainPresenter. Each get call builds a new presenter with the empty
 * constructor, then sets mApiService through MainPresenter_MembersInjector using a fresh value
 * from the provider.
 */
package com.cymemex.module.main;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public MainPresenter_Factory(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter();
    MainPresenter_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<ApiService> mApiServiceProvider) {
    return new MainPresenter_Factory(mApiServiceProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter()}. */
  public static MainPresenter newMainPresenter() {
    // No injection happens here, so mApiService stays null on the presenter returned.
    return new MainPresenter();
  }
}
