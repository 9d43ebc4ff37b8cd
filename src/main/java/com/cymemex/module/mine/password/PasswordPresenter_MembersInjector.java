/*
 * Sets the apiService field of an existing PasswordPresenter. injectMembers fetches a value from
 * the provider on each call, while the static injectMApiService assigns a given service directly
 * and is the path the factory uses after construction.
 */
package com.cymemex.module.mine.password;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordPresenter_MembersInjector
    implements MembersInjector<PasswordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PasswordPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PasswordPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PasswordPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PasswordPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(PasswordPresenter instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }
}
