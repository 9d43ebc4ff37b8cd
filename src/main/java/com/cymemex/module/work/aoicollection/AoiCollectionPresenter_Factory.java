/*
 * Supplies AoiCollectionPresenter instances: get builds one with the no-argument constructor and
 * then sets apiService through the members injector, taking a fresh value from the provider on
 * each call. create wraps a provider.
 */
package com.cymemex.module.work.aoicollection;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AoiCollectionPresenter_Factory implements Factory<AoiCollectionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public AoiCollectionPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AoiCollectionPresenter get() {
    AoiCollectionPresenter instance = new AoiCollectionPresenter();
    AoiCollectionPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static AoiCollectionPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AoiCollectionPresenter_Factory(apiServiceProvider);
  }

  /**
   * The returned presenter has no ApiService until something injects it.
   */
  public static AoiCollectionPresenter newAoiCollectionPresenter() {
    return new AoiCollectionPresenter();
  }
}
