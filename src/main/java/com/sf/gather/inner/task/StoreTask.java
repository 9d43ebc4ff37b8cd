/*
 * Runnable that inserts one item through a Dao and then tells a storage listener which kind of
 * item was stored.
 */
package com.sf.gather.inner.task;

import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.store.Dao;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.log.DebugLoger;

import java.lang.ref.WeakReference;

public class StoreTask<T> implements Runnable {

    /**
     * Weak references let the dao and listener be collected while the task waits; a cleared
     * reference just skips its step.
     */
    private WeakReference<Dao> daoRef;
    private WeakReference<Divertor.StorageListener> listenerRef;
    private T item;

    public StoreTask(Dao<T> dao, Divertor.StorageListener listener, T item) {
        this.daoRef = new WeakReference<Dao>(dao);
        this.listenerRef = new WeakReference<>(listener);
        this.item = item;
    }

    @Override
    public void run() {
        DebugLoger.d("StoreTask", "store=" + item);
        Dao dao = daoRef.get();
        if (dao != null) {
            dao.insert(item);
        }
        // The listener is still notified when the dao was cleared and nothing was inserted.
        Divertor.StorageListener listener = listenerRef.get();
        if (listener != null) {
            // Any item that is not an EventEntity, such as a QueryEntity, is reported as a query
            // store.
            if (item instanceof EventEntity) {
                listener.onEventStore();
            } else {
                listener.onQueryStore();
            }
        }
    }
}
