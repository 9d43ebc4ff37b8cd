/*
 * Sets a UserInfoPresenter's mApiService field from an ApiService provider. injectMembers fills an
 * existing instance, and the static injectMApiService does the same assignment for callers such as
 * the presenter factory.
 */
package com.cymemex.module.mine.user;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenter_MembersInjector implements MembersInjector<UserInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserInfoPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new UserInfoPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserInfoPresenter instance) {
    // A new value is requested from the provider on every injection.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(UserInfoPresenter instance, ApiService mApiService) {
    // mApiService is a public field, so it is assigned directly with no setter.
    instance.mApiService = mApiService;
  }
}
