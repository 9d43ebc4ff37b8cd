/*
 * Sets the injected ApiService field of a ChangeInfoPresenter. The static injectMApiService is
 * shared with ChangeInfoPresenter_Factory, so both paths set the field the same way.
 */
package com.cymemex.module.mine.info;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeInfoPresenter_MembersInjector implements MembersInjector<ChangeInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangeInfoPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChangeInfoPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new ChangeInfoPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangeInfoPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * This is a direct field write, so mApiService must stay accessible from this package.
   */
  public static void injectMApiService(ChangeInfoPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
