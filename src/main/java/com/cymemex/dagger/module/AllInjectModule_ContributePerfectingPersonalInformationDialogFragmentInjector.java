package com.cymemex.dagger.module;

import com.cymemex.module.mine.perfectinfo.PerfectingPersonalInformationDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PerfectingPersonalInformationDialogFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector.PerfectingPersonalInformationDialogFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector {
    private AllInjectModule_ContributePerfectingPersonalInformationDialogFragmentInjector() {
    }

    /**
     * Injects one PerfectingPersonalInformationDialogFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface PerfectingPersonalInformationDialogFragmentSubcomponent extends AndroidInjector<PerfectingPersonalInformationDialogFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PerfectingPersonalInformationDialogFragment> {
        }
    }
}
