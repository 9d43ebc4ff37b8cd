package com.cymemex.dagger.module;

import com.cymemex.module.mine.password.PasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PasswordActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePasswordActivity.PasswordActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePasswordActivity {
    private AllInjectModule_ContributePasswordActivity() {
    }

    /**
     * Injects one PasswordActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PasswordActivitySubcomponent extends AndroidInjector<PasswordActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PasswordActivity> {
        }
    }
}
