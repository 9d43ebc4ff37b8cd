/*
 * SavedTask is one task record that moves through three channels: Gson for JSON, greenDAO for
 * local storage, and Android Parcel for handing it between components. JSON keys come from
 * @SerializedName; fields without it use their own names. greenDAO support comes from
 * __setDaoSession, which attaches a session. getErrors and getDataList load their lists lazily
 * through that session, while delete, refresh and update pass the entity to the DAO. Equality and
 * hashing depend only on the raw taskId field. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymemex.database.DaoSession;
import com.cymemex.database.SavedTaskDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SavedTask implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, so that constructor must read
     * fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<SavedTask> CREATOR = new Creator<SavedTask>() {
        @Override
        public SavedTask createFromParcel(Parcel source) {
            return new SavedTask(source);
        }

        @Override
        public SavedTask[] newArray(int size) {
            return new SavedTask[size];
        }
    };

    /**
     * Marked transient so Gson and Java serialization skip it. It is set only through
     * __setDaoSession, and while it is null the lazy list getters throw if their list is not yet
     * loaded.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession in __setDaoSession and never set on its own. delete, refresh and
     * update throw DaoException when it is null.
     */
    private transient SavedTaskDao myDao;

    @Expose
    @SerializedName("can_work")
    private int canWork;
    @SerializedName("dot_lat")
    private double dotLat;
    @SerializedName("dot_lng")
    private double dotLng;
    @Expose
    @SerializedName("dot_encrypt_lat")
    private String dotEncryptLat;
    @Expose
    @SerializedName("dot_encrypt_lng")
    private String dotEncryptLng;
    @Expose
    @SerializedName("is_new")
    private int isNew;
    @Expose
    @SerializedName("photo_num")
    private int photoNum;
    @Expose
    @SerializedName("task_id")
    private String taskId;
    @Expose
    @SerializedName("task_type")
    private int taskType;
    /**
     * Null means "not loaded yet". getErrors queries on that state, and resetErrors returns the
     * field to it.
     */
    @Expose
    private List<ReportError> errors;
    @Expose
    @SerializedName("data_list")
    private List<DataListBean> dataList;
    @Expose
    @SerializedName("work_duration")
    private int workDuration;
    @Expose
    @SerializedName("edit_name")
    private String editName;
    @Expose
    @SerializedName("is_delete")
    private int isDelete;
    @Expose
    private int version;
    /**
     * A nullable Long, so the Parcel code uses writeValue/readValue to carry null through.
     * getErrors and getDataList use it as their query key.
     */
    private Long id;
    @SerializedName("is_saved")
    private int isSaved;

    protected String name;
    protected String polygon;
    protected String address;
    protected String guid;
    protected List<Integer> needWork;
    protected String path;
    protected List<Boolean> reportError;
    protected boolean dataException;
    protected float roadBuildingCoverage;
    @SerializedName("need_retry_work")
    private int needRetryWork;

    @SerializedName("collect_single_unit_attr")
    private int collectSingleUnitAttr;

    private int isHasCollectingPoint;

    @Expose
    private String collectRemark;

    public int getCanWork() {
        return canWork;
    }

    public int getIsHasCollectingPoint() {
        return isHasCollectingPoint;
    }

    public void setIsHasCollectingPoint(int isHasCollectingPoint) {
        this.isHasCollectingPoint = isHasCollectingPoint;
    }

    public int getCollectSingleUnitAttr() {
        return collectSingleUnitAttr;
    }

    public void setCollectSingleUnitAttr(int collectSingleUnitAttr) {
        this.collectSingleUnitAttr = collectSingleUnitAttr;
    }

    public String getCollectRemark() {
        return collectRemark;
    }

    public void setCollectRemark(String collectRemark) {
        this.collectRemark = collectRemark;
    }

    public void setCanWork(int canWork) {
        this.canWork = canWork;
    }

    public double getDotLat() {
        return dotLat;
    }

    public void setDotLat(double dotLat) {
        this.dotLat = dotLat;
    }

    public double getDotLng() {
        return dotLng;
    }

    public void setDotLng(double dotLng) {
        this.dotLng = dotLng;
    }

    public String getDotEncryptLat() {
        return this.dotEncryptLat;
    }

    public void setDotEncryptLat(String dotEncryptLat) {
        this.dotEncryptLat = dotEncryptLat;
    }

    public String getDotEncryptLng() {
        return this.dotEncryptLng;
    }

    public void setDotEncryptLng(String dotEncryptLng) {
        this.dotEncryptLng = dotEncryptLng;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getPhotoNum() {
        return this.photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public String getTaskId() {
        // Returns "" for a null taskId, but equals and hashCode read the raw field. A task with
        // null and one with "" therefore print the same through this getter, yet compare unequal.
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return this.taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getWorkDuration() {
        return this.workDuration;
    }

    public void setWorkDuration(int workDuration) {
        this.workDuration = workDuration;
    }

    public String getEditName() {
        // Like the other String getters here, it turns null into "" so callers never need a null
        // check. The List getters below do not do this and can return null.
        return editName == null ? "" : editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolygon() {
        return polygon == null ? "" : polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGuid() {
        return guid == null ? "" : guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNeedWork(List<Integer> needWork) {
        this.needWork = needWork;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReportError(List<Boolean> reportError) {
        this.reportError = reportError;
    }

    public boolean isDataException() {
        return dataException;
    }

    public void setDataException(boolean dataException) {
        this.dataException = dataException;
    }

    public float getRoadBuildingCoverage() {
        return roadBuildingCoverage;
    }

    public void setRoadBuildingCoverage(float roadBuildingCoverage) {
        this.roadBuildingCoverage = roadBuildingCoverage;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the field as stored, so this may be null for an instance built by the no-arg
     * constructor.
     */
    public List<Integer> getNeedWork() {
        return this.needWork;
    }

    public List<Boolean> getReportError() {
        return this.reportError;
    }

    /**
     * Reads the same field as isDataException; both accessors stay in sync because neither holds
     * its own state.
     */
    public boolean getDataException() {
        return this.dataException;
    }

    public void setErrors(List<ReportError> errors) {
        this.errors = errors;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIsSaved() {
        return this.isSaved;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }

    private boolean isHasDeletedImg;
    private boolean isHasDeletedVideo;

    /**
     * isHasDeletedImg also has the getIsHasDeletedImg/setIsHasDeletedImg pair further down. Both
     * pairs read and write this one field.
     */
    public boolean isHasDeletedImg() {
        return isHasDeletedImg;
    }

    public void setHasDeletedImg(boolean hasDeletedImg) {
        isHasDeletedImg = hasDeletedImg;
    }

    public boolean isHasDeletedVideo() {
        return isHasDeletedVideo;
    }

    public void setHasDeletedVideo(boolean hasDeletedVideo) {
        isHasDeletedVideo = hasDeletedVideo;
    }


    public int getNeedRetryWork() {
        return needRetryWork;
    }

    public void setNeedRetryWork(int needRetryWork) {
        this.needRetryWork = needRetryWork;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a
        // SavedTask even when the taskIds match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SavedTask task = (SavedTask) o;
        // Only taskId decides equality. For example, two records with ids 1 and 2 but the same
        // taskId count as one entry in a HashSet.
        return taskId != null ? taskId.equals(task.taskId) : task.taskId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal taskIds give equal hashes, and a null taskId hashes to 0.
        return taskId != null ? taskId.hashCode() : 0;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ReportError> getErrors() {
        // The query runs outside the lock, and the result is stored only if the field is still
        // null. Two threads may both query, but the first stored list wins and every caller
        // afterwards sees that one.
        if (errors == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached only when the list is unloaded and no session is attached. An
                // already-loaded list, such as the one the Parcel constructor creates, is returned
                // without any session.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The list is looked up by both the row id and taskId, whereas getDataList uses the id
            // alone.
            List<ReportError> errorsNew = daoSession.getReportErrorDao()._querySavedTask_Errors(id, taskId);
            synchronized (this) {
                if (errors == null) {
                    errors = errorsNew;
                }
            }
        }
        return errors;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetErrors() {
        // After this, the next getErrors call needs an attached session, or it throws.
        errors = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DataListBean> getDataList() {
        if (dataList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The list is filtered by id only. A null id is passed straight to the DAO query.
            List<DataListBean> dataListNew = daoSession.getDataListBeanDao()._querySavedTask_DataList(id);
            synchronized (this) {
                if (dataList == null) {
                    dataList = dataListNew;
                }
            }
        }
        // Returns the shared cached list, so changes made to it stay only in memory and are not
        // written to the database.
        return dataList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDataList() {
        // After this call, getDataList queries again and therefore needs an attached session.
        dataList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The session or the lazily loaded lists are not cleared here, so this object keeps its
        // in-memory state after the row is deleted.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the stored row. It does not reset errors or dataList,
        // so cached lists remain until their reset methods are called.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row. The to-many lists are not written
        // through this call.
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both daoSession and myDao in one step.
        myDao = daoSession != null ? daoSession.getSavedTaskDao() : null;
    }

    /**
     * Leaves every field at its Java default, including null errors and dataList, so the first
     * list access triggers a database query.
     */
    public SavedTask() {
    }

    public boolean getIsHasDeletedImg() {
        return this.isHasDeletedImg;
    }

    public void setIsHasDeletedImg(boolean isHasDeletedImg) {
        this.isHasDeletedImg = isHasDeletedImg;
    }

    public boolean getIsHasDeletedVideo() {
        return this.isHasDeletedVideo;
    }

    public void setIsHasDeletedVideo(boolean isHasDeletedVideo) {
        this.isHasDeletedVideo = isHasDeletedVideo;
    }

    /**
     * Takes every stored column except the two to-many lists. Those stay null here and load lazily
     * later through getErrors and getDataList.
     */
    public SavedTask(Long id, int canWork, double dotLat, double dotLng,
                     int isNew, int photoNum, String taskId, int taskType, int workDuration,
                     String editName, int isDelete, int version, int isSaved, String name,
                     String polygon, String address, String guid, List<Integer> needWork, String path,
                     List<Boolean> reportError, boolean dataException, float roadBuildingCoverage,
                     String dotEncryptLat, String dotEncryptLng, boolean isHasDeletedImg,
                     boolean isHasDeletedVideo, int needRetryWork, int collectSingleUnitAttr,
                     int isHasCollectingPoint, String collectRemark) {
        this.id = id;
        this.canWork = canWork;
        this.dotLat = dotLat;
        this.dotLng = dotLng;
        this.isNew = isNew;
        this.photoNum = photoNum;
        this.taskId = taskId;
        this.taskType = taskType;
        this.workDuration = workDuration;
        this.editName = editName;
        this.isDelete = isDelete;
        this.version = version;
        this.isSaved = isSaved;
        this.name = name;
        this.polygon = polygon;
        this.address = address;
        this.guid = guid;
        this.needWork = needWork;
        this.path = path;
        this.reportError = reportError;
        this.dataException = dataException;
        this.roadBuildingCoverage = roadBuildingCoverage;
        this.dotEncryptLat = dotEncryptLat;
        this.dotEncryptLng = dotEncryptLng;
        this.isHasDeletedImg = isHasDeletedImg;
        this.isHasDeletedVideo = isHasDeletedVideo;
        this.needRetryWork = needRetryWork;
        this.collectSingleUnitAttr = collectSingleUnitAttr;
        this.isHasCollectingPoint = isHasCollectingPoint;
        this.collectRemark = collectRemark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts the fixed field order that the Parcel constructor must mirror exactly.
        dest.writeValue(this.id);
        dest.writeInt(this.canWork);
        dest.writeDouble(this.dotLat);
        dest.writeDouble(this.dotLng);
        dest.writeInt(this.isNew);
        dest.writeInt(this.photoNum);
        dest.writeString(this.taskId);
        dest.writeInt(this.taskType);
        // Writes the raw field rather than calling getErrors, so no query runs here. If the list
        // was unloaded, the reader rebuilds an empty list instead of null, and that list is never
        // re-queried.
        dest.writeList(this.errors);
        // Written as a typed list to match createTypedArrayList with DataListBean.CREATOR. A null
        // dataList comes back as null.
        dest.writeTypedList(this.dataList);
        dest.writeInt(this.workDuration);
        dest.writeString(this.editName);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.version);
        dest.writeInt(this.isSaved);
        dest.writeString(this.name);
        dest.writeString(this.polygon);
        dest.writeString(this.address);
        dest.writeString(this.guid);
        dest.writeList(this.needWork);
        dest.writeString(this.path);
        dest.writeList(this.reportError);
        // Parcel has no boolean write used here, so each boolean is stored as byte 1 or 0 and read
        // back with != 0.
        dest.writeByte(this.dataException ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.roadBuildingCoverage);
        dest.writeString(this.dotEncryptLat);
        dest.writeString(this.dotEncryptLng);
        dest.writeByte(this.isHasDeletedImg ? (byte) 1 : 0);
        dest.writeByte(this.isHasDeletedVideo ? (byte) 1 : 0);
        dest.writeInt(this.needRetryWork);
        // The last three fields use the same int/int/String order as the reader's final three
        // reads, so appending a new field means adding it at the end of both methods.
        dest.writeInt(collectSingleUnitAttr);
        dest.writeInt(isHasCollectingPoint);
        dest.writeString(this.collectRemark);
    }

    protected SavedTask(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.canWork = in.readInt();
        this.dotLat = in.readDouble();
        this.dotLng = in.readDouble();
        this.isNew = in.readInt();
        this.photoNum = in.readInt();
        this.taskId = in.readString();
        this.taskType = in.readInt();
        // readList fills an existing list, so the list must be created first. A detached copy
        // therefore always has a non-null errors list.
        this.errors = new ArrayList<>();
        in.readList(this.errors, ReportError.class.getClassLoader());
        // Can yield null when a null dataList was written, in which case getDataList on this
        // detached copy throws.
        this.dataList = in.createTypedArrayList(DataListBean.CREATOR);
        this.workDuration = in.readInt();
        this.editName = in.readString();
        this.isDelete = in.readInt();
        this.version = in.readInt();
        this.isSaved = in.readInt();
        this.name = in.readString();
        this.polygon = in.readString();
        this.address = in.readString();
        this.guid = in.readString();
        // Created before reading for the same reason as errors: readList adds into the list it is
        // given.
        this.needWork = new ArrayList<>();
        in.readList(this.needWork, Integer.class.getClassLoader());
        this.path = in.readString();
        this.reportError = new ArrayList<>();
        in.readList(this.reportError, Boolean.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1/0 written by writeToParcel.
        this.dataException = in.readByte() != 0;
        this.roadBuildingCoverage = in.readFloat();
        this.dotEncryptLat = in.readString();
        this.dotEncryptLng = in.readString();
        this.isHasDeletedImg = in.readByte() != 0;
        this.isHasDeletedVideo = in.readByte() != 0;
        this.needRetryWork = in.readInt();
        this.collectSingleUnitAttr = in.readInt();
        this.isHasCollectingPoint = in.readInt();
        // The final read, paired with the last writeString in writeToParcel. Any mismatch in order
        // or count earlier shifts every later field.
        this.collectRemark = in.readString();
    }
}
