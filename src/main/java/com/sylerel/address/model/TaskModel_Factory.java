/*
 * Dagger factory for TaskModel: create returns one shared factory, and get builds a new TaskModel
 * each call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskModel_Factory implements Factory<TaskModel> {
  private static final TaskModel_Factory INSTANCE = new TaskModel_Factory();

  @Override
  public TaskModel get() {
    return new TaskModel();
  }

  public static TaskModel_Factory create() {
    return INSTANCE;
  }
}
