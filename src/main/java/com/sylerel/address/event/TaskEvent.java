/*
 * Mutable value object with two String ids, taskId and taskDbId, an int taskType, an int isNewAdd
 * and a String unique_sequence. It can be built all at once or empty and then filled through its
 * setters.
 */
package com.sylerel.address.event;

public class TaskEvent {
    private String taskId;

    private String taskDbId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskDbId() {
        return taskDbId;
    }

    public void setTaskDbId(String taskDbId) {
        this.taskDbId = taskDbId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    private int taskType;

    public int getIsNewAdd() {
        return isNewAdd;
    }

    public void setIsNewAdd(int isNewAdd) {
        this.isNewAdd = isNewAdd;
    }

    private int isNewAdd;

    public String getUnique_sequence() {
        return unique_sequence;
    }

    public void setUnique_sequence(String unique_sequence) {
        this.unique_sequence = unique_sequence;
    }

    private String unique_sequence ;

    /**
     * Copies all five arguments unchanged, with no validation. Nulls and any int values are kept.
     */
    public TaskEvent(String taskId, String taskDbId, int taskType, int isNewAdd, String unique_sequence) {
        this.taskId = taskId;
        this.taskDbId = taskDbId;
        this.taskType = taskType;
        this.isNewAdd = isNewAdd;
        this.unique_sequence = unique_sequence;
    }

    /**
     * Leaves the Strings null and both ints at 0 until the setters are called.
     */
    public TaskEvent(){

    }



}
