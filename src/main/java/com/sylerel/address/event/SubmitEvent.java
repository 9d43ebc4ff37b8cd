/*
 * Mutable holder for one TaskItemBean, set at construction and replaceable through the setter.
 */
package com.sylerel.address.event;

import com.sylerel.address.datamodel.TaskItemBean;

public class SubmitEvent {
    public TaskItemBean getTaskItemBean() {
        return taskItemBean;
    }

    public void setTaskItemBean(TaskItemBean taskItemBean) {
        this.taskItemBean = taskItemBean;
    }

    private TaskItemBean taskItemBean ;

    /**
     * The bean is stored as given, with no null check.
     */
    public SubmitEvent(TaskItemBean taskItemBean) {
        this.taskItemBean = taskItemBean;
    }
}
