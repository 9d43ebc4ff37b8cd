/*
 * Dagger factory for the task map presenter. get() makes a new presenter with its no-argument
 * constructor, then injects the API service through the members injector's static helper before
 * returning it.
 */
package com.cymemex.module.task.taskmap;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskMapPresenter_Factory implements Factory<TaskMapPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskMapPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TaskMapPresenter get() {
    TaskMapPresenter instance = newTaskMapPresenter();
    // Injection happens after construction, so the presenter's constructor cannot rely on
    // mApiService.
    TaskMapPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static TaskMapPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TaskMapPresenter_Factory(apiServiceProvider);
  }

  public static TaskMapPresenter newTaskMapPresenter() {
    return new TaskMapPresenter();
  }
}
