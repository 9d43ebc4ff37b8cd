/*
 * Injects ChangePhoneActivity's dependencies for Dagger. Each injectMembers call takes a
 * ChangePhonePresenter from the provider and hands it to the base-class injector, matching the
 * mPresenter field the activity inherits from MvpActivity.
 */
package com.cymemex.module.mine.phone;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> presenterProvider;

  public ChangePhoneActivity_MembersInjector(Provider<ChangePhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> presenterProvider) {
    return new ChangePhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
