/*
 * Dagger factory that creates a ChangeInfoPresenter with its package-private no-argument
 * constructor and then sets mApiService through ChangeInfoPresenter_MembersInjector. The factory
 * must stay in the presenter's package to reach that constructor.
 */
package com.cymemex.module.mine.info;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeInfoPresenter_Factory implements Factory<ChangeInfoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangeInfoPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChangeInfoPresenter get() {
    ChangeInfoPresenter instance = newChangeInfoPresenter();
    // The field is set after construction, so mApiService is null inside the constructor.
    ChangeInfoPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ChangeInfoPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChangeInfoPresenter_Factory(apiServiceProvider);
  }

  public static ChangeInfoPresenter newChangeInfoPresenter() {
    return new ChangeInfoPresenter();
  }
}
