/*
 * Front end for caching gathered data. The constructor binds the shared StorageDb and one EventDao
 * and one QueryDao to it. Each store call wraps an entity, its DAO and the current listener in a
 * StoreTask, hands it to the shared Disposor event pool and returns without waiting. The getters
 * expose the DAOs for reads and deletes outside this class, and aboveMemThreshold lets a caller
 * check disk usage before storing.
 */
package com.sf.gather.inner;

import android.content.Context;

import com.sf.gather.inner.disposor.Disposor;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.StorageDb;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.inner.store.entity.QueryEntity;
import com.sf.gather.inner.task.StoreTask;

/**
 * 描述：数据存储
 */
public class Divertor {

    public static final String LOG_TAG = "Divertor";

    private Context context;
    private String appId;
    private StorageDb db;
    private EventDao eventDao;
    private QueryDao queryDao;
    private StorageListener storageListener;

    public Divertor(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        // StorageDb is one per process, so only the first call's context and appId build it, and
        // every Divertor shares that database.
        this.db = StorageDb.getInstance(context, appId);
        eventDao = new EventDao(db);
        queryDao = new QueryDao(db);
    }

    public boolean aboveMemThreshold(long targetBytes) {
        return db.aboveMemThreshold(targetBytes);
    }

    /**
     * 自定义事件进行缓存时，任务丢入线程队列即返回，队列已满时最旧的任务将被抛弃
     */
    public void storeEvent(EventEntity event) {
        // The listener is read at this moment, so a listener set later reaches only later stores.
        Disposor.getInstance().eventThread(new StoreTask<EventEntity>(eventDao, storageListener, event));
    }

    public void storeQuery(QueryEntity query) {
        Disposor.getInstance().eventThread(new StoreTask<QueryEntity>(queryDao, storageListener, query));
    }

    public void setStoreListener(StorageListener storageListener) {
        this.storageListener = storageListener;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public QueryDao getQueryDao() {
        return queryDao;
    }

    public interface StorageListener {
        void onEventStore();

        void onQueryStore();
    }
}
