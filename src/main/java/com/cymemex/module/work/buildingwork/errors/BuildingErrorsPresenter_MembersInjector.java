/*
 * Writes an ApiService into the apiService field of an existing BuildingErrorsPresenter.
 * injectMembers takes the service from the stored provider, while the static injectMApiService,
 * which the factory also calls, takes it as an argument.
 */
package com.cymemex.module.work.buildingwork.errors;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingErrorsPresenter_MembersInjector implements MembersInjector<BuildingErrorsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BuildingErrorsPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BuildingErrorsPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new BuildingErrorsPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BuildingErrorsPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible within this package.
   */
  public static void injectMApiService(BuildingErrorsPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
