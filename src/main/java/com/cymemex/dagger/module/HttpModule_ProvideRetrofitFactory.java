/*
 * Dagger factory that builds a Retrofit from an HttpModule, an OkHttpClient and the base HttpUrl,
 * fetching both from their providers on every get before calling the module.
 */
package com.cymemex.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 网络相关
 */
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * As a provider, the client is requested again on each get, so Retrofit instances share one
   * client only if that provider is scoped.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  public HttpModule_ProvideRetrofitFactory(
      HttpModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), httpUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideRetrofitFactory create(
      HttpModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, okHttpClientProvider, httpUrlProvider);
  }
}
