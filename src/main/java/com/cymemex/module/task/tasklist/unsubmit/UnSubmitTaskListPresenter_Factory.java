/*
 * Dagger factory for the unsubmitted-task list presenter. get() builds a new instance with the
 * no-argument constructor, then sets its API service through the members injector's static method.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnSubmitTaskListPresenter_Factory implements Factory<UnSubmitTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UnSubmitTaskListPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UnSubmitTaskListPresenter get() {
    // Constructor first, field second: code in the presenter's constructor runs before mApiService
    // is set and sees it as null.
    UnSubmitTaskListPresenter instance = newUnSubmitTaskListPresenter();
    UnSubmitTaskListPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static UnSubmitTaskListPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UnSubmitTaskListPresenter_Factory(apiServiceProvider);
  }

  public static UnSubmitTaskListPresenter newUnSubmitTaskListPresenter() {
    return new UnSubmitTaskListPresenter();
  }
}
