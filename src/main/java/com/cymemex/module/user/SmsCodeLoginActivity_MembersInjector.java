/*
 * Supplies SmsCodeLoginActivity with its presenter: injectMembers takes a UserLoginPresenter from
 * the stored Provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which assigns
 * the activity's mPresenter field.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsCodeLoginActivity_MembersInjector implements MembersInjector<SmsCodeLoginActivity> {
    private final Provider<UserLoginPresenter> provider;

    public SmsCodeLoginActivity_MembersInjector(Provider<UserLoginPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SmsCodeLoginActivity> create(Provider<UserLoginPresenter> provider) {
        return new SmsCodeLoginActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SmsCodeLoginActivity instance) {
        // The provider is asked afresh on every injection, and no instance is cached in this
        // class.
        MvpActivity_MembersInjector.injectMPresenter(instance, provider.get());
    }
}
