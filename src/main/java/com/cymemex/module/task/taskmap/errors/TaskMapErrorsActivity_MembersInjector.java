/*
 * Injects the presenter into TaskMapErrorsActivity by passing the value taken from the provider to
 * MvpActivity_MembersInjector.injectMPresenter.
 */
package com.cymemex.module.task.taskmap.errors;

import com.zenlenix.base.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapErrorsActivity_MembersInjector implements MembersInjector<TaskMapErrorsActivity> {
  private final Provider<TaskMapErrorPresenter> presenterProvider;

  public TaskMapErrorsActivity_MembersInjector(Provider<TaskMapErrorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskMapErrorsActivity> create(
      Provider<TaskMapErrorPresenter> presenterProvider) {
    return new TaskMapErrorsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskMapErrorsActivity instance) {
    // Injection must happen before loadData runs, since loadData calls mPresenter.
    MvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
