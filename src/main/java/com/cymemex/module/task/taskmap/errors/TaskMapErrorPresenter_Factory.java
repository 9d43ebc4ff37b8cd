/*
 * Supplies TaskMapErrorPresenter instances to Dagger. Each get call builds a new presenter and
 * then fills its ApiService field from the stored provider, so every call returns a separate
 * presenter.
 */
package com.cymemex.module.task.taskmap.errors;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskMapErrorPresenter_Factory implements Factory<TaskMapErrorPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskMapErrorPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TaskMapErrorPresenter get() {
    TaskMapErrorPresenter instance = new TaskMapErrorPresenter();
    // Injection runs after construction; a presenter made through newTaskMapErrorPresenter skips
    // this step and keeps a null mApiService.
    TaskMapErrorPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static TaskMapErrorPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TaskMapErrorPresenter_Factory(apiServiceProvider);
  }

  public static TaskMapErrorPresenter newTaskMapErrorPresenter() {
    return new TaskMapErrorPresenter();
  }
}
