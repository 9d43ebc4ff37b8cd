/*
 * Sets the injected ApiService field on an existing UserRegisterPresenter, reading the service
 * from the supplied provider.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterPresenter_MembersInjector implements MembersInjector<UserRegisterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserRegisterPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UserRegisterPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new UserRegisterPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserRegisterPresenter instance) {
    // Reads the provider on each call, then defers to the static setter.
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static so the factory can assign the field without creating an injector.
   */
  public static void injectMApiService(UserRegisterPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
