/*
 * Builds one DAO per registered table and hands them out for the life of a session. The
 * constructor takes the config map filled by DaoMaster and clones each entry. It gives each clone
 * an identity scope of the requested type, then builds each DAO from its clone and this session
 * and registers it under its entity class. Because the clones are private to the session, identity
 * caches are not shared between sessions made from the same master. clear empties those caches
 * without touching the database.
 */
package com.sylerel.address.greenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.sylerel.address.dbbean.CompanyPhotoDbBean;
import com.sylerel.address.dbbean.FloorDBBean;
import com.sylerel.address.dbbean.CompanyTaskDbBean;
import com.sylerel.address.dbbean.PhotoDbBean;
import com.sylerel.address.dbbean.TaskDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.dbbean.PhotoBuildDbBean;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.dbbean.ComPanyPhotoTagDbBean;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.dbbean.DelPhotoUpload;

import com.sylerel.address.greenDao.CompanyPhotoDbBeanDao;
import com.sylerel.address.greenDao.FloorDBBeanDao;
import com.sylerel.address.greenDao.CompanyTaskDbBeanDao;
import com.sylerel.address.greenDao.PhotoDbBeanDao;
import com.sylerel.address.greenDao.TaskDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.DelPhotoUploadDao;


/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one holds this session's identity scope,
     * which the DAO of the same name uses.
     */
    private final DaoConfig companyPhotoDbBeanDaoConfig;
    private final DaoConfig floorDBBeanDaoConfig;
    private final DaoConfig companyTaskDbBeanDaoConfig;
    private final DaoConfig photoDbBeanDaoConfig;
    private final DaoConfig taskDbBeanDaoConfig;
    private final DaoConfig taskItemDbBeanDaoConfig;
    private final DaoConfig taskCollectDbBeanDaoConfig;
    private final DaoConfig taskPhotoTagDbBeanDaoConfig;
    private final DaoConfig photoBuildDbBeanDaoConfig;
    private final DaoConfig floorCompanyDBBeanDaoConfig;
    private final DaoConfig comPanyPhotoTagDbBeanDaoConfig;
    private final DaoConfig photoTagDbBeanDaoConfig;
    private final DaoConfig imageUploadDaoConfig;
    private final DaoConfig delPhotoUploadDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters below.
     */
    private final CompanyPhotoDbBeanDao companyPhotoDbBeanDao;
    private final FloorDBBeanDao floorDBBeanDao;
    private final CompanyTaskDbBeanDao companyTaskDbBeanDao;
    private final PhotoDbBeanDao photoDbBeanDao;
    private final TaskDbBeanDao taskDbBeanDao;
    private final TaskItemDbBeanDao taskItemDbBeanDao;
    private final TaskCollectDbBeanDao taskCollectDbBeanDao;
    private final TaskPhotoTagDbBeanDao taskPhotoTagDbBeanDao;
    private final PhotoBuildDbBeanDao photoBuildDbBeanDao;
    private final FloorCompanyDBBeanDao floorCompanyDBBeanDao;
    private final ComPanyPhotoTagDbBeanDao comPanyPhotoTagDbBeanDao;
    private final PhotoTagDbBeanDao photoTagDbBeanDao;
    private final ImageUploadDao imageUploadDao;
    private final DelPhotoUploadDao delPhotoUploadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database, so session-wide calls such as insert or runInTx work
        // on it.
        super(db);

        // daoConfigMap must hold an entry for each of these DAO classes, which DaoMaster's
        // constructor registers. Cloning keeps this session's cache out of the master's shared
        // config.
        companyPhotoDbBeanDaoConfig = daoConfigMap.get(CompanyPhotoDbBeanDao.class).clone();
        // With IdentityScopeType.Session, loading id 7 twice returns the same object; with None,
        // each load builds a new one.
        companyPhotoDbBeanDaoConfig.initIdentityScope(type);

        floorDBBeanDaoConfig = daoConfigMap.get(FloorDBBeanDao.class).clone();
        floorDBBeanDaoConfig.initIdentityScope(type);

        companyTaskDbBeanDaoConfig = daoConfigMap.get(CompanyTaskDbBeanDao.class).clone();
        companyTaskDbBeanDaoConfig.initIdentityScope(type);

        photoDbBeanDaoConfig = daoConfigMap.get(PhotoDbBeanDao.class).clone();
        photoDbBeanDaoConfig.initIdentityScope(type);

        taskDbBeanDaoConfig = daoConfigMap.get(TaskDbBeanDao.class).clone();
        taskDbBeanDaoConfig.initIdentityScope(type);

        taskItemDbBeanDaoConfig = daoConfigMap.get(TaskItemDbBeanDao.class).clone();
        taskItemDbBeanDaoConfig.initIdentityScope(type);

        taskCollectDbBeanDaoConfig = daoConfigMap.get(TaskCollectDbBeanDao.class).clone();
        taskCollectDbBeanDaoConfig.initIdentityScope(type);

        taskPhotoTagDbBeanDaoConfig = daoConfigMap.get(TaskPhotoTagDbBeanDao.class).clone();
        taskPhotoTagDbBeanDaoConfig.initIdentityScope(type);

        photoBuildDbBeanDaoConfig = daoConfigMap.get(PhotoBuildDbBeanDao.class).clone();
        photoBuildDbBeanDaoConfig.initIdentityScope(type);

        floorCompanyDBBeanDaoConfig = daoConfigMap.get(FloorCompanyDBBeanDao.class).clone();
        floorCompanyDBBeanDaoConfig.initIdentityScope(type);

        comPanyPhotoTagDbBeanDaoConfig = daoConfigMap.get(ComPanyPhotoTagDbBeanDao.class).clone();
        comPanyPhotoTagDbBeanDaoConfig.initIdentityScope(type);

        photoTagDbBeanDaoConfig = daoConfigMap.get(PhotoTagDbBeanDao.class).clone();
        photoTagDbBeanDaoConfig.initIdentityScope(type);

        imageUploadDaoConfig = daoConfigMap.get(ImageUploadDao.class).clone();
        imageUploadDaoConfig.initIdentityScope(type);

        delPhotoUploadDaoConfig = daoConfigMap.get(DelPhotoUploadDao.class).clone();
        delPhotoUploadDaoConfig.initIdentityScope(type);

        // Each DAO gets its own cloned config plus this session; entity DAOs such as
        // CompanyTaskDbBeanDao keep the session for attachEntity.
        companyPhotoDbBeanDao = new CompanyPhotoDbBeanDao(companyPhotoDbBeanDaoConfig, this);
        floorDBBeanDao = new FloorDBBeanDao(floorDBBeanDaoConfig, this);
        companyTaskDbBeanDao = new CompanyTaskDbBeanDao(companyTaskDbBeanDaoConfig, this);
        photoDbBeanDao = new PhotoDbBeanDao(photoDbBeanDaoConfig, this);
        taskDbBeanDao = new TaskDbBeanDao(taskDbBeanDaoConfig, this);
        taskItemDbBeanDao = new TaskItemDbBeanDao(taskItemDbBeanDaoConfig, this);
        taskCollectDbBeanDao = new TaskCollectDbBeanDao(taskCollectDbBeanDaoConfig, this);
        taskPhotoTagDbBeanDao = new TaskPhotoTagDbBeanDao(taskPhotoTagDbBeanDaoConfig, this);
        photoBuildDbBeanDao = new PhotoBuildDbBeanDao(photoBuildDbBeanDaoConfig, this);
        floorCompanyDBBeanDao = new FloorCompanyDBBeanDao(floorCompanyDBBeanDaoConfig, this);
        comPanyPhotoTagDbBeanDao = new ComPanyPhotoTagDbBeanDao(comPanyPhotoTagDbBeanDaoConfig, this);
        photoTagDbBeanDao = new PhotoTagDbBeanDao(photoTagDbBeanDaoConfig, this);
        imageUploadDao = new ImageUploadDao(imageUploadDaoConfig, this);
        delPhotoUploadDao = new DelPhotoUploadDao(delPhotoUploadDaoConfig, this);

        // Maps each entity class to its DAO, so that session calls taking only an entity or a
        // class, such as insert(entity) or load(Class, key), reach the right table.
        registerDao(CompanyPhotoDbBean.class, companyPhotoDbBeanDao);
        registerDao(FloorDBBean.class, floorDBBeanDao);
        registerDao(CompanyTaskDbBean.class, companyTaskDbBeanDao);
        registerDao(PhotoDbBean.class, photoDbBeanDao);
        registerDao(TaskDbBean.class, taskDbBeanDao);
        registerDao(TaskItemDbBean.class, taskItemDbBeanDao);
        registerDao(TaskCollectDbBean.class, taskCollectDbBeanDao);
        registerDao(TaskPhotoTagDbBean.class, taskPhotoTagDbBeanDao);
        registerDao(PhotoBuildDbBean.class, photoBuildDbBeanDao);
        registerDao(FloorCompanyDBBean.class, floorCompanyDBBeanDao);
        registerDao(ComPanyPhotoTagDbBean.class, comPanyPhotoTagDbBeanDao);
        registerDao(PhotoTagDbBean.class, photoTagDbBeanDao);
        registerDao(ImageUpload.class, imageUploadDao);
        registerDao(DelPhotoUpload.class, delPhotoUploadDao);
    }
    
    /**
     * Drops the cached entities from every identity scope, so later loads build fresh objects from
     * the database; objects callers already hold are left as they are.
     */
    public void clear() {
        companyPhotoDbBeanDaoConfig.clearIdentityScope();
        floorDBBeanDaoConfig.clearIdentityScope();
        companyTaskDbBeanDaoConfig.clearIdentityScope();
        photoDbBeanDaoConfig.clearIdentityScope();
        taskDbBeanDaoConfig.clearIdentityScope();
        taskItemDbBeanDaoConfig.clearIdentityScope();
        taskCollectDbBeanDaoConfig.clearIdentityScope();
        taskPhotoTagDbBeanDaoConfig.clearIdentityScope();
        photoBuildDbBeanDaoConfig.clearIdentityScope();
        floorCompanyDBBeanDaoConfig.clearIdentityScope();
        comPanyPhotoTagDbBeanDaoConfig.clearIdentityScope();
        photoTagDbBeanDaoConfig.clearIdentityScope();
        imageUploadDaoConfig.clearIdentityScope();
        delPhotoUploadDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for as long as the session lives.
     */
    public CompanyPhotoDbBeanDao getCompanyPhotoDbBeanDao() {
        return companyPhotoDbBeanDao;
    }

    public FloorDBBeanDao getFloorDBBeanDao() {
        return floorDBBeanDao;
    }

    public CompanyTaskDbBeanDao getCompanyTaskDbBeanDao() {
        return companyTaskDbBeanDao;
    }

    public PhotoDbBeanDao getPhotoDbBeanDao() {
        return photoDbBeanDao;
    }

    public TaskDbBeanDao getTaskDbBeanDao() {
        return taskDbBeanDao;
    }

    public TaskItemDbBeanDao getTaskItemDbBeanDao() {
        return taskItemDbBeanDao;
    }

    public TaskCollectDbBeanDao getTaskCollectDbBeanDao() {
        return taskCollectDbBeanDao;
    }

    public TaskPhotoTagDbBeanDao getTaskPhotoTagDbBeanDao() {
        return taskPhotoTagDbBeanDao;
    }

    public PhotoBuildDbBeanDao getPhotoBuildDbBeanDao() {
        return photoBuildDbBeanDao;
    }

    public FloorCompanyDBBeanDao getFloorCompanyDBBeanDao() {
        return floorCompanyDBBeanDao;
    }

    public ComPanyPhotoTagDbBeanDao getComPanyPhotoTagDbBeanDao() {
        return comPanyPhotoTagDbBeanDao;
    }

    public PhotoTagDbBeanDao getPhotoTagDbBeanDao() {
        return photoTagDbBeanDao;
    }

    public ImageUploadDao getImageUploadDao() {
        return imageUploadDao;
    }

    public DelPhotoUploadDao getDelPhotoUploadDao() {
        return delPhotoUploadDao;
    }

}
