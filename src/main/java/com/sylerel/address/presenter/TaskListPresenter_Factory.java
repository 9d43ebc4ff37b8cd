/*
 * Supplies TaskListPresenter objects through Dagger's Factory interface. It keeps a provider for
 * the activity and one for TaskModel. Every get() pulls a value from each provider and constructs
 * a new presenter, so the activity or model is shared only if the providers are scoped that way.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModel> modelProvider;

  public TaskListPresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskListPresenter get() {
    return new TaskListPresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Only stores the providers; construction waits for get().
   */
  public static TaskListPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskModel> modelProvider) {
    return new TaskListPresenter_Factory(activityProvider, modelProvider);
  }
}
