/*
 * Represents a task package that is stored through greenDAO, mapped to JSON by Gson and passed
 * between Android components as a Parcelable. Gson reads and writes only the @Expose fields when
 * its instance is built to require that annotation. The Parcel path carries every column plus the
 * tasks and errors lists in one fixed order. The tasks and errors relations are loaded lazily from
 * the DaoSession handed in through __setDaoSession, which also enables delete, refresh and update;
 * without a session those calls, and a first relation load, throw DaoException. Two packages are
 * equal when their guid values match.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymemex.database.DaoSession;
import com.cymemex.database.SavedTaskPackageDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SavedTaskPackage implements Parcelable {
    /**
     * Serialized under the JSON key task_num rather than the field name.
     */
    @Expose
    @SerializedName("task_num")
    private int taskNum;
    @Expose
    private List<TasksBean> tasks;
    @Expose
    private List<ReportError> errors;
    @Expose
    private String guid;
    protected String aoiName;
    protected int aoiType;
    protected double earning;
    protected String expireTime;
    protected String polygon;
    protected boolean isUsed;
    protected int status;
    protected int shardNum;
    protected boolean isOver = false;
    protected boolean isFull = false;
    @Expose
    private int classify;
    @Expose
    private String username;
    @Expose
    private int totalNum;
    private double kmLength;
    @Expose
    private int version;
    private int endFlag;
    //任务领取优先级
    @Expose
    private int priority;
    //任务保底率
    private int percent;
    //收集类型
    @Expose
    @SerializedName("collect_type")
    private int collectType;
    //单位个体收集采集方式
    @SerializedName("collect_single_unit_attr")
    private int collectSingleUnitAttr;

    /**
     * Compares by guid alone and ignores every other field; guid must be non-null on this instance
     * because it is dereferenced directly, unlike getGuid, which maps null to an empty string.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        SavedTaskPackage stp = (SavedTaskPackage) o;
        return guid.equals(stp.guid);
    }

    /**
     * Matches equals by hashing only guid, so changing guid while the object sits in a hash-based
     * set or map leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return guid.hashCode();
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field on one side must be mirrored on the other, or every later value is
     * misread. The result has no DaoSession, since those fields are transient and not parceled, so
     * it starts detached.
     */
    protected SavedTaskPackage(Parcel in) {
        // readValue pairs with writeValue so that a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        classify = in.readInt();
        username = in.readString();
        guid = in.readString();
        taskNum = in.readInt();
        // createTypedArrayList gives null when a null list was written; in that case getTasks will
        // try a DAO query later.
        tasks = in.createTypedArrayList(TasksBean.CREATOR);
        // errors is created first because readList fills an existing list; being non-null, it
        // stops getErrors from querying the DAO.
        errors = new ArrayList<>();
        in.readList(errors, ReportError.class.getClassLoader());
        aoiName = in.readString();
        aoiType = in.readInt();
        earning = in.readDouble();
        expireTime = in.readString();
        polygon = in.readString();
        // Booleans travel as single bytes, and any non-zero byte means true.
        isUsed = in.readByte() != 0;
        status = in.readInt();
        shardNum = in.readInt();
        isOver = in.readByte() != 0;
        isFull = in.readByte() != 0;
        kmLength=in.readDouble();
        endFlag=in.readInt();
        totalNum=in.readInt();
        version=in.readInt();
        priority =in.readInt();
        percent =in.readInt();
        collectType =in.readInt();
        collectSingleUnitAttr=in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<SavedTaskPackage> CREATOR = new Creator<SavedTaskPackage>() {
        @Override
        public SavedTaskPackage createFromParcel(Parcel in) {
            return new SavedTaskPackage(in);
        }

        @Override
        public SavedTaskPackage[] newArray(int size) {
            return new SavedTaskPackage[size];
        }
    };

    public int getCollectSingleUnitAttr() {
        return collectSingleUnitAttr;
    }

    public void setCollectSingleUnitAttr(int collectSingleUnitAttr) {
        this.collectSingleUnitAttr = collectSingleUnitAttr;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(int endFlag) {
        this.endFlag = endFlag;
    }

    public double getKmLength() {
        return kmLength;
    }

    public void setKmLength(double kmLength) {
        this.kmLength = kmLength;
    }

    /**
     * Sets every column value but leaves tasks and errors null, so they are fetched on first
     * access once a DaoSession is attached.
     */
    public SavedTaskPackage(Long id, int classify, String username, String guid, int taskNum,
                            String aoiName, int aoiType, double earning, String expireTime,
                            String polygon, boolean isUsed, int status, int shardNum,
                            boolean isOver, boolean isFull,double kmLength,int endFlag,int totalNum,
                            int version,int priority,int percent,int collectType,int collectSingleUnitAttr) {
        this.id = id;
        this.classify = classify;
        this.username = username;
        this.guid = guid;
        this.taskNum = taskNum;
        this.aoiName = aoiName;
        this.aoiType = aoiType;
        this.earning = earning;
        this.expireTime = expireTime;
        this.polygon = polygon;
        this.isUsed = isUsed;
        this.status = status;
        this.shardNum = shardNum;
        this.isOver = isOver;
        this.isFull = isFull;
        this.kmLength=kmLength;
        this.endFlag=endFlag;
        this.totalNum=totalNum;
        this.version=version;
        this.priority=priority;
        this.percent=percent;
        this.collectType=collectType;
        this.collectSingleUnitAttr=collectSingleUnitAttr;
    }

    public String getUsername() {
        // Null is reported as an empty string here and in the other String getters, though the
        // field itself stays null.
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * A non-null list set here is returned by getErrors as is, with no DAO query; setting null
     * makes the next getErrors query again.
     */
    public void setErrors(List<ReportError> errors) {
        this.errors = errors;
    }

    public String getGuid() {
        return guid == null ? "" : guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    public String getAoiName() {
        return aoiName == null ? "" : aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public int getAoiType() {
        return aoiType;
    }

    public void setAoiType(int aoiType) {
        this.aoiType = aoiType;
    }

    public double getEarning() {
        return earning;
    }

    public void setEarning(double earning) {
        this.earning = earning;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPolygon() {
        return polygon == null ? "" : polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public boolean isUsed() {
        return isUsed;
    }

    /**
     * Writes the same field as setIsUsed, so both accessor pairs share one flag; isOver and isFull
     * follow the same pattern below.
     */
    public void setUsed(boolean used) {
        isUsed = used;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShardNum() {
        return shardNum;
    }

    public void setShardNum(int shardNum) {
        this.shardNum = shardNum;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SavedTaskPackageDao myDao;

    public boolean getIsUsed() {
        return this.isUsed;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * The flags are set to false explicitly, which matches their field initializers.
     */
    public SavedTaskPackage() {
        isOver = false;
        isFull = false;
    }

    /**
     * Boxed so that an unsaved entity can hold a null key; this key is what the related tasks and
     * errors are queried by.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TasksBean> getTasks() {
        // The query runs outside the lock, and its result is stored only if no other thread stored
        // one meanwhile. All callers therefore see the same list, and a losing thread's query
        // result is discarded.
        if (tasks == null) {
            final DaoSession daoSession = this.daoSession;
            // With nothing cached and no session attached, the relation cannot be loaded, so this
            // throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded tasks are matched by this package's id, so id should be set before the first
            // call.
            List<TasksBean> tasksNew = daoSession.getTasksBeanDao()._querySavedTaskPackage_Tasks(
                    id);
            synchronized (this) {
                if (tasks == null) {
                    tasks = tasksNew;
                }
            }
        }
        return tasks;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTasks() {
        // The next getTasks needs an attached session to reload the list.
        tasks = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ReportError> getErrors() {
        if (errors == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Unlike tasks, errors are matched on both id and guid.
            List<ReportError> errorsNew = daoSession.getReportErrorDao()._querySavedTaskPackage_Errors(id, guid);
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
        errors = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao exists only after __setDaoSession has received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity and clears myDao, so delete, refresh and update throw
        // again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSavedTaskPackageDao() : null;
    }

    public boolean getIsOver() {
        return this.isOver;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public boolean getIsFull() {
        return this.isFull;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, which lets a null id be written and read back.
        dest.writeValue(id);
        dest.writeInt(classify);
        dest.writeString(username);
        dest.writeString(guid);
        dest.writeInt(taskNum);
        // Writes the cached fields directly rather than going through getTasks and getErrors, so
        // unloaded relations are not fetched and no session is needed.
        dest.writeTypedList(tasks);
        dest.writeList(errors);
        dest.writeString(aoiName);
        dest.writeInt(aoiType);
        dest.writeDouble(earning);
        dest.writeString(expireTime);
        dest.writeString(polygon);
        // Each boolean is written as a 1 or 0 byte to match the readByte checks in the Parcel
        // constructor.
        dest.writeByte((byte) (isUsed ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(shardNum);
        dest.writeByte((byte) (isOver ? 1 : 0));
        dest.writeByte((byte) (isFull ? 1 : 0));
        dest.writeDouble(kmLength);
        dest.writeInt(endFlag);
        dest.writeInt(totalNum);
        dest.writeInt(version);
        dest.writeInt(priority);
        dest.writeInt(percent);
        dest.writeInt(collectType);
        dest.writeInt(collectSingleUnitAttr);
    }
}
