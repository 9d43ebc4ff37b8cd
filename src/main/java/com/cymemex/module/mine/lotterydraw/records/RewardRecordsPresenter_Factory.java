/*
 * Builds RewardRecordsPresenter instances. get creates a new presenter through its no-argument
 * constructor, then sets mApiService from the provider through the members injector. Each call
 * therefore yields a separately injected instance. create and newRewardRecordsPresenter are static
 * entry points for those same steps.
 */
package com.cymemex.module.mine.lotterydraw.records;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRecordsPresenter_Factory implements Factory<RewardRecordsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RewardRecordsPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RewardRecordsPresenter get() {
    RewardRecordsPresenter instance = newRewardRecordsPresenter();
    RewardRecordsPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static RewardRecordsPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RewardRecordsPresenter_Factory(apiServiceProvider);
  }

  public static RewardRecordsPresenter newRewardRecordsPresenter() {
    return new RewardRecordsPresenter();
  }
}
