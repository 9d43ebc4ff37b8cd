/*
 * Registers a Dagger subcomponent for TaskMapFragment under any component that includes this
 * module; its inject method fills the fragment's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.task.taskmap.TaskMapFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeTaskMapFragmentInjector.TaskMapFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeTaskMapFragmentInjector {
    private AllInjectModule_ContributeTaskMapFragmentInjector() {
    }

    @Subcomponent
    public interface TaskMapFragmentSubcomponent extends AndroidInjector<TaskMapFragment> {

        /**
         * create(fragment) binds the fragment, then builds.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaskMapFragment> {
        }
    }
}
