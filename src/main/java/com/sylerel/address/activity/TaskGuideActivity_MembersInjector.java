/*
 * Fills the taskGuidePresenter field of a TaskGuideActivity under dagger's MembersInjector
 * contract. Each injectMembers call obtains a presenter from presenterProvider and passes it to
 * the static setter injectTaskGuidePresenter. That setter assigns the field directly and can be
 * called on its own without a provider.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskGuidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskGuideActivity_MembersInjector implements MembersInjector<TaskGuideActivity> {
  private final Provider<TaskGuidePresenter> presenterProvider;

  public TaskGuideActivity_MembersInjector(Provider<TaskGuidePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskGuideActivity> create(
      Provider<TaskGuidePresenter> presenterProvider) {
    return new TaskGuideActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskGuideActivity instance) {
    injectTaskGuidePresenter(instance, presenterProvider.get());
  }

  public static void injectTaskGuidePresenter(
      TaskGuideActivity instance, TaskGuidePresenter taskGuidePresenter) {
    instance.taskGuidePresenter = taskGuidePresenter;
  }
}
