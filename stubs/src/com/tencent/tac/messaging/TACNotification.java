/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: a notification push. */
package com.tencent.tac.messaging;

import com.tencent.tac.messaging.type.NotificationActionType;

public class TACNotification {
    private final long id;
    private final TACMessagingText text;
    private final NotificationActionType actionType;
    private final String activity;

    public TACNotification(long id, TACMessagingText text, NotificationActionType actionType, String activity) {
        this.id = id;
        this.text = text;
        this.actionType = actionType;
        this.activity = activity;
    }

    public long getId() {
        return id;
    }

    public TACMessagingText getText() {
        return text;
    }

    public NotificationActionType getNotificationActionType() {
        return actionType;
    }

    public String getActivity() {
        return activity;
    }
}
