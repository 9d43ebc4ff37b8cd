/*
 * Dagger members injector that sets the presenter of a ChangeInfoActivity from the provider
 * through the shared MvpActivity injector. presenterProvider.get() is called on each injection.
 */
package com.cymemex.module.mine.info;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeInfoActivity_MembersInjector
    implements MembersInjector<ChangeInfoActivity> {
  private final Provider<ChangeInfoPresenter> presenterProvider;

  public ChangeInfoActivity_MembersInjector(Provider<ChangeInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeInfoActivity> create(
      Provider<ChangeInfoPresenter> presenterProvider) {
    return new ChangeInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeInfoActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
