/*
 * Dagger injector that sets BuildingErrorsActivity's presenter field from the provider, through
 * MvpActivity's injector, on each injectMembers call.
 */
package com.cymemex.module.work.buildingwork.errors;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingErrorsActivity_MembersInjector
        implements MembersInjector<BuildingErrorsActivity> {
    private final Provider<BuildingErrorsPresenter> presenterProvider;

    public BuildingErrorsActivity_MembersInjector(
            Provider<BuildingErrorsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuildingErrorsActivity> create(
            Provider<BuildingErrorsPresenter> presenterProvider) {
        return new BuildingErrorsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BuildingErrorsActivity instance) {
        // Calls get() on every injection; whether that yields a new presenter depends on the
        // provider's scope.
        MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
