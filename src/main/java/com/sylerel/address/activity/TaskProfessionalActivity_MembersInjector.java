/*
 * Sets TaskProfessionalActivity's presenter from a Dagger Provider of TaskCompanyPresenter wrapped
 * by create. Each injectMembers call takes one presenter from the provider and stores it in the
 * activity's companyPresenter field through the static injectTaskCompanyPresenter, which also
 * works on its own.
 */
package com.sylerel.address.activity;

import com.sylerel.address.presenter.TaskCompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskProfessionalActivity_MembersInjector
    implements MembersInjector<TaskProfessionalActivity> {
  private final Provider<TaskCompanyPresenter> presenterProvider;

  public TaskProfessionalActivity_MembersInjector(
      Provider<TaskCompanyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskProfessionalActivity> create(
      Provider<TaskCompanyPresenter> presenterProvider) {
    return new TaskProfessionalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskProfessionalActivity instance) {
    injectTaskCompanyPresenter(instance, presenterProvider.get());
  }

  public static void injectTaskCompanyPresenter(
      TaskProfessionalActivity instance, TaskCompanyPresenter companyPresenter) {
    instance.companyPresenter = companyPresenter;
  }
}
