/*
 * Dagger members injector for DoTaskActivity. create wraps a TaskInfoPresenter provider. Each
 * injectMembers call takes one presenter from the provider and assigns it to the activity's
 * taskInfoPresenter field through the static injectTaskInfoPresenter.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoTaskActivity_MembersInjector
    implements MembersInjector<DoTaskActivity> {
  private final Provider<TaskInfoPresenter> presenterProvider;

  public DoTaskActivity_MembersInjector(Provider<TaskInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DoTaskActivity> create(
      Provider<TaskInfoPresenter> presenterProvider) {
    return new DoTaskActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DoTaskActivity instance) {
    // A presenter is fetched from the provider on every call, one per injected activity.
    injectTaskInfoPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskInfoPresenter(DoTaskActivity instance, TaskInfoPresenter taskInfoPresenter) {
    instance.taskInfoPresenter = taskInfoPresenter;
  }
}
