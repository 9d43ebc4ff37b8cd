/*
 * Registers a Dagger subcomponent for SweepStreetActivity under any component including this
 * module; its inject method supplies the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.sweepstreet.SweepStreetActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 街景采集界面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSweepStreetActivityInjector.SweepStreetActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeSweepStreetActivityInjector {
    private AllInjectModule_ContributeSweepStreetActivityInjector() {
    }

    @Subcomponent
    public interface SweepStreetActivitySubcomponent extends AndroidInjector<SweepStreetActivity> {

        /**
         * create(activity) binds the given SweepStreetActivity before building, so each activity
         * gets its own subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SweepStreetActivity> {
        }
    }
}
