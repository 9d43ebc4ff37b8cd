/*
 * Supplies CameraActivity with its presenter: injectMembers takes a value from the provider and
 * stores it through MvpActivity_MembersInjector.injectMPresenter, which must happen before the
 * activity calls mPresenter.compressImage.
 */
package com.cymemex.module.work.camera;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraPresenter> presenterProvider;

  public CameraActivity_MembersInjector(Provider<CameraPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<CameraPresenter> presenterProvider) {
    return new CameraActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
