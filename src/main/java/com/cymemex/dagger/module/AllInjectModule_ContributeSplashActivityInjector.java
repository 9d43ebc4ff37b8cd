/*
 * Registers a Dagger subcomponent, scoped under any component including this module, whose inject
 * method fills SplashActivity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.splash.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 启动界面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeSplashActivityInjector {
    private AllInjectModule_ContributeSplashActivityInjector() {
    }

    @Subcomponent
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        /**
         * create(activity) seeds the instance, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
