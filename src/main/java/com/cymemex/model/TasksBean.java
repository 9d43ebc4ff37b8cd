/*
 * Holds one task record that Gson maps to and from JSON and that Android components pass to each
 * other as a Parcelable. writeToParcel and the Parcel constructor are a matched pair: they write
 * and read the same twenty-six fields in the same order, and CREATOR sends unparceling to that
 * constructor. Most String getters turn null into an empty string. Equality and hashing use taskId
 * alone, so two beans for the same task id compare equal whatever their other fields hold.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TasksBean implements Parcelable {

    public TasksBean() {
        isBadData = false;
    }

    /**
     * Copies each argument into its field with no null checks. needWork keeps a reference to the
     * caller's list, so later changes to that list show through getNeedWork. The isBadData
     * parameter overrides the false set on the line above.
     */
    public TasksBean(Long id, String taskId, String taskPath, int taskType, String taskName, String taskAddress,
                     String expireTime, List<Integer> needWork, int is_new, int newFlag,
                     double lat, double lng, boolean isBadData, String polygon, String editName,
                     boolean dataException, long relationId, int isDelete, int classify, double kmLength, String guid,
                     String encryptLat, String encryptLng, boolean isHasDeletedImg, boolean isHasDeletedVideo,
                     boolean showExtraInfo) {
        this.isBadData = false;
        this.id = id;
        this.taskId = taskId;
        this.taskPath = taskPath;
        this.taskType = taskType;
        this.taskName = taskName;
        this.taskAddress = taskAddress;
        this.expireTime = expireTime;
        this.needWork = needWork;
        this.is_new = is_new;
        this.newFlag = newFlag;
        this.lat = lat;
        this.lng = lng;
        this.isBadData = isBadData;
        this.polygon = polygon;
        this.editName = editName;
        this.dataException = dataException;
        this.relationId = relationId;
        this.isDelete = isDelete;
        this.classify = classify;
        this.kmLength = kmLength;
        this.guid = guid;
        this.encryptLat = encryptLat;
        this.encryptLng = encryptLng;
        this.isHasDeletedImg = isHasDeletedImg;
        this.isHasDeletedVideo = isHasDeletedVideo;
        this.showExtraInfo = showExtraInfo;
    }

    /**
     * Boxed so it can be null; writeToParcel uses writeValue for it, which keeps a null id through
     * the round trip.
     */
    private Long id;
    /**
     * JSON key task_id fills this field; taskId is also the only field that equals and hashCode
     * look at.
     */
    @SerializedName("task_id")
    @Expose
    private String taskId;
    @SerializedName("task_path")
    @Expose
    private String taskPath;
    @SerializedName("task_type")
    @Expose
    private int taskType;
    protected String taskName;
    protected String taskAddress;
    protected String expireTime;
    protected List<Integer> needWork;
    @Expose
    private int is_new;
    @Expose
    private int newFlag;
    protected double lat;
    protected double lng;
    /**
     * Starts false here and in both public constructors; only the full constructor, the two
     * setters and the Parcel constructor can make it true.
     */
    protected boolean isBadData = false;
    protected String polygon;
    @SerializedName("edit_name")
    @Expose
    private String editName;
    protected boolean dataException;
    protected long relationId;
    private int isDelete;
    private int classify;
    private double kmLength;
    private String guid;
    @Expose
    protected String encryptLat;
    @Expose
    protected String encryptLng;
    private boolean isHasDeletedImg;
    private boolean isHasDeletedVideo;
    @SerializedName("show_extra_info")
    private boolean showExtraInfo;

    public boolean isShowExtraInfo() {
        return showExtraInfo;
    }

    public void setShowExtraInfo(boolean showExtraInfo) {
        this.showExtraInfo = showExtraInfo;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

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

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * Returns an empty string for a null field. equals still compares the raw field, so a bean
     * with a null taskId and one with an empty taskId are not equal.
     */
    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskPath() {
        return taskPath == null ? "" : taskPath;
    }

    public void setTaskPath(String taskPath) {
        this.taskPath = taskPath;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName == null ? "" : taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskAddress() {
        return taskAddress == null ? "" : taskAddress;
    }

    public void setTaskAddress(String taskAddress) {
        this.taskAddress = taskAddress;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setNeedWork(List<Integer> needWork) {
        this.needWork = needWork;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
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

    /**
     * Unlike the task string getters, this returns the field as it is and can return null;
     * getEncryptLng and getGuid do the same.
     */
    public String getEncryptLat() {
        return encryptLat;
    }

    public void setEncryptLat(String encryptLat) {
        this.encryptLat = encryptLat;
    }

    public String getEncryptLng() {
        return encryptLng;
    }

    public void setEncryptLng(String encryptLng) {
        this.encryptLng = encryptLng;
    }

    /**
     * isBadData() and getIsBadData(), and likewise setBadData and setIsBadData, read and write one
     * field; dataException, isHasDeletedImg, isHasDeletedVideo and showExtraInfo also have paired
     * accessors.
     */
    public boolean isBadData() {
        return isBadData;
    }

    public void setBadData(boolean badData) {
        isBadData = badData;
    }

    public String getPolygon() {
        return polygon == null ? "" : polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getEditName() {
        return editName == null ? "" : editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public boolean isDataException() {
        return dataException;
    }

    public void setDataException(boolean dataException) {
        this.dataException = dataException;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, which is null for a no-argument bean that was never given
     * one; changes made through it alter this bean.
     */
    public List<Integer> getNeedWork() {
        return needWork;
    }


    public boolean getIsBadData() {
        return this.isBadData;
    }

    public void setIsBadData(boolean isBadData) {
        this.isBadData = isBadData;
    }

    public boolean getDataException() {
        return this.dataException;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Two beans are equal when they have the same runtime class and their taskId fields are both
     * null or equal strings. For example, beans with taskId "7" and different names are equal,
     * while a subclass instance never equals a plain TasksBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TasksBean tasksBean = (TasksBean) o;

        if (taskId != null ? !taskId.equals(tasksBean.taskId) : tasksBean.taskId != null) {
            return false;
        }

        return true;
    }

    /**
     * Hashes taskId alone, with 0 for null, so it stays consistent with equals. Changing taskId
     * while the bean is a HashSet element or HashMap key leaves it under the old hash.
     */
    @Override
    public int hashCode() {
        return taskId != null ? taskId.hashCode() : 0;
    }

    public double getKmLength() {
        return kmLength;
    }

    public void setKmLength(double kmLength) {
        this.kmLength = kmLength;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public boolean getShowExtraInfo() {
        return this.showExtraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor. Adding, removing or reordering a
     * field here without the same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.taskId);
        dest.writeString(this.taskPath);
        dest.writeInt(this.taskType);
        dest.writeString(this.taskName);
        dest.writeString(this.taskAddress);
        dest.writeString(this.expireTime);
        dest.writeList(this.needWork);
        dest.writeInt(this.is_new);
        dest.writeInt(this.newFlag);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        // Each flag is written as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isBadData ? (byte) 1 : (byte) 0);
        dest.writeString(this.polygon);
        dest.writeString(this.editName);
        dest.writeByte(this.dataException ? (byte) 1 : (byte) 0);
        dest.writeLong(this.relationId);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.classify);
        dest.writeDouble(this.kmLength);
        dest.writeString(this.guid);
        dest.writeString(this.encryptLat);
        dest.writeString(this.encryptLng);
        dest.writeByte(this.isHasDeletedImg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHasDeletedVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showExtraInfo ? (byte) 1 : (byte) 0);
    }

    protected TasksBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.taskId = in.readString();
        this.taskPath = in.readString();
        this.taskType = in.readInt();
        this.taskName = in.readString();
        this.taskAddress = in.readString();
        this.expireTime = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is made first and the
        // rebuilt bean owns its own list.
        this.needWork = new ArrayList<Integer>();
        in.readList(this.needWork, Integer.class.getClassLoader());
        this.is_new = in.readInt();
        this.newFlag = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.isBadData = in.readByte() != 0;
        this.polygon = in.readString();
        this.editName = in.readString();
        this.dataException = in.readByte() != 0;
        this.relationId = in.readLong();
        this.isDelete = in.readInt();
        this.classify = in.readInt();
        this.kmLength = in.readDouble();
        this.guid = in.readString();
        this.encryptLat = in.readString();
        this.encryptLng = in.readString();
        this.isHasDeletedImg = in.readByte() != 0;
        this.isHasDeletedVideo = in.readByte() != 0;
        this.showExtraInfo = in.readByte() != 0;
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances; newArray
     * only allocates a null-filled array of the requested size.
     */
    public static final Creator<TasksBean> CREATOR = new Creator<TasksBean>() {
        @Override
        public TasksBean createFromParcel(Parcel source) {
            return new TasksBean(source);
        }

        @Override
        public TasksBean[] newArray(int size) {
            return new TasksBean[size];
        }
    };
}
