/*
 * Builds BuildingErrorsPresenter instances for Dagger. Each get call creates a new presenter with
 * the no-argument constructor, then writes the ApiService from the provider into its field.
 */
package com.cymemex.module.work.buildingwork.errors;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingErrorsPresenter_Factory implements Factory<BuildingErrorsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BuildingErrorsPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BuildingErrorsPresenter get() {
    // The field is filled only after construction, so the presenter's constructor cannot use
    // apiService.
    BuildingErrorsPresenter instance = newBuildingErrorsPresenter();
    BuildingErrorsPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static BuildingErrorsPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BuildingErrorsPresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link BuildingErrorsPresenter#BuildingErrorsPresenter()}. */
  public static BuildingErrorsPresenter newBuildingErrorsPresenter() {
    return new BuildingErrorsPresenter();
  }
}
