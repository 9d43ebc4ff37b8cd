package com.cymemex.dagger.module;

import com.cymemex.module.work.camera.RoadCameraActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RoadCameraActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRoadCameraActivityInjector.RoadCameraActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeRoadCameraActivityInjector {
    private AllInjectModule_ContributeRoadCameraActivityInjector() {
    }

    /**
     * Injects one RoadCameraActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface RoadCameraActivitySubcomponent extends AndroidInjector<RoadCameraActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoadCameraActivity> {
        }
    }
}
