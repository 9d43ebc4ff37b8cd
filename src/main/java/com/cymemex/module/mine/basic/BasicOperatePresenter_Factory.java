/*
 * Builds presenters for Dagger. Each get() calls the no-argument constructor, then sets
 * mApiService from a fresh provider lookup, so every call returns a new instance.
 * newBasicOperatePresenter returns an instance without injection, so its mApiService stays null.
 */
package com.cymemex.module.mine.basic;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicOperatePresenter_Factory implements Factory<BasicOperatePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public BasicOperatePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BasicOperatePresenter get() {
    BasicOperatePresenter instance = new BasicOperatePresenter();
    // Uses the members injector's static setter, so both classes assign mApiService in the same
    // way.
    BasicOperatePresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static BasicOperatePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BasicOperatePresenter_Factory(apiServiceProvider);
  }

  /** Proxies {@link BasicOperatePresenter#BasicOperatePresenter()}. */
  public static BasicOperatePresenter newBasicOperatePresenter() {
    return new BasicOperatePresenter();
  }
}
