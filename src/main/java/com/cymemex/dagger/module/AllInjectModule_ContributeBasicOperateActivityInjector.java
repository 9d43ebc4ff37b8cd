package com.cymemex.dagger.module;

import com.cymemex.module.mine.basic.BasicOperateActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BasicOperateActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBasicOperateActivityInjector.BasicOperateActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBasicOperateActivityInjector {
    private AllInjectModule_ContributeBasicOperateActivityInjector() {
    }

    /**
     * Injects one BasicOperateActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BasicOperateActivitySubcomponent extends AndroidInjector<BasicOperateActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BasicOperateActivity> {
        }
    }
}
