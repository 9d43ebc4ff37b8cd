/*
 * Dagger members injector that sets the ApiService field on an existing TaskPackagePresenter. It
 * is used both through injectMembers and by the presenter factory through the static
 * injectMApiService.
 */
package com.cymemex.module.task.taskmap.dialog;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPackagePresenter_MembersInjector
    implements MembersInjector<TaskPackagePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public TaskPackagePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TaskPackagePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new TaskPackagePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TaskPackagePresenter instance) {
    // Takes a value from the provider on every call, so whether presenters share one ApiService
    // depends on the provider's scope.
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(TaskPackagePresenter instance, ApiService mApiService) {
    // Direct field write; this works because mApiService is public.
    instance.mApiService = mApiService;
  }
}
