package com.cymemex.dagger.module;

import com.cymemex.module.mine.phone.ChangePhoneActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ChangePhoneActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeChangePhoneActivityInjector.ChangePhoneActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeChangePhoneActivityInjector {
    private AllInjectModule_ContributeChangePhoneActivityInjector() {
    }

    /**
     * Injects one ChangePhoneActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ChangePhoneActivitySubcomponent extends AndroidInjector<ChangePhoneActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangePhoneActivity> {
        }
    }
}
