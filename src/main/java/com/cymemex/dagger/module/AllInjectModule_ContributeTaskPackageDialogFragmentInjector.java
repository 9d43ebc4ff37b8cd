/*
 * Declares a Dagger subcomponent for TaskPackageDialogFragment as a child of any component
 * including this module; its inject method fills the dialog fragment's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.task.taskmap.dialog.TaskPackageDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents =
        AllInjectModule_ContributeTaskPackageDialogFragmentInjector.TaskPackageDialogFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeTaskPackageDialogFragmentInjector {
    private AllInjectModule_ContributeTaskPackageDialogFragmentInjector() {
    }

    @Subcomponent
    public interface TaskPackageDialogFragmentSubcomponent extends AndroidInjector<TaskPackageDialogFragment> {

        /**
         * create(fragment) binds the given dialog fragment before building its subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TaskPackageDialogFragment> {
        }
    }
}
