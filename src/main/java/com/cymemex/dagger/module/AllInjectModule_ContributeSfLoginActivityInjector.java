package com.cymemex.dagger.module;

import com.cymemex.module.user.SfLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for SfLoginActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSfLoginActivityInjector.SfLoginActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeSfLoginActivityInjector {
    private AllInjectModule_ContributeSfLoginActivityInjector() {
    }

    /**
     * Injects one SfLoginActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface SfLoginActivitySubcomponent extends AndroidInjector<SfLoginActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SfLoginActivity> {
        }
    }
}
