/*
 * Sets the mApiService field on an existing ExceptionHelpPresenter. injectMembers takes the
 * service from the stored provider on each call. The static injectMApiService assigns a given
 * service directly and is also used by ExceptionHelpPresenter_Factory.get().
 */
package com.cymemex.module.mine.exchelp;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExceptionHelpPresenter_MembersInjector
    implements MembersInjector<ExceptionHelpPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ExceptionHelpPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ExceptionHelpPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new ExceptionHelpPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ExceptionHelpPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mApiService has to stay visible to this package.
   */
  public static void injectMApiService(ExceptionHelpPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
