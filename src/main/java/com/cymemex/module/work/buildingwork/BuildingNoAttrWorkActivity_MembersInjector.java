/*
 * Supplies BuildingNoAttrWorkActivity with its BuildingWorkPresenter: injectMembers takes one
 * presenter from the provider and hands it to MvpActivity_MembersInjector.injectMPresenter, which
 * sets the activity's presenter.
 */
package com.cymemex.module.work.buildingwork;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingNoAttrWorkActivity_MembersInjector implements MembersInjector<BuildingNoAttrWorkActivity> {
  private final Provider<BuildingWorkPresenter> presenterProvider;

  public BuildingNoAttrWorkActivity_MembersInjector(Provider<BuildingWorkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuildingNoAttrWorkActivity> create(Provider<BuildingWorkPresenter> presenterProvider) {
    return new BuildingNoAttrWorkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuildingNoAttrWorkActivity instance) {
    // A presenter is requested on each injectMembers call, so whether the activity gets a new or a
    // shared instance depends on how the provider is bound.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
