/*
 * Dagger factory that builds an OkHttpClient from an HttpModule, a token refresh interceptor and
 * the Application. Each get pulls both dependencies from their providers and calls the module
 * anew, so any reuse of one client has to come from scoping around this factory.
 */
package com.cymemex.dagger.module;

import android.app.Application;

import com.cymemex.retrofit.HttpTokenRefreshInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * 网络相关
 */
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Kept as providers rather than instances, so the interceptor and Application are resolved only
   * when get runs.
   */
  private final Provider<HttpTokenRefreshInterceptor> httpTokenRefreshInterceptorProvider;

  private final Provider<Application> applicationProvider;

  public HttpModule_ProvideOkHttpClientFactory(
      HttpModule module,
      Provider<HttpTokenRefreshInterceptor> httpTokenRefreshInterceptorProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.httpTokenRefreshInterceptorProvider = httpTokenRefreshInterceptorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            httpTokenRefreshInterceptorProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientFactory create(
      HttpModule module,
      Provider<HttpTokenRefreshInterceptor> httpTokenRefreshInterceptorProvider,
      Provider<Application> applicationProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(
        module, httpTokenRefreshInterceptorProvider, applicationProvider);
  }
}
