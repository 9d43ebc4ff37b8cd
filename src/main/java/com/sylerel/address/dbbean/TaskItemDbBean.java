package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;

@Entity
public class TaskItemDbBean implements Parcelable {

    @Id(autoincrement = true)
    private Long dbId;

    @SerializedName("address")
    private String address;
    private int isNew = -1;

    @ToOne(joinProperty = "taskCollectId")
    @SerializedName("collect_subject_info")
    @Expose
    private TaskCollectDbBean collectSubject;

    private long taskCollectId;

    @SerializedName("company_must")
    private int companyMust;
    @SerializedName("earning")
    private float earning;
    @SerializedName("id")
    private long taskId;
    @SerializedName("invalid_time")
    private String invalidTime;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("move_lat")
    private String moveLat;
    @SerializedName("move_lng")
    private String moveLng;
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

    private String mark;

    @SerializedName("unique_sequence")
    private String uniqueSequence;

    private long projectId = -1;

    @SerializedName("user_name")
    private String userName;

    @ToMany(referencedJoinProperty = "taskItemId")
    private List<PhotoTagDbBean> photos;

    @ToMany(referencedJoinProperty = "taskItemId")
    private List<PhotoTagDbBean> error_photos;

    @ToMany(referencedJoinProperty = "city_photos")
    private List<PhotoBuildDbBean>buidPhotoDbList;

    @ToMany(referencedJoinProperty = "floor_task_item")
    private List<FloorCompanyDBBean>floorDBList;

    @Generated(hash = 100544512)
    public TaskItemDbBean(Long dbId, String address, long taskCollectId, int companyMust,
                          float earning, long taskId, String invalidTime, String lat, String lng,
                          String moveLat, String moveLng, int receiveStatus, String taskTag,
                          int taskType, String title, int totalScore, String mark, int isNew,
                          long projectId, String uniqueSequence, String userName) {
        this.dbId = dbId;
        this.address = address;
        this.taskCollectId = taskCollectId;
        this.companyMust = companyMust;
        this.earning = earning;
        this.taskId = taskId;
        this.invalidTime = invalidTime;
        this.lat = lat;
        this.lng = lng;
        this.moveLat = moveLat;
        this.moveLng = moveLng;
        this.receiveStatus = receiveStatus;
        this.taskTag = taskTag;
        this.taskType = taskType;
        this.title = title;
        this.totalScore = totalScore;
        this.mark = mark;
        this.isNew = isNew;
        this.projectId = projectId;
        this.uniqueSequence = uniqueSequence;
        this.userName = userName;
    }

    @Generated(hash = 192586820)
    public TaskItemDbBean() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTaskCollectId() {
        return this.taskCollectId;
    }

    public void setTaskCollectId(long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }

