package com.cymemex.dagger.module;

import com.cymemex.module.mine.rank.RankListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RankListActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRankListActivity.RankListActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeRankListActivity {
    private AllInjectModule_ContributeRankListActivity() {
    }

    /**
     * Injects one RankListActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface RankListActivitySubcomponent extends AndroidInjector<RankListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RankListActivity> {
        }
    }
}
