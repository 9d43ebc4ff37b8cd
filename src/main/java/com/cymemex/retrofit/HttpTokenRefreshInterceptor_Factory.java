/*
 * Builds HttpTokenRefreshInterceptor for dependency injection. It runs the constructor, then
 * injects the Application and a lazily resolved ApiService.
 */
package com.cymemex.retrofit;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpTokenRefreshInterceptor_Factory
        implements Factory<HttpTokenRefreshInterceptor> {
    private final Provider<Application> applicationProvider;

    private final Provider<ApiService> apiServiceProvider;

    public HttpTokenRefreshInterceptor_Factory(
            Provider<Application> applicationProvider,
            Provider<ApiService> apiServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public HttpTokenRefreshInterceptor get() {
        // Construction comes before injection, so the constructor must not use the injected
        // fields.
        HttpTokenRefreshInterceptor instance = newHttpTokenRefreshInterceptor();
        HttpTokenRefreshInterceptor_MembersInjector.injectMApplication(
                instance, applicationProvider.get());
        // DoubleCheck.lazy defers getting ApiService until its first get() and caches the result.
        HttpTokenRefreshInterceptor_MembersInjector.injectMApiService(
                instance, DoubleCheck.lazy(apiServiceProvider));
        return instance;
    }

    public static HttpTokenRefreshInterceptor_Factory create(
            Provider<Application> applicationProvider,
            Provider<ApiService> apiServiceProvider) {
        return new HttpTokenRefreshInterceptor_Factory(
                applicationProvider, apiServiceProvider);
    }

    /**
     * Calls only the constructor and does no field injection.
     */
    public static HttpTokenRefreshInterceptor newHttpTokenRefreshInterceptor() {
        return new HttpTokenRefreshInterceptor();
    }
}
