/*
 * Injects a TaskPackagePresenter into a TaskPackageDialogFragment. create wraps a presenter
 * provider, and injectMembers takes a presenter from it and passes it to the base class's injector
 * for mPresenter. This must run before the fragment's click handlers call mPresenter.
 */
package com.cymemex.module.task.taskmap.dialog;

import com.zenlenix.base.MvpDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPackageDialogFragment_MembersInjector implements MembersInjector<TaskPackageDialogFragment> {
  private final Provider<TaskPackagePresenter> presenterProvider;

  public TaskPackageDialogFragment_MembersInjector(Provider<TaskPackagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskPackageDialogFragment> create(
      Provider<TaskPackagePresenter> presenterProvider) {
    return new TaskPackageDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskPackageDialogFragment instance) {
    MvpDialogFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
