package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class TaskPhotoTagDbBean implements Parcelable {

    @Id(autoincrement = true)
    private Long dbId;

    @ToMany(referencedJoinProperty = "taskPhotoTagDBId")
    private List<PhotoTagDbBean> tagPhotoList;

    @Expose
    private long taskCollectId;

    @Expose
    @SerializedName("is_required")
    private int is_required;

    @Expose
    @SerializedName("tag_txt")
    private String tag_txt;

    @SerializedName("tag")
    private String tag;

    @Generated(hash = 1143392150)
    public TaskPhotoTagDbBean(Long dbId, long taskCollectId, int is_required,
                              String tag_txt, String tag, long relationId) {
        this.dbId = dbId;
        this.taskCollectId = taskCollectId;
        this.is_required = is_required;
        this.tag_txt = tag_txt;
        this.tag = tag;
        this.relationId = relationId;
    }

    @Generated(hash = 258673277)
    public TaskPhotoTagDbBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Long getTaskCollectId() {
        return this.taskCollectId;
    }

    public void setTaskCollectId(Long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }

    public int getIs_required() {
        return this.is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getTag_txt() {
        return this.tag_txt;
    }

    public void setTag_txt(String tag_txt) {
        this.tag_txt = tag_txt;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getRelationId() {
        return this.relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    @Generated(hash = 1785747057)
    public List<PhotoTagDbBean> getTagPhotoList() {
        if (tagPhotoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoTagDbBeanDao targetDao = daoSession.getPhotoTagDbBeanDao();
            List<PhotoTagDbBean> tagPhotoListNew = targetDao
                    ._queryTaskPhotoTagDbBean_TagPhotoList(dbId);
            synchronized (this) {
                if (tagPhotoList == null) {
                    tagPhotoList = tagPhotoListNew;
                }
            }
        }
        return tagPhotoList;
    }

    protected TaskPhotoTagDbBean(Parcel in) {
        this.dbId = (Long) in.readValue(Long.class.getClassLoader());
        this.taskCollectId = in.readLong();
        this.is_required = in.readInt();
        this.tag_txt = in.readString();
        this.tag = in.readString();
        this.tagPhotoList = in.createTypedArrayList(PhotoTagDbBean.CREATOR);
        this.relationId = in.readLong();
    }
    protected long relationId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.dbId);
        dest.writeLong(this.taskCollectId);
        dest.writeInt(this.is_required);
        dest.writeString(this.tag_txt);
        dest.writeString(this.tag);
        dest.writeTypedList(this.tagPhotoList);
        dest.writeLong(this.relationId);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 833251139)
    public synchronized void resetTagPhotoList() {
        tagPhotoList = null;
    }

    public static final Creator<TaskPhotoTagDbBean> CREATOR = new Creator<TaskPhotoTagDbBean>() {
        @Override
        public TaskPhotoTagDbBean createFromParcel(Parcel source) {
            return new TaskPhotoTagDbBean(source);
        }

        @Override
        public TaskPhotoTagDbBean[] newArray(int size) {
            return new TaskPhotoTagDbBean[size];
        }
    };

    /** Used for active entity operations. */
    @Generated(hash = 945077625)
    private transient TaskPhotoTagDbBeanDao myDao;

    @Generated(hash = 128553479)
    private transient DaoSession daoSession;

    @Generated(hash = 1352490119)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaskPhotoTagDbBeanDao() : null;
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

    public void setTaskCollectId(long taskCollectId) {
        this.taskCollectId = taskCollectId;
    }
}
