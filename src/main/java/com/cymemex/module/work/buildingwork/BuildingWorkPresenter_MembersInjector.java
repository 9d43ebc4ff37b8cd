/*
 * Fills the injected field of an already constructed BuildingWorkPresenter. injectMembers asks the
 * provider for an ApiService and passes it to injectMApiService, which assigns the package-visible
 * apiService field directly.
 */
package com.cymemex.module.work.buildingwork;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingWorkPresenter_MembersInjector implements MembersInjector<BuildingWorkPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BuildingWorkPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BuildingWorkPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new BuildingWorkPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BuildingWorkPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static so the factory can use it without an injector instance. The assignment works only while
   * apiService is not private and both classes share a package.
   */
  public static void injectMApiService(BuildingWorkPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
