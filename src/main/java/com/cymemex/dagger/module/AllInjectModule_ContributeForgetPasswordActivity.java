package com.cymemex.dagger.module;

import com.cymemex.module.user.ForgetPasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ForgetPasswordActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeForgetPasswordActivity.ForgetPasswordActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeForgetPasswordActivity {
    private AllInjectModule_ContributeForgetPasswordActivity() {
    }

    /**
     * Injects one ForgetPasswordActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ForgetPasswordActivitySubcomponent extends AndroidInjector<ForgetPasswordActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForgetPasswordActivity> {
        }
    }
}
