/*
 * Describes the collection subject of a task, as received in JSON and kept in the local database,
 * together with its list of photo tags. Gson fills the fields named in @SerializedName, and the
 * Parcelable methods copy them between Android components. The greenDAO helpers load the photo tag
 * list lazily and delete, refresh or update the row, but only after __setDaoSession has attached a
 * session. The session fields are transient, so Gson does not serialize them and they are not
 * written to the Parcel; a parceled copy arrives without a session.
 */
package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TaskCollectDbBean implements Parcelable {
    /**
     * Local database key, separate from taskCollectId (the JSON id); the photo tag query is keyed
     * by this value.
     */
    private Long dbId;
    @SerializedName("branch_tag")
    private String branchTag;
    @SerializedName("can_add_detail")
    private int canAddDetail;
    @SerializedName("company_classify")
    private String companyClassify;
    @SerializedName("company_position")
    private String companyPosition;
    @Expose
    @SerializedName("error_report_list")
    private List<String> errorReportList;
    @Expose
    @SerializedName("id")
    private long taskCollectId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Filled directly by Gson or the Parcel, or loaded from the database on the first
     * getTaskPhotoTagList call while it is still null.
     */
    @Expose
    @SerializedName("photo_tag_list")
    private List<TaskPhotoTagDbBean> taskPhotoTagList;
    @Expose
    @SerializedName("report_error_score")
    private int reportErrorScore;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient TaskCollectDbBeanDao taskCollectDbBeanDao;

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getBranch_tag() {
        return branchTag;
    }

    public void setBranch_tag(String branch_tag) {
        this.branchTag = branch_tag;
    }

    public int getCan_add_detail() {
        return canAddDetail;
    }

    public void setCan_add_detail(int can_add_detail) {
        this.canAddDetail = can_add_detail;
    }

    public String getCompany_classify() {
        return companyClassify;
    }

    public void setCompany_classify(String company_classify) {
        this.companyClassify = company_classify;
    }

    public String getCompany_position() {
        return companyPosition;
    }

    public void setCompany_position(String company_position) {
        this.companyPosition = company_position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTaskCollectId() {
        return taskCollectId;
    }

    public void setTaskCollectId(long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }

    public int getReport_error_score() {
        return reportErrorScore;
    }

    public void setReport_error_score(int report_error_score) {
        this.reportErrorScore = report_error_score;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; the tag list is rebuilt
     * through TaskPhotoTagDbBean.CREATOR, so that class's Parcel layout must stay compatible.
     */
    protected TaskCollectDbBean(Parcel in) {
        dbId = (Long) in.readValue(Long.class.getClassLoader());
        branchTag = in.readString();
        canAddDetail = in.readInt();
        companyClassify = in.readString();
        companyPosition = in.readString();
        // createStringArrayList returns null when a null list was written, so a null list survives
        // the round trip.
        errorReportList = in.createStringArrayList();
        taskCollectId = in.readLong();
        name = in.readString();
        taskPhotoTagList = in.createTypedArrayList(TaskPhotoTagDbBean.CREATOR);
        reportErrorScore = in.readInt();
    }

    public static final Creator<TaskCollectDbBean> CREATOR = new Creator<TaskCollectDbBean>() {
        @Override
        public TaskCollectDbBean createFromParcel(Parcel in) {
            return new TaskCollectDbBean(in);
        }

        @Override
        public TaskCollectDbBean[] newArray(int size) {
            return new TaskCollectDbBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does not take the photo tag list; it stays null, so the getter loads it from the database
     * once a session is attached.
     */
    public TaskCollectDbBean(Long dbId, String branchTag, int canAddDetail, String companyClassify, String companyPosition, List<String> errorReportList, long taskCollectId, String name, int reportErrorScore) {
        this.dbId = dbId;
        this.branchTag = branchTag;
        this.canAddDetail = canAddDetail;
        this.companyClassify = companyClassify;
        this.companyPosition = companyPosition;
        this.errorReportList = errorReportList;
        this.taskCollectId = taskCollectId;
        this.name = name;
        this.reportErrorScore = reportErrorScore;
    }

    public TaskCollectDbBean(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dbId);
        dest.writeString(branchTag);
        dest.writeInt(canAddDetail);
        dest.writeString(companyClassify);
        dest.writeString(companyPosition);
        dest.writeStringList(errorReportList);
        dest.writeLong(taskCollectId);
        dest.writeString(name);
        // Writes the field as it is held, not through getTaskPhotoTagList, so a list that was
        // never loaded is sent as null and no database query runs here.
        dest.writeTypedList(taskPhotoTagList);
        dest.writeInt(reportErrorScore);
    }

    public List<String> getError_report_list() {
        return errorReportList;
    }

    public void setError_report_list(List<String> error_report_list) {
        this.errorReportList = error_report_list;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TaskPhotoTagDbBean> getTaskPhotoTagList() {
        // The query runs outside the lock, and only the first result is stored, so two racing
        // threads may both query but later callers all get one list. If the list is still null and
        // no session is attached, the call throws DaoException.
        if (taskPhotoTagList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaskPhotoTagDbBeanDao targetDao = daoSession.getTaskPhotoTagDbBeanDao();
            List<TaskPhotoTagDbBean> taskPhotoTagListNew = targetDao
                    ._queryTaskCollectDbBean_TaskPhotoTagList(dbId);
            synchronized (this) {
                if (taskPhotoTagList == null) {
                    taskPhotoTagList = taskPhotoTagListNew;
                }
            }
        }
        return taskPhotoTagList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTaskPhotoTagList() {
        // Clearing the field makes the next getter call query again by dbId; the method is
        // synchronized so the clear cannot interleave with the assignment inside the getter's
        // lock.
        taskPhotoTagList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Each active operation needs the DAO set by __setDaoSession; without it, delete, refresh
        // and update throw DaoException.
        if (taskCollectDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskCollectDbBeanDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (taskCollectDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskCollectDbBeanDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (taskCollectDbBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        taskCollectDbBeanDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh, update and loading a list
        // that is not yet resolved all throw.
        taskCollectDbBeanDao = daoSession != null ? daoSession.getTaskCollectDbBeanDao() : null;
    }
}
