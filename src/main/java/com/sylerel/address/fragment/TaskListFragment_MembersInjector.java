/*
 * Writes a TaskListPresenter into TaskListFragment.taskPresenter. injectMembers takes one
 * presenter from the stored provider on each call and passes it to the static
 * injectTaskListPresenter, which assigns that field directly. create and the constructor do
 * nothing except keep the provider for later injection.
 */
package com.sylerel.address.fragment;

import com.sylerel.address.presenter.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<TaskListPresenter> presenterProvider;

  public TaskListFragment_MembersInjector(Provider<TaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<TaskListPresenter> presenterProvider) {
    return new TaskListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    injectTaskListPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskListPresenter(
      TaskListFragment instance, TaskListPresenter taskListPresenter) {
    instance.taskPresenter = taskListPresenter;
  }
}
