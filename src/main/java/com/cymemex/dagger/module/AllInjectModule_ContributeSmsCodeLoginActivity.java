/*
 * Declares a Dagger subcomponent for SmsCodeLoginActivity as a child of any component that
 * includes this module; calling its inject method fills the activity's @Inject members.
 */
package com.cymemex.dagger.module;

import com.cymemex.module.user.SmsCodeLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * 短信验证码登录界面
 */
@dagger.Module(subcomponents =
        AllInjectModule_ContributeSmsCodeLoginActivity.SmsCodeLoginActivitySubcomponent.class)
public abstract class AllInjectModule_ContributeSmsCodeLoginActivity {
    private AllInjectModule_ContributeSmsCodeLoginActivity() {
    }

    @Subcomponent
    public interface SmsCodeLoginActivitySubcomponent extends AndroidInjector<SmsCodeLoginActivity> {

        /**
         * create(activity) on this builder binds the activity instance first and then builds the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SmsCodeLoginActivity> {
        }
    }
}
