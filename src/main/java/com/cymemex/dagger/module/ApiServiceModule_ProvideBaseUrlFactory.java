/*
 * Adapts ApiServiceModule.provideBaseUrl to a Dagger Factory; get() and the static proxy both call
 * the module and throw a NullPointerException if it returns null.
 */
package com.cymemex.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * 框架相关
 */
public final class ApiServiceModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideBaseUrlFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    // HttpUrl.parse returns null for a malformed string, so a bad base URL fails here with this
    // message rather than later inside Retrofit.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideBaseUrlFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideBaseUrlFactory(module);
  }

  public static HttpUrl proxyProvideBaseUrl(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
