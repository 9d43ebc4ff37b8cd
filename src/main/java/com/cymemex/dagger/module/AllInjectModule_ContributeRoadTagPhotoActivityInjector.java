package com.cymemex.dagger.module;

import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RoadTagPhotoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRoadTagPhotoActivityInjector.RoadTagPhotoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeRoadTagPhotoActivityInjector {
    private AllInjectModule_ContributeRoadTagPhotoActivityInjector() {
    }

    /**
     * Injects one RoadTagPhotoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface RoadTagPhotoActivitySubcomponent extends AndroidInjector<RoadTagPhotoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoadTagPhotoActivity> {
        }
    }
}
