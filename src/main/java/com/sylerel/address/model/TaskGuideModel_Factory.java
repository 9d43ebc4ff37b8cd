/*
 * Dagger factory for TaskGuideModel: create returns one shared factory, and get makes a new model
 * each time.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskGuideModel_Factory implements Factory<TaskGuideModel> {
  private static final TaskGuideModel_Factory INSTANCE = new TaskGuideModel_Factory();

  @Override
  public TaskGuideModel get() {
    return new TaskGuideModel();
  }

  public static TaskGuideModel_Factory create() {
    return INSTANCE;
  }
}
