/*
 * Fills the presenter's apiService field. injectMembers reads the provider and delegates to the
 * static injectMApiService, which the factory also calls directly, so both paths set the field the
 * same way. The field it writes has package access, so these classes must stay in the presenter's
 * package.
 */
package com.cymemex.module.mine.official;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicOfficialPresenter_MembersInjector implements MembersInjector<ElectronicOfficialPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ElectronicOfficialPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ElectronicOfficialPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new ElectronicOfficialPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ElectronicOfficialPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  public static void injectMApiService(ElectronicOfficialPresenter instance,
      ApiService mApiService) {
    instance.apiService = mApiService;
  }
}
