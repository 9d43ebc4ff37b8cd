/*
 * Dagger factory that builds a TaskPackagePresenter and then sets its ApiService field through the
 * members injector, so each get call returns a new, fully injected instance.
 */
package com.cymemex.module.task.taskmap.dialog;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskPackagePresenter_Factory implements Factory<TaskPackagePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskPackagePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TaskPackagePresenter get() {
    TaskPackagePresenter instance = new TaskPackagePresenter();
    // The field is injected after construction because the presenter receives ApiService by field
    // injection, not through its constructor.
    TaskPackagePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static TaskPackagePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TaskPackagePresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link TaskPackagePresenter#TaskPackagePresenter()}. */
  public static TaskPackagePresenter newTaskPackagePresenter() {
    // Returns a presenter without injection, so mApiService stays null until a members injector
    // sets it.
    return new TaskPackagePresenter();
  }
}
