/*
 * Injects TakePhotoActivity by passing one CameraPresenter from the provider to
 * MvpActivity_MembersInjector.injectMPresenter. The activity therefore gets its camera presenter
 * through the base class's injection, and no field declared in TakePhotoActivity itself is set
 * here.
 */
package com.cymemex.module.work.sweepstreet;

import com.zenlenix.base.MvpActivity_MembersInjector;
import com.cymemex.module.work.camera.CameraPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoActivity_MembersInjector
    implements MembersInjector<TakePhotoActivity> {
  private final Provider<CameraPresenter> cameraPresenterProvider;

  public TakePhotoActivity_MembersInjector(Provider<CameraPresenter> cameraPresenterProvider) {
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  @Override
  public void injectMembers(TakePhotoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(
        instance, cameraPresenterProvider.get());
  }

  public static MembersInjector<TakePhotoActivity> create(
      Provider<CameraPresenter> cameraPresenterProvider) {
    return new TakePhotoActivity_MembersInjector(cameraPresenterProvider);
  }
}
