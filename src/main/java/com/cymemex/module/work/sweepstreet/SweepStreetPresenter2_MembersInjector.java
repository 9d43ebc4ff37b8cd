/*
 * Sets mApiService on an existing SweepStreetPresenter2. injectMembers pulls one ApiService from
 * the provider on each call. The static injectMApiService does the same assignment, and the
 * factory calls it after construction.
 */
package com.cymemex.module.work.sweepstreet;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SweepStreetPresenter2_MembersInjector
    implements MembersInjector<SweepStreetPresenter2> {
  private final Provider<ApiService> apiServiceProvider;

  public SweepStreetPresenter2_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(SweepStreetPresenter2 instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static MembersInjector<SweepStreetPresenter2> create(
      Provider<ApiService> apiServiceProvider) {
    return new SweepStreetPresenter2_MembersInjector(apiServiceProvider);
  }

  public static void injectMApiService(
      SweepStreetPresenter2 instance, ApiService apiService) {
    // This is a direct field write, so mApiService must stay visible within this package.
    instance.mApiService = apiService;
  }
}
