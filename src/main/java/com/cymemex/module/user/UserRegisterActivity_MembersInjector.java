/*
 * Supplies UserRegisterActivity with its presenter. injectMembers takes one presenter from the
 * provider on each call and assigns it through MvpActivity_MembersInjector.injectMPresenter, the
 * injector of the base activity.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterActivity_MembersInjector implements MembersInjector<UserRegisterActivity> {
  private final Provider<UserRegisterPresenter> presenterProvider;

  public UserRegisterActivity_MembersInjector(Provider<UserRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserRegisterActivity> create(
      Provider<UserRegisterPresenter> presenterProvider) {
    return new UserRegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserRegisterActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
