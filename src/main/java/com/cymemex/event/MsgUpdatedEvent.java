/*
 * Pairs a NotificationBean with an int position, both settable after construction.
 */
package com.cymemex.event;

import com.cymemex.model.NotificationBean;

public class MsgUpdatedEvent {

    /**
     * The -1 initializer is always overwritten by the sole constructor, so a position of -1 only
     * appears when a caller passes or sets it.
     */
    private int position = -1;

    private NotificationBean notificationBean;

    public MsgUpdatedEvent(NotificationBean notificationBean, int position) {
        this.notificationBean = notificationBean;
        this.position = position;
    }

    public NotificationBean getNotificationBean() {
        return notificationBean;
    }

    public void setNotificationBean(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
