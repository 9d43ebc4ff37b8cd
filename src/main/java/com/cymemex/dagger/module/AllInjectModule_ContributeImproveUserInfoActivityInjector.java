package com.cymemex.dagger.module;

import com.cymemex.module.user.ImproveUserInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for ImproveUserInfoActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeImproveUserInfoActivityInjector.ImproveUserInfoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeImproveUserInfoActivityInjector {
    private AllInjectModule_ContributeImproveUserInfoActivityInjector() {
    }

    /**
     * Injects one ImproveUserInfoActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface ImproveUserInfoActivitySubcomponent extends AndroidInjector<ImproveUserInfoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ImproveUserInfoActivity> {
        }
    }
}
