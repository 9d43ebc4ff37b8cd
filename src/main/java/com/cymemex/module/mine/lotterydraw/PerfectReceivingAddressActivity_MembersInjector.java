/*
 * Supplies PerfectReceivingAddressActivity with its presenter. injectMembers takes a presenter
 * from the provider and passes it to MvpActivity_MembersInjector.injectMPresenter, the base
 * activity's injection step; this has to happen before initView, which calls mPresenter.
 */
package com.cymemex.module.mine.lotterydraw;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectReceivingAddressActivity_MembersInjector
    implements MembersInjector<PerfectReceivingAddressActivity> {
  private final Provider<PerfectReceivingAddressPresenter> presenterProvider;

  public PerfectReceivingAddressActivity_MembersInjector(
      Provider<PerfectReceivingAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PerfectReceivingAddressActivity> create(
      Provider<PerfectReceivingAddressPresenter> presenterProvider) {
    return new PerfectReceivingAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PerfectReceivingAddressActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
