package com.cymemex.dagger.module;

import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for LuckySpinActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeLuckySpinActivity.LuckySpinActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeLuckySpinActivity {
    private AllInjectModule_ContributeLuckySpinActivity() {
    }

    /**
     * Injects one LuckySpinActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface LuckySpinActivitySubcomponent extends AndroidInjector<LuckySpinActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LuckySpinActivity> {
        }
    }
}
