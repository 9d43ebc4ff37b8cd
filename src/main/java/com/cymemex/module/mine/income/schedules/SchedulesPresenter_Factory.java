/*
 * Dagger factory that builds a SchedulesPresenter with its no-argument constructor and then sets
 * its ApiService field. Construction and injection are separate steps because mApiService is an
 * injected field, not a constructor argument.
 */
package com.cymemex.module.mine.income.schedules;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulesPresenter_Factory implements Factory<SchedulesPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SchedulesPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SchedulesPresenter get() {
    SchedulesPresenter instance = newSchedulesPresenter();
    // apiServiceProvider.get() is called once per presenter built, after construction, so
    // mApiService is still unset inside the constructor.
    SchedulesPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SchedulesPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SchedulesPresenter_Factory(apiServiceProvider);
  }

  public static SchedulesPresenter newSchedulesPresenter() {
    return new SchedulesPresenter();
  }
}
