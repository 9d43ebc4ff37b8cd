/*
 * Supplies ForgetPasswordActivity's presenter when Dagger injects the activity. Each injectMembers
 * call takes one presenter from the provider and hands it to
 * MvpActivity_MembersInjector.injectMPresenter. Whether that presenter is a new instance each time
 * depends on the provider's scope.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
