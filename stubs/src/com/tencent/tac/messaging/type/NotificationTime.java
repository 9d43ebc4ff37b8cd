/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: when a local notification shows (the time it was built; the app sets no other). */
package com.tencent.tac.messaging.type;

public class NotificationTime {
    private final long timeMillis;

    private NotificationTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public static class NotificationTimeBuilder {
        public NotificationTime build() {
            return new NotificationTime(System.currentTimeMillis());
        }
    }
}
