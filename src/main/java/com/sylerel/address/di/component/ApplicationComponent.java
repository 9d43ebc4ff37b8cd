package com.sylerel.address.di.component;

import com.sylerel.address.di.module.ApplicationModule;
import com.sylerel.address.di.scope.PerApp;

import dagger.Component;

/**
 * Application-wide component of the address module, built once by SdkInit; the activity and
 * fragment components depend on it.
 */
@PerApp
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
}
