/*
 * Sets the presenter's ApiService field. injectMembers takes a service from the provider and
 * passes it to the static injectMApiService, which writes mApiService directly. The factory calls
 * that same static method, so both paths fill the field the same way.
 */
package com.cymemex.module.mine.answer;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckAnswerPresenter_MembersInjector implements MembersInjector<CheckAnswerPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public CheckAnswerPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CheckAnswerPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new CheckAnswerPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(CheckAnswerPresenter instance) {
    injectMApiService(instance, apiServiceProvider.get());
  }

  /**
   * The field is written as given, so a null service is stored as is.
   */
  public static void injectMApiService(CheckAnswerPresenter instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }
}
