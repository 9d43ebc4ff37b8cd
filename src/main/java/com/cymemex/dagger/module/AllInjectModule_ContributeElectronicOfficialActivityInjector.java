package com.cymemex.dagger.module;

import com.cymemex.module.mine.official.ElectronicOfficialActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ElectronicOfficialActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeElectronicOfficialActivityInjector.ElectronicOfficialActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeElectronicOfficialActivityInjector {
    private AllInjectModule_ContributeElectronicOfficialActivityInjector() {
    }

    /**
     * Injects one ElectronicOfficialActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ElectronicOfficialActivitySubcomponent extends AndroidInjector<ElectronicOfficialActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ElectronicOfficialActivity> {
        }
    }
}
