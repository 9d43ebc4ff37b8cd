/*
 * Sets the photoPresenter field of ViewPhotoActivity from a Provider. create wraps the provider,
 * and each injectMembers call gets a PhotoPresenter from it and assigns it through
 * injectPhotoPresenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.PhotoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPhotoActivity_MembersInjector implements MembersInjector<ViewPhotoActivity> {
  private final Provider<PhotoPresenter> presenterProvider;

  public ViewPhotoActivity_MembersInjector(Provider<PhotoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewPhotoActivity> create(
      Provider<PhotoPresenter> presenterProvider) {
    return new ViewPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewPhotoActivity instance) {
    injectPhotoPresenter(instance, presenterProvider.get());
  }

  public static void injectPhotoPresenter(
      ViewPhotoActivity instance, PhotoPresenter photoPresenter) {
    // Assigns the field directly, so photoPresenter must stay non-private.
    instance.photoPresenter = photoPresenter;
  }
}
