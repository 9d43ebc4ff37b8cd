/*
 * Builds PasswordPresenter for dependency injection: get creates an instance with the no-argument
 * constructor, then sets its apiService from the provider through the members injector, so each
 * call asks the provider again. newPasswordPresenter returns an instance with apiService still
 * unset.
 */
package com.cymemex.module.mine.password;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PasswordPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PasswordPresenter get() {
    PasswordPresenter instance = new PasswordPresenter();
    PasswordPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static PasswordPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PasswordPresenter_Factory(apiServiceProvider);
  }

  public static PasswordPresenter newPasswordPresenter() {
    return new PasswordPresenter();
  }
}
