/*
 * Injects BuildingWorkActivity's presenter. injectMembers asks the provider for a value on each
 * call and hands it, together with the instance, to MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.work.buildingwork;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingWorkActivity_MembersInjector implements MembersInjector<BuildingWorkActivity> {
	private final Provider<BuildingWorkPresenter> presenterProvider;

	public BuildingWorkActivity_MembersInjector(Provider<BuildingWorkPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<BuildingWorkActivity> create(Provider<BuildingWorkPresenter> presenterProvider) {
		return new BuildingWorkActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(BuildingWorkActivity instance) {
		// Whether each injection gets a fresh presenter depends on the provider's scope.
		MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
	}
}
