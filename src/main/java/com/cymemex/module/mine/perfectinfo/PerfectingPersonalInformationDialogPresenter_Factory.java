/*
 * Supplies PerfectingPersonalInformationDialogPresenter instances to Dagger. get builds the
 * presenter with its no-argument constructor and then sets mApiService from the provider, because
 * the service is injected into a field rather than passed to the constructor.
 */
package com.cymemex.module.mine.perfectinfo;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfectingPersonalInformationDialogPresenter_Factory
    implements Factory<PerfectingPersonalInformationDialogPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PerfectingPersonalInformationDialogPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PerfectingPersonalInformationDialogPresenter get() {
    PerfectingPersonalInformationDialogPresenter instance = new PerfectingPersonalInformationDialogPresenter();
    // Each get call pulls a value from apiServiceProvider; whether instances are shared depends on
    // that provider's scope.
    PerfectingPersonalInformationDialogPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static PerfectingPersonalInformationDialogPresenter_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new PerfectingPersonalInformationDialogPresenter_Factory(apiServiceProvider);
  }

  /**
   * Returns a presenter whose mApiService is still unset; injectMApiService must be applied before
   * perfectUserInfo or updateUserInfo runs.
   */
  public static PerfectingPersonalInformationDialogPresenter newPerfectingPersonalInformationDialogPresenter() {
    return new PerfectingPersonalInformationDialogPresenter();
  }
}
