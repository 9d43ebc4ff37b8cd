/*
 * Supplies SfLoginActivity with its presenter: injectMembers takes a UserLoginPresenter from the
 * stored Provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which assigns the
 * activity's mPresenter field.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SfLoginActivity_MembersInjector implements MembersInjector<SfLoginActivity> {
    private final Provider<UserLoginPresenter> provider;

    public SfLoginActivity_MembersInjector(Provider<UserLoginPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SfLoginActivity> create(Provider<UserLoginPresenter> provider) {
        return new SfLoginActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SfLoginActivity instance) {
        // The provider is asked afresh on each call, and nothing is cached in this class.
        MvpActivity_MembersInjector.injectMPresenter(instance, provider.get());
    }
}
