/*
 * Holds three lists read from JSON or restored by Java serialization. With no @SerializedName, the
 * underscore field names are themselves the keys, and the getters keep those names. Any list is
 * null when its key is absent.
 */
package com.cymemex.model;

import java.io.Serializable;
import java.util.List;

public class BuildNotPassReasonBean implements Serializable {

    private List<String> build_unit;
    private List<String> audit_result;
    private List<Info> audit_info;

    public List<String> getBuild_unit() {
        return build_unit;
    }

    public void setBuild_unit(List<String> build_unit) {
        this.build_unit = build_unit;
    }

    public List<String> getAudit_result() {
        return audit_result;
    }

    public void setAudit_result(List<String> audit_result) {
        this.audit_result = audit_result;
    }

    public List<Info> getAudit_info() {
        return audit_info;
    }

    public void setAudit_info(List<Info> audit_info) {
        this.audit_info = audit_info;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * BuildNotPassReasonBean. Each instance pairs a result text with a page URL.
     */
    public class Info implements Serializable {
        private String auditResult;
        private String pageUrl;

        public String getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(String auditResult) {
            this.auditResult = auditResult;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
