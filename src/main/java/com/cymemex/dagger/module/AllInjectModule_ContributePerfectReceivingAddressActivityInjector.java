package com.cymemex.dagger.module;

import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for PerfectReceivingAddressActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributePerfectReceivingAddressActivityInjector.PerfectReceivingAddressActivitySubcomponent.class)
public abstract class AllInjectModule_ContributePerfectReceivingAddressActivityInjector {
    private AllInjectModule_ContributePerfectReceivingAddressActivityInjector() {
    }

    /**
     * Injects one PerfectReceivingAddressActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface PerfectReceivingAddressActivitySubcomponent extends AndroidInjector<PerfectReceivingAddressActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PerfectReceivingAddressActivity> {
        }
    }
}
