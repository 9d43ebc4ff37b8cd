package com.cymemex.dagger.module;

import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for AoiCollectionActivity1.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeAoiCollectionActivity1Injector.AoiCollectionActivity1Subcomponent.class)
public abstract class AllInjectModule_ContributeAoiCollectionActivity1Injector {
    private AllInjectModule_ContributeAoiCollectionActivity1Injector() {
    }

    /**
     * Injects one AoiCollectionActivity1. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface AoiCollectionActivity1Subcomponent extends AndroidInjector<AoiCollectionActivity1> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AoiCollectionActivity1> {
        }
    }
}
