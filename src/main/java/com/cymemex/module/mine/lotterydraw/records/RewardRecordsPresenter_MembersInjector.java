/*
 * Sets the mApiService field of a RewardRecordsPresenter. injectMembers reads the provider on each
 * call and delegates to the static injectMApiService. The factory also calls injectMApiService
 * directly after constructing a presenter. create wraps a provider in a new injector.
 */
package com.cymemex.module.mine.lotterydraw.records;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRecordsPresenter_MembersInjector implements MembersInjector<RewardRecordsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RewardRecordsPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RewardRecordsPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new RewardRecordsPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RewardRecordsPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(RewardRecordsPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
