/*
 * Dagger factory for TaskComPanyModel: create hands out one shared factory, and get builds a new
 * model on every call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskComPanyModel_Factory implements Factory<TaskComPanyModel> {
  private static final TaskComPanyModel_Factory INSTANCE = new TaskComPanyModel_Factory();

  @Override
  public TaskComPanyModel get() {
    return new TaskComPanyModel();
  }

  public static TaskComPanyModel_Factory create() {
    return INSTANCE;
  }
}
