package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.BuildingWorkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BuildingWorkActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBuildingWorkActivityInjector.BuildingWorkActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBuildingWorkActivityInjector {
    private AllInjectModule_ContributeBuildingWorkActivityInjector() {
    }

    /**
     * Injects one BuildingWorkActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BuildingWorkActivitySubcomponent extends AndroidInjector<BuildingWorkActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildingWorkActivity> {
        }
    }
}
