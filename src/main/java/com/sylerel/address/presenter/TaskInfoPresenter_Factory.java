/*
 * Builds TaskInfoPresenter instances through Dagger's Factory interface. It holds a provider for
 * the activity and one for TaskInfoModel. Each get() asks both providers for a value and creates a
 * new presenter, so whether those objects are shared is decided by provider scoping.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskInfoModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskInfoPresenter_Factory implements Factory<TaskInfoPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskInfoModel> modelProvider;

  public TaskInfoPresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskInfoModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskInfoPresenter get() {
    return new TaskInfoPresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Wraps the providers in a new factory; nothing is resolved until get().
   */
  public static TaskInfoPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskInfoModel> modelProvider) {
    return new TaskInfoPresenter_Factory(activityProvider, modelProvider);
  }
}
