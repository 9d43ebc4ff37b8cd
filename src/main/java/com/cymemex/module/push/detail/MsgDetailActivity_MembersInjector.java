/*
 * Supplies MsgDetailActivity with its presenter for Dagger: injectMembers takes a presenter from
 * the provider and passes it to MvpActivity_MembersInjector, which sets the activity's mPresenter
 * field.
 */
package com.cymemex.module.push.detail;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgDetailActivity_MembersInjector
    implements MembersInjector<MsgDetailActivity> {
  private final Provider<MsgDetailPresenter> presenterProvider;

  public MsgDetailActivity_MembersInjector(Provider<MsgDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MsgDetailActivity> create(
      Provider<MsgDetailPresenter> presenterProvider) {
    return new MsgDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MsgDetailActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
