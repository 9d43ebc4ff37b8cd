/*
 * Mutable holder for one TaskItemBean. It can be created with the bean or empty and set later.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.TaskItemBean;

public class UpdateTaskStatus {

    private TaskItemBean taskItemBean;

    public TaskItemBean getTaskItemBean() {
        return taskItemBean;
    }

    public void setTaskItemBean(TaskItemBean taskItemBean) {
        this.taskItemBean = taskItemBean;
    }

    public UpdateTaskStatus(TaskItemBean taskItemBean) {
        this.taskItemBean = taskItemBean;
    }

    /**
     * Leaves taskItemBean null until setTaskItemBean is called.
     */
    public UpdateTaskStatus() {
    }
}
