/*
 * Supplies CheckAnswerPresenter objects. get builds one with the no-argument constructor and then
 * sets its ApiService from the provider through the members injector, so mApiService is filled
 * before the presenter is returned. create and newCheckAnswerPresenter are the static entry
 * points.
 */
package com.cymemex.module.mine.answer;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAnswerPresenter_Factory implements Factory<CheckAnswerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public CheckAnswerPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CheckAnswerPresenter get() {
    // Each get call returns a distinct presenter object.
    CheckAnswerPresenter instance = newCheckAnswerPresenter();
    CheckAnswerPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static CheckAnswerPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CheckAnswerPresenter_Factory(apiServiceProvider);
  }

  public static CheckAnswerPresenter newCheckAnswerPresenter() {
    return new CheckAnswerPresenter();
  }
}
