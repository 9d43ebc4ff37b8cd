/*
 * Mutable holder for one record with task and subject identifiers, a location as double latitude
 * and longitude, a work time, an earning, audit status and remark, two scores and a list of photos
 * described by the nested PhotosBean. Every field is private with a plain getter and setter. None
 * of these checks, copies or converts values, so a getter returns exactly what its setter
 * received. Fields never set keep Java defaults: zero for numbers, null for strings and the photo
 * list.
 */
package com.sylerel.address.datamodel;

import java.util.List;

public class DoneTaskBean {

    /**
     * Identifier fields are primitive ints, so an absent value reads as 0 rather than null.
     */
    private int task_id;
    private int subject_id;
    private int collect_classify_id;
    private int task_type;
    private String task_tag;
    private String zno_code;
    /**
     * Coordinates are doubles here, whereas PhotoBean and PhotoLevel1Item keep theirs as strings;
     * converting between the two forms is left to callers.
     */
    private double lat;
    private double lng;
    private String address;
    private String title;
    private String data_id;
    /**
     * Stored as a long with no unit enforced by this class.
     */
    private long work_time;
    /**
     * A float keeps only about seven significant digits, so large or many-decimal amounts lose
     * precision once set.
     */
    private float earning;
    /**
     * total_score is a String while score is an int; the two are independent and nothing keeps
     * them consistent.
     */
    private String total_score;
    private String audit_status;
    private String audit_remark;
    private int score;
    /**
     * Stays null until setPhotos is called, so code iterating it must handle null.
     */
    private List<PhotosBean> photos;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAudit_remark() {
        return audit_remark;
    }

    public void setAudit_remark(String audit_remark) {
        this.audit_remark = audit_remark;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public int getCollect_classify_id() {
        return collect_classify_id;
    }

    public void setCollect_classify_id(int collect_classify_id) {
        this.collect_classify_id = collect_classify_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public float getEarning() {
        return earning;
    }

    public void setEarning(float earning) {
        this.earning = earning;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_tag() {
        return task_tag;
    }

    public void setTask_tag(String task_tag) {
        this.task_tag = task_tag;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public long getWork_time() {
        return work_time;
    }

    public void setWork_time(long work_time) {
        this.work_time = work_time;
    }

    public String getZno_code() {
        return zno_code;
    }

    public void setZno_code(String zno_code) {
        this.zno_code = zno_code;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this object.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * Static nested type, so it can be created without an outer instance; it holds only strings:
     * an id, two URLs, a remark and a tag.
     */
    public static class PhotosBean {

        private String id;
        private String photo_url;
        private String remark;
        private String thumb_url;
        private String photo_tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getPhoto_tag() {
            return photo_tag;
        }

        public void setPhoto_tag(String photo_tag) {
            this.photo_tag = photo_tag;
        }
    }
}
