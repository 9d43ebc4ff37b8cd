/*
 * Injects the activity's presenter for Dagger. injectMembers fetches a presenter from the provider
 * on each call and hands it to the base activity's injector, which sets the mPresenter field.
 */
package com.cymemex.module.work.road.attr;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadTagPhotoActivity_MembersInjector
    implements MembersInjector<RoadTagPhotoActivity> {
  private final Provider<RoadTagPhotoPresenter> presenterProvider;

  public RoadTagPhotoActivity_MembersInjector(Provider<RoadTagPhotoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoadTagPhotoActivity> create(
      Provider<RoadTagPhotoPresenter> presenterProvider) {
    return new RoadTagPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoadTagPhotoActivity instance) {
    // Whether each call yields a new or a shared presenter depends on the provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
