/*
 * Builds GetTaskListPresenter for Dagger. get() calls the no-argument constructor and then sets
 * mApiService from the provider through the members injector.
 */
package com.cymemex.module.task.tasklist.gettask;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTaskListPresenter_Factory implements Factory<GetTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GetTaskListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetTaskListPresenter get() {
    GetTaskListPresenter instance = new GetTaskListPresenter();
    GetTaskListPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static GetTaskListPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GetTaskListPresenter_Factory(apiServiceProvider);
  }

  /**
   * Returns a presenter with no injection, so its mApiService stays null until something sets it.
   */
  public static GetTaskListPresenter newGetTaskListPresenter() {
    return new GetTaskListPresenter();
  }
}
