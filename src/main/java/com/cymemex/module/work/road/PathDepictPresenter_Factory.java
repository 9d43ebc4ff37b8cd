/*
 * Builds PathDepictPresenter instances. get() constructs a presenter and sets its ApiService from
 * the provider before returning it, so every presenter from get() has apiService set.
 * newPathDepictPresenter only constructs and injects nothing.
 */
package com.cymemex.module.work.road;

import com.cymemex.retrofit.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathDepictPresenter_Factory implements Factory<PathDepictPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public PathDepictPresenter_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PathDepictPresenter get() {
        PathDepictPresenter instance = new PathDepictPresenter();
        PathDepictPresenter_MembersInjector.injectMApiService(instance, apiServiceProvider.get());
        return instance;
    }

    public static PathDepictPresenter_Factory create(Provider<ApiService> apiServiceProvider) {
        return new PathDepictPresenter_Factory(apiServiceProvider);
    }

    /**
     * Proxies {@link PathDepictPresenter#PathDepictPresenter()}.
     */
    public static PathDepictPresenter newPathDepictPresenter() {
        // The returned presenter has no apiService yet, so the caller must inject one before using
        // it.
        return new PathDepictPresenter();
    }
}
