package com.sylerel.address.dbbean;

import com.sylerel.address.greenDao.CompanyTaskDbBeanDao;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.FloorDBBeanDao;
import com.sylerel.address.greenDao.PhotoDbBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity. The photos and floorDBBeans lists load lazily through the attached DaoSession.
 * The transient fields keep the session and DAO out of Gson output.
 */
public class CompanyTaskDbBean {
    private Long id;
    private int taskId;
    private String mark;
    private String title;
    private String address;
    private String lng;
    private String lat;
    private List<FloorDBBean> floorDBBeans;

    private List<PhotoDbBean> photos;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CompanyTaskDbBeanDao myDao;
    /**
     * Arguments run id, taskId, title, address, lng, lat, mark. mark comes last even though it is
     * declared third.
     */
    public CompanyTaskDbBean(Long id, int taskId, String title, String address,
            String lng, String lat, String mark) {
        this.id = id;
        this.taskId = taskId;
        this.title = title;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
        this.mark = mark;
    }
    public CompanyTaskDbBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getTaskId() {
        return this.taskId;
    }
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getAddress() {
        return this.address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getLng() {
        return this.lng;
    }
    public void setLng(String lng) {
        this.lng = lng;
    }
    public String getLat() {
        return this.lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
    /**
     * Queries only on the first call. Once loaded, the cached list is returned even after the
     * entity is detached. Before that, a detached entity throws DaoException.
     */
    public List<PhotoDbBean> getPhotos() {
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoDbBeanDao targetDao = daoSession.getPhotoDbBeanDao();
            // The query runs outside the lock, so two threads may both query. The check inside the
            // lock keeps the first result, and every caller then sees that same list.
            List<PhotoDbBean> photosNew = targetDao._queryCompanyTaskDbBean_Photos(id);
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
        photos = null;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<FloorDBBean> getFloorDBBeans() {
        if (floorDBBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FloorDBBeanDao targetDao = daoSession.getFloorDBBeanDao();
            List<FloorDBBean> floorDBBeansNew = targetDao
                    ._queryCompanyTaskDbBean_FloorDBBeans(id);
            synchronized (this) {
                if (floorDBBeans == null) {
                    floorDBBeans = floorDBBeansNew;
                }
            }
        }
        return floorDBBeans;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFloorDBBeans() {
        floorDBBeans = null;
    }
    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, after which delete, refresh and update throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCompanyTaskDbBeanDao() : null;
    }
    
    
}
