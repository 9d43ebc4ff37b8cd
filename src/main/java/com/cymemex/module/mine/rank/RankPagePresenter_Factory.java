/*
 * Dagger factory for RankPagePresenter. get constructs the presenter and then sets its public
 * mApiService field from a fresh provider value, so each call returns a new, injected instance.
 * create wraps a provider. newRankPagePresenter returns a presenter whose mApiService is still
 * unset.
 */
package com.cymemex.module.mine.rank;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankPagePresenter_Factory implements Factory<RankPagePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RankPagePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RankPagePresenter get() {
    RankPagePresenter instance = new RankPagePresenter();
    RankPagePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static RankPagePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RankPagePresenter_Factory(apiServiceProvider);
  }

  public static RankPagePresenter newRankPagePresenter() {
    return new RankPagePresenter();
  }
}
