package com.cymemex.dagger.module;

import com.cymemex.module.main.MainActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for MainActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeMainActivityInjector.MainActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeMainActivityInjector {
    private AllInjectModule_ContributeMainActivityInjector() {
    }

    /**
     * Injects one MainActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
