/*
 * Registers a Dagger subcomponent for SweepStreetActivity2 under any component that includes this
 * module; its inject method supplies the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.work.sweepstreet.SweepStreetActivity2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 街景采集界面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSweepStreetActivity2Injector.SweepStreetActivity2Subcomponent.class)
public abstract class AllInjectModule_ContributeSweepStreetActivity2Injector {
    private AllInjectModule_ContributeSweepStreetActivity2Injector() {
    }

    @Subcomponent
    public interface SweepStreetActivity2Subcomponent extends AndroidInjector<SweepStreetActivity2> {

        /**
         * create(activity) binds the given SweepStreetActivity2 before building, so each activity
         * gets its own subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SweepStreetActivity2> {
        }
    }
}
