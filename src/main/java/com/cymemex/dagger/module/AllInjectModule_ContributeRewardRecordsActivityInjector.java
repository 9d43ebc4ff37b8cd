package com.cymemex.dagger.module;

import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for RewardRecordsActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeRewardRecordsActivityInjector.RewardRecordsActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeRewardRecordsActivityInjector {
    private AllInjectModule_ContributeRewardRecordsActivityInjector() {
    }

    /**
     * Injects one RewardRecordsActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface RewardRecordsActivitySubcomponent extends AndroidInjector<RewardRecordsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RewardRecordsActivity> {
        }
    }
}
