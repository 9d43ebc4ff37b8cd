/*
 * Produces TaskHomePresenter objects via Dagger's Factory interface. It keeps a provider for the
 * activity and one for TaskHomeModel. Each get() takes a value from each provider and constructs a
 * new presenter, so any sharing of the activity or model comes from provider scoping.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskHomeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskHomePresenter_Factory implements Factory<TaskHomePresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskHomeModel> modelProvider;

  public TaskHomePresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskHomeModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskHomePresenter get() {
    return new TaskHomePresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Stores the two providers in a new factory; resolution is deferred to get().
   */
  public static TaskHomePresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskHomeModel> modelProvider) {
    return new TaskHomePresenter_Factory(activityProvider, modelProvider);
  }
}
