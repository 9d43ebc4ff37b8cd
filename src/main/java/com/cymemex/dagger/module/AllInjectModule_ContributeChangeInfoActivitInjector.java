package com.cymemex.dagger.module;

import com.cymemex.module.mine.info.ChangeInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ChangeInfoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeChangeInfoActivitInjector.ChangeInfoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeChangeInfoActivitInjector {
    private AllInjectModule_ContributeChangeInfoActivitInjector() {
    }

    /**
     * Injects one ChangeInfoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ChangeInfoActivitySubcomponent extends AndroidInjector<ChangeInfoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeInfoActivity> {
        }
    }
}
