/*
 * Registers a Dagger subcomponent for UserInfoActivity under any component including this module;
 * its inject method fills the activity's @Inject fields.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.mine.user.UserInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 账号信息管理页面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeUserInfoActivity.UserInfoActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeUserInfoActivity {
    private AllInjectModule_ContributeUserInfoActivity() {
    }

    @Subcomponent
    public interface UserInfoActivitySubcomponent extends AndroidInjector<UserInfoActivity> {

        /**
         * create(activity) binds the activity, then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserInfoActivity> {
        }
    }
}
