/*
 * Builds UserRegisterPresenter instances for dependency injection, constructing each presenter and
 * then setting its ApiService through the members injector's static method.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegisterPresenter_Factory implements Factory<UserRegisterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserRegisterPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRegisterPresenter get() {
    // Each get call builds a new presenter and fetches a new ApiService from the provider.
    UserRegisterPresenter instance = newUserRegisterPresenter();
    UserRegisterPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static UserRegisterPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserRegisterPresenter_Factory(apiServiceProvider);
  }

  public static UserRegisterPresenter newUserRegisterPresenter() {
    // Kept in this package because the presenter's constructor is package-private.
    return new UserRegisterPresenter();
  }
}
