/*
 * Writes the injected presenter into an MvpActivity. injectMembers asks the Provider for a
 * presenter on each call and passes it to the static injectMPresenter.
 */
package com.zenlenix.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivity_MembersInjector<P extends IPresenter>
        implements MembersInjector<MvpActivity<P>> {

    private final Provider<P> provider;

    public MvpActivity_MembersInjector(Provider<P> p) {
        this.provider = p;
    }

    public static <P extends IPresenter> MembersInjector<MvpActivity<P>> create(
            Provider<P> presenterProvider) {
        return new MvpActivity_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(MvpActivity<P> activity) {
        injectMPresenter(activity, provider.get());
    }

    /**
     * Public and static so that injectors for subclasses, such as MvpLceActivity's, can set the
     * inherited field.
     */
    public static <P extends IPresenter> void injectMPresenter(
            MvpActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
