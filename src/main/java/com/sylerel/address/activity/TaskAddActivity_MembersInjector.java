/*
 * Fills the taskAddPresenter field of a TaskAddActivity under dagger's MembersInjector contract.
 * Each injectMembers call takes a presenter from presenterProvider and passes it to the static
 * setter injectTaskAddPresenter. That setter assigns the field directly, so it can also be used
 * without a provider.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskAddActivity_MembersInjector implements MembersInjector<TaskAddActivity> {
  private final Provider<TaskAddPresenter> presenterProvider;

  public TaskAddActivity_MembersInjector(Provider<TaskAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskAddActivity> create(
      Provider<TaskAddPresenter> presenterProvider) {
    return new TaskAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskAddActivity instance) {
    injectTaskAddPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskAddPresenter(
      TaskAddActivity instance, TaskAddPresenter taskAddPresenter) {
    instance.taskAddPresenter = taskAddPresenter;
  }
}
