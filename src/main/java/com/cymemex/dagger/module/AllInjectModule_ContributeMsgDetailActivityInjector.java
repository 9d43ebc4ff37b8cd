package com.cymemex.dagger.module;

import com.cymemex.module.push.detail.MsgDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for MsgDetailActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeMsgDetailActivityInjector.MsgDetailActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeMsgDetailActivityInjector {
    private AllInjectModule_ContributeMsgDetailActivityInjector() {
    }

    /**
     * Injects one MsgDetailActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface MsgDetailActivitySubcomponent extends AndroidInjector<MsgDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MsgDetailActivity> {
        }
    }
}
