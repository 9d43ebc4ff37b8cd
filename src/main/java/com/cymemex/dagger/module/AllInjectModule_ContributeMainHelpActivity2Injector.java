package com.cymemex.dagger.module;

import com.cymemex.module.help.MainHelpActivity2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for MainHelpActivity2.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeMainHelpActivity2Injector.MainHelpActivity2Subcomponent.class)
public abstract class AllInjectModule_ContributeMainHelpActivity2Injector {
    private AllInjectModule_ContributeMainHelpActivity2Injector() {
    }

    /**
     * Injects one MainHelpActivity2. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface MainHelpActivity2Subcomponent extends AndroidInjector<MainHelpActivity2> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainHelpActivity2> {
        }
    }
}
