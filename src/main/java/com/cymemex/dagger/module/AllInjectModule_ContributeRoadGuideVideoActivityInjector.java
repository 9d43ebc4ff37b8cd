package com.cymemex.dagger.module;

import com.cymemex.module.work.road.RoadGuideVideoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RoadGuideVideoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRoadGuideVideoActivityInjector.RoadGuideVideoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeRoadGuideVideoActivityInjector {
    private AllInjectModule_ContributeRoadGuideVideoActivityInjector() {
    }

    /**
     * Injects one RoadGuideVideoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface RoadGuideVideoActivitySubcomponent extends AndroidInjector<RoadGuideVideoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RoadGuideVideoActivity> {
        }
    }
}
