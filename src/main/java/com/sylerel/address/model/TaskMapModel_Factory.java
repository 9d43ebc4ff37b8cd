/*
 * Dagger factory for TaskMapModel: create returns one shared factory, and get builds a fresh model
 * each call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskMapModel_Factory implements Factory<TaskMapModel> {
  private static final TaskMapModel_Factory INSTANCE = new TaskMapModel_Factory();

  @Override
  public TaskMapModel get() {
    return new TaskMapModel();
  }

  public static TaskMapModel_Factory create() {
    return INSTANCE;
  }
}
