/*
 * Assigns UserLoginPresenter's package-visible apiService field from a provider. injectMembers
 * fetches a fresh value on each call. The static injectMApiService lets the factory assign a value
 * it has already obtained.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLoginPresenter_MembersInjector implements MembersInjector<UserLoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UserLoginPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UserLoginPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new UserLoginPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserLoginPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(UserLoginPresenter instance, ApiService mApiService) {
    // A direct field write, which works only because this class shares the presenter's package.
    instance.apiService = mApiService;
  }
}
