/*
 * Fills MsgDetailPresenter's one injected field for Dagger: injectMembers takes an ApiService from
 * the provider and writes it into mApiService.
 */
package com.cymemex.module.push.detail;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgDetailPresenter_MembersInjector
    implements MembersInjector<MsgDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MsgDetailPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MsgDetailPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new MsgDetailPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MsgDetailPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static so that MsgDetailPresenter_Factory can reuse it right after constructing the presenter;
   * it assigns the public field directly.
   */
  public static void injectMApiService(MsgDetailPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
