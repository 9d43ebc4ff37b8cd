/*
 * Creates ImproveUserInfoPresenter instances for Dagger. get() calls the package-visible
 * constructor, then sets mApiService through ImproveUserInfoPresenter_MembersInjector with a
 * service taken from the stored provider, so every get() returns a new presenter.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImproveUserInfoPresenter_Factory implements Factory<ImproveUserInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ImproveUserInfoPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ImproveUserInfoPresenter get() {
    ImproveUserInfoPresenter instance = new ImproveUserInfoPresenter();
    ImproveUserInfoPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ImproveUserInfoPresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new ImproveUserInfoPresenter_Factory(apiServiceProvider);
  }

  /**
   * Unlike get(), this leaves mApiService unset.
   */
  public static ImproveUserInfoPresenter newImproveUserInfoPresenter() {
    return new ImproveUserInfoPresenter();
  }
}
