/*
 * Writes the ApiService field of an existing PerfectReceivingAddressPresenter. injectMembers takes
 * a value from the provider on each call, and the static injectMApiService does the field write;
 * PerfectReceivingAddressPresenter_Factory also calls it right after construction.
 */
package com.cymemex.module.mine.lotterydraw;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectReceivingAddressPresenter_MembersInjector
    implements MembersInjector<PerfectReceivingAddressPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PerfectReceivingAddressPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PerfectReceivingAddressPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new PerfectReceivingAddressPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PerfectReceivingAddressPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(PerfectReceivingAddressPresenter instance,
      ApiService mApiService) {
    // This writes the field directly, so mApiService has to stay reachable from this package.
    instance.mApiService = mApiService;
  }
}
