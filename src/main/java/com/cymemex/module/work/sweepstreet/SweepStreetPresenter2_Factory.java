/*
 * Builds SweepStreetPresenter2 instances for Dagger. get() constructs the presenter, then sets its
 * mApiService through the members injector, so a fresh ApiService from the provider is in place
 * before the instance is returned.
 */
package com.cymemex.module.work.sweepstreet;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SweepStreetPresenter2_Factory implements Factory<SweepStreetPresenter2> {
  private final Provider<ApiService> apiServiceProvider;

  public SweepStreetPresenter2_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SweepStreetPresenter2 get() {
    SweepStreetPresenter2 instance = new SweepStreetPresenter2();
    // Field injection has to follow construction. newSweepStreetPresenter2 skips this step and
    // leaves mApiService untouched.
    SweepStreetPresenter2_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SweepStreetPresenter2_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SweepStreetPresenter2_Factory(apiServiceProvider);
  }

  /** Proxies {@link SweepStreetPresenter2#SweepStreetPresenter2()}. */
  public static SweepStreetPresenter2 newSweepStreetPresenter2() {
    return new SweepStreetPresenter2();
  }
}
