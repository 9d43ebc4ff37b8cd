/*
 * Builds ElectronicOfficialPresenter for injection. Each get call creates a presenter with its
 * no-argument constructor and then sets apiService from the provider, in that order, so the
 * returned presenter is ready to load. create and newElectronicOfficialPresenter are static
 * shortcuts to the factory constructor and the presenter constructor.
 */
package com.cymemex.module.mine.official;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElectronicOfficialPresenter_Factory implements Factory<ElectronicOfficialPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ElectronicOfficialPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ElectronicOfficialPresenter get() {
    ElectronicOfficialPresenter instance = newElectronicOfficialPresenter();
    ElectronicOfficialPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ElectronicOfficialPresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new ElectronicOfficialPresenter_Factory(apiServiceProvider);
  }

  public static ElectronicOfficialPresenter newElectronicOfficialPresenter() {
    return new ElectronicOfficialPresenter();
  }
}
