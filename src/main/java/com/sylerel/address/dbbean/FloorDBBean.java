package com.sylerel.address.dbbean;

import com.sylerel.address.greenDao.CompanyPhotoDbBeanDao;
import com.sylerel.address.greenDao.DaoSession;
import com.sylerel.address.greenDao.FloorDBBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity. Its companyPhotoDbBeans list is loaded lazily, by this entity's id, through the
 * attached DaoSession.
 */
public class FloorDBBean {
    private Long id;
    private Long tId;
    private String floorName;
    /**
     * Boxed, so it is null rather than 0 after the no-arg constructor. Unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer hasUploading;//0没有正在上传，1正在上传

    private List<CompanyPhotoDbBean> companyPhotoDbBeans;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient FloorDBBeanDao floorDBBeanDao;

    public FloorDBBean(Long id, Long tId, String floorName, Integer hasUploading) {
        this.id = id;
        this.tId = tId;
        this.floorName = floorName;
        this.hasUploading = hasUploading;
    }

    public FloorDBBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTId() {
        return this.tId;
    }

    public void setTId(Long tId) {
        this.tId = tId;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public Integer getHasUploading() {
        return this.hasUploading;
    }

    public void setHasUploading(Integer hasUploading) {
        this.hasUploading = hasUploading;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CompanyPhotoDbBean> getCompanyPhotoDbBeans() {
        if (companyPhotoDbBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyPhotoDbBeanDao targetDao = daoSession.getCompanyPhotoDbBeanDao();
            // The query runs outside the lock. If two threads race, both query, but only the first
            // list is stored and every later call returns it.
            List<CompanyPhotoDbBean> companyPhotoDbBeansNew = targetDao
                    ._queryFloorDBBean_CompanyPhotoDbBeans(id);
            synchronized (this) {
                if (companyPhotoDbBeans == null) {
                    companyPhotoDbBeans = companyPhotoDbBeansNew;
                }
            }
        }
        return companyPhotoDbBeans;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCompanyPhotoDbBeans() {
        // The next getCompanyPhotoDbBeans call queries again, which needs the entity to still be
        // attached.
        companyPhotoDbBeans = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (floorDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorDBBeanDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (floorDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorDBBeanDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (floorDBBeanDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        floorDBBeanDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity. delete, refresh, update and any relation not yet
        // loaded then throw DaoException.
        this.daoSession = daoSession;
        floorDBBeanDao = daoSession != null ? daoSession.getFloorDBBeanDao() : null;
    }

}
