/*
 * Supplies the activity's presenter: injectMembers takes one presenter from the provider and hands
 * it to MvpActivity_MembersInjector.injectMPresenter. Run it before loadData, because loadData
 * calls the presenter.
 */
package com.cymemex.module.mine.official;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronicOfficialActivity_MembersInjector implements MembersInjector<ElectronicOfficialActivity> {
  private final Provider<ElectronicOfficialPresenter> presenterProvider;

  public ElectronicOfficialActivity_MembersInjector(
      Provider<ElectronicOfficialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ElectronicOfficialActivity> create(
      Provider<ElectronicOfficialPresenter> presenterProvider) {
    return new ElectronicOfficialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicOfficialActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
