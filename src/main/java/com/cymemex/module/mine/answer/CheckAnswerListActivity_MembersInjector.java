/*
 * Injects the activity's presenter. injectMembers asks the provider for a CheckAnswerPresenter on
 * every call and hands it to MvpActivity_MembersInjector.injectMPresenter along with the activity.
 * create is a static shortcut to the constructor.
 */
package com.cymemex.module.mine.answer;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckAnswerListActivity_MembersInjector implements MembersInjector<CheckAnswerListActivity> {
  private final Provider<CheckAnswerPresenter> presenterProvider;

  public CheckAnswerListActivity_MembersInjector(Provider<CheckAnswerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckAnswerListActivity> create(
      Provider<CheckAnswerPresenter> presenterProvider) {
    return new CheckAnswerListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckAnswerListActivity instance) {
    // The provider is asked again on each call, so whether the same presenter is reused depends on
    // how the provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
