/*
 * Presenter for the task map screen. It loads AOI tasks, received tasks and recommendations from
 * ApiService on the IO scheduler and passes each result or ErrorBean to the view on the main
 * thread. Location fixes from BDGatherManager go to the view, to EventBus and to static fields in
 * MainApplication. Fixes that pass a distance filter are buffered in gpsRecords and written to
 * timestamped files under DCIM/amapGps, which uploadGpsData sends every three minutes. The
 * greenDAO methods save or delete a task and its package inside one transaction, and only after
 * the commit do they change the matching folders and package.json on disk.
 */
package com.cymemex.module.task.taskmap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.NetworkConnectionException;
import com.zenlenix.rxjava.RxObserver;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.NetworkUtils;
import com.zenlenix.utils.WatermarkConfig;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.event.DeleteRefreshMapEvent;
import com.cymemex.event.LocationEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.AoiMapTask;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.RecommendTaskBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.model.UserInfo;
import com.cymemex.model.VideosBean;
import com.cymemex.model.WorkTask;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.UploadFileRequestBody;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.PolygonUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.BDGatherManager;
import com.sf.location.gather.model.BDLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

import retrofit2.Call;

/**
 * Most methods call mView.context() or other view methods without a null check, so they need an
 * attached view; only the callbacks in updateUserInfo test mView first.
 */
public class TaskMapPresenter extends BaseRxPresenter<TaskMapContract.View> implements TaskMapContract.Presenter {
    /**
     * Injected after construction. Every network method and the track upload go through it.
     */
    @Inject
    public ApiService mApiService;

    /**
     * The injector builds this presenter, so the field initialisers below run here, including the
     * one-time Hawk read of basicInfo.
     */
    @Inject
    TaskMapPresenter() {
    }

    /**
     * Buffered track points, one CSV line each in the order lat, lon, provider, location type,
     * accuracy, current millis, bearing, ending in the platform line separator. handleLocation and
     * detachView pass it to writeData and clear it only when the write succeeds.
     */
    private ArrayList<String> gpsRecords = new ArrayList<>();

    /**
     * Latest non-null fix. requestLocation replays it so the view can show a position before the
     * gatherer reports again.
     */
    public BDLocation mapLocation;
    /**
     * Set just before writeData and reset right after it, in both handleLocation and detachView.
     */
    private boolean writing = false;

    /**
     * Filled by the two delete methods inside their transaction and read again after the commit to
     * write package.json or to find the package folder.
     */
    private SavedTaskPackage savedPackage;
    /**
     * Only read and replaced through getTag and setTag.
     */
    private HashMap<String, String> tag = new HashMap<String, String>();

    /**
     * Disposed in detachView when it is non-null.
     */
    private Disposable requestDisposable;
    /**
     * Read from Hawk once, when the presenter is built. It can still be null at that point, which
     * is why handleLocation reads it again.
     */
    private BaseInfo basicInfo = Hawk.get("HAWK_KEY_BASIC_DATA");;

    /**
     * The cached fix is passed with true, the same flag handleLocation uses for the first fix, and
     * then gathering is (re)started.
     */
    @Override
    public void requestLocation() {
        if (mapLocation != null) {
            mView.receiveLocation(mapLocation, true);
        }
        requestAlwaysLocation();
    }

