/*
 * Holds a task's collect-subject data as three nested Serializable classes. TaskMapCanNew owns one
 * CollectSubjectInfo, which owns a list of PhotoTagList entries that describe photo tags. Every
 * field is public, so callers can read a field directly or through an accessor, though only some
 * fields have accessors.
 */
package com.sylerel.address.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * project_id, task_type and is_new have no getters or setters and can only be reached as public
 * fields; is_new and company_must are 0 until assigned.
 */
public class TaskMapCanNew implements Serializable {
    public CollectSubjectInfo collect_subject_info;
    public String project_id;
    public int task_type;

    public int is_new;
    public int company_must;

    public CollectSubjectInfo getCollect_subject_info() {
        return collect_subject_info;
    }

    public void setCollect_subject_info(CollectSubjectInfo collect_subject_info) {
        this.collect_subject_info = collect_subject_info;
    }

    public int getCompany_must() {
        return company_must;
    }

    public void setCompany_must(int company_must) {
        this.company_must = company_must;
    }

    /**
     * This is a non-static inner class, so each instance can only be created through an enclosing
     * TaskMapCanNew instance and keeps a reference to it.
     */
    public class CollectSubjectInfo implements Serializable {
        public String name;
        /**
         * Both lists stay null until assigned, and the setters store the caller's list reference
         * as given.
         */
        public List<String> error_report_list;
        public int id;
        public List<PhotoTagList> photo_tag_list;
        public int report_error_score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getError_report_list() {
            return error_report_list;
        }

        public void setError_report_list(List<String> error_report_list) {
            this.error_report_list = error_report_list;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<PhotoTagList> getPhoto_tag_list() {
            return photo_tag_list;
        }

        public void setPhoto_tag_list(List<PhotoTagList> photo_tag_list) {
            this.photo_tag_list = photo_tag_list;
        }

        public int getReport_error_score() {
            return report_error_score;
        }

        public void setReport_error_score(int report_error_score) {
            this.report_error_score = report_error_score;
        }

        /**
         * Also non-static, so each instance needs an enclosing CollectSubjectInfo, which is itself
         * tied to a TaskMapCanNew.
         */
        public class PhotoTagList implements Serializable {
            public String tag;
            public int is_required;//1 表示必选项 0 可选项
            public String tag_txt;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getIs_required() {
                return is_required;
            }

            public void setIs_required(int is_required) {
                this.is_required = is_required;
            }

            public String getTag_txt() {
                return tag_txt;
            }

            public void setTag_txt(String tag_txt) {
                this.tag_txt = tag_txt;
            }
        }
    }

}
