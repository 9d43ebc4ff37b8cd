/*
 * Builds BuildingWorkPresenter instances for Dagger. get creates a presenter through the
 * no-argument constructor, then sets its apiService through BuildingWorkPresenter_MembersInjector,
 * taking a value from the provider on every call.
 */
package com.cymemex.module.work.buildingwork;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingWorkPresenter_Factory implements Factory<BuildingWorkPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BuildingWorkPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BuildingWorkPresenter get() {
    BuildingWorkPresenter instance = newBuildingWorkPresenter();
    BuildingWorkPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static BuildingWorkPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BuildingWorkPresenter_Factory(apiServiceProvider);
  }

  /**
   * The presenter returned here still has apiService unset, and only get fills it in.
   */
  public static BuildingWorkPresenter newBuildingWorkPresenter() {
    return new BuildingWorkPresenter();
  }
}
