/*
 * Dagger factory for TaskAddModel: create always returns the same static instance, and get builds
 * a new TaskAddModel on every call.
 */
package com.sylerel.address.model;

import dagger.internal.Factory;

public final class TaskAddModel_Factory implements Factory<TaskAddModel> {
    private static final TaskAddModel_Factory instance = new TaskAddModel_Factory();

    @Override
    public TaskAddModel get() {
        return new TaskAddModel();
    }

    public static TaskAddModel_Factory create() { return instance; }
}
