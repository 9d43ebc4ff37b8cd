/*
 * Mutable holder for one TaskItemBean field, taskMapCanNew. It is like AddEvent but has no canAdd
 * flag.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.TaskItemBean;

public class TaskCanNewAddEvent {

    private TaskItemBean taskMapCanNew;

    public TaskItemBean getTaskMapCanNew() {
        return taskMapCanNew;
    }

    public void setTaskMapCanNew(TaskItemBean taskMapCanNew) {
        this.taskMapCanNew = taskMapCanNew;
    }

    public TaskCanNewAddEvent(TaskItemBean taskMapCanNew) {
        this.taskMapCanNew = taskMapCanNew;
    }
}
