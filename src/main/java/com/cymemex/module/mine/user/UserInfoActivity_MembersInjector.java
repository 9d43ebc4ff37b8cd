/*
 * Gives a UserInfoActivity its presenter: injectMembers takes a UserInfoPresenter from the
 * provider and passes it to MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.mine.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(Provider<UserInfoPresenter> presenterProvider) {
    return new UserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // The provider is asked on each injection, so whether instances are shared depends on how it
    // is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
