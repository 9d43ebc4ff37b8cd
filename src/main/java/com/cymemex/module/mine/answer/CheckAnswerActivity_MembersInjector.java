/*
 * Supplies the activity's presenter. Each injectMembers call takes a value from the provider and
 * stores it, through the base MvpActivity injector, into the activity's mPresenter, which loadData
 * and the next listener later use.
 */
package com.cymemex.module.mine.answer;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckAnswerActivity_MembersInjector
    implements MembersInjector<CheckAnswerActivity> {
  private final Provider<CheckAnswerPresenter> presenterProvider;

  public CheckAnswerActivity_MembersInjector(Provider<CheckAnswerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckAnswerActivity> create(
      Provider<CheckAnswerPresenter> presenterProvider) {
    return new CheckAnswerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckAnswerActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
