package com.cymemex.dagger.module;

import com.cymemex.module.mine.basic.BasicOperateDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent so dagger.android has an injector for BasicOperateDetailActivity.
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeBasicOperateDetailActivityInjector.BasicOperateDetailActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeBasicOperateDetailActivityInjector {
    private AllInjectModule_ContributeBasicOperateDetailActivityInjector() {
    }

    /**
     * Injects one BasicOperateDetailActivity. The Builder binds the activity instance before injection.
     */
    @Subcomponent
    public interface BasicOperateDetailActivitySubcomponent extends AndroidInjector<BasicOperateDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BasicOperateDetailActivity> {
        }
    }
}
