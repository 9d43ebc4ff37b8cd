/*
 * Sets the ApiService field of an existing PerfectingPersonalInformationDialogPresenter.
 * injectMembers fetches a value from the provider and hands it to the static injectMApiService,
 * which the factory also calls directly after constructing a presenter.
 */
package com.cymemex.module.mine.perfectinfo;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectingPersonalInformationDialogPresenter_MembersInjector implements MembersInjector<PerfectingPersonalInformationDialogPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PerfectingPersonalInformationDialogPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PerfectingPersonalInformationDialogPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PerfectingPersonalInformationDialogPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PerfectingPersonalInformationDialogPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(PerfectingPersonalInformationDialogPresenter instance,
      ApiService mApiService) {
    // Plain field assignment; a null argument leaves the presenter without a service.
    instance.mApiService = mApiService;
  }
}
