package com.cymemex.dagger.module;

import com.cymemex.module.mine.income.getcash.dialog.GetCashDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for GetCashDialogFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeGetCashDialogFragmentInjector.GetCashDialogFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeGetCashDialogFragmentInjector {
    private AllInjectModule_ContributeGetCashDialogFragmentInjector() {
    }

    /**
     * Injects one GetCashDialogFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface GetCashDialogFragmentSubcomponent extends AndroidInjector<GetCashDialogFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GetCashDialogFragment> {
        }
    }
}
