/*
 * Declares a Dagger subcomponent for TaskMapErrorsActivity, a child of any component including
 * this module; its inject method populates the activity's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeTaskMapErrorsActivityInjector.TaskMapErrorsActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeTaskMapErrorsActivityInjector {
    private AllInjectModule_ContributeTaskMapErrorsActivityInjector() {
    }

    @Subcomponent
    public interface TaskMapErrorsActivitySubcomponent extends AndroidInjector<TaskMapErrorsActivity> {

        /**
         * create(activity) binds the given activity before building the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaskMapErrorsActivity> {
        }
    }
}
