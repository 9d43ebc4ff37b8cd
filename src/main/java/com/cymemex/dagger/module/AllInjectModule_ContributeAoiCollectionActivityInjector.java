package com.cymemex.dagger.module;

import com.cymemex.module.work.aoicollection.AoiCollectionActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for AoiCollectionActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeAoiCollectionActivityInjector.AoiCollectionActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeAoiCollectionActivityInjector {
    private AllInjectModule_ContributeAoiCollectionActivityInjector() {
    }

    /**
     * Injects one AoiCollectionActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface AoiCollectionActivitySubcomponent extends AndroidInjector<AoiCollectionActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AoiCollectionActivity> {
        }
    }
}
