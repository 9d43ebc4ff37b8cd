package com.cymemex.dagger.module;

import com.cymemex.module.work.camera.CameraActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for CameraActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeCameraActivityInjector.CameraActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeCameraActivityInjector {
    private AllInjectModule_ContributeCameraActivityInjector() {
    }

    /**
     * Injects one CameraActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CameraActivity> {
        }
    }
}
