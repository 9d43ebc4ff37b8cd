/*
 * Fills the taskPresenter field of a TaskCompanyActivity under dagger's MembersInjector contract.
 * Each injectMembers call asks presenterProvider for a presenter and hands it to the static setter
 * injectTaskCompanyPresenter. That setter writes the field directly, so callers can also use it
 * without any provider.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCompanyActivity_MembersInjector implements MembersInjector<TaskCompanyActivity> {
  private final Provider<TaskCompanyPresenter> presenterProvider;

  public TaskCompanyActivity_MembersInjector(Provider<TaskCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskCompanyActivity> create(
      Provider<TaskCompanyPresenter> presenterProvider) {
    return new TaskCompanyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskCompanyActivity instance) {
    injectTaskCompanyPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskCompanyPresenter(
      TaskCompanyActivity instance, TaskCompanyPresenter taskPresenter) {
    instance.taskPresenter = taskPresenter;
  }
}
