/*
 * Mutable value object pairing an int flag, canAdd, with a TaskItemBean named taskMapCanNew. It
 * has getters and setters only, with no logic.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.TaskItemBean;

public class AddEvent {

    /**
     * Plain int with no range check; any value set is kept as is.
     */
    private int canAdd;

    public int getCanAdd() {
        return canAdd;
    }

    public void setCanAdd(int canAdd) {
        this.canAdd = canAdd;
    }

    private TaskItemBean taskMapCanNew;

    public TaskItemBean getTaskMapCanNew() {
        return taskMapCanNew;
    }

    public void setTaskMapCanNew(TaskItemBean taskMapCanNew) {
        this.taskMapCanNew = taskMapCanNew;
    }

    /**
     * Both fields are taken unchanged, and null is accepted for the bean.
     */
    public AddEvent(int canAdd, TaskItemBean taskMapCanNew) {
        this.canAdd = canAdd;
        this.taskMapCanNew = taskMapCanNew;
    }
}
