/*
 * Dagger factory for TaskHomeModel: create returns one shared factory, and get makes a new model
 * on each call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskHomeModel_Factory implements Factory<TaskHomeModel> {
  private static final TaskHomeModel_Factory INSTANCE = new TaskHomeModel_Factory();

  @Override
  public TaskHomeModel get() {
    return new TaskHomeModel();
  }

  public static TaskHomeModel_Factory create() {
    return INSTANCE;
  }
}
