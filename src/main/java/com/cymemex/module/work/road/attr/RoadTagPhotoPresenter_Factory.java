/*
 * Builds presenters for Dagger. get creates one through the no-argument constructor, then sets its
 * apiService field through the members injector, using a fresh value taken from the provider on
 * each call.
 */
package com.cymemex.module.work.road.attr;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadTagPhotoPresenter_Factory implements Factory<RoadTagPhotoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RoadTagPhotoPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RoadTagPhotoPresenter get() {
    RoadTagPhotoPresenter instance = newRoadTagPhotoPresenter();
    RoadTagPhotoPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the provider; no presenter is built until get is called.
   */
  public static RoadTagPhotoPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RoadTagPhotoPresenter_Factory(apiServiceProvider);
  }

  public static RoadTagPhotoPresenter newRoadTagPhotoPresenter() {
    return new RoadTagPhotoPresenter();
  }
}
