/*
 * Dagger members injector for the task map fragment. On each injectMembers call it passes the
 * presenter from its provider to the base MVP fragment's injector.
 */
package com.cymemex.module.task.taskmap;

import com.zenlenix.base.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapFragment_MembersInjector implements MembersInjector<TaskMapFragment> {
  private final Provider<TaskMapPresenter> presenterProvider;

  public TaskMapFragment_MembersInjector(Provider<TaskMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskMapFragment> create(Provider<TaskMapPresenter> presenterProvider) {
    return new TaskMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskMapFragment instance) {
    // The provider is called again for each injection, so sharing across fragments depends on the
    // binding's scope.
    MvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
