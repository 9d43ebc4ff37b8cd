package com.cymemex.dagger.module;

import com.cymemex.module.mine.rank.RankPageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RankPageFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRankPageFragmentInjector.RankPageFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributeRankPageFragmentInjector {
    private AllInjectModule_ContributeRankPageFragmentInjector() {
    }

    /**
     * Injects one RankPageFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface RankPageFragmentSubcomponent extends AndroidInjector<RankPageFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RankPageFragment> {
        }
    }
}
