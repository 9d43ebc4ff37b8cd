package com.cymemex.dagger.module;

import com.cymemex.module.mine.income.schedules.SchedulesActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for SchedulesActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSchedulesActivityInjector.SchedulesActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeSchedulesActivityInjector {
    private AllInjectModule_ContributeSchedulesActivityInjector() {
    }

    /**
     * Injects one SchedulesActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface SchedulesActivitySubcomponent extends AndroidInjector<SchedulesActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SchedulesActivity> {
        }
    }
}
