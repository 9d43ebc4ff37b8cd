/*
 * Fills the presenter's apiService field after construction, either through injectMembers on an
 * existing instance or through the static helper that the factory calls.
 */
package com.cymemex.module.work.road.attr;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadTagPhotoPresenter_MembersInjector implements MembersInjector<RoadTagPhotoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RoadTagPhotoPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RoadTagPhotoPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new RoadTagPhotoPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RoadTagPhotoPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why this class must sit in the
   * presenter's package.
   */
  public static void injectMApiService(RoadTagPhotoPresenter instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }
}
