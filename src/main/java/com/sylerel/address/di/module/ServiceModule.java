/*
 * Dagger module that provides the Service passed to its constructor as a Context. It is qualified
 * ContextLife("Service") and scoped @PerService.
 */
package com.sylerel.address.di.module;

import android.app.Service;
import android.content.Context;

import com.sylerel.address.di.scope.ContextLife;
import com.sylerel.address.di.scope.PerService;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    private Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @PerService
    @Provides
    @ContextLife("Service")
    public Context ProvideServiceContext() {
        // The Service itself is returned as the Context.
        return service;
    }

}