    /**
     * Errors thrown in doOnSubscribe, such as the offline check, reach _onError like a failed
     * request, so the view gets getAoiTaskFail either way. ResultMap turns the response into the
     * task list before the observer sees it.
     */
    @Override
    public void getAoiMapTask(Map<String, String> map) {
        // debounce and the 1000 ms delay hold the emitted response back before it is moved to the
        // main thread.
        mApiService.getAoiMapTask(map).debounce(1, TimeUnit.SECONDS)
                .delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The map is cleared on subscription, before the network check, so it is
                        // emptied even when the request then fails as offline.
                        mView.clear();
                        if (!NetworkUtils.isAvailable(mView.context())) {
                            throw new NetworkConnectionException();
                        }
                    }
                }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AoiMapTask>>())
                .subscribe(new RxObserver<List<AoiMapTask>>() {
                    @Override
                    public void _onError(ErrorBean errorBean) {
                        LogUtils.e(errorBean);
                        mView.getAoiTaskFail(errorBean);
                    }

                    @Override
                    public void _noNext(List<AoiMapTask> result) {
                        onAoiTasks(result);
                    }

                    // Called only from _noNext; it forwards the list unchanged.
                    public void onAoiTasks(List<AoiMapTask> result) {
                        mView.getAoiTaskSuccessful(result);
                    }
                }.bindPresenter(this));
    }

    /**
     * Same chain as getAoiMapTask, except that the view is not cleared on subscription.
     */
    @Override
    public void getReceivedMapTask(Map<String, String> map) {
        mApiService.getReceivedMapTask(map).debounce(1, TimeUnit.SECONDS)
                .delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // With no network, NetworkConnectionException ends the stream before any
                        // request result arrives, and the view gets getReceivedMapTaskFail.
                        if (!NetworkUtils.isAvailable(mView.context())) {
                            throw new NetworkConnectionException();
                        }
                    }
                }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AoiListTask>>())
                .subscribe(new RxObserver<List<AoiListTask>>() {
                    @Override
                    public void _onError(ErrorBean errorBean) {
                        LogUtils.e(errorBean);
                        mView.getReceivedMapTaskFail(errorBean);
                    }

                    @Override
                    public void _noNext(List<AoiListTask> result) {
                        onAoiTasks(result);
                    }

                    public void onAoiTasks(List<AoiListTask> result) {
                        mView.getReceivedMapTaskSuccessful(result);
                    }
                }.bindPresenter(this));
    }

    /**
     * The gatherer is the app-context singleton, and every fix it reports, including a null one,
     * is routed to handleLocation.
     */
    @Override
    public void requestAlwaysLocation() {
        //定位服务
        BDGatherManager mBDGatherManager = BDGatherManager.
                singleton(MainApplication.getAppContext());
        mBDGatherManager.setOnBDLocationChangedListener(location -> handleLocation(location));
        mBDGatherManager.startGathering();
    }

    /**
     * Reference point for the distance filter. It is null until the first fix, and after that it
     * moves only when a point passes the filter.
     */
    LatLng lastLatLng;

    /**
     * Position of the latest fix in the non-first branch, measured against lastLatLng.
     */
    LatLng currentLatLng;

    /**
     * The first non-null fix only seeds lastLatLng and is reported with true. Later fixes are
     * reported with false, and they are recorded only while the app is in the foreground.
     */
    private void handleLocation(BDLocation l) {
        if (l != null) {
            mapLocation = l;
            // Copies the fix into MainApplication statics. The null-fix branch below reads
            // mAMapLocation back from there.
            MainApplication.mAMapLocation = l;
            MainApplication.mLocationAdCode = l.getAdCode();
            MainApplication.mLocationLat = l.getLatitude();
            MainApplication.mLocationLng = l.getLongitude();
            if (lastLatLng == null) {
                lastLatLng = new LatLng(l.getLatitude(), l.getLongitude());
                mView.receiveLocation(mapLocation, true);
                EventBus.getDefault().post(new LocationEvent(mapLocation));
            } else {
                mView.receiveLocation(mapLocation, false);
                EventBus.getDefault().post(new LocationEvent(mapLocation));
                currentLatLng = new LatLng(l.getLatitude(), l.getLongitude());
                // In the background the fix is still shown and posted, but it is neither recorded
                // nor used to move lastLatLng.
                if (!MainApplication.isAppBackground) {
                    float dis = AMapUtils.calculateLineDistance(lastLatLng, currentLatLng);
                    // Points closer than the configured distance to the last recorded point are
                    // dropped, and the reference point stays put, so slow drift still adds up.
                    // With a 10 m setting and updates 4 m apart along a line, the ones at 4 and 8
                    // m are dropped and the one at 12 m is kept. basicInfo is read again when it
                    // was not in Hawk at construction (receiveLocation has stored it by now).
                    if (basicInfo == null) basicInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
                    if (dis < basicInfo.getUserTrackPointsDistance()) return;
                    //每累计200条记录写一次文件
                    if (gpsRecords.size() < 200) {
                        final double lat = l.getLatitude();
                        final double lon = l.getLongitude();
                        final int type = l.getProvider();
                        final int loctype = l.getLocationType();
                        final double accuracy = l.getAccuracy();
                        final long time = System.currentTimeMillis();
                        final float bearing = l.getBearing();
                        // Each record carries its own line separator, because writeData writes the
                        // strings back to back.
                        String ret = System.getProperty("line.separator");
                        gpsRecords.add(lat + "," + lon + "," + type + "," + loctype + "," + accuracy + "," + time + "," + bearing + ret);
                    } else {
                        //防止并发控制
                        if (!writing) {
                            writing = true;
                            // The buffer is cleared only on a successful write. If the write
                            // fails, the 200 records stay, and every later kept fix tries the
                            // write again without adding its own point.
                            if (writeData(gpsRecords)) {
                                gpsRecords.clear();
                            }
                            writing = false;
                        }

                    }
                    // The reference moves after both the add and the flush branch, so distances
                    // are always measured from the last fix that passed the filter.
                    lastLatLng = currentLatLng;
                }
            }
        } else {
            // A null fix shows the message and then, in the foreground, records the previous fix
            // from MainApplication again with the current time. No distance filter applies here,
            // and lastLatLng does not move.
            mView.showMsg("定位失败");
            if (!MainApplication.isAppBackground&&MainApplication.mAMapLocation!=null) {
                //每累计200条记录写一次文件
                if (gpsRecords.size() < 200) {
                    final double lat =   MainApplication.mAMapLocation.getLatitude();
                    final double lon =   MainApplication.mAMapLocation.getLongitude();
                    final int type =   MainApplication.mAMapLocation.getProvider();
                    final int loctype =   MainApplication.mAMapLocation.getLocationType();
                    final double accuracy =   MainApplication.mAMapLocation.getAccuracy();
                    final long time = System.currentTimeMillis();
                    final float bearing =   MainApplication.mAMapLocation.getBearing();
                    String ret = System.getProperty("line.separator");
                    gpsRecords.add(lat + "," + lon + "," + type + "," + loctype + "," + accuracy + "," + time + "," + bearing + ret);
                } else {
                    //防止并发控制
                    if (!writing) {
                        writing = true;
                        if (writeData(gpsRecords)) {
                            gpsRecords.clear();
                        }
                        writing = false;
                    }

                }
            }
        }

    }

    /**
     * Returns a new AoiBean filled from the task only when latLng lies inside the task's polygon,
     * as parsed by PolygonUtils. Otherwise it returns null, so callers must check the result.
     */
    @Override
    public WorkTask.AoiBean getNearby(AoiListTask bean, LatLng latLng) {
        WorkTask.AoiBean aoiBean = null;
        if (PolygonUtils.isPointInRing(latLng, PolygonUtils.polygonConvert(bean.getAoiPolygon()))) {
            aoiBean = new WorkTask.AoiBean();
            aoiBean.setAddress(bean.getAoiAddress());
            aoiBean.setName(bean.getAoiName());
            aoiBean.setGuid(bean.getAoiGuid());
            aoiBean.setPolygon(bean.getAoiPolygon());
            aoiBean.setEarning(bean.getEarning());
            aoiBean.setExpireTime(bean.getExpire_time());
            aoiBean.setType(bean.getAoiType());
        }
        return aoiBean;
    }

    /**
     * The first tick fires at once and later ones every three minutes. Each tick lists
     * DCIM/amapGps, the folder writeData fills, and emits every file in it.
     */
    @Override
    public void uploadGpsData() {
        if (Build.VERSION.SDK_INT >= 9) {
            Observable.interval(0, 3, TimeUnit.MINUTES)
                    .flatMap(new Function<Long, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(Long aLong) throws Exception {
                            // Builds the same DCIM/amapGps path that writeData writes to.
                            String sdCardPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
                            File parent = new File(sdCardPath + File.separator, "amapGps");
                            if (parent.exists() && parent.listFiles().length > 0) {
                                return Observable.fromArray(parent.listFiles());
                            }
                            // An absent or empty amapGps folder yields no files for this tick.
                            // Later ticks still run.
                            return Observable.empty();
                        }
                    }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe(new RxObserver<File>() {
                        @Override
                        public void _noNext(File file) {
                            // The upload runs inline on the IO thread, so files from one tick are
                            // sent one after another.
                            uploadGpsFile(file);
                        }

                        public void uploadGpsFile(File file) {
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("fileName", file.getName());
                            Map<String, RequestBody> files = new HashMap<>();
                            // The progress listener only logs. The upload itself is done by the
                            // blocking execute below.
                            RequestBody requestFile = new UploadFileRequestBody(file, new UploadFileRequestBody.ProgressListener() {
                                @Override
                                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                                    LogUtils.e("bytesWritten:" + bytesWritten + "   contentLength:" + contentLength + "   complete:" + done);
                                }
                            }, 0);
                            // The part key embeds a quote and filename so the multipart header
                            // reads name="file"; filename="<name>". For 123.txt that gives
                            // filename="123.txt".
                            files.put("file\"; filename=\"" + file.getName(), requestFile);
                            Call<ResultModel<Object>> call = mApiService.uploadTrack(params, files);
                            try {
                                // A blocking call, acceptable here because this observer runs on
                                // the IO scheduler.
                                ResultModel<Object> body = call.execute().body();
                                // Only status 200 removes the local file. A null body, any other
                                // status or an exception leaves the file to be sent again on a
                                // later tick.
                                if (body != null && body.getStatus() == 200) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                // Upload failures are caught here, so they never reach _onError
                                // and the interval keeps ticking.
                                LogUtils.e(e);
                                e.printStackTrace();
                            }

                        }

                        // Reached only by errors raised in the stream itself, such as listing the
                        // folder. Under Rx rules the interval then stops and uploadGpsData must be
                        // called again.
                        @Override
                        public void _onError(ErrorBean t) {
                            LogUtils.e(t);
                        }
                    }.bindPresenter(this));
        }
    }

    /**
     * 删除保存到数据库当中的数据
     */
    @Override
    public boolean deleteSaveTaskFromDb(SavedTask task) {
        // The three database steps run in one transaction: delete the SavedTask row, delete the
        // TasksBean row, then refresh and save the package's task count. Any exception, including
        // a package lookup that finds nothing or a unique() that matches several rows, skips the
        // commit, rolls everything back and returns false.
        boolean success = false;
        boolean delTask = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();
            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao()
                    .queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
            if (savedTask != null) {
                DaoManager.getInstance().getDaoSession().getSavedTaskDao().delete(savedTask);
                delTask = true;

            }
            // The package is looked up by guid and the logged-in user, so packages of other users
            // on the device are left alone.
            savedPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                    .where(SavedTaskPackageDao.Properties.Guid.eq(task.getGuid()),
                            SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                    .build().unique();
            TasksBean tasksBean = DaoManager.getInstance().getDaoSession()
                    .getTasksBeanDao()
                    .queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(task.getTaskId()))
                    .build().unique();
            if (tasksBean != null) {
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().delete(tasksBean);
            }

            // resetTasks drops the cached to-many list, so getTasks queries again and no longer
            // contains the TasksBean deleted above. With 3 tasks before the call, taskNum becomes
            // 2.
            savedPackage.resetTasks();
            List<TasksBean> tasks = savedPackage.getTasks();
            savedPackage.setTaskNum(tasks.size());
            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedPackage);

            // Without this mark, endTransaction in finally rolls the changes back.
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            success = false;
        } finally {
            if (db != null) {
                // endTransaction runs only while a transaction is open, so it is skipped if
                // beginTransaction itself failed.
                if (db.inTransaction()) {
                    db.endTransaction();
                    LogUtils.e("新增楼栋任务删除--楼栋作业页面 //事务已经关闭");
                }
            }
        }
        // Disk changes follow the commit only. The folder DCIM/<guid>/<taskId> is removed only
        // when a SavedTask row was really deleted, and package.json is always rewritten from the
        // saved package.
        if (success) {
            if (delTask) {
                StringBuilder taskPath = new StringBuilder();
                if (Build.VERSION.SDK_INT >= 8) {
                    taskPath.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                    taskPath.append(task.getGuid()).append(File.separator).append(task.getTaskId());
                }
                CommonUtil.delFolder(taskPath.toString());


            }
            StringBuilder taskPath = new StringBuilder();
            if (Build.VERSION.SDK_INT >= 8) {
                taskPath.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                taskPath.append(savedPackage.getGuid()).append(File.separator).append("package.json");
            }
            CommonUtil.writeStringToFile(new Gson().toJson(savedPackage), taskPath.toString(), false);

        }
        return success;
    }

    /**
     * Upserts a task and links it into its AOI package for the current user. There is no
     * transaction here, so a failure partway leaves the earlier writes in place.
     */
    @Override
    public void saveDeleteTask(SavedTask savedTask, AoiListTask bean) {
        //订单保存
        SavedTask task = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(savedTask.getTaskId())).build().unique();
        // Reusing the stored row's id keeps the save keyed to the existing row for this taskId
        // instead of starting a new one.
        if (task != null) {
            savedTask.setId(task.getId());
        }
        savedTask.setVersion(CommonUtil.getVersionCode(mView.context()));
        DaoUtils.saveTaskData(savedTask);
        //从任务包中查找
        SavedTaskPackage savedTaskPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(bean.getAoiGuid()),SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName)).build().unique();
        TasksBean tasksBean = new TasksBean();
        tasksBean.setTaskId(savedTask.getTaskId());
        // The task path is the taskId, which matches the DCIM/<guid>/<taskId> folder that the
        // delete methods remove.
        tasksBean.setTaskPath(savedTask.getTaskId());
        tasksBean.setTaskType(savedTask.getTaskType());
        tasksBean.setNewFlag(savedTask.getIsNew());
        tasksBean.setNeedWork(savedTask.getNeedWork());
        tasksBean.setTaskName(savedTask.getName());
        tasksBean.setTaskAddress(savedTask.getAddress());
        tasksBean.setPolygon(savedTask.getPolygon());
        tasksBean.setEditName(savedTask.getEditName());
        tasksBean.setDataException(savedTask.isDataException());
        tasksBean.setIsDelete(savedTask.getIsDelete());
        tasksBean.setEncryptLat(savedTask.getDotEncryptLat());
        tasksBean.setEncryptLng(savedTask.getDotEncryptLng());
        Long id;
        boolean insertOrUpdate = false;
        if (savedTaskPackage != null) {
            // Resetting makes getTasks read the current rows from the database before the new
            // entry is merged in.
            savedTaskPackage.resetTasks();
            id = savedTaskPackage.getId();
            // Any entry equal to the new bean is removed first and the bean appended, so taskNum
            // counts that task once.
            if (savedTaskPackage.getTasks().contains(tasksBean)) {
                savedTaskPackage.getTasks().remove(tasksBean);
            }
            savedTaskPackage.getTasks().add(tasksBean);
            savedTaskPackage.setTaskNum(savedTaskPackage.getTasks().size());
        } else {
            List<TasksBean> taskList = new ArrayList<>();
            taskList.add(tasksBean);
            savedTaskPackage = new SavedTaskPackage();
            savedTaskPackage.setStatus(0);
            savedTaskPackage.setGuid(bean.getAoiGuid());
            savedTaskPackage.setTaskNum(taskList.size());
            savedTaskPackage.setTasks(taskList);
            savedTaskPackage.setAoiName(bean.getAoiName());
            savedTaskPackage.setAoiType(bean.getAoiType());
            savedTaskPackage.setExpireTime(bean.getExpire_time());
            savedTaskPackage.setEarning(bean.getEarning());
            savedTaskPackage.setPolygon(bean.getAoiPolygon());
            savedTaskPackage.setUsername(MainApplication.mUserName);
            savedTaskPackage.setClassify(bean.getClassify());
            savedTaskPackage.setTotalNum(bean.getAoiTaskNum());
            savedTaskPackage.setVersion(CommonUtil.getVersionCode(mView.context()));
            savedTaskPackage.setCollectType(bean.getCollectType());
            // A new package has no key until the insert below, which returns the id used as
            // relationId.
            id = null;
            insertOrUpdate = true;
        }
        if (insertOrUpdate) {
            id = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(savedTaskPackage);
        } else {
            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().update(savedTaskPackage);
        }

        // Every task of the package gets the package id as relationId. Rows already stored under
        // that taskId and relationId are updated by id, and the rest are inserted, so a new
        // package gets one insert.
        for (TasksBean tasksBean1 : savedTaskPackage.getTasks()) {
            tasksBean1.setRelationId(id);
            TasksBean tasksBean2 = DaoManager.getInstance().getDaoSession().getTasksBeanDao().queryBuilder()
                    .where(TasksBeanDao.Properties.TaskId.eq(tasksBean1.getTaskId()), TasksBeanDao.Properties.RelationId.eq(id)).build().unique();
            if (tasksBean2 != null) {
                tasksBean1.setId(tasksBean2.getId());
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().update(tasksBean1);
            } else {
                DaoManager.getInstance().getDaoSession().getTasksBeanDao().insert(tasksBean1);

            }
        }

    }

    /**
     * The recommendation goes to getRecommendTaskSuccessful, and any error goes to
     * getRecommendTaskFail before it is logged.
     */
    @Override
    public void getRecommendTask(Map<String, String> map) {
        setObservable(mApiService.getRecommendTask(map)).subscribe(new RxObserver<RecommendTaskBean>() {
            @Override
            public void _noNext(RecommendTaskBean result) {
                onRecommendTask(result);
            }

            @Override
            public void _onError(ErrorBean errorBean) {
                mView.getRecommendTaskFail(errorBean);
                LogUtils.e(errorBean);
            }

            public void onRecommendTask(RecommendTaskBean result) {
                mView.getRecommendTaskSuccessful(result);
            }
        }.bindPresenter(this));
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it returns false and writes nothing, so the caller keeps its
     * buffer. Each successful call creates a new file named <current millis>.txt in amapGps. It
     * returns true only after every record has been written and the file closed, and any exception
     * gives false.
     */
    public boolean writeData(ArrayList<String> records) {
        boolean isOk = false;
        try {
            if (ContextCompat.checkSelfPermission(mView.context(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                StringBuilder builder = new StringBuilder();
                if (Build.VERSION.SDK_INT >= 8) {
                    builder.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                }
                File parent = new File(builder.toString(), "amapGps");
                // The mkdir result is ignored; a folder that already exists is simply reused.
                parent.mkdir();
                File file = new File(parent.getAbsoluteFile(), System.currentTimeMillis() + ".txt");
                // The records hold only digits, signs, dots, commas and line separators, which GBK
                // encodes as the same single bytes as ASCII.
                BufferedWriter fos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "GBK"), 1024);
                try {
                    for (String item : records) {
                        fos.write(item);
                    }
                    fos.flush();
                } finally {
                    // Closing in finally releases the file even when a write throws. That
                    // exception then reaches the outer catch, which returns false.
                    fos.close();
                }
                isOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * The request is disposed, and then whatever is buffered is flushed even if it holds fewer
     * than 200 records; an empty buffer still produces an empty file. The flush must happen before
     * super.detachView, because writeData needs mView.context().
     */
    @Override
    public void detachView() {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (!writing) {
            writing = true;
            if (writeData(gpsRecords)) {
                gpsRecords.clear();
            }
            writing = false;
        }
        super.detachView();
    }

    /**
     * 删除保存到数据库当中的数据
     */
    @Override
    public boolean deleteNewBuildingTask(SavedTask task) {
        // Like deleteSaveTaskFromDb, but it first deletes the task's photos, videos and data
        // lists. It also removes the whole package once its last task is gone and no error-range
        // key exists for the guid, and after the commit it posts DeleteRefreshMapEvent.
        boolean success = false;
        boolean delTask = false;
        boolean delPackage = false;
        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
        try {
            db.beginTransaction();
            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao()
                    .queryBuilder().where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId())).build().unique();
            if (savedTask != null) {
                // Resetting makes the lists come from the database, so every stored child row is
                // deleted before its parent, and photos and videos go before their data list.
                savedTask.resetDataList();
                for (DataListBean dataList : savedTask.getDataList()) {
                    dataList.resetPhotos();
                    dataList.resetVideos();
                    for (PhotosBean photoBean : dataList.getPhotos()) {
                        DaoUtils.deletePhoto(photoBean);
                    }
                    for (VideosBean videosBean : dataList.getVideos()) {
                        DaoUtils.deleteVideo(videosBean);
                    }
                    DaoUtils.deleteDataList(dataList);
                }
                DaoManager.getInstance().getDaoSession().getSavedTaskDao().delete(savedTask);
                delTask = true;
            }
            savedPackage = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                    .where(SavedTaskPackageDao.Properties.Guid.eq(task.getGuid()),
                            SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                    .build().unique();
                TasksBean tasksBean = DaoManager.getInstance().getDaoSession()
                        .getTasksBeanDao()
                        .queryBuilder().where(TasksBeanDao.Properties.TaskId.eq(task.getTaskId()))
                        .build().unique();
                if (tasksBean != null) {
                    DaoManager.getInstance().getDaoSession().getTasksBeanDao().delete(tasksBean);
                }
                // The reset list no longer holds the TasksBean deleted just above, so its size is
                // the number of remaining tasks.
                savedPackage.resetTasks();
                List<TasksBean> tasks = savedPackage.getTasks();
            // Example: when the last task goes and Hawk has no
            // HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_<guid>, the package row is deleted and later its
            // DCIM/<guid> folder. If that key exists, the package stays with taskNum 0.
            if (tasks.size() == 0&&!Hawk.contains("HAWK_KEY_ERRORS_AOI_RANGE_PREFIX_" + task.getGuid())) {
                    if (savedPackage != null) {
                        delPackage = true;
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().delete(savedPackage);
                    }
                } else {
                    savedPackage.setTaskNum(tasks.size());
                    DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedPackage);
                }
            db.setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
            // Cleared on failure, although disk cleanup only runs when success is true.
            delPackage = false;
            success = false;
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                    LogUtils.e("新增楼栋任务删除--楼栋作业页面 //事务已经关闭");
                }
            }
        }
        // Files change only after a commit. A deleted package loses its whole guid folder, while a
        // kept package gets its package.json rewritten.
        if (success) {
            if (delTask) {
                StringBuilder taskPath = new StringBuilder();
                if (Build.VERSION.SDK_INT >= 8) {
                    taskPath.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                    taskPath.append(task.getGuid()).append(File.separator).append(task.getTaskId());
                }
                CommonUtil.delFolder(taskPath.toString());

            }
            if (delPackage) {
                StringBuilder taskPath = new StringBuilder();
                if (Build.VERSION.SDK_INT >= 8) {
                    taskPath.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                    taskPath.append(savedPackage.getGuid());
                }
                CommonUtil.delFolder(taskPath.toString());
            } else {
                StringBuilder taskPath = new StringBuilder();
                if (Build.VERSION.SDK_INT >= 8) {
                    taskPath.append(mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()).append(File.separator);
                    taskPath.append(savedPackage.getGuid()).append(File.separator).append("package.json");
                }
                CommonUtil.writeStringToFile(new Gson().toJson(savedPackage), taskPath.toString(), false);
            }
            // Posted only after a successful commit, carrying the taskId and guid so listeners can
            // drop that task.
            EventBus.getDefault().post(new DeleteRefreshMapEvent(task.getTaskId(),task.getGuid()));
        }
        return success;
    }

    /**
     * 内部账号登录时加载用户信息
     */
    @Override
    public void ensureSfUserDotCode() {
        // Only users for whom LoginUtil.isSfLogin holds, and whose data isSfUserDotCodeLoad does
        // not yet report as loaded, reach the request.
        if (!LoginUtil.isSfLogin()) {
            return;
        }
        if (LoginUtil.isSfUserDotCodeLoad()) {
            return;
        }

        setObservable(mApiService.userInfo()).subscribe(new RxObserver<UserInfo>() {
            @Override
            public void _noNext(UserInfo result) {
                saveUserInfo(result);
            }

            @Override
            public void _onError(ErrorBean errorBean) {
                mView.showMsg(errorBean.getMsg());
            }

            public void saveUserInfo(UserInfo result) {
                // The user info is stored first, and then the watermark id from LoginUtil is
                // applied.
                Hawk.put("HAWK_KEY_USER_INFO", result);
                WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
            }
        }.bindPresenter(this));
    }

    /**
     * 更新用户信息
     */
    @Override
    public void updateUserInfo() {
        // The result goes to Hawk and then to the view. This subscription has no bindPresenter, so
        // both callbacks check mView, which may be null by the time they run.
        setObservable(mApiService.userInfo()).subscribe(
                new RxObserver<UserInfo>() {
                    @Override
                    public void _noNext(UserInfo result) {
                        saveUserInfo(result);
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        if (mView != null) {
                            // An error with code 498 shows no toast, but updataUserInfoFail still
                            // receives the message.
                            if(errorBean.getCode()!=498){
                                mView.showMsg(errorBean.getMsg());
                            }
                            mView.updataUserInfoFail(errorBean.getMsg());
                        }
                    }

                    public void saveUserInfo(UserInfo result) {
                        Hawk.put("HAWK_KEY_USER_INFO", result);
                        if (mView != null)
                            mView.updataUserInfoSuccess(result);
                    }
                }
        );
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes the caller makes to it
     * are seen through getTag.
     */
    public void setTag(HashMap<String, String> tag) {
        this.tag = tag;
    }

    public HashMap<String, String> getTag() {
        return tag;
    }
}
