package com.cymemex.dagger.module;

import com.cymemex.module.promotion.PromotionPreviewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PromotionPreviewActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePromotionPreviewActivityInjector.PromotionPreviewActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePromotionPreviewActivityInjector {
    private AllInjectModule_ContributePromotionPreviewActivityInjector() {
    }

    /**
     * Injects one PromotionPreviewActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PromotionPreviewActivitySubcomponent extends AndroidInjector<PromotionPreviewActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PromotionPreviewActivity> {
        }
    }
}
