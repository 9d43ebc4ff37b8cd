/*
 * Fills the presenter of a PathDepictActivity. injectMembers asks the provider for a
 * PathDepictPresenter and passes it to the base MVP activity's injection helper.
 */
package com.cymemex.module.work.road;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathDepictActivity_MembersInjector implements MembersInjector<PathDepictActivity> {
    private final Provider<PathDepictPresenter> presenterProvider;

    public PathDepictActivity_MembersInjector(
            Provider<PathDepictPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PathDepictActivity> create(
            Provider<PathDepictPresenter> presenterProvider) {
        return new PathDepictActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PathDepictActivity instance) {
        // Calls get() on every injection, so whether activities share a presenter depends only on
        // how the provider is bound.
        MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
