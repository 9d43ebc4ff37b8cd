/*
 * Supplies the ApiService implementation that Retrofit creates and the base URL that HttpModule's
 * provideRetrofit consumes; both are @Singleton, so each is built once per scoping component.
 */
package com.cymemex.dagger.module;

import com.cymemex.retrofit.ApiService;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

/**
 * 框架相关
 */
@dagger.Module
public class ApiServiceModule {
    @Singleton
    @Provides
    ApiService provideHttpService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        return HttpUrl.parse("https://www.crowdtask.example/MarioAPIServer/v9/");
    }

}
