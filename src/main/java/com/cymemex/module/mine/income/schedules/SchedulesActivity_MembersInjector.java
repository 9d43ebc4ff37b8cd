/*
 * Dagger members injector that puts a SchedulesPresenter from the provider into a
 * SchedulesActivity through the shared MvpActivity injector.
 */
package com.cymemex.module.mine.income.schedules;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulesActivity_MembersInjector
    implements MembersInjector<SchedulesActivity> {
  private final Provider<SchedulesPresenter> presenterProvider;

  public SchedulesActivity_MembersInjector(Provider<SchedulesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchedulesActivity> create(
      Provider<SchedulesPresenter> presenterProvider) {
    return new SchedulesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SchedulesActivity instance) {
    // presenterProvider.get() is called on each injection, so whether instances are shared depends
    // on how the provider is bound.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
