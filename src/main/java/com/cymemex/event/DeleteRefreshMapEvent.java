/*
 * Pairs a task id with a guid, both set together by the constructor; unlike some classes here, the
 * getters return a stored null unchanged instead of an empty string.
 */
package com.cymemex.event;

public class DeleteRefreshMapEvent {
    private String taskId;
    private String guid;

    public DeleteRefreshMapEvent(String taskId, String guid) {
        this.taskId = taskId;
        this.guid = guid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
