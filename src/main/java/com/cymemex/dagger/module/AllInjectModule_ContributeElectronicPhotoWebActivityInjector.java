package com.cymemex.dagger.module;

import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ElectronicPhotoWebActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeElectronicPhotoWebActivityInjector.ElectronicPhotoWebActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeElectronicPhotoWebActivityInjector {
    private AllInjectModule_ContributeElectronicPhotoWebActivityInjector() {
    }

    /**
     * Injects one ElectronicPhotoWebActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ElectronicPhotoWebActivitySubcomponent extends AndroidInjector<ElectronicPhotoWebActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ElectronicPhotoWebActivity> {
        }
    }
}
