/*
 * Supplies BuildingNoCellgateWorkActivity with a BuildingWorkPresenter by taking one from the
 * provider and passing it to MvpActivity_MembersInjector.injectMPresenter, which sets the
 * activity's presenter.
 */
package com.cymemex.module.work.buildingwork;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingNoCellgateWorkActivity_MembersInjector implements MembersInjector<BuildingNoCellgateWorkActivity> {
  private final Provider<BuildingWorkPresenter> presenterProvider;

  public BuildingNoCellgateWorkActivity_MembersInjector(Provider<BuildingWorkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuildingNoCellgateWorkActivity> create(Provider<BuildingWorkPresenter> presenterProvider) {
    return new BuildingNoCellgateWorkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuildingNoCellgateWorkActivity instance) {
    // The provider is asked again on each call, so repeated injection can yield a new or a shared
    // presenter depending on its binding.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
