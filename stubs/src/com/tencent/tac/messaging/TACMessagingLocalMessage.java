/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: a notification the app posts itself. */
package com.tencent.tac.messaging;

import com.tencent.tac.messaging.type.MessageType;
import com.tencent.tac.messaging.type.NotificationActionType;
import com.tencent.tac.messaging.type.NotificationTime;

public class TACMessagingLocalMessage {
    String title;
    String content;
    NotificationTime notificationTime;
    String iconRes;
    NotificationActionType actionType = NotificationActionType.ACTION_START_ACTIVITY;
    String activity;

    /** Only notifications are posted locally (the one type there is). */
    public void setType(MessageType type) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotificationTime(NotificationTime notificationTime) {
        this.notificationTime = notificationTime;
    }

    /** The icon by its full resource name ("package:type/name"). */
    public void setIconRes(String iconRes) {
        this.iconRes = iconRes;
    }

    public void setActionType(NotificationActionType actionType) {
        this.actionType = actionType;
    }

    /** The activity a tap opens, by class name. */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    /** A custom notification style is the push service's; the stand-in posts a plain notification. */
    public void setStyleId(int styleId) {
    }
}
