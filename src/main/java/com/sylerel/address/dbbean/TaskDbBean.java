/*
 * Represents a task as received in JSON and kept in the local database, linked to one collection
 * subject and to two lists of photos. Gson fills the annotated fields, while the transient session
 * fields are set through __setDaoSession. Once a session is attached, the photo lists load lazily
 * by this task's id and the subject loads by collectId. setSubjectDbBean keeps collectId and the
 * cached subject in step, and changing collectId directly makes the next getSubjectDbBean call
 * reload. Delete, refresh and update delegate to the attached DAO and throw when none is set.
 */
package com.sylerel.address.dbbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.PhotoDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskDbBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TaskDbBean {
    /**
     * Local database key; both photo queries are keyed by it, not by taskId.
     */
    private Long id;
    @SerializedName("taskId")
    private int taskId;
    @SerializedName("address")
    private String address;
    /**
     * Gson may set this from JSON, but the first getSubjectDbBean call replaces it with the row
     * loaded by collectId, because subjectDbBean__resolvedKey starts out null.
     */
    @Expose
    @SerializedName("collect_subject_info")
    private TaskCollectDbBean subjectDbBean;
    /**
     * Both photo lists are filled only by the lazy getters below; no constructor sets them.
     */
    private List<PhotoDbBean> photos;
    private List<PhotoDbBean> errorPhotos;
    @SerializedName("company_must")
    private int companyMust;
    @SerializedName("earning")
    private Float earning;
    @SerializedName("invalid_time")
    private long invalidTime;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("receive_status")
    private int receiveStatus;
    @SerializedName("task_tag")
    private String taskTag;
    @SerializedName("task_type")
    private int taskType;
    @SerializedName("title")
    private String title;
    @SerializedName("total_score")
    private int totalScore;
    /**
     * Foreign key to the subject row; the cached subject is returned without a reload only while
     * this equals subjectDbBean__resolvedKey.
     */
    private Long collectId;
    private String mark;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient TaskDbBeanDao taskDbBeanDao;

    /**
     * The collectId the cached subject was loaded for; a mismatch with collectId triggers a
     * reload.
     */
    private transient Long subjectDbBean__resolvedKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCollectId() {
        return collectId;
    }

    public void setCollectId(Long collectId) {
        this.collectId = collectId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getCompany_must() {
        return companyMust;
    }

    public void setCompany_must(int company_must) {
        this.companyMust = company_must;
    }

    public Float getEarning() {
        return earning;
    }

    public void setEarning(Float earning) {
        this.earning = earning;
    }

    public long getInvalid_time() {
        return invalidTime;
    }

    public void setInvalid_time(long invalid_time) {
        this.invalidTime = invalid_time;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getReceive_status() {
        return receiveStatus;
    }

    public void setReceive_status(int receive_status) {
        this.receiveStatus = receive_status;
    }

    public String getTask_tag() {
        return taskTag;
    }

    public void setTask_tag(String task_tag) {
        this.taskTag = task_tag;
    }

    public int getTask_type() {
        return taskType;
    }

    public void setTask_type(int task_type) {
        this.taskType = task_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_score() {
        return totalScore;
    }

    public void setTotal_score(int total_score) {
        this.totalScore = total_score;
    }

    /**
     * Takes collectId but neither the subject nor the photo lists, which are resolved later
     * through the session; the parameter order differs from the field order (taskId comes after
     * earning), so calls must follow this signature.
     */
    public TaskDbBean(Long id, String address, Long collectId, int companyMust, Float earning, int taskId, long invalidTime, String
            lat, String lng, int receiveStatus, String taskTag, int taskType, String title, int totalScore, String mark) {
        this.id = id;
        this.address = address;
        this.collectId = collectId;
        this.companyMust = companyMust;
        this.earning = earning;
        this.taskId = taskId;
        this.invalidTime = invalidTime;
        this.lat = lat;
        this.lng = lng;
        this.receiveStatus = receiveStatus;
        this.taskTag = taskTag;
        this.taskType = taskType;
        this.title = title;
        this.totalScore = totalScore;
        this.mark = mark;
    }

    public TaskDbBean() {
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PhotoDbBean> getPhotos() {
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoDbBeanDao targetDao = daoSession.getPhotoDbBeanDao();
            // Queried with id, the local key, so the entity must have been stored and given an id
            // for the result to be meaningful.
            List<PhotoDbBean> photosNew = targetDao._queryTaskDbBean_Photos(id);
            // If two threads race, only the first stored result is kept and the other query's list
            // is dropped.
            synchronized (this) {
                if (photos == null) {
                    photos = photosNew;
                }
            }
        }
        return photos;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPhotos() {
        // The next getPhotos call queries the database again; synchronized so the clear cannot
        // interleave with the getter's locked assignment.
        photos = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PhotoDbBean> getError_photos() {
        if (errorPhotos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoDbBeanDao targetDao = daoSession.getPhotoDbBeanDao();
            // Uses a separate query from getPhotos, so the two lists are loaded independently,
            // although both hold PhotoDbBean rows for this id.
            List<PhotoDbBean> errorPhotosNew = targetDao._queryTaskDbBean_Error_photos(id);
            synchronized (this) {
                if (errorPhotos == null) {
                    errorPhotos = errorPhotosNew;
                }
            }
        }
        return errorPhotos;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetError_photos() {
        errorPhotos = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (taskDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskDbBeanDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (taskDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskDbBeanDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (taskDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskDbBeanDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        taskDbBeanDao = daoSession != null ? daoSession.getTaskDbBeanDao() : null;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TaskCollectDbBean getSubjectDbBean() {
        Long __key = this.collectId;
        // For example, a subject loaded for collectId 5 leaves resolvedKey at 5; after
        // setCollectId(7) the keys differ and the next call loads row 7. When collectId is null,
        // resolvedKey stays null, so this condition holds and the DAO lookup runs on every call.
        if (subjectDbBean__resolvedKey == null || !subjectDbBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaskCollectDbBeanDao targetDao = daoSession.getTaskCollectDbBeanDao();
            TaskCollectDbBean subjectDbBeanNew = targetDao.load(__key);
            synchronized (this) {
                // Caches the loaded result, even if null, together with the key it was loaded for,
                // so a repeated call with the same non-null key skips the lookup.
                subjectDbBean = subjectDbBeanNew;
                subjectDbBean__resolvedKey = __key;
            }
        }
        return subjectDbBean;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setSubjectDbBean(TaskCollectDbBean subjectDbBean) {
        synchronized (this) {
            this.subjectDbBean = subjectDbBean;
            // A null subject, or one whose dbId is still null, sets collectId to null, clearing
            // the link rather than keeping the old one.
            collectId = subjectDbBean == null ? null : subjectDbBean.getDbId();
            // Marking the new key as resolved stops the next getter call from reloading and
            // discarding the object just set.
            subjectDbBean__resolvedKey = collectId;
        }
    }

}
