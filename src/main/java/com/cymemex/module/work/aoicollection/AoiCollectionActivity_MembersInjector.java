/*
 * Dagger members injector for AoiCollectionActivity. It keeps a provider of
 * AoiCollectionPresenter, and each injectMembers call takes one instance from it and passes it to
 * MvpActivity_MembersInjector.injectMPresenter together with the activity.
 */
package com.cymemex.module.work.aoicollection;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AoiCollectionActivity_MembersInjector implements MembersInjector<AoiCollectionActivity> {
  private final Provider<AoiCollectionPresenter> presenterProvider;

  public AoiCollectionActivity_MembersInjector(Provider<AoiCollectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AoiCollectionActivity> create(Provider<AoiCollectionPresenter> presenterProvider) {
    return new AoiCollectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AoiCollectionActivity instance) {
    // A fresh get() runs on every injection, so whether the presenter is shared across injections
    // depends on the provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
