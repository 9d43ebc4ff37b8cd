/*
 * Holds a Gson-parsed result that splits tasks into offline and online lists. Its getters return
 * an empty list when a key was absent, so callers can iterate without null checks.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubmitCheck {
    @SerializedName("offline_tasks")
    private List<TasksBean> offlineTasks;
    @SerializedName("online_tasks")
    private List<TasksBean> onlineTasks;

    /**
     * The empty list is new on each call and is not stored, so adding to it does not change this
     * object.
     */
    public List<TasksBean> getOfflineTasks() {
        if(offlineTasks == null) {
            return new ArrayList<>();
        }
        return offlineTasks;
    }

    public void setOfflineTasks(List<TasksBean> offlineTasks) {
        this.offlineTasks = offlineTasks;
    }

    public List<TasksBean> getOnlineTasks() {
        if(onlineTasks == null) {
            return new ArrayList<>();
        }
        return onlineTasks;
    }

    public void setOnlineTasks(List<TasksBean> onlineTasks) {
        this.onlineTasks = onlineTasks;
    }
}
