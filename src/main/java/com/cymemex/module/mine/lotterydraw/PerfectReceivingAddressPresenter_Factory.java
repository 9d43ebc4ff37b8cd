/*
 * Builds a new PerfectReceivingAddressPresenter on each get call: it creates the object with the
 * no-argument constructor, then sets mApiService from the provider through the members injector's
 * static method. create and the public constructor only store the provider, which is not asked for
 * a value until get runs.
 */
package com.cymemex.module.mine.lotterydraw;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfectReceivingAddressPresenter_Factory
    implements Factory<PerfectReceivingAddressPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PerfectReceivingAddressPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PerfectReceivingAddressPresenter get() {
    PerfectReceivingAddressPresenter instance = newPerfectReceivingAddressPresenter();
    PerfectReceivingAddressPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static PerfectReceivingAddressPresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new PerfectReceivingAddressPresenter_Factory(apiServiceProvider);
  }

  public static PerfectReceivingAddressPresenter newPerfectReceivingAddressPresenter() {
    return new PerfectReceivingAddressPresenter();
  }
}
