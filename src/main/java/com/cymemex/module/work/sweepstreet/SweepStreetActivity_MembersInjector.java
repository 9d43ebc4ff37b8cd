/*
 * Dagger injector for SweepStreetActivity: it holds a provider of SweepStreetPresenter, and
 * injectMembers takes one presenter from it per call and passes it with the activity to
 * MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.work.sweepstreet;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SweepStreetActivity_MembersInjector implements MembersInjector<SweepStreetActivity> {
  private final Provider<SweepStreetPresenter> presenterProvider;

  public SweepStreetActivity_MembersInjector(Provider<SweepStreetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SweepStreetActivity> create(
      Provider<SweepStreetPresenter> presenterProvider) {
    return new SweepStreetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SweepStreetActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
