/*
 * Declares a Dagger subcomponent for UnSubmitTaskListFragment as a child of any component
 * including this module; its inject method fills the fragment's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeUnSubmitTaskListFragmentInjector.UnSubmitTaskListFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeUnSubmitTaskListFragmentInjector {
    private AllInjectModule_ContributeUnSubmitTaskListFragmentInjector() {
    }

    @Subcomponent
    public interface UnSubmitTaskListFragmentSubcomponent extends AndroidInjector<UnSubmitTaskListFragment> {

        /**
         * create(fragment) binds the given fragment instance before building its subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UnSubmitTaskListFragment> {
        }
    }
}
