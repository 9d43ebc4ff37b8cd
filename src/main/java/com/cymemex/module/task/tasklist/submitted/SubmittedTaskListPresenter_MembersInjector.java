/*
 * Fills the presenter's mApiService field from the provider. injectMembers delegates to the static
 * injectMApiService, which the factory also calls directly after construction.
 */
package com.cymemex.module.task.tasklist.submitted;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmittedTaskListPresenter_MembersInjector implements MembersInjector<SubmittedTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SubmittedTaskListPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SubmittedTaskListPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new SubmittedTaskListPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SubmittedTaskListPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the public field directly; a later call replaces any earlier value.
   */
  public static void injectMApiService(SubmittedTaskListPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
