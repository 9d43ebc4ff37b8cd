/*
 * Keeps the collector's locally created photo tasks in the database and in a shared LiveData, and
 * fetches the published task types from the server. Each successful insert, update or delete
 * queries the table again and posts the fresh list, so observers of getLocalTasks see each change;
 * the constructor does this once as well. The type request runs asynchronously through Retrofit.
 * It stores the published list in LocalTaskType for lookup by value and posts it to
 * localTaskTypes.
 */
package address.verification.viewmodel;

import address.verification.db.LibDataBase;
import address.verification.livedata.LocalTaskLiveData;
import address.verification.livedata.LocalTaskTypeLiveData;
import address.verification.model.LocalPhotoTask;
import address.verification.model.LocalPhotoTaskDao;
import address.verification.model.LocalTaskType;
import address.verification.model.LocalTaskTypeResult;
import address.verification.network.ApiClient;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ConfigReader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The collector's local photo tasks (local-task-db) and the task types published for the channel.
 */
public class LocalTaskViewModel extends ViewModel {
    /**
     * Taken from the session of LibDataBase.singleton, so every instance of this view model writes
     * to the same table.
     */
    private final LocalPhotoTaskDao taskDao;
    private final ApiClient apiClient;
    /**
     * Belongs to this instance, unlike the task list LiveData, which is a shared singleton.
     */
    private final LocalTaskTypeLiveData localTaskTypes = new LocalTaskTypeLiveData();

    /**
     * Package-private, so instances come from LocalTaskViewModelFactory; the first reload queries
     * the database synchronously on the calling thread.
     */
    LocalTaskViewModel(Context context) {
        taskDao = LibDataBase.singleton(context).getGreenDaoSession().getLocalPhotoTaskDao();
        apiClient = new ApiClient(ConfigReader.singleInstance(context).getAddressPhotoBaseUrl());
        reloadLocalTasks();
    }

    /**
     * The tasks of the current user (LbsSdk.getUserId()), refreshed after every change.
     */
    public LocalTaskLiveData getLocalTasks() {
        return LocalTaskLiveData.singleton();
    }

    public LocalTaskTypeLiveData getLocalTaskTypes() {
        return localTaskTypes;
    }

    /**
     * Asks the server for the published types. A failed request leaves the known types as they
     * were and emits them again, so an observer waiting for the answer always gets one.
     */
    public void loadTaskTypes() {
        // enqueue returns at once, and the callbacks run later on Retrofit's callback executor.
        apiClient.getLocalTaskTypes().enqueue(new Callback<LocalTaskTypeResult>() {
            @Override
            public void onResponse(@NonNull Call<LocalTaskTypeResult> call, @NonNull Response<LocalTaskTypeResult> response) {
                LocalTaskTypeResult result = response.body();
                if (result != null && result.isSuccess()) {
                    // The static list is updated before posting, so an observer reacting to the
                    // new value can already look types up by value.
                    LocalTaskType.setPublishedTypes(result.getData());
                    localTaskTypes.postValue(result.getData());
                } else {
                    Timber.i("Loading local task types failed: %s", result == null ? response.code() : result.message);
                    // Posting the current value again, which may be null before any success, wakes
                    // observers without changing what they hold.
                    localTaskTypes.postValue(localTaskTypes.getValue());
                }
            }

            @Override
            public void onFailure(@NonNull Call<LocalTaskTypeResult> call, @NonNull Throwable t) {
                Timber.i(t, "Loading local task types failed");
                localTaskTypes.postValue(localTaskTypes.getValue());
            }
        });
    }

    /**
     * Returns the new row id, or -1 when the task could not be stored.
     */
    public long insertTask(LocalPhotoTask task) {
        try {
            // insert returns the new row id and also sets it on the task.
            long id = taskDao.insert(task);
            reloadLocalTasks();
            return id;
        } catch (Exception e) {
            Timber.e(e, "Insert local photo task failed");
            return -1;
        }
    }

    public boolean updateTask(LocalPhotoTask task) {
        try {
            // update matches the row by id, so the task needs an id from an earlier insert or
            // load.
            taskDao.update(task);
            reloadLocalTasks();
            return true;
        } catch (Exception e) {
            Timber.e(e, "Update local photo task failed");
            return false;
        }
    }

    public boolean deleteTask(LocalPhotoTask task) {
        try {
            taskDao.delete(task);
            reloadLocalTasks();
            return true;
        } catch (Exception e) {
            Timber.e(e, "Delete local photo task failed");
            return false;
        }
    }

    /**
     * Runs on the calling thread, and each write method calls it only after its change succeeded.
     */
    private void reloadLocalTasks() {
        String userId = LbsSdk.getUserId();
        // Without a user id, every task is listed; otherwise only that user's tasks. Ascending id
        // puts the oldest first.
        List<LocalPhotoTask> tasks = userId == null
                ? taskDao.queryBuilder().orderAsc(LocalPhotoTaskDao.Properties.Id).list()
                : taskDao.queryBuilder().where(LocalPhotoTaskDao.Properties.UserId.eq(userId))
                .orderAsc(LocalPhotoTaskDao.Properties.Id).list();
        // postValue may be called off the main thread; if several posts come before delivery,
        // observers get only the last list.
        LocalTaskLiveData.singleton().postValue(tasks);
    }
}
