/*
 * Builds the presenter with its no-argument constructor and then sets mApiService from the
 * provider, so the instance returned is fully injected.
 */
package com.cymemex.module.push;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XgPushListPresenter_Factory implements Factory<XgPushListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public XgPushListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public XgPushListPresenter get() {
    XgPushListPresenter instance = newXgPushListPresenter();
    // The service has to be set after construction because the constructor takes no arguments.
    XgPushListPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static XgPushListPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new XgPushListPresenter_Factory(apiServiceProvider);
  }

  /**
   * Creates a bare instance whose mApiService is still unset.
   */
  public static XgPushListPresenter newXgPushListPresenter() {
    return new XgPushListPresenter();
  }
}
