/*
 * Dagger factory for TaskInfoModel: create returns one shared factory, and get builds a new model
 * every call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskInfoModel_Factory implements Factory<TaskInfoModel> {
  private static final TaskInfoModel_Factory INSTANCE = new TaskInfoModel_Factory();

  @Override
  public TaskInfoModel get() {
    return new TaskInfoModel();
  }

  public static TaskInfoModel_Factory create() {
    return INSTANCE;
  }
}
