/*
 * A plain row object for a pass-through push message. It has an all-argument constructor that sets
 * every field, an empty constructor, and a getter and setter for each field. Unlike XGNotification
 * it does not implement Serializable.
 */
package com.cymemex.model;

/**
 * A pass-through push message, as kept in the local database (table XGTRANSPARENT_MSG).
 * isClick is 0 until the user has opened it.
 */
public class XGTransparentMsg {
    /**
     * id is a boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    private Long id;
    private String title;
    private String content;
    private String customContent;
    private String extra;
    /**
     * An int, not a boolean; this class stores whatever value the caller passes, with no range
     * check.
     */
    private int isClick;
    private String update_time;

    public XGTransparentMsg() {
    }

    /**
     * Each argument is stored in the field of the same name, in declaration order; callers must
     * pass them in exactly this order.
     */
    public XGTransparentMsg(Long id, String title, String content, String customContent, String extra,
                            int isClick, String update_time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.extra = extra;
        this.isClick = isClick;
        this.update_time = update_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
