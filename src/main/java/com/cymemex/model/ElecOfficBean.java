/*
 * Holds nothing itself; its nested ElecOfficInfo carries one letter's id, ver and subject, read
 * through getters only.
 */
package com.cymemex.model;

/**
 * Electronic official letters of a user (user/officialLetterList.do).
 */
public class ElecOfficBean {
    public static class ElecOfficInfo {
        private int id;
        private String ver;
        private String subject;

        public int getId() {
            return id;
        }

        public String getVer() {
            return ver;
        }

        public String getSubject() {
            return subject;
        }
    }
}
