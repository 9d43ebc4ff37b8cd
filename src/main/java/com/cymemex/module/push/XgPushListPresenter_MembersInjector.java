/*
 * Sets the presenter's mApiService field from a provider, either on an existing instance through
 * injectMembers or through the static helper that the factory also calls.
 */
package com.cymemex.module.push;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XgPushListPresenter_MembersInjector implements MembersInjector<XgPushListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public XgPushListPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<XgPushListPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new XgPushListPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(XgPushListPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * A direct field write is possible because mApiService is public.
   */
  public static void injectMApiService(XgPushListPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
