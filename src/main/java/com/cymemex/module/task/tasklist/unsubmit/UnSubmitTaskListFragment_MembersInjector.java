/*
 * Dagger members injector for the unsubmitted-task list fragment. Each injectMembers call pulls
 * one presenter from the provider and passes it, with the fragment, to the base MVP fragment's
 * injector.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnSubmitTaskListFragment_MembersInjector implements MembersInjector<UnSubmitTaskListFragment> {
  private final Provider<UnSubmitTaskListPresenter> presenterProvider;

  public UnSubmitTaskListFragment_MembersInjector(Provider<UnSubmitTaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnSubmitTaskListFragment> create(Provider<UnSubmitTaskListPresenter> presenterProvider) {
    return new UnSubmitTaskListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnSubmitTaskListFragment instance) {
    // Provider.get() runs on every injection, so whether two fragments share a presenter depends
    // on the provider's binding scope, not on this class.
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
