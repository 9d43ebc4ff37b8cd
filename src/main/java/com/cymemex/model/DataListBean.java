/*
 * Holds one task record that is filled by Gson from JSON keys, passed between Android components
 * through Parcel, and tied to the database through __setDaoSession. Once a session is set, delete,
 * refresh and update can reach the DAO, and the photo and video lists can be loaded on demand.
 * Setters, the Parcel constructor or the lazy getters fill those two lists; the reset methods
 * clear them so the next get queries again by id. Equality and hashing use only id, taskTypeItem,
 * pos and relationId. Every DAO operation throws DaoException until a non-null session has been
 * set.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymemex.database.DaoSession;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class DataListBean implements Parcelable {
    /**
     * A boxed Long so a bean with no row key can exist; equals treats two null ids as matching.
     */
    private Long id;
    @Expose
    @SerializedName("cannot_work_cause")
    private int cannotWorkCause;
    @SerializedName("dot_lat")
    private double dotLat;
    @SerializedName("dot_lng")
    private double dotLng;
    @Expose
    @SerializedName("task_type_item")
    private int taskTypeItem;
    @Expose
    private List<PhotosBean> photos;
    @Expose
    @SerializedName("door_system_txt")
    private String doorSystemTxt;
    @Expose
    @SerializedName("extend_info")
    private String extendInfo;
    @Expose
    private String desc;
    private int pos;
    private String taskId;
    /**
     * Compared in equals and folded into hashCode, so changing it while the bean sits in a HashSet
     * or serves as a map key leaves it in the wrong bucket.
     */
    protected long relationId;
    private int aoiType;
    @Expose
    @SerializedName("extend_attr_info")
    private String extendAttrInfo;
    @Expose
    private String isCompeletedTab;
    @Expose
    @SerializedName("error_cause")
    private String errorCause;
    @Expose
    @SerializedName("error_cause_txt")
    private String errorCauseTxt;
    @Expose
    private List<VideosBean> videos;
    @Expose
    @SerializedName("dot_encrypt_lat")
    private String dotEncryptLat;
    @Expose
    @SerializedName("dot_encrypt_lng")
    private String dotEncryptLng;
    @SerializedName("unit_name")
    private String unitName;
    @SerializedName("door_nums")
    private int doorNums;
    @SerializedName("elevator_nums")
    private int elevatorNums;
    @SerializedName("floor_nums")
    private int floorNums;
    @SerializedName("door_system")
    private int doorSystem;
    @SerializedName("need_retry_work")
    private int needRetryWork;
    @Expose
    @SerializedName("unit_number")
    private int unitNumber;//单元编号
    private String hasCollcted;
    private String hasNeedWork;

    public String getHasNeedWork() {
        return hasNeedWork;
    }

    public void setHasNeedWork(String hasNeedWork) {
        this.hasNeedWork = hasNeedWork;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public String getErrorCauseTxt() {
        return errorCauseTxt;
    }

    public void setErrorCauseTxt(String errorCauseTxt) {
        this.errorCauseTxt = errorCauseTxt;
    }

    public String getIsCompeletedTab() {
        return isCompeletedTab;
    }

    public void setIsCompeletedTab(String isCompeletedTab) {
        this.isCompeletedTab = isCompeletedTab;
    }

    public String getExtendAttrInfo() {
        return extendAttrInfo;
    }

    public void setExtendAttrInfo(String extendAttrInfo) {
        this.extendAttrInfo = extendAttrInfo;
    }





    /**
     * Returns an empty string instead of null. getTaskId, getDoorSystemTxt and getDesc do the
     * same, while the other String getters return null as stored; writeToParcel writes the raw
     * field, so null survives a round trip.
     */
    public String getExtendInfo() {
        return extendInfo == null ? "" : extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }


    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /** Used for active entity operations. */
    private transient DataListBeanDao myDao;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * A non-null list, even an empty one, stops getPhotos from querying. The new list is not
     * written to the database.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }


    public int getCannotWorkCause() {
        return cannotWorkCause;
    }

    public void setCannotWorkCause(int cannotWorkCause) {
        this.cannotWorkCause = cannotWorkCause;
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
        return dotEncryptLat;
    }

    public void setDotEncryptLat(String dotEncryptLat) {
        this.dotEncryptLat = dotEncryptLat;
    }

    public String getDotEncryptLng() {
        return dotEncryptLng;
    }

    public void setDotEncryptLng(String dotEncryptLng) {
        this.dotEncryptLng = dotEncryptLng;
    }

    public int getTaskTypeItem() {
        return taskTypeItem;
    }

    public void setTaskTypeItem(int taskTypeItem) {
        this.taskTypeItem = taskTypeItem;
    }

    public int getDoorNums() {
        return doorNums;
    }

    public void setDoorNums(int doorNums) {
        this.doorNums = doorNums;
    }

    public int getElevatorNums() {
        return elevatorNums;
    }

    public void setElevatorNums(int elevatorNums) {
        this.elevatorNums = elevatorNums;
    }

    public int getFloorNums() {
        return floorNums;
    }

    public void setFloorNums(int floorNums) {
        this.floorNums = floorNums;
    }

    public int getDoorSystem() {
        return doorSystem;
    }

    public void setDoorSystem(int doorSystem) {
        this.doorSystem = doorSystem;
    }

    public String getDoorSystemTxt() {
        return doorSystemTxt == null ? "" : doorSystemTxt;
    }

    public void setDoorSystemTxt(String doorSystemTxt) {
        this.doorSystemTxt = doorSystemTxt;
    }


    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRelationId() {
        return this.relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAoiType() {
        return aoiType;
    }

    public void setAoiType(int aoiType) {
        this.aoiType = aoiType;
    }

    /**
     * Same effect as setPhotos: a non-null list suppresses the lazy query in getVideos.
     */
    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getNeedRetryWork() {
        return needRetryWork;
    }

    public void setNeedRetryWork(int needRetryWork) {
        this.needRetryWork = needRetryWork;
    }

    /**
     * Leaves both media lists and both session references null; callers fill the bean afterwards
     * through setters or Gson.
     */
    public DataListBean() {
    }

    /**
     * Sets every stored field but leaves photos, videos and the session null. After this
     * constructor the lists come only from setPhotos and setVideos, or from getPhotos and
     * getVideos once a session is attached.
     */
    public DataListBean(Long id, int cannotWorkCause, double dotLat, double dotLng, int taskTypeItem, String extendInfo, String desc, int pos, String taskId, long relationId, int aoiType, String extendAttrInfo, String isCompeletedTab, String errorCause, String errorCauseTxt, String dotEncryptLat, String dotEncryptLng, String unitName, int doorNums, int elevatorNums, int floorNums, int doorSystem, int needRetryWork, int unitNumber,String hasCollcted,String hasNeedWork) {
        this.id = id;
        this.cannotWorkCause = cannotWorkCause;
        this.dotLat = dotLat;
        this.dotLng = dotLng;
        this.taskTypeItem = taskTypeItem;
        this.extendInfo = extendInfo;
        this.desc = desc;
        this.pos = pos;
        this.taskId = taskId;
        this.relationId = relationId;
        this.aoiType = aoiType;
        this.extendAttrInfo = extendAttrInfo;
        this.isCompeletedTab = isCompeletedTab;
        this.errorCause = errorCause;
        this.errorCauseTxt = errorCauseTxt;
        this.dotEncryptLat = dotEncryptLat;
        this.dotEncryptLng = dotEncryptLng;
        this.unitName = unitName;
        this.doorNums = doorNums;
        this.elevatorNums = elevatorNums;
        this.floorNums = floorNums;
        this.doorSystem = doorSystem;
        this.needRetryWork = needRetryWork;
        this.unitNumber = unitNumber;
        this.hasCollcted = hasCollcted;
        this.hasNeedWork = hasNeedWork;
    }

    public String getHasCollcted() {
        return hasCollcted;
    }

    public void setHasCollcted(String hasCollcted) {
        this.hasCollcted = hasCollcted;
    }

    /**
     * Two beans with equal id, taskTypeItem, pos and relationId are equal even when coordinates,
     * texts or media lists differ. getClass is compared, so a subclass instance never equals a
     * plain DataListBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        DataListBean that = (DataListBean) o;

        if (taskTypeItem != that.taskTypeItem) return false;
        if (pos != that.pos) return false;
        if (relationId != that.relationId) return false;
        // When both ids are null, the result rests on the three primitive fields alone.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * Worked example: id null, taskTypeItem 1, pos 2, relationId 3 gives 0, then 31*0+1 = 1, then
     * 31*1+2 = 33, then 31*33+3 = 1026.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + taskTypeItem;
        result = 31 * result + pos;
        // Folds the high 32 bits into the low ones before the int cast: for relationId = 2^32 + 5,
        // the XOR keeps the low word 5 ^ 1 = 4, and the cast yields 4.
        result = 31 * result + (int) (relationId ^ (relationId >>> 32));
        return result;
    }

    /**
     * Zero because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel carries no field names, so this write order must match the read order in the Parcel
     * constructor one to one. Adding or moving a field in one place without the other shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong so a null id survives and comes back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.cannotWorkCause);
        dest.writeDouble(this.dotLat);
        dest.writeDouble(this.dotLng);
        dest.writeInt(this.taskTypeItem);
        // PhotosBean and VideosBean must be Parcelable with a CREATOR. A null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.photos);
        dest.writeString(this.doorSystemTxt);
        dest.writeString(this.extendInfo);
        dest.writeString(this.desc);
        dest.writeInt(this.pos);
        dest.writeString(this.taskId);
        dest.writeLong(this.relationId);
        dest.writeInt(this.aoiType);
        dest.writeString(this.extendAttrInfo);
        dest.writeString(this.isCompeletedTab);
        dest.writeString(this.errorCause);
        dest.writeString(this.errorCauseTxt);
        dest.writeTypedList(this.videos);
        dest.writeString(this.dotEncryptLat);
        dest.writeString(this.dotEncryptLng);
        dest.writeString(this.unitName);
        dest.writeInt(this.doorNums);
        dest.writeInt(this.elevatorNums);
        dest.writeInt(this.floorNums);
        dest.writeInt(this.doorSystem);
        dest.writeInt(this.needRetryWork);
        dest.writeInt(this.unitNumber);
        dest.writeString(this.hasCollcted);
        dest.writeString(hasNeedWork);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The session and DAO are not
     * restored, so the rebuilt bean starts detached.
     */
    protected DataListBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.cannotWorkCause = in.readInt();
        this.dotLat = in.readDouble();
        this.dotLng = in.readDouble();
        this.taskTypeItem = in.readInt();
        // If photos was null when written, it is null here too; with no session attached,
        // getPhotos then throws DaoException.
        this.photos = in.createTypedArrayList(PhotosBean.CREATOR);
        this.doorSystemTxt = in.readString();
        this.extendInfo = in.readString();
        this.desc = in.readString();
        this.pos = in.readInt();
        this.taskId = in.readString();
        this.relationId = in.readLong();
        this.aoiType = in.readInt();
        this.extendAttrInfo = in.readString();
        this.isCompeletedTab = in.readString();
        this.errorCause = in.readString();
        this.errorCauseTxt = in.readString();
        this.videos = in.createTypedArrayList(VideosBean.CREATOR);
        this.dotEncryptLat = in.readString();
        this.dotEncryptLng = in.readString();
        this.unitName = in.readString();
        this.doorNums = in.readInt();
        this.elevatorNums = in.readInt();
        this.floorNums = in.readInt();
        this.doorSystem = in.readInt();
        this.needRetryWork = in.readInt();
        this.unitNumber = in.readInt();
        this.hasCollcted = in.readString();
        this.hasNeedWork = in.readString();
    }

    /**
     * Android uses this creator to rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
        @Override
        public DataListBean createFromParcel(Parcel source) {
            return new DataListBean(source);
        }

        @Override
        public DataListBean[] newArray(int size) {
            return new DataListBean[size];
        }
    };

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PhotosBean> getPhotos() {
        // Returns the held list when it is non-null, whether it came from a setter, Parcel or an
        // earlier query. Otherwise it needs a session and queries PhotosBeanDao for rows linked to
        // this bean's id.
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotosBeanDao targetDao = daoSession.getPhotosBeanDao();
            List<PhotosBean> photosNew = targetDao._queryDataListBean_Photos(id);
            // The query runs outside the lock. If another thread stored a list in the meantime,
            // that list is kept and this query's result is dropped, so all callers see one list.
            synchronized (this) {
                if (photos == null) {
                    photos = photosNew;
                }
            }
        }
        return photos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPhotos() {
        // Synchronized on the same monitor as the assignment in getPhotos, so a reset cannot
        // interleave with that check-and-set.
        photos = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<VideosBean> getVideos() {
        // Same lazy, check-then-set pattern as getPhotos, using the VideosBeanDao query keyed by
        // this bean's id.
        if (videos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideosBeanDao targetDao = daoSession.getVideosBeanDao();
            List<VideosBean> videosNew = targetDao._queryDataListBean_Videos(id);
            synchronized (this) {
                if (videos == null) {
                    videos = videosNew;
                }
            }
        }
        return videos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVideos() {
        videos = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, so calling this on a
        // bean from JSON, a Parcel or a constructor throws instead of deleting.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the bean: myDao is cleared too, and every DAO-backed method then
        // throws until a session is set again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDataListBeanDao() : null;
    }
}
