/*
 * Sets GetTaskListPresenter's mApiService from a provider. This happens through injectMembers, or
 * through the static injectMApiService that GetTaskListPresenter_Factory calls after construction.
 */
package com.cymemex.module.task.tasklist.gettask;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTaskListPresenter_MembersInjector
    implements MembersInjector<GetTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public GetTaskListPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GetTaskListPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new GetTaskListPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(GetTaskListPresenter instance) {
    // The provider is asked on each call, so each presenter gets whatever instance the provider
    // returns at that moment.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(GetTaskListPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
