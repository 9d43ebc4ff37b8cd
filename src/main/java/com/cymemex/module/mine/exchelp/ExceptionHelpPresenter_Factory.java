/*
 * Builds ExceptionHelpPresenter instances. get() calls the no-argument constructor, then sets
 * mApiService through ExceptionHelpPresenter_MembersInjector, taking the service from the provider
 * on each call.
 */
package com.cymemex.module.mine.exchelp;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExceptionHelpPresenter_Factory implements Factory<ExceptionHelpPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ExceptionHelpPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExceptionHelpPresenter get() {
    // Field injection follows construction, so the presenter has no service until
    // injectMApiService returns.
    ExceptionHelpPresenter instance = newExceptionHelpPresenter();
    ExceptionHelpPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ExceptionHelpPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ExceptionHelpPresenter_Factory(apiServiceProvider);
  }

  public static ExceptionHelpPresenter newExceptionHelpPresenter() {
    return new ExceptionHelpPresenter();
  }
}
