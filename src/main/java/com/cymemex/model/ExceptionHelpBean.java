/*
 * Wraps a JSON response whose "data" array Gson turns into a list of ExceptionHelpInfo entries.
 * Each entry carries an integer id and the scene, ver, subject and scene_page strings. No field is
 * checked or defaulted: missing keys leave null strings and an id of 0, and a missing data array
 * leaves getDataList returning null.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExceptionHelpBean {
    @SerializedName("data")
    private List<ExceptionHelpInfo> dataList;

    public List<ExceptionHelpInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExceptionHelpInfo> dataList) {
        this.dataList = dataList;
    }

    public static class ExceptionHelpInfo {
        @SerializedName("id")
        private int id;
        @SerializedName("scene")
        private String scene;
        @SerializedName("ver")
        private String ver;
        @SerializedName("subject")
        private String subject;
        /**
         * The key scene_page maps to a field spelled scenepage, so its accessors are getScenepage
         * and setScenepage.
         */
        @SerializedName("scene_page")
        private String scenepage;

        public String getScenepage() {
            return scenepage;
        }

        public void setScenepage(String scenepage) {
            this.scenepage = scenepage;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }
    }
}
