/*
 * Gives one DAO per entity, all bound to one Database and one identity scope type. The constructor
 * copies each DAO's config from the master's map, sets up its identity cache, builds the DAO and
 * registers it under its entity class so the base session's generic calls can find it; clear
 * empties every cache.
 */
package com.cymemex.database;

import com.cymemex.model.PhotosBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.VideosBean;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.ReportError;
import com.cymemex.model.XGNotification;
import com.cymemex.model.XGTransparentMsg;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries its own identity cache, which clear
     * empties.
     */
    private final DaoConfig photosBeanDaoConfig;
    private final DaoConfig dataListBeanDaoConfig;
    private final DaoConfig videosBeanDaoConfig;
    private final DaoConfig savedTaskPackageDaoConfig;
    private final DaoConfig tasksBeanDaoConfig;
    private final DaoConfig savedTaskDaoConfig;
    private final DaoConfig reportErrorDaoConfig;
    private final DaoConfig xGNotificationDaoConfig;
    private final DaoConfig xGTransparentMsgDaoConfig;

    /**
     * Created once in the constructor and returned by the getters for the whole life of the
     * session.
     */
    private final PhotosBeanDao photosBeanDao;
    private final DataListBeanDao dataListBeanDao;
    private final VideosBeanDao videosBeanDao;
    private final SavedTaskPackageDao savedTaskPackageDao;
    private final TasksBeanDao tasksBeanDao;
    private final SavedTaskDao savedTaskDao;
    private final ReportErrorDao reportErrorDao;
    private final XGNotificationDao xGNotificationDao;
    private final XGTransparentMsgDao xGTransparentMsgDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes; a missing one makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's config and from
        // other sessions built from the same map.
        photosBeanDaoConfig = daoConfigMap.get(PhotosBeanDao.class).clone();
        // type picks the cache: with Session, loading the same key twice gives back one object;
        // with None nothing is cached.
        photosBeanDaoConfig.initIdentityScope(type);

        dataListBeanDaoConfig = daoConfigMap.get(DataListBeanDao.class).clone();
        dataListBeanDaoConfig.initIdentityScope(type);

        videosBeanDaoConfig = daoConfigMap.get(VideosBeanDao.class).clone();
        videosBeanDaoConfig.initIdentityScope(type);

        savedTaskPackageDaoConfig = daoConfigMap.get(SavedTaskPackageDao.class).clone();
        savedTaskPackageDaoConfig.initIdentityScope(type);

        tasksBeanDaoConfig = daoConfigMap.get(TasksBeanDao.class).clone();
        tasksBeanDaoConfig.initIdentityScope(type);

        savedTaskDaoConfig = daoConfigMap.get(SavedTaskDao.class).clone();
        savedTaskDaoConfig.initIdentityScope(type);

        reportErrorDaoConfig = daoConfigMap.get(ReportErrorDao.class).clone();
        reportErrorDaoConfig.initIdentityScope(type);

        xGNotificationDaoConfig = daoConfigMap.get(XGNotificationDao.class).clone();
        xGNotificationDaoConfig.initIdentityScope(type);

        xGTransparentMsgDaoConfig = daoConfigMap.get(XGTransparentMsgDao.class).clone();
        xGTransparentMsgDaoConfig.initIdentityScope(type);

        // Each DAO is built on the cloned config prepared above, so it reads and writes through
        // this session's identity cache.
        photosBeanDao = new PhotosBeanDao(photosBeanDaoConfig, this);
        dataListBeanDao = new DataListBeanDao(dataListBeanDaoConfig, this);
        videosBeanDao = new VideosBeanDao(videosBeanDaoConfig, this);
        savedTaskPackageDao = new SavedTaskPackageDao(savedTaskPackageDaoConfig, this);
        tasksBeanDao = new TasksBeanDao(tasksBeanDaoConfig, this);
        savedTaskDao = new SavedTaskDao(savedTaskDaoConfig, this);
        reportErrorDao = new ReportErrorDao(reportErrorDaoConfig, this);
        xGNotificationDao = new XGNotificationDao(xGNotificationDaoConfig, this);
        xGTransparentMsgDao = new XGTransparentMsgDao(xGTransparentMsgDaoConfig, this);

        // Maps entity class to DAO so the base session's generic methods, such as insert or load
        // by entity class, reach the right DAO; an entity not registered here cannot go through
        // them.
        registerDao(PhotosBean.class, photosBeanDao);
        registerDao(DataListBean.class, dataListBeanDao);
        registerDao(VideosBean.class, videosBeanDao);
        registerDao(SavedTaskPackage.class, savedTaskPackageDao);
        registerDao(TasksBean.class, tasksBeanDao);
        registerDao(SavedTask.class, savedTaskDao);
        registerDao(ReportError.class, reportErrorDao);
        registerDao(XGNotification.class, xGNotificationDao);
        registerDao(XGTransparentMsg.class, xGTransparentMsgDao);
    }
    
    /**
     * Empties every identity cache without touching the database, so objects already handed out
     * stay as they are but later loads build them afresh from rows.
     */
    public void clear() {
        photosBeanDaoConfig.clearIdentityScope();
        dataListBeanDaoConfig.clearIdentityScope();
        videosBeanDaoConfig.clearIdentityScope();
        savedTaskPackageDaoConfig.clearIdentityScope();
        tasksBeanDaoConfig.clearIdentityScope();
        savedTaskDaoConfig.clearIdentityScope();
        reportErrorDaoConfig.clearIdentityScope();
        xGNotificationDaoConfig.clearIdentityScope();
        xGTransparentMsgDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance every time; it stays usable only while the
     * underlying Database is open.
     */
    public PhotosBeanDao getPhotosBeanDao() {
        return photosBeanDao;
    }

    public DataListBeanDao getDataListBeanDao() {
        return dataListBeanDao;
    }

    public VideosBeanDao getVideosBeanDao() {
        return videosBeanDao;
    }

    public SavedTaskPackageDao getSavedTaskPackageDao() {
        return savedTaskPackageDao;
    }

    public TasksBeanDao getTasksBeanDao() {
        return tasksBeanDao;
    }

    public SavedTaskDao getSavedTaskDao() {
        return savedTaskDao;
    }

    public ReportErrorDao getReportErrorDao() {
        return reportErrorDao;
    }

    public XGNotificationDao getXGNotificationDao() {
        return xGNotificationDao;
    }

    public XGTransparentMsgDao getXGTransparentMsgDao() {
        return xGTransparentMsgDao;
    }

}
