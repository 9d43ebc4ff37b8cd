package com.cymemex.dagger.module;

import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for IncomeRuleActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeIncomeRuleActivityInjector.IncomeRuleActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeIncomeRuleActivityInjector {
    private AllInjectModule_ContributeIncomeRuleActivityInjector() {
    }

    /**
     * Injects one IncomeRuleActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface IncomeRuleActivitySubcomponent extends AndroidInjector<IncomeRuleActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IncomeRuleActivity> {
        }
    }
}
