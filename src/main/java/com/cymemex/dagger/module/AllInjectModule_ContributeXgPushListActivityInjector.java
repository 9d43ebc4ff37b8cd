/*
 * Registers a Dagger subcomponent for XgPushListActivity under any component that includes this
 * module; its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.push.XgPushListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 新消息列表页面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeXgPushListActivityInjector.XgPushListActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeXgPushListActivityInjector {
    private AllInjectModule_ContributeXgPushListActivityInjector() {
    }

    @Subcomponent
    public interface XgPushListActivitySubcomponent extends AndroidInjector<XgPushListActivity> {

        /**
         * create(activity) binds the activity instance and then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<XgPushListActivity> {
        }
    }
}
