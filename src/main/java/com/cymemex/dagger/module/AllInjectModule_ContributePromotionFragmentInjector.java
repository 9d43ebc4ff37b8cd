package com.cymemex.dagger.module;

import com.cymemex.module.promotion.PromotionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PromotionFragment.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePromotionFragmentInjector.PromotionFragmentSubcomponent.class)
public abstract class AllInjectModule_ContributePromotionFragmentInjector {
    private AllInjectModule_ContributePromotionFragmentInjector() {
    }

    /**
     * Injects one PromotionFragment. The Builder binds the fragment instance before injection.
     */
    @Subcomponent
    public interface PromotionFragmentSubcomponent extends AndroidInjector<PromotionFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PromotionFragment> {
        }
    }
}
