/*
 * Fills the ApiService field of an existing TaskMapErrorPresenter. injectMembers takes the service
 * from the stored provider, while the static injectMApiService takes it as an argument and is also
 * called by the factory.
 */
package com.cymemex.module.task.taskmap.errors;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapErrorPresenter_MembersInjector implements MembersInjector<TaskMapErrorPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskMapErrorPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TaskMapErrorPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new TaskMapErrorPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TaskMapErrorPresenter instance) {
    // The provider is asked on every call, so whether presenters share one ApiService depends on
    // how that provider is scoped.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(TaskMapErrorPresenter instance, ApiService mApiService) {
    // Plain field assignment; calling it again replaces the earlier service.
    instance.mApiService = mApiService;
  }
}
