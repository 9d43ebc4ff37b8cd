/*
 * Builds the presenter for dependency injection: get creates an instance with the no-argument
 * constructor, then sets mApiService from the provider through the presenter's members injector.
 */
package com.cymemex.module.task.tasklist.submitted;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmittedTaskListPresenter_Factory implements Factory<SubmittedTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SubmittedTaskListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SubmittedTaskListPresenter get() {
    SubmittedTaskListPresenter instance = newSubmittedTaskListPresenter();
    SubmittedTaskListPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SubmittedTaskListPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SubmittedTaskListPresenter_Factory(apiServiceProvider);
  }

  /**
   * Creates an instance without injection; mApiService must be set before either request method is
   * called, since both use it.
   */
  public static SubmittedTaskListPresenter newSubmittedTaskListPresenter() {
    return new SubmittedTaskListPresenter();
  }
}
