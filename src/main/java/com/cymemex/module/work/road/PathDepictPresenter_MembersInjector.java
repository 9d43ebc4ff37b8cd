/*
 * Sets the ApiService field on a PathDepictPresenter. injectMembers takes the service from the
 * provider. The static injectMApiService lets the factory set the same field on an instance it has
 * just built.
 */
package com.cymemex.module.work.road;

import com.cymemex.retrofit.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathDepictPresenter_MembersInjector
        implements MembersInjector<PathDepictPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    public PathDepictPresenter_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<PathDepictPresenter> create(
            Provider<ApiService> apiServiceProvider) {
        return new PathDepictPresenter_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(PathDepictPresenter instance) {
        injectMApiService(instance, apiServiceProvider.get());
    }

    public static void injectMApiService(
            PathDepictPresenter instance, ApiService apiService) {
        // This is a direct field write, so apiService must stay visible to this package.
        instance.apiService = apiService;
    }
}
