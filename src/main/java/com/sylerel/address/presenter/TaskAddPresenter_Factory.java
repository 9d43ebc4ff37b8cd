/*
 * Supplies TaskAddPresenter instances through Dagger's Factory interface. It holds one provider
 * for the activity and one for the model. Each get() asks both providers for a value and builds a
 * new presenter, so whether the activity or model is shared depends on how those providers are
 * scoped.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskAddModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskAddPresenter_Factory implements Factory<TaskAddPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskAddModel> modelProvider;

  public TaskAddPresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskAddModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskAddPresenter get() {
    return new TaskAddPresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; nothing is resolved until get().
   */
  public static TaskAddPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskAddModel> modelProvider) {
    return new TaskAddPresenter_Factory(activityProvider, modelProvider);
  }
}
