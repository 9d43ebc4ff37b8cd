/*
 * Sets the injected ApiService field of a SchedulesPresenter. SchedulesPresenter_Factory also uses
 * the static injectMApiService after it constructs an instance, so both paths set the field the
 * same way.
 */
package com.cymemex.module.mine.income.schedules;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulesPresenter_MembersInjector implements MembersInjector<SchedulesPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SchedulesPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SchedulesPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new SchedulesPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SchedulesPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, so mApiService must stay visible from this package.
   */
  public static void injectMApiService(SchedulesPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
