/*
 * Dagger MembersInjector that writes an ApiService from its provider into a MainPresenter's
 * mApiService field. injectMApiService is static, so MainPresenter_Factory can reuse it without an
 * injector instance.
 */
package com.cymemex.module.main;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  public MainPresenter_MembersInjector(Provider<ApiService> mApiServiceProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<ApiService> mApiServiceProvider) {
    return new MainPresenter_MembersInjector(mApiServiceProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectMApiService(instance, mApiServiceProvider.get());
  }

  public static void injectMApiService(MainPresenter instance, ApiService mApiService) {
    // A plain field write, which works because mApiService is public.
    instance.mApiService = mApiService;
  }
}
