/*
 * Provides TaskMapPresenter instances via Dagger's Factory interface. It holds a provider for the
 * activity and one for TaskMapModel. Each get() asks both providers for a value and builds a new
 * presenter; any reuse of the activity or model comes from how the providers are scoped.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskMapModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskMapPresenter_Factory implements Factory<TaskMapPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskMapModel> modelProvider;

  public TaskMapPresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskMapModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskMapPresenter get() {
    return new TaskMapPresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Wraps the two providers in a new factory; nothing is resolved until get().
   */
  public static TaskMapPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskMapModel> modelProvider) {
    return new TaskMapPresenter_Factory(activityProvider, modelProvider);
  }
}
