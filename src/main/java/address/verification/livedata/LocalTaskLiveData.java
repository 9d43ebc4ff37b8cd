/*
 * Holds one shared LiveData of local photo task lists, created lazily by singleton() on the main
 * thread. The private constructor makes every caller use that single instance.
 */
package address.verification.livedata;

import address.verification.model.LocalPhotoTask;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;

import java.util.List;

/**
 * 本地实体数据LiveData
 */
public class LocalTaskLiveData extends MutableLiveData<List<LocalPhotoTask>> {
    private static LocalTaskLiveData instance;

    @MainThread
    public static LocalTaskLiveData singleton() {
        if (instance == null) {
            instance = new LocalTaskLiveData();
        }
        return instance;
    }

    private LocalTaskLiveData() {
    }
}
