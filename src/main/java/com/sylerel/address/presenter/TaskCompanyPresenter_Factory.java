/*
 * Provides TaskCompanyPresenter objects via Dagger's Factory interface. It keeps a provider for
 * the activity and one for TaskComPanyModel. Every get() pulls a fresh value from each provider
 * and constructs a new presenter, so any sharing of activity or model comes only from the
 * providers' scoping.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.model.TaskComPanyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCompanyPresenter_Factory implements Factory<TaskCompanyPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaskComPanyModel> modelProvider;

  public TaskCompanyPresenter_Factory(
      Provider<Activity> activityProvider, Provider<TaskComPanyModel> modelProvider) {
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TaskCompanyPresenter get() {
    return new TaskCompanyPresenter(activityProvider.get(), modelProvider.get());
  }

  /**
   * Just stores the providers in a new factory; nothing is created until get() runs.
   */
  public static TaskCompanyPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<TaskComPanyModel> modelProvider) {
    return new TaskCompanyPresenter_Factory(activityProvider, modelProvider);
  }
}
