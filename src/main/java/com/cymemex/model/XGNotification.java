/*
 * A plain row object for a push notification. It has an all-argument constructor that sets every
 * field, an empty constructor, and a getter and setter for each field. It implements Serializable
 * with a fixed serialVersionUID.
 */
package com.cymemex.model;

import java.io.Serializable;

/**
 * A push notification that arrived, as kept in the local database (table XGNOTIFICATION).
 */
public class XGNotification implements Serializable {
    /**
     * Keeping this fixed lets serialized instances be read back after the class is rebuilt, as
     * long as the field changes stay compatible. Changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so it can be null; the primitive msg_id defaults to 0 instead.
     */
    private Long id;
    private long msg_id;
    private String title;
    private String content;
    private String customContent;
    private int notificationActionType;
    private String activity;
    /**
     * Kept as a string, with no format enforced here.
     */
    private String update_time;

    public XGNotification() {
    }

    /**
     * Each argument is stored in the field of the same name, in declaration order; callers must
     * pass them in exactly this order.
     */
    public XGNotification(Long id, long msg_id, String title, String content, String customContent,
                          int notificationActionType, String activity, String update_time) {
        this.id = id;
        this.msg_id = msg_id;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.notificationActionType = notificationActionType;
        this.activity = activity;
        this.update_time = update_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
