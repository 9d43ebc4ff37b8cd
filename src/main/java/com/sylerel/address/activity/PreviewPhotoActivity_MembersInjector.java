/*
 * Holds a provider of PhotoPresenter and, on each injectMembers call, takes one instance from it
 * and assigns it to the activity's photoPresenter field. The activity's initInjector then copies
 * that field into presenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.PhotoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewPhotoActivity_MembersInjector implements MembersInjector<PreviewPhotoActivity> {
  private final Provider<PhotoPresenter> presenterProvider;

  public PreviewPhotoActivity_MembersInjector(Provider<PhotoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewPhotoActivity> create(
      Provider<PhotoPresenter> presenterProvider) {
    return new PreviewPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewPhotoActivity instance) {
    // A fresh get() from the provider is made on every injection, so the provider decides whether
    // instances are shared.
    injectPhotoPresenter(instance, presenterProvider.get());
  }

  public static void injectPhotoPresenter(PreviewPhotoActivity instance,
      PhotoPresenter photoPresenter) {
    // A direct field write, so photoPresenter has to stay non-private in PreviewPhotoActivity.
    instance.photoPresenter = photoPresenter;
  }
}
