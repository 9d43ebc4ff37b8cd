/*
 * Supplies ExceptionHelpActivity with its presenter. Each injectMembers call takes a value from
 * the stored provider and hands it to MvpActivity_MembersInjector.injectMPresenter. loadData
 * dereferences mPresenter, so this has to run before initView.
 */
package com.cymemex.module.mine.exchelp;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExceptionHelpActivity_MembersInjector
    implements MembersInjector<ExceptionHelpActivity> {
  private final Provider<ExceptionHelpPresenter> presenterProvider;

  public ExceptionHelpActivity_MembersInjector(
      Provider<ExceptionHelpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExceptionHelpActivity> create(
      Provider<ExceptionHelpPresenter> presenterProvider) {
    return new ExceptionHelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExceptionHelpActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
