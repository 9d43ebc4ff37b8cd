package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.BuildingNoAttrWorkActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BuildingNoAttrWorkActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector.BuildingNoAttrWorkActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector {
    private AllInjectModule_ContributeBuildingNoAttrWorkActivityInjector() {
    }

    /**
     * Injects one BuildingNoAttrWorkActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BuildingNoAttrWorkActivitySubcomponent extends AndroidInjector<BuildingNoAttrWorkActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildingNoAttrWorkActivity> {
        }
    }
}
