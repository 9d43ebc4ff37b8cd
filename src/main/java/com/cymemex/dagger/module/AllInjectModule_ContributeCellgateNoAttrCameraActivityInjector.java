package com.cymemex.dagger.module;

import com.cymemex.module.work.camera.CellgateNoAttrCameraActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for CellgateNoAttrCameraActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector.CellgateNoAttrCameraActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector {
    private AllInjectModule_ContributeCellgateNoAttrCameraActivityInjector() {
    }

    /**
     * Injects one CellgateNoAttrCameraActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface CellgateNoAttrCameraActivitySubcomponent extends AndroidInjector<CellgateNoAttrCameraActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CellgateNoAttrCameraActivity> {
        }
    }
}
