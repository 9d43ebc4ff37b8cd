/*
 * Dagger members injector for PasswordActivity: it holds a provider of PasswordPresenter and, on
 * each injectMembers call, takes one presenter from it and stores it in the activity through the
 * MvpActivity injector. create is a static factory for the same object.
 */
package com.cymemex.module.mine.password;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordActivity_MembersInjector implements MembersInjector<PasswordActivity> {
  private final Provider<PasswordPresenter> presenterProvider;

  public PasswordActivity_MembersInjector(Provider<PasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordActivity> create(
      Provider<PasswordPresenter> presenterProvider) {
    return new PasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordActivity instance) {
    // Whether each call yields a new presenter depends on how the provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
