/*
 * Supplies a RoadCameraActivity with its CameraPresenter. create wraps a presenter provider, and
 * each injectMembers call takes a presenter from it and stores it through the base MVP activity's
 * injector.
 */
package com.cymemex.module.work.camera;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadCameraActivity_MembersInjector implements MembersInjector<RoadCameraActivity> {
  private final Provider<CameraPresenter> presenterProvider;

  public RoadCameraActivity_MembersInjector(Provider<CameraPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoadCameraActivity> create(
      Provider<CameraPresenter> presenterProvider) {
    return new RoadCameraActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoadCameraActivity instance) {
    // get is called once per injection, so whether presenters are shared depends on how the
    // provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
