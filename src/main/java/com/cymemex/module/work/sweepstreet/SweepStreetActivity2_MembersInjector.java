/*
 * Dagger injector for SweepStreetActivity2: it holds a provider of SweepStreetPresenter2, and
 * injectMembers takes one presenter from it per call and passes it with the activity to
 * MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.work.sweepstreet;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SweepStreetActivity2_MembersInjector implements MembersInjector<SweepStreetActivity2> {
  private final Provider<SweepStreetPresenter2> presenterProvider;

  public SweepStreetActivity2_MembersInjector(Provider<SweepStreetPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SweepStreetActivity2> create(
      Provider<SweepStreetPresenter2> presenterProvider) {
    return new SweepStreetActivity2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SweepStreetActivity2 instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
