/*
 * Dagger members injector for AoiCollectionActivity1. It keeps a provider of
 * AoiCollectionPresenter, and each injectMembers call takes one instance from it and passes it to
 * MvpActivity_MembersInjector.injectMPresenter together with the activity.
 */
package com.cymemex.module.work.aoicollection;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AoiCollectionActivity1_MembersInjector implements MembersInjector<AoiCollectionActivity1> {
  private final Provider<AoiCollectionPresenter> presenterProvider;

  public AoiCollectionActivity1_MembersInjector(Provider<AoiCollectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AoiCollectionActivity1> create(Provider<AoiCollectionPresenter> presenterProvider) {
    return new AoiCollectionActivity1_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AoiCollectionActivity1 instance) {
    // The provider is asked again on every call, so whether two injections share a presenter
    // depends on how the provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
