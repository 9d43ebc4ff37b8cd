/*
 * Adapts ApiServiceModule.provideHttpService to a Dagger Factory: get() pulls a Retrofit from the
 * injected provider, has the module create the ApiService and rejects a null result. The static
 * proxy does the same with a Retrofit passed in directly.
 */
package com.cymemex.dagger.module;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 框架相关
 */
public final class ApiServiceModule_ProvideHttpServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;

  /**
   * Queried on every get(), so whether the same Retrofit comes back each time depends on the
   * provider handed in.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideHttpServiceFactory(
      ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is resolved before provideHttpService runs, so any failure building the HTTP stack
    // surfaces from this call.
    return Preconditions.checkNotNull(
        module.provideHttpService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ProvideHttpServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideHttpServiceFactory(module, retrofitProvider);
  }

  public static ApiService proxyProvideHttpService(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideHttpService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
