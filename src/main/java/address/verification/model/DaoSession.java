/*
 * greenDAO session that owns one DAO for AddressPhotoUploadLog and one for LocalPhotoTask. For
 * each, the constructor copies the DAO config from the map and gives it an identity scope of the
 * requested type. It then builds the DAO and registers it for its entity class, so the session's
 * generic methods can find it.
 */
package address.verification.model;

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

    private final DaoConfig addressPhotoUploadLogDaoConfig;
    private final DaoConfig localPhotoTaskDaoConfig;

    private final AddressPhotoUploadLogDao addressPhotoUploadLogDao;
    private final LocalPhotoTaskDao localPhotoTaskDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope. The map must hold both
        // DAO classes, or get() returns null and the constructor throws.
        addressPhotoUploadLogDaoConfig = daoConfigMap.get(AddressPhotoUploadLogDao.class).clone();
        addressPhotoUploadLogDaoConfig.initIdentityScope(type);

        localPhotoTaskDaoConfig = daoConfigMap.get(LocalPhotoTaskDao.class).clone();
        localPhotoTaskDaoConfig.initIdentityScope(type);

        addressPhotoUploadLogDao = new AddressPhotoUploadLogDao(addressPhotoUploadLogDaoConfig, this);
        localPhotoTaskDao = new LocalPhotoTaskDao(localPhotoTaskDaoConfig, this);

        registerDao(AddressPhotoUploadLog.class, addressPhotoUploadLogDao);
        registerDao(LocalPhotoTask.class, localPhotoTaskDao);
    }
    
    /**
     * Empties both identity caches, so later loads build entities from the database instead of
     * returning cached instances.
     */
    public void clear() {
        addressPhotoUploadLogDaoConfig.clearIdentityScope();
        localPhotoTaskDaoConfig.clearIdentityScope();
    }

    public AddressPhotoUploadLogDao getAddressPhotoUploadLogDao() {
        return addressPhotoUploadLogDao;
    }

    public LocalPhotoTaskDao getLocalPhotoTaskDao() {
        return localPhotoTaskDao;
    }

}
