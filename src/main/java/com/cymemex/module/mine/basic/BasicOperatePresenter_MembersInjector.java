/*
 * Sets the presenter's mApiService field for Dagger. It works either through injectMembers with
 * the stored provider, or directly through the static injectMApiService, which writes the public
 * field.
 */
package com.cymemex.module.mine.basic;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasicOperatePresenter_MembersInjector implements MembersInjector<BasicOperatePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BasicOperatePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BasicOperatePresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new BasicOperatePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BasicOperatePresenter instance) {
    // Each call asks the provider again, so whether presenters share one ApiService depends on
    // that provider's scope.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(
      BasicOperatePresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
