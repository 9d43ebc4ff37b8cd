package com.cymemex.dagger.module;

import com.cymemex.module.mine.lotterydraw.rule.PriceRuleActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PriceRuleActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePriceRuleActivityInjector.PriceRuleActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePriceRuleActivityInjector {
    private AllInjectModule_ContributePriceRuleActivityInjector() {
    }

    /**
     * Injects one PriceRuleActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PriceRuleActivitySubcomponent extends AndroidInjector<PriceRuleActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PriceRuleActivity> {
        }
    }
}
