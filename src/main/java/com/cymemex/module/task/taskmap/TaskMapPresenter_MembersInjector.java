/*
 * Dagger members injector that writes the API service into the task map presenter, either through
 * injectMembers or, for the factory, through the static helper.
 */
package com.cymemex.module.task.taskmap;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapPresenter_MembersInjector implements MembersInjector<TaskMapPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskMapPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TaskMapPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new TaskMapPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TaskMapPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(TaskMapPresenter instance, ApiService mApiService) {
    // Assigned as a field from another class in the same package, so mApiService cannot be made
    // private without breaking this line.
    instance.mApiService = mApiService;
  }
}
