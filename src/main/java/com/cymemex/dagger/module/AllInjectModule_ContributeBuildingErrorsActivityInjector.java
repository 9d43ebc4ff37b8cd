package com.cymemex.dagger.module;

import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BuildingErrorsActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBuildingErrorsActivityInjector.BuildingErrorsActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBuildingErrorsActivityInjector {
    private AllInjectModule_ContributeBuildingErrorsActivityInjector() {
    }

    /**
     * Injects one BuildingErrorsActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BuildingErrorsActivitySubcomponent extends AndroidInjector<BuildingErrorsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BuildingErrorsActivity> {
        }
    }
}
