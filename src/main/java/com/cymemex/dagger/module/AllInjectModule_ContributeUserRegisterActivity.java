/*
 * Registers a Dagger subcomponent for UserRegisterActivity under any component that includes this
 * module; its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.user.UserRegisterActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 用户注册界面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeUserRegisterActivity.UserRegisterActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeUserRegisterActivity {
    private AllInjectModule_ContributeUserRegisterActivity() {
    }

    @Subcomponent
    public interface UserRegisterActivitySubcomponent extends AndroidInjector<UserRegisterActivity> {

        /**
         * create(activity) binds the given activity instance and then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserRegisterActivity> {
        }
    }
}
