/*
 * Assigns the ApiService field of an existing AoiCollectionPresenter. injectMembers takes one
 * value from the provider per call, while the static injectMApiService writes the package-private
 * field directly.
 */
package com.cymemex.module.work.aoicollection;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AoiCollectionPresenter_MembersInjector implements MembersInjector<AoiCollectionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public AoiCollectionPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AoiCollectionPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new AoiCollectionPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(AoiCollectionPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Also called by AoiCollectionPresenter_Factory right after construction.
   */
  public static void injectMApiService(AoiCollectionPresenter instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }
}
