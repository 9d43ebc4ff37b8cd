/*
 * Dagger members injector for IncomeDetailActivity: each injectMembers call takes a presenter from
 * presenterProvider and passes it to MvpActivity_MembersInjector.injectMPresenter, which sets it
 * on the activity.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeDetailActivity_MembersInjector implements MembersInjector<IncomeDetailActivity> {
  private final Provider<IncomeDetailPresenter> presenterProvider;

  public IncomeDetailActivity_MembersInjector(Provider<IncomeDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<IncomeDetailActivity> create(
      Provider<IncomeDetailPresenter> presenterProvider) {
    return new IncomeDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomeDetailActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
