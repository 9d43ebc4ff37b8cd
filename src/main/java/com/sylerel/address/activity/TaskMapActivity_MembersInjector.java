/*
 * Sets TaskMapActivity's presenter from a Dagger Provider. Each injectMembers call takes one
 * TaskMapPresenter from the provider and passes it to injectTaskListPresenter, which stores it in
 * the activity's taskPresenter field; that setter can also be called directly.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskMapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapActivity_MembersInjector implements MembersInjector<TaskMapActivity> {
  private final Provider<TaskMapPresenter> presenterProvider;

  public TaskMapActivity_MembersInjector(Provider<TaskMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskMapActivity> create(
      Provider<TaskMapPresenter> presenterProvider) {
    return new TaskMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskMapActivity instance) {
    injectTaskListPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskListPresenter(
      TaskMapActivity instance, TaskMapPresenter taskPresenter) {
    instance.taskPresenter = taskPresenter;
  }
}
