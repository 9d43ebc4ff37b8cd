/*
 * Carries update details that Gson decodes from JSON, with version_code and version_name mapped
 * onto camel-case fields. The String getters return an empty string instead of null, and the
 * number and boolean fields stay at 0 and false when they are never set.
 */
package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

public class Update {
    private boolean obsoleted;
    private String url;
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    private String tips;
    private int size;

    public boolean isObsoleted() {
        return obsoleted;
    }

    public void setObsoleted(boolean obsoleted) {
        this.obsoleted = obsoleted;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Callers test for an empty string here, not null, because a missing url is turned into "".
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
