/*
 * Sets the mApiService field on a ChangePhonePresenter that already exists. injectMembers takes
 * one ApiService from the provider on each call and passes it to the static injectMApiService,
 * which ChangePhonePresenter_Factory also calls right after building a presenter.
 */
package com.cymemex.module.mine.phone;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhonePresenter_MembersInjector
    implements MembersInjector<ChangePhonePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangePhonePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChangePhonePresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new ChangePhonePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangePhonePresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(ChangePhonePresenter instance, ApiService mApiService) {
    // This writes the field directly, so mApiService must not be private.
    instance.mApiService = mApiService;
  }
}
