/*
 * Builds UserInfoPresenter instances: get calls the no-argument constructor and then sets
 * mApiService from the provider. A presenter returned here therefore has its ApiService before
 * updateUserInfo can use it.
 */
package com.cymemex.module.mine.user;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserInfoPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Each get call makes a new presenter, and nothing is cached here.
    UserInfoPresenter instance = newUserInfoPresenter();
    // ApiService is a field rather than a constructor argument, so it is assigned after
    // construction.
    UserInfoPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static UserInfoPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserInfoPresenter_Factory(apiServiceProvider);
  }

  public static UserInfoPresenter newUserInfoPresenter() {
    return new UserInfoPresenter();
  }
}