    @Generated(hash = 1794479654)
    private transient Long collectSubject__resolvedKey;

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1762522831)
    public TaskCollectDbBean getSubjectDbBean() {
        long __key = this.taskCollectId;
        if (collectSubject__resolvedKey == null
                || !collectSubject__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaskCollectDbBeanDao targetDao = daoSession.getTaskCollectDbBeanDao();
            TaskCollectDbBean collectSubjectNew = targetDao.load(__key);
            synchronized (this) {
                collectSubject = collectSubjectNew;
                collectSubject__resolvedKey = __key;
            }
        }
        return collectSubject;
    }

    @Generated(hash = 849502516)
    public void setSubjectDbBean(@NotNull TaskCollectDbBean collectSubject) {
        if (collectSubject == null) {
            throw new DaoException(
                    "To-one property 'taskCollectId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.collectSubject = collectSubject;
            taskCollectId = collectSubject.getDbId();
            collectSubject__resolvedKey = taskCollectId;
        }
    }

    public int getCompany_must() {
        return this.companyMust;
    }

    public void setCompany_must(int companyMust) {
        this.companyMust = companyMust;
    }

    public float getEarning() {
        return this.earning;
    }

    public void setEarning(float earning) {
        this.earning = earning;
    }

    public Long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getInvalid_time() {
        return this.invalidTime;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalidTime = invalid_time;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMove_lat() {
        return this.moveLat;
    }

    public void setMove_lat(String move_lat) {
        this.moveLat = move_lat;
    }

    public String getMove_lng() {
        return this.moveLng;
    }

    public void setMove_lng(String move_lng) {
        this.moveLng = move_lng;
    }

    public int getReceive_status() {
        return this.receiveStatus;
    }

    public void setReceive_status(int receive_status) {
        this.receiveStatus = receive_status;
    }

    public String getTask_tag() {
        return this.taskTag;
    }

    public void setTask_tag(String task_tag) {
        this.taskTag = task_tag;
    }

    public int getTask_type() {
        return this.taskType;
    }

    public void setTask_type(int task_type) {
        this.taskType = task_type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_score() {
        return this.totalScore;
    }

    public void setTotal_score(int total_score) {
        this.totalScore = total_score;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getIs_new() {
        return this.isNew;
    }

    public void setIs_new(int isNew) {
        this.isNew = isNew;
    }

    public Long getProject_id() {
        return this.projectId;
    }

    public void setProject_id(Long projectId) {
        this.projectId = projectId;
    }

    public String getUnique_sequence() {
        return this.uniqueSequence;
    }

    public void setUnique_sequence(String uniqueSequence) {
        this.uniqueSequence = uniqueSequence;
    }

    public String getUser_name() {
        return this.userName;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    @Generated(hash = 1031909523)
    public List<PhotoTagDbBean> getPhotos() {
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoTagDbBeanDao targetDao = daoSession.getPhotoTagDbBeanDao();
            List<PhotoTagDbBean> photosNew = targetDao._queryTaskItemDbBean_Photos(dbId);
            synchronized (this) {
                if (photos == null) {
                    photos = photosNew;
                }
            }
        }
        return photos;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    @Generated(hash = 888279884)
    public List<PhotoTagDbBean> getError_photos() {
        if (error_photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoTagDbBeanDao targetDao = daoSession.getPhotoTagDbBeanDao();
            List<PhotoTagDbBean> error_photosNew = targetDao
                    ._queryTaskItemDbBean_Error_photos(dbId);
            synchronized (this) {
                if (error_photos == null) {
                    error_photos = error_photosNew;
                }
            }
        }
        return error_photos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.dbId);
        dest.writeString(this.address);
        dest.writeLong(this.taskCollectId);
        dest.writeParcelable(this.collectSubject, flags);
        dest.writeInt(this.companyMust);
        dest.writeFloat(this.earning);
        dest.writeLong(this.taskId);
        dest.writeString(this.invalidTime);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.moveLat);
        dest.writeString(this.moveLng);
        dest.writeInt(this.receiveStatus);
        dest.writeString(this.taskTag);
        dest.writeInt(this.taskType);
        dest.writeString(this.title);
        dest.writeInt(this.totalScore);
        dest.writeString(this.mark);
        dest.writeInt(this.isNew);
        dest.writeLong(this.projectId);
        dest.writeString(this.uniqueSequence);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.error_photos);
        dest.writeTypedList(this.buidPhotoDbList);
        dest.writeTypedList(this.floorDBList);
        dest.writeString(this.userName);
    }

    protected TaskItemDbBean(Parcel in) {
        this.dbId = (Long) in.readValue(Long.class.getClassLoader());
        this.address = in.readString();
        this.taskCollectId = in.readLong();
        this.collectSubject = in.readParcelable(TaskCollectDbBean.class.getClassLoader());
        this.companyMust = in.readInt();
        this.earning = in.readFloat();
        this.taskId = in.readLong();
        this.invalidTime = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.moveLat = in.readString();
        this.moveLng = in.readString();
        this.receiveStatus = in.readInt();
        this.taskTag = in.readString();
        this.taskType = in.readInt();
        this.title = in.readString();
        this.totalScore = in.readInt();
        this.mark = in.readString();
        this.isNew = in.readInt();
        this.projectId = in.readLong();
        this.uniqueSequence = in.readString();
        this.photos = in.createTypedArrayList(PhotoTagDbBean.CREATOR);
        this.error_photos = in.createTypedArrayList(PhotoTagDbBean.CREATOR);
        this.buidPhotoDbList = in.createTypedArrayList(PhotoBuildDbBean.CREATOR);
        this.floorDBList = in.createTypedArrayList(FloorCompanyDBBean.CREATOR);
        this.userName = in.readString();
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1754290968)
    public synchronized void resetPhotos() {
        photos = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1259534182)
    public synchronized void resetError_photos() {
        error_photos = null;
    }

    public static final Creator<TaskItemDbBean> CREATOR = new Creator<TaskItemDbBean>() {
        @Override
        public TaskItemDbBean createFromParcel(Parcel source) {
            return new TaskItemDbBean(source);
        }

        @Override
        public TaskItemDbBean[] newArray(int size) {
            return new TaskItemDbBean[size];
        }
    };

    /** Used for active entity operations. */
    @Generated(hash = 2012435857)
    private transient TaskItemDbBeanDao myDao;

    @Generated(hash = 128553479)
    private transient DaoSession daoSession;

    @Generated(hash = 929603369)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaskItemDbBeanDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Refreshes this entity from the database. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setProject_id(long projectId) {
        this.projectId = projectId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    @Generated(hash = 2138411754)
    public List<PhotoBuildDbBean> getBuidPhotoDbList() {
        if (buidPhotoDbList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoBuildDbBeanDao targetDao = daoSession.getPhotoBuildDbBeanDao();
            List<PhotoBuildDbBean> buidPhotoDbListNew = targetDao
                    ._queryTaskItemDbBean_BuidPhotoDbList(dbId);
            synchronized (this) {
                if (buidPhotoDbList == null) {
                    buidPhotoDbList = buidPhotoDbListNew;
                }
            }
        }
        return buidPhotoDbList;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    @Generated(hash = 1273300425)
    public List<FloorCompanyDBBean> getFloorDBList() {
        if (floorDBList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FloorCompanyDBBeanDao targetDao = daoSession.getFloorCompanyDBBeanDao();
            List<FloorCompanyDBBean> floorDBListNew = targetDao
                    ._queryTaskItemDbBean_FloorDBList(dbId);
            synchronized (this) {
                if (floorDBList == null) {
                    floorDBList = floorDBListNew;
                }
            }
        }
        return floorDBList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 502113556)
    public synchronized void resetFloorDBList() {
        floorDBList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 199201451)
    public synchronized void resetBuidPhotoDbList() {
        buidPhotoDbList = null;
    }
}
