/*
 * Dagger members injector that fills mApiService on a RankPagePresenter that already exists.
 * injectMembers takes one ApiService from the provider on each call and passes it to the static
 * injectMApiService, which RankPagePresenter_Factory also calls right after constructing a
 * presenter.
 */
package com.cymemex.module.mine.rank;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankPagePresenter_MembersInjector implements MembersInjector<RankPagePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RankPagePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RankPagePresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new RankPagePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RankPagePresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(RankPagePresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
