/*
 * Bundles a task id, a building name and a Task object, all set together by the constructor and
 * each replaceable through its own setter.
 */
package com.cymemex.event;

import com.cymemex.model.Task;

public class SavedEvent {

    private String taskId;
    private String buildingName;
    private Task task;

    public SavedEvent(String taskId, String buildingName,Task task) {
        this.taskId = taskId;
        this.buildingName = buildingName;
        this.task = task;
    }

    public String getTaskId() {
        return (null == taskId) ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Only getTaskId maps null to an empty string; this getter and getTask return a stored null
     * unchanged.
     */
    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
