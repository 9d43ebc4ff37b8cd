/*
 * Holds nothing itself; its nested ActListBean carries one activity's fields, read through getters
 * only.
 */
package com.cymemex.model;

/**
 * The app's promotion activities (user/activities.do).
 */
public class PromotionContentBean {
    public static class ActListBean {
        private int id;
        private String ver;
        private String subject;
        private String thumbUrl;
        /**
         * Start and end times stay as raw strings; nothing here parses them or checks their
         * format.
         */
        private String startTime;
        private String endTime;

        public int getId() {
            return id;
        }

        public String getVer() {
            return ver;
        }

        public String getSubject() {
            return subject;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
