/*
 * Sets the two injected fields of an HttpTokenRefreshInterceptor from providers. injectMembers
 * fetches the Application at once and wraps the ApiService provider in a lazy holder. The static
 * inject methods each assign one field and can be called directly with a ready value.
 */
package com.cymemex.retrofit;

import android.app.Application;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class HttpTokenRefreshInterceptor_MembersInjector implements MembersInjector<HttpTokenRefreshInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HttpTokenRefreshInterceptor_MembersInjector(
      Provider<Application> applicationProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HttpTokenRefreshInterceptor> create(
      Provider<Application> applicationProvider, Provider<ApiService> apiServiceProvider) {
    return new HttpTokenRefreshInterceptor_MembersInjector(applicationProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(HttpTokenRefreshInterceptor instance) {
    injectMApplication(instance, applicationProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get() on the Lazy, then returns
    // the same cached ApiService on later calls.
    injectMApiService(instance, DoubleCheck.lazy(apiServiceProvider));
  }

  public static void injectMApplication(
      HttpTokenRefreshInterceptor instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMApiService(
      HttpTokenRefreshInterceptor instance, Lazy<ApiService> mApiService) {
    instance.mApiService = mApiService;
  }
}
