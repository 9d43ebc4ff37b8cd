/*
 * Writes a TaskListPresenter into TaskDoneFragment.taskPresenter. injectMembers takes one
 * presenter from the stored provider on each call and passes it to the static
 * injectTaskListPresenter, which assigns the field directly. create and the constructor only keep
 * the provider, and the fragment reads the field in initInjector.
 */
package com.sylerel.address.fragment;

import com.sylerel.address.presenter.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDoneFragment_MembersInjector implements MembersInjector<TaskDoneFragment> {
  private final Provider<TaskListPresenter> presenterProvider;

  public TaskDoneFragment_MembersInjector(Provider<TaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskDoneFragment> create(
      Provider<TaskListPresenter> presenterProvider) {
    return new TaskDoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskDoneFragment instance) {
    injectTaskListPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskListPresenter(
      TaskDoneFragment instance, TaskListPresenter taskListPresenter) {
    instance.taskPresenter = taskListPresenter;
  }
}
