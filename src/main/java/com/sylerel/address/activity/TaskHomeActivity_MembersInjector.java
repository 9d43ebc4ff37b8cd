/*
 * Sets TaskHomeActivity's taskHomePresenter from a Dagger Provider. Each injectMembers call takes
 * one value from the provider and hands it to the static setter, which writes the field directly.
 * initInjector in TaskHomeActivity depends on this having run before it copies the field into
 * presenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskHomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskHomeActivity_MembersInjector implements MembersInjector<TaskHomeActivity> {
  private final Provider<TaskHomePresenter> presenterProvider;

  public TaskHomeActivity_MembersInjector(Provider<TaskHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskHomeActivity> create(
      Provider<TaskHomePresenter> presenterProvider) {
    return new TaskHomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskHomeActivity instance) {
    injectTaskHomePresenter(instance, presenterProvider.get());
  }

  public static void injectTaskHomePresenter(
      TaskHomeActivity instance, TaskHomePresenter taskHomePresenter) {
    instance.taskHomePresenter = taskHomePresenter;
  }
}
