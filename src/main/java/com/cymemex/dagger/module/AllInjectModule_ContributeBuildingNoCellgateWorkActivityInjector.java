package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BuildingNoCellgateWorkActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector.BuildingNoCellgateWorkActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector {
    private AllInjectModule_ContributeBuildingNoCellgateWorkActivityInjector() {
    }

    /**
     * Injects one BuildingNoCellgateWorkActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BuildingNoCellgateWorkActivitySubcomponent extends AndroidInjector<BuildingNoCellgateWorkActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildingNoCellgateWorkActivity> {
        }
    }
}
