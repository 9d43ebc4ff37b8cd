package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BuildingUnitAttrRetryWorkActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector.BuildingUnitAttrRetryWorkActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector {
    private AllInjectModule_ContributeBuildingUnitAttrRetryWorkActivityInjector() {
    }

    /**
     * Injects one BuildingUnitAttrRetryWorkActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BuildingUnitAttrRetryWorkActivitySubcomponent extends AndroidInjector<BuildingUnitAttrRetryWorkActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildingUnitAttrRetryWorkActivity> {
        }
    }
}
