/* Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves: when a local notification shows (now, unless a time is set). */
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
        private long timeMillis = System.currentTimeMillis();

        public NotificationTimeBuilder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
            return this;
        }

        public NotificationTime build() {
            return new NotificationTime(timeMillis);
        }
    }
}
