/*
 * Assigns apiService on an existing MinePresenter, either through injectMembers with the
 * provider's value or through the static method the factory also calls.
 */
package com.cymemex.module.mine;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public MinePresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MinePresenter> create(Provider<ApiService> apiServiceProvider) {
    return new MinePresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(MinePresenter instance, ApiService mApiService) {
    // This is a direct field write, so it needs apiService to be non-private and this class to be
    // in the same package.
    instance.apiService = mApiService;
  }
}
