package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for GetTaskListFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeGetTaskListFragmentInjector.GetTaskListFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeGetTaskListFragmentInjector {
    private AllInjectModule_ContributeGetTaskListFragmentInjector() {
    }

    /**
     * Injects one GetTaskListFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface GetTaskListFragmentSubcomponent extends AndroidInjector<GetTaskListFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GetTaskListFragment> {
        }
    }
}
