/*
 * Fills the mApiService field of an existing ImproveUserInfoPresenter. injectMembers fetches a
 * service from the provider and passes it to the static injectMApiService, which
 * ImproveUserInfoPresenter_Factory also calls right after construction.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImproveUserInfoPresenter_MembersInjector
    implements MembersInjector<ImproveUserInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ImproveUserInfoPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ImproveUserInfoPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new ImproveUserInfoPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ImproveUserInfoPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(ImproveUserInfoPresenter instance, ApiService mApiService) {
    // Assigns the public field directly, storing whatever value is passed, null included.
    instance.mApiService = mApiService;
  }
}
