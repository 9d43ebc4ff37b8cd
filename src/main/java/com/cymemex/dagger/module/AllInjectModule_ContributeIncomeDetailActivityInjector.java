package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for IncomeDetailActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeIncomeDetailActivityInjector.IncomeDetailActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeIncomeDetailActivityInjector {
    private AllInjectModule_ContributeIncomeDetailActivityInjector() {
    }

    /**
     * Injects one IncomeDetailActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface IncomeDetailActivitySubcomponent extends AndroidInjector<IncomeDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IncomeDetailActivity> {
        }
    }
}
