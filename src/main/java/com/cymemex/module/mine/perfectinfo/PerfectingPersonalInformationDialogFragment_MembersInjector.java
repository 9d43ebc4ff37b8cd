/*
 * Fills in the presenter of an existing PerfectingPersonalInformationDialogFragment: injectMembers
 * pulls a presenter from the provider on each call and hands it to the MvpDialogFragment injector.
 * That injector assigns the presenter that onViewClicked and checkOutSuccess call into. create
 * wraps a provider in a new injector.
 */
package com.cymemex.module.mine.perfectinfo;

import com.zenlenix.base.MvpDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectingPersonalInformationDialogFragment_MembersInjector
    implements MembersInjector<PerfectingPersonalInformationDialogFragment> {
  private final Provider<PerfectingPersonalInformationDialogPresenter> presenterProvider;

  public PerfectingPersonalInformationDialogFragment_MembersInjector(
      Provider<PerfectingPersonalInformationDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PerfectingPersonalInformationDialogFragment> create(
      Provider<PerfectingPersonalInformationDialogPresenter> presenterProvider) {
    return new PerfectingPersonalInformationDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PerfectingPersonalInformationDialogFragment instance) {
    // The assignment is delegated to the base class injector rather than set directly here.
    MvpDialogFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
