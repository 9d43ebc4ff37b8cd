/*
 * Injects the presenter into PhonePasswordLoginActivity. injectMembers takes a UserLoginPresenter
 * from the provider and passes it to MvpActivity_MembersInjector, which assigns mPresenter.
 */
package com.cymemex.module.user;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhonePasswordLoginActivity_MembersInjector
    implements MembersInjector<PhonePasswordLoginActivity> {
  private final Provider<UserLoginPresenter> pMPresenter;

  public PhonePasswordLoginActivity_MembersInjector(Provider<UserLoginPresenter> pMPresenter) {
    this.pMPresenter = pMPresenter;
  }

  public static MembersInjector<PhonePasswordLoginActivity> create(
      Provider<UserLoginPresenter> pMPresenter) {
    return new PhonePasswordLoginActivity_MembersInjector(pMPresenter);
  }

  @Override
  public void injectMembers(PhonePasswordLoginActivity instance) {
    // get() is called on every injection, so the provider decides whether instances are shared.
    MvpActivity_MembersInjector.injectMPresenter(instance, pMPresenter.get());
  }
}
