package com.cymemex.dagger.module;

import com.cymemex.module.work.camera.CellgateCameraActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for CellgateCameraActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeCellgateCameraActivityInjector.CellgateCameraActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeCellgateCameraActivityInjector {
    private AllInjectModule_ContributeCellgateCameraActivityInjector() {
    }

    /**
     * Injects one CellgateCameraActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface CellgateCameraActivitySubcomponent extends AndroidInjector<CellgateCameraActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CellgateCameraActivity> {
        }
    }
}
