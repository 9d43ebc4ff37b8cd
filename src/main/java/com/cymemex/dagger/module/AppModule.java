/*
 * Keeps the Application passed at construction and exposes it, together with a Gson, to the graph;
 * provideApplication hands back that same stored instance on every call.
 */
package com.cymemex.dagger.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 主module
 */
@dagger.Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public Application provideApplication() {
        return application;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        return new Gson();
    }
}
