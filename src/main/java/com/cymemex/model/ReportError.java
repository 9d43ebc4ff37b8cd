/*
 * A greenDAO entity for an error report. It holds a cause code and text, plain and encrypted
 * coordinates, a type, and a relation id and parent id tying the report to another record. It also
 * has a to-many list of photos. The photos are loaded lazily through the DaoSession that greenDAO
 * injects with __setDaoSession. That same call sets the ReportErrorDao used by delete, refresh and
 * update, so these methods throw DaoException on an entity that was never attached. equals and
 * hashCode identify a report only by type, relationId and parentId. Some fields carry Gson's
 * @Expose, which matters only when Gson is configured to serialize exposed fields alone.
 */
package com.cymemex.model;

import com.cymemex.database.DaoSession;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.ReportErrorDao;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ReportError {
    /**
     * The database key. It is also the key passed to the photo query in getPhotos.
     */
    private Long id;
    @Expose
    private List<PhotosBean> photos;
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
    @SerializedName("error_cause_txt")
    private String errorCauseTxt;
    @Expose
    private String error_cause;
    /**
     * relationId and parentId, together with type, form the identity used by equals and hashCode.
     */
    protected long relationId;
    protected String parentId;
    @Expose
    private int type;
    /**
     * Used internally by greenDAO. Do not modify.
     */
    private transient DaoSession daoSession;
    /**
     * Used internally by greenDAO. Do not modify.
     */
    private transient ReportErrorDao myDao;


    /**
     * Two reports are equal when their type, relationId and raw parentId match. The id, the
     * coordinates, the causes and the photos are ignored, so a HashSet keeps only one report per
     * such triple. A null parentId and an empty one compare as different, even though getParentId
     * returns "" for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReportError that = (ReportError) o;
        if (type != that.type)
            return false;
        if (relationId != that.relationId)
            return false;
        return parentId != null ? parentId.equals(that.parentId) : that.parentId == null;
    }

    /**
     * Combines the same three fields as equals with the usual multiplier of 31. relationId is
     * folded to 32 bits by xor-ing its high and low halves. For example, type=2,
     * relationId=(1L<<32)|5 and parentId=null gives 2, then 31*2+4=66, then 31*66+0=2046.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (int) (relationId ^ (relationId >>> 32));
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        return result;
    }

    public ReportError() {
    }

    /**
     * Sets every persisted column. photos and the DAO references are left null, so photos are
     * fetched on the first getPhotos call once the entity is attached.
     */
    public ReportError(Long id, String errorCauseTxt, String error_cause,
                       double dotLat, double dotLng, int type, long relationId, String parentId,
                       String dotEncryptLat, String dotEncryptLng) {
        this.id = id;
        this.errorCauseTxt = errorCauseTxt;
        this.error_cause = error_cause;
        this.dotLat = dotLat;
        this.dotLng = dotLng;
        this.type = type;
        this.relationId = relationId;
        this.parentId = parentId;
        this.dotEncryptLat = dotEncryptLat;
        this.dotEncryptLng = dotEncryptLng;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getErrorCauseTxt() {
        return this.errorCauseTxt;
    }

    public void setErrorCauseTxt(String errorCauseTxt) {
        this.errorCauseTxt = errorCauseTxt;
    }

    public String getError_cause() {
        return this.error_cause;
    }

    public void setError_cause(String error_cause) {
        this.error_cause = error_cause;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public double getDotLat() {
        return this.dotLat;
    }

    public void setDotLat(double dotLat) {
        this.dotLat = dotLat;
    }

    public double getDotLng() {
        return this.dotLng;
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

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "" instead of null so callers can use the value directly. equals and hashCode still
     * read the raw field.
     */
    public String getParentId() {
        if (parentId == null){
            return "";
        }
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PhotosBean> getPhotos() {
        // A list already present, whether loaded earlier or set through setPhotos, is returned
        // without touching the database.
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotosBeanDao targetDao = daoSession.getPhotosBeanDao();
            // Looks up the photos whose foreign key matches this report's id.
            List<PhotosBean> photosNew = targetDao._queryReportError_Photos(id);
            // Rechecks under the lock, so that when two threads load at once, the first list
            // stored wins and both callers return the same list.
            synchronized (this) {
                if (photos == null) {
                    photos = photosNew;
                }
            }
        }
        return photos;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPhotos() {
        // Only clears the cached list. The next getPhotos call then queries again and needs an
        // attached session.
        photos = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. A report built with a constructor and never loaded
        // or inserted through greenDAO fails here.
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
        // Passing null detaches the entity. After that, getPhotos on an empty cache, delete,
        // refresh and update all throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getReportErrorDao() : null;
    }


}
