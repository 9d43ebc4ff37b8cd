/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: what a tap on a notification does. */
package com.tencent.tac.messaging.type;

public enum NotificationActionType {
    ACTION_START_ACTIVITY(1), ACTION_OPEN_URL(2), ACTION_OPEN_INTENT(3), ACTION_OPEN_PACKAGE(4);

    private final int code;

    NotificationActionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static NotificationActionType fromCode(int code) {
        for (NotificationActionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return ACTION_START_ACTIVITY;
    }
}
