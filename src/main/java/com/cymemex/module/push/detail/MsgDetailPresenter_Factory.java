/*
 * Builds MsgDetailPresenter for Dagger: get constructs an instance, then sets its mApiService
 * field from the provider, because the presenter receives the service through a field rather than
 * its constructor.
 */
package com.cymemex.module.push.detail;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgDetailPresenter_Factory implements Factory<MsgDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MsgDetailPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MsgDetailPresenter get() {
    MsgDetailPresenter instance = new MsgDetailPresenter();
    MsgDetailPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static MsgDetailPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MsgDetailPresenter_Factory(apiServiceProvider);
  }

  /**
   * Returns a presenter whose mApiService is still unset; it must be injected before
   * loadMsgCallback is called.
   */
  public static MsgDetailPresenter newMsgDetailPresenter() {
    return new MsgDetailPresenter();
  }
}
