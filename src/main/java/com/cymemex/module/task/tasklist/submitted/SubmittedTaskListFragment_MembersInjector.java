/*
 * Supplies the fragment's presenter: on each call, injectMembers takes a presenter from the
 * provider and stores it in the inherited mPresenter field through the base fragment's injector.
 */
package com.cymemex.module.task.tasklist.submitted;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmittedTaskListFragment_MembersInjector implements MembersInjector<SubmittedTaskListFragment> {
  private final Provider<SubmittedTaskListPresenter> presenterProvider;

  public SubmittedTaskListFragment_MembersInjector(
      Provider<SubmittedTaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<SubmittedTaskListFragment> create(
      Provider<SubmittedTaskListPresenter> presenterProvider) {
    return new SubmittedTaskListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubmittedTaskListFragment instance) {
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
