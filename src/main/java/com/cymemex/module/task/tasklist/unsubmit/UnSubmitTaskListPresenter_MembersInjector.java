/*
 * Dagger members injector that sets the unsubmitted-task list presenter's API service field. It
 * does this for an instance passed to injectMembers, and for the factory through the static
 * helper.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnSubmitTaskListPresenter_MembersInjector implements MembersInjector<UnSubmitTaskListPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UnSubmitTaskListPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UnSubmitTaskListPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new UnSubmitTaskListPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UnSubmitTaskListPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(UnSubmitTaskListPresenter instance, ApiService mApiService) {
    // Direct assignment from another class means mApiService must not be private; making it
    // private would stop this line from compiling.
    instance.mApiService = mApiService;
  }
}
