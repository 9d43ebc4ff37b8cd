/*
 * Builds ForgetPasswordPresenter instances for Dagger. get() constructs one with the no-argument
 * constructor, then fills its API service through ForgetPasswordPresenter_MembersInjector, taking
 * a fresh value from the stored provider on every call.
 */
package com.cymemex.module.user;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ForgetPasswordPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    ForgetPasswordPresenter instance = new ForgetPasswordPresenter();
    ForgetPasswordPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ForgetPasswordPresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new ForgetPasswordPresenter_Factory(apiServiceProvider);
  }

  /**
   * Unlike get(), this leaves the presenter's API service field unset.
   */
  public static ForgetPasswordPresenter newForgetPasswordPresenter() {
    return new ForgetPasswordPresenter();
  }
}
