/*
 * Declares a Dagger subcomponent for SubmittedTaskListFragment as a child of whichever component
 * includes this module; its inject method fills the fragment's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeSubmittedTaskListFragmentInjector.SubmittedTaskListFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeSubmittedTaskListFragmentInjector {
    /**
     * The private constructor keeps this holder of the subcomponent declaration from being
     * instantiated.
     */
    private AllInjectModule_ContributeSubmittedTaskListFragmentInjector() {
    }

    @Subcomponent
    public interface SubmittedTaskListFragmentSubcomponent extends AndroidInjector<SubmittedTaskListFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SubmittedTaskListFragment> {
        }
    }
}
