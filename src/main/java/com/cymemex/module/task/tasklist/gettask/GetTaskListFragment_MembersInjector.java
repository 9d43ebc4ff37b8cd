/*
 * Supplies GetTaskListFragment's presenter from a Dagger provider, setting it through the base
 * fragment's injector.
 */
package com.cymemex.module.task.tasklist.gettask;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTaskListFragment_MembersInjector
    implements MembersInjector<GetTaskListFragment> {
  private final Provider<GetTaskListPresenter> presenterProvider;

  public GetTaskListFragment_MembersInjector(
      Provider<GetTaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetTaskListFragment> create(
      Provider<GetTaskListPresenter> presenterProvider) {
    return new GetTaskListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetTaskListFragment instance) {
    // The provider is asked on every injection, so whether the fragment gets a new or a shared
    // presenter depends on how the provider is scoped.
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
