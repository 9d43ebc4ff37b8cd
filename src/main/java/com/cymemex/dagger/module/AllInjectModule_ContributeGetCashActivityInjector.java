package com.cymemex.dagger.module;

import com.cymemex.module.mine.income.getcash.GetCashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for GetCashActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeGetCashActivityInjector.GetCashActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeGetCashActivityInjector {
    private AllInjectModule_ContributeGetCashActivityInjector() {
    }

    /**
     * Injects one GetCashActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface GetCashActivitySubcomponent extends AndroidInjector<GetCashActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GetCashActivity> {
        }
    }
}
