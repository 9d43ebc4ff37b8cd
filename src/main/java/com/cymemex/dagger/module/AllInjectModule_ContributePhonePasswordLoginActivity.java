package com.cymemex.dagger.module;

import com.cymemex.module.user.PhonePasswordLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PhonePasswordLoginActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePhonePasswordLoginActivity.PhonePasswordLoginActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePhonePasswordLoginActivity {
    private AllInjectModule_ContributePhonePasswordLoginActivity() {
    }

    /**
     * Injects one PhonePasswordLoginActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PhonePasswordLoginActivitySubcomponent extends AndroidInjector<PhonePasswordLoginActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PhonePasswordLoginActivity> {
        }
    }
}
