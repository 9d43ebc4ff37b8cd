/*
 * Supplies TaskGuidePresenter instances through Dagger's Factory interface. It has one provider
 * for the activity and one for TaskGuideModel. Each get() requests a value from both providers and
 * builds a new presenter; reuse of the activity or model depends only on provider scoping.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskGuideModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskGuidePresenter_Factory implements Factory<TaskGuidePresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskGuideModel> modelProvider;

  public TaskGuidePresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskGuideModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskGuidePresenter get() {
    return new TaskGuidePresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Only wraps the providers; no presenter or model exists until get().
   */
  public static TaskGuidePresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskGuideModel> modelProvider) {
    return new TaskGuidePresenter_Factory(activityProvider, modelProvider);
  }
}
