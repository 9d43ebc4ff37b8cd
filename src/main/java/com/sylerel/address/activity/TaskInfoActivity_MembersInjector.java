/*
 * Sets TaskInfoActivity's taskInfoPresenter from a Dagger Provider wrapped by create. Each
 * injectMembers call takes one presenter from the provider and writes it to the field through the
 * static setter, which can also be called on its own with any presenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskInfoActivity_MembersInjector implements MembersInjector<TaskInfoActivity> {
  private final Provider<TaskInfoPresenter> presenterProvider;

  public TaskInfoActivity_MembersInjector(Provider<TaskInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskInfoActivity> create(
      Provider<TaskInfoPresenter> presenterProvider) {
    return new TaskInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskInfoActivity instance) {
    injectTaskInfoPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskInfoPresenter(
      TaskInfoActivity instance, TaskInfoPresenter taskInfoPresenter) {
    instance.taskInfoPresenter = taskInfoPresenter;
  }
}
