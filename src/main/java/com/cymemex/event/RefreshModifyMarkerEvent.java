/*
 * Carries a task id and a building name, both set by the constructor and replaceable afterwards.
 */
package com.cymemex.event;

/**
 * 修改之后刷新楼名
 */
public class RefreshModifyMarkerEvent {
    private String taskId;
    private String buildingName;

    public RefreshModifyMarkerEvent(String taskId, String buildingName) {
        this.taskId = taskId;
        this.buildingName = buildingName;
    }

    public String getTaskId() {
        return (null == taskId) ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Unlike getTaskId, this returns the stored name as is, so a null name reaches the caller as
     * null.
     */
    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
