package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Electronic official letters of a user (user/officialLetterList.do).
 */
public class ElecOfficBean {
    @SerializedName("data")
    private List<ElecOfficInfo> dataList;

    public List<ElecOfficInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<ElecOfficInfo> dataList) {
        this.dataList = dataList;
    }

    public static class ElecOfficInfo {
        private int id;
        private String ver;
        private String subject;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
