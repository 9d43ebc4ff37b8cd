package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for IncomeDetailActivity2.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeIncomeDetailActivity2Injector.IncomeDetailActivity2Subcomponent.class)
public abstract class AllInjectModule_ContributeIncomeDetailActivity2Injector {
    private AllInjectModule_ContributeIncomeDetailActivity2Injector() {
    }

    /**
     * Injects one IncomeDetailActivity2. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface IncomeDetailActivity2Subcomponent extends AndroidInjector<IncomeDetailActivity2> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IncomeDetailActivity2> {
        }
    }
}
