/*
 * Puts an API service into an existing ForgetPasswordPresenter. injectMembers asks the provider
 * for a service and hands it to the static injectMApiService, which the factory in this package
 * also calls right after construction.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_MembersInjector
    implements MembersInjector<ForgetPasswordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ForgetPasswordPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ForgetPasswordPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new ForgetPasswordPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(ForgetPasswordPresenter instance, ApiService mApiService) {
    // Writes the presenter's apiService field directly, so Java requires that field to stay
    // visible to this package.
    instance.apiService = mApiService;
  }
}
