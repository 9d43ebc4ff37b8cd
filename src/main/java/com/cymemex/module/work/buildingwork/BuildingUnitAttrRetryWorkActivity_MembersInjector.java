/*
 * Dagger members injector that fills the presenter of a BuildingUnitAttrRetryWorkActivity. It
 * hands the work to the MVP base activity's injector helper, which sets the presenter field
 * declared there.
 */
package com.cymemex.module.work.buildingwork;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingUnitAttrRetryWorkActivity_MembersInjector implements MembersInjector<BuildingUnitAttrRetryWorkActivity> {
  private final Provider<BuildingWorkPresenter> presenterProvider;

  public BuildingUnitAttrRetryWorkActivity_MembersInjector(Provider<BuildingWorkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuildingUnitAttrRetryWorkActivity> create(Provider<BuildingWorkPresenter> presenterProvider) {
    return new BuildingUnitAttrRetryWorkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuildingUnitAttrRetryWorkActivity instance) {
    // Calls get() once on each injection. Whether that returns a new or a shared presenter depends
    // on the provider's binding.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
