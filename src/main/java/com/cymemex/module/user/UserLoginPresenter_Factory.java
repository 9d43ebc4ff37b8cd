/*
 * Builds UserLoginPresenter instances. get creates a presenter with the no-argument constructor,
 * then sets its apiService from the provider through the members injector. Because injection
 * follows construction, the constructor body runs before apiService is set. Each get call returns
 * a new presenter.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserLoginPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserLoginPresenter get() {
    UserLoginPresenter instance = newUserLoginPresenter();
    UserLoginPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static UserLoginPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserLoginPresenter_Factory(apiServiceProvider);
  }

  public static UserLoginPresenter newUserLoginPresenter() {
    return new UserLoginPresenter();
  }
}
