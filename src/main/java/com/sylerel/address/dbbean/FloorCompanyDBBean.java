/*
 * Represents one floor of a company task: its name, the task it belongs to, a save position, a
 * selected flag and a list of photo-tag rows loaded lazily through a greenDAO session. Once
 * __setDaoSession attaches a session, getCompanyPhotoDbBeans queries the rows by dbId on first
 * use, and delete, refresh and update go through the floor's own DAO. The Parcelable form writes
 * the loaded list itself, so an unparceled copy keeps the list it was sent with but has no
 * session.
 */
package com.sylerel.address.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 楼层的标题
 */

public class FloorCompanyDBBean implements Parcelable {
    /**
     * Boxed so that a floor not yet stored can carry null, which is why the Parcel format writes a
     * presence byte before it.
     */
    private Long dbId;
    private String floorName;
    private long taskDbId;
    private int currentPosition=-1;//当前保存照片是在位置

    /**
     * Defaults to false. The pairs isSelceted/setSelceted and getIsSelceted/setIsSelceted both
     * read and write this one field.
     */
    private boolean isSelceted=false;

    /**
     * Null means the list is not yet loaded: the getter fills it from the session, and
     * resetCompanyPhotoDbBeans clears it again.
     */
    private List<ComPanyPhotoTagDbBean> companyPhotoDbBeans;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient FloorCompanyDBBeanDao floorCompanyDBBeanDao;

    public FloorCompanyDBBean() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A 0 byte means the id was null;
     * otherwise the next long is the id. For example, a floor with dbId 7 is written as byte 1
     * followed by long 7.
     */
    protected FloorCompanyDBBean(Parcel in) {
        if (in.readByte() == 0) {
            dbId = null;
        } else {
            dbId = in.readLong();
        }
        this.floorName = in.readString();
        this.companyPhotoDbBeans = in.createTypedArrayList(ComPanyPhotoTagDbBean.CREATOR);
        this.taskDbId = in.readLong();
        this.currentPosition = in.readInt();
        this.isSelceted = in.readByte() != 0;
    }

    /**
     * Leaves the photo-tag list null, so the list is loaded on the first getCompanyPhotoDbBeans
     * call after a session is attached.
     */
    public FloorCompanyDBBean(Long dbId, String floorName, long taskDbId,
                              int currentPosition, boolean isSelceted) {
        this.dbId = dbId;
        this.floorName = floorName;
        this.taskDbId = taskDbId;
        this.currentPosition = currentPosition;
        this.isSelceted = isSelceted;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public boolean isSelceted() {
        return isSelceted;
    }

    public void setSelceted(boolean selceted) {
        isSelceted = selceted;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ComPanyPhotoTagDbBean> getCompanyPhotoDbBeans() {
        // The query runs outside the lock, so two threads may both query, but the synchronized
        // re-check keeps only the first result. If the list is already set, no session is needed.
        if (companyPhotoDbBeans == null) {
            final DaoSession daoSession = this.daoSession;
            // Throws when the list has not been loaded and no session is attached, which also
            // covers an unparceled floor whose list was sent as null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComPanyPhotoTagDbBeanDao targetDao = daoSession.getComPanyPhotoTagDbBeanDao();
            List<ComPanyPhotoTagDbBean> companyPhotoDbBeansNew = targetDao
                    ._queryFloorCompanyDBBean_CompanyPhotoDbBeans(dbId);
            synchronized (this) {
                if (companyPhotoDbBeans == null) {
                    companyPhotoDbBeans = companyPhotoDbBeansNew;
                }
            }
        }
        return companyPhotoDbBeans;
    }

    public long getTaskDbId() {
        return taskDbId;
    }

    public void setTaskDbId(long taskDbId) {
        this.taskDbId = taskDbId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // presence flag for the nullable id, then the id itself
        if (dbId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(dbId);
        }
        dest.writeString(this.floorName);
        // Writes the field itself rather than calling the getter, so a list that was never loaded
        // goes out as null instead of starting a query.
        dest.writeTypedList(this.companyPhotoDbBeans);
        dest.writeLong(this.taskDbId);
        dest.writeInt(this.currentPosition);
        dest.writeByte((byte) (isSelceted ? 1 : 0));
    }


    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCompanyPhotoDbBeans() {
        companyPhotoDbBeans = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (floorCompanyDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorCompanyDBBeanDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (floorCompanyDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorCompanyDBBeanDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (floorCompanyDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorCompanyDBBeanDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity and also clears the DAO, so delete, refresh and update
        // then throw.
        this.daoSession = daoSession;
        floorCompanyDBBeanDao = daoSession != null ? daoSession.getFloorCompanyDBBeanDao() : null;
    }

    public boolean getIsSelceted() {
        return this.isSelceted;
    }

    public void setIsSelceted(boolean isSelceted) {
        this.isSelceted = isSelceted;
    }

    public static final Parcelable.Creator<FloorCompanyDBBean> CREATOR = new Parcelable.Creator<FloorCompanyDBBean>() {
        @Override
        public FloorCompanyDBBean createFromParcel(Parcel in) {
            return new FloorCompanyDBBean(in);
        }

        @Override
        public FloorCompanyDBBean[] newArray(int size) {
            return new FloorCompanyDBBean[size];
        }
    };
}
