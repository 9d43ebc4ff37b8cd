package com.cymemex.dagger.module;

import com.cymemex.module.mine.MineFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for MineFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeMineFragmentInjector.MineFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeMineFragmentInjector {
    private AllInjectModule_ContributeMineFragmentInjector() {
    }

    /**
     * Injects one MineFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface MineFragmentSubcomponent extends AndroidInjector<MineFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MineFragment> {
        }
    }
}
