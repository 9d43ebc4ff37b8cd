/*
 * Sets the photoPresenter field of ViewPhotoCheckActivity from a Provider. create wraps the
 * provider, and each injectMembers call gets a PhotoPresenter from it and passes it to
 * injectPhotoPresenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.PhotoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPhotoCheckActivity_MembersInjector implements MembersInjector<ViewPhotoCheckActivity> {
  private final Provider<PhotoPresenter> presenterProvider;

  public ViewPhotoCheckActivity_MembersInjector(Provider<PhotoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewPhotoCheckActivity> create(
      Provider<PhotoPresenter> presenterProvider) {
    return new ViewPhotoCheckActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewPhotoCheckActivity instance) {
    injectPhotoPresenter(instance, presenterProvider.get());
  }

  public static void injectPhotoPresenter(
      ViewPhotoCheckActivity instance, PhotoPresenter photoPresenter) {
    // Assigns the field directly, so the activity's photoPresenter must stay visible within this
    // package.
    instance.photoPresenter = photoPresenter;
  }
}
