/*
 * Builds a MinePresenter through its no-argument constructor, then sets its apiService field from
 * the provider. Each get call creates a new presenter and asks the provider again.
 */
package com.cymemex.module.mine;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MinePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MinePresenter get() {
    MinePresenter instance = newMinePresenter();
    // Field injection runs after construction, so apiService is still null inside the constructor.
    MinePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static MinePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MinePresenter_Factory(apiServiceProvider);
  }

  public static MinePresenter newMinePresenter() {
    return new MinePresenter();
  }
}
