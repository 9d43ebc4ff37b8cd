/*
 * Presenter for the main screen. checkUpdate, getBasicData, getUserNote, updateUserInfo and
 * loadMsgCallback each pass an ApiService call through setObservable and report the outcome to
 * mView, and some first store the result in Hawk. changeData2DB runs a one-time local database
 * migration on an IO thread behind a blocking progress dialog and records completion in a Hawk
 * flag. The disposable and progressDialog fields serve that migration, and detachView cleans them
 * up. uploadLogData starts a ten-minute loop that zips crash files into the logs folder and
 * uploads each zip, deleting the ones the server accepts.
 */
package com.cymemex.module.main;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v4.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.zenlenix.utils.ZipUtil;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DaoUtils;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.NoteListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;
import com.cymemex.model.Update;
import com.cymemex.model.UserInfo;
import com.cymemex.model.VideosBean;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.UploadFileRequestBody;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Response;

public class MainPresenter extends BaseRxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Filled by MainPresenter_MembersInjector.injectMApiService after construction and null until
     * then, so the constructor must not use it.
     */
    @Inject
    public ApiService mApiService;

    /**
     * Subscription of the migration that is running, set in onSubscribe. changeData2DB starts a
     * new migration only while this is null or disposed, and detachView disposes it.
     */
    private Disposable disposable;

    /**
     * Created on the first migration and reused after that. It cannot be cancelled, so it stays on
     * screen until an observer callback or detachView dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Left empty so that injection can set mApiService afterwards, as MainPresenter_Factory.get
     * does.
     */
    @Inject
    MainPresenter() {
    }

    @Override
    public void checkUpdate(boolean showDialog, FragmentManager manager) {
        // The Update and the caller's showDialog flag go to the view unchanged. Errors are only
        // logged, so a failed check shows the user nothing.
        setObservable(mApiService.checkUpdate())
                .subscribe(new RxObserver() {
                    @Override
                    public void _noNext(Object data) {
                        showUpdateResult((Update) data);
                    }

                    public void showUpdateResult(Update data) {
                        mView.onCheckUpdate(data, showDialog);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        LogUtils.e(error);
                    }
                }.bindPresenter(this));
    }

    @Override
    public void getBasicData() {
        setObservable(mApiService.getBaseInfo())
                .subscribe(new RxObserver() {
                    @Override
                    public void _noNext(Object data) {
                        saveBasicData((BaseInfo) data);
                    }

                    public void saveBasicData(BaseInfo data) {
                        // BaseInfo is stored under HAWK_KEY_BASIC_DATA before the location client
                        // option is refreshed and before the view is notified.
                        Hawk.put("HAWK_KEY_BASIC_DATA", data);
                        Application applicationContext = (Application) mView.context().getApplicationContext();
                        if (applicationContext instanceof MainApplication) {
                            ((MainApplication) applicationContext)
                                    .updateLocationClientOption();
                        }
                        if (null != mView) {
                            mView.getBasicDataSuccess();
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        LogUtils.e(error);
                        if (null != mView) {
                            mView.getBasicDataFail(error);
                        }
                    }
                }.bindPresenter(this));
    }

    @Override
    public void changeData2DB() {
        // A live subscription means a migration is already running, so a second call does nothing.
        if (disposable == null || disposable.isDisposed()) {
            // The default is false. The migration therefore keeps running on each call until the
            // flag is written after a successful transaction.
            Boolean taskDataUpgrade = Hawk.get("DATABASE_UPGRADE_VERSION_10", false);
            if (taskDataUpgrade) {
                LogUtils.e("DATABASE_UPGRADE_VERSION_10 数据已完成迁移");
            } else {
                // The work runs on an IO thread and the results come back on the main thread,
                // where the dialog is shown and dismissed.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        Database db = DaoManager.getInstance().getDaoMaster().getDatabase();
                        try {
                            List<SavedTaskPackage> list = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                                    .where(SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                                    .build().list();
                            // If the current user has no packages, no transaction is opened and
                            // the flag stays false, so the same query runs again on the next call.
                            if (list != null && list.size() > 0) {
                                db.beginTransaction();
                                LogUtils.e("changeData2DB //开启事务");

                                for (SavedTaskPackage taskPackage : list) {
                                    // Only packages with classify 1 are migrated. Null entries and
                                    // any other classify are skipped.
                                    if (null != taskPackage && taskPackage.getClassify() == 1) {
                                        taskPackage.resetTasks();
                                        for (TasksBean taskBean : taskPackage.getTasks()) {
                                            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                                                    .where(SavedTaskDao.Properties.TaskId.eq(taskBean.getTaskId())).build().unique();
                                            // needWork is appended to, not replaced. For example,
                                            // an empty list on a task of type 1 becomes
                                            // [1,1,1,1,1], and a list [0] on a task of any other
                                            // type becomes [0,0,0,0,0,0].
                                            List<Integer> needWorkList = savedTask.getNeedWork();
                                            if (savedTask.getTaskType() == 1) {
                                                needWorkList.add(1);
                                                needWorkList.add(1);
                                                needWorkList.add(1);
                                                needWorkList.add(1);
                                                needWorkList.add(1);
                                                savedTask.resetDataList();
                                                for (DataListBean dataListBean : savedTask.getDataList()) {
                                                    dataListBean.resetVideos();
                                                    for (VideosBean videosBean : dataListBean.getVideos()) {
                                                        // A package with aoiType 2 gives each of its videos
                                                        // the label type "6,7", and any other aoiType gives
                                                        // "6". Each video is saved at once, inside the open
                                                        // transaction.
                                                        if (taskPackage.getAoiType() == 2) {
                                                            videosBean.setLabelType("6,7");
                                                        } else {
                                                            videosBean.setLabelType("6");
                                                        }
                                                        DaoUtils.saveVideoData(videosBean);
                                                    }
                                                }
                                            } else {
                                                needWorkList.add(0);
                                                needWorkList.add(0);
                                                needWorkList.add(0);
                                                needWorkList.add(0);
                                                needWorkList.add(0);
                                            }
                                            // The same list instance is set on both the SavedTask
                                            // and its TasksBean, so both saved rows carry the same
                                            // needWork values.
                                            savedTask.setNeedWork(needWorkList);
                                            taskBean.setNeedWork(needWorkList);
                                            DaoUtils.saveTaskData(savedTask);
                                            DaoUtils.saveTaskBeanData(taskBean);
                                        }
                                    }
                                }
                                // This marks the transaction for commit. The Hawk flag is written
                                // right after it, before endTransaction in the finally block
                                // closes the transaction.
                                db.setTransactionSuccessful();
                                Hawk.put("DATABASE_UPGRADE_VERSION_10", true);
                                LogUtils.e("changeData2DB //事务已经执行成功");
                            }
                        } finally {
                            // An exception above skips setTransactionSuccessful, so ending the
                            // transaction here discards the changes and leaves the flag false for
                            // a later retry. The inTransaction check covers the case where no
                            // transaction was begun.
                            if (db != null && db.inTransaction()) {
                                db.endTransaction();
                                LogUtils.e("changeData2DB //事务已经关闭");
                            }
                        }
                        // Emits one item and then completes. onNext is what closes the
                        // dialog. An exception thrown above reaches onError.
                        emitter.onNext(new Object());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored first, so the guard in changeData2DB and the cleanup in
                        // detachView can see this run.
                        disposable = d;
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(mView.context());
                            progressDialog.setTitle("本地数据正在迁移，请不要关闭或执行其它操作");
                            progressDialog.setMessage("执行中...");
                            progressDialog.setCancelable(false);
                        }
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // A failed migration is only logged. The dialog closes without telling the
                        // user anything.
                        LogUtils.e("changeData2DB 数据迁移失败 ：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void detachView() {
        // Disposing stops the migration's callbacks from reaching this presenter after the view is
        // gone, and a dialog still on screen is closed.
        super.detachView();
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void uploadLogData() {
        // The first tick fires immediately and then every ten minutes until the observer is
        // disposed. Each tick zips any crash files, then emits every zip in the logs folder,
        // including those left by earlier failed uploads.
        Observable.interval(0, 10, TimeUnit.MINUTES)
                .flatMap(new Function<Long, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Long aLong) throws Exception {
                        // Both folders sit in a directory named after the app package under
                        // external storage, for example <storage>/<package>/crash and
                        // <storage>/<package>/logs.
                        File dirEXTRA = Environment.getExternalStorageDirectory();
                        File crashDir = new File(dirEXTRA, mView.context().getPackageName() + File.separator + "crash");
                        File logsDir = new File(dirEXTRA, mView.context().getPackageName() + File.separator + "logs");
                        // The zip is named with the current time in milliseconds, so each tick
                        // writes a new file.
                        File logsFile = new File(logsDir, System.currentTimeMillis() + ".zip");
                        // Marks the zip for removal when the VM exits normally. This is in
                        // addition to the delete that follows a successful upload.
                        logsFile.deleteOnExit();
                        File[] crashLogs = crashDir.listFiles();
                        if (null != crashLogs && crashLogs.length > 0) {
                            // The crash files are deleted once zipped, so a crash file is zipped
                            // only once; a failed zip keeps them for the next tick.
                            if (ZipUtil.mutileFileToGzip(logsFile.getAbsolutePath(), Arrays.asList(crashLogs))) {
                                for (File cc : crashLogs) {
                                    cc.delete();
                                }
                            } else {
                                // A failed zip deletes the new archive file so that it is not
                                // uploaded.
                                logsFile.delete();
                            }
                        }
                        // A missing logs directory yields no files for this tick. Later ticks
                        // still run.
                        if (logsDir.exists() && null != logsDir.listFiles()) {
                            return Observable.fromArray(logsDir.listFiles()).filter(new Predicate<File>() {
                                @Override
                                public boolean test(File file) throws Exception {
                                    // The test matches a substring, so any name that contains
                                    // ".zip" passes, not only names that end with it.
                                    return file.getName().contains(".zip");
                                }
                            });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserver() {
                    @Override
                    public void _noNext(Object data) {
                        // This runs on an IO thread because of the observeOn above, which lets the
                        // upload block with execute instead of enqueueing a call.
                        uploadFile((File) data);
                    }

                    public void uploadFile(File data) {
                        Map<String, String> map = new HashMap<>();
                        map.put("fileName", data.getName());
                        Map mMap = new HashMap<>();
                        // The progress listener only logs the bytes written, the total length and
                        // the completion flag.
                        UploadFileRequestBody requestBody = new UploadFileRequestBody(data, new UploadFileRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long bytesWritten, long contentLength, boolean complete) {
                                LogUtils.e("bytesWritten:" + bytesWritten + "   contentLength:" + contentLength + "   complete:" + complete);
                            }
                        }, 0L);
                        // The key closes the quoted part name and adds a filename attribute. For
                        // 123.zip the key is file"; filename="123.zip, so a multipart header that
                        // quotes it reads name="file"; filename="123.zip".
                        mMap.put("file\"; filename=\"" + data.getName(), requestBody);
                        Call<ResultModel<Object>> logsUpload = mApiService.logsUpload(map, mMap);
                        Response<ResultModel<Object>> response;
                        try {
                            // A synchronous call. A network failure throws, is caught below, and
                            // leaves the file in place.
                            response = logsUpload.execute();
                            ResultModel<Object> result = response.body();
                            // Only a body with status 200 deletes the zip. Any other result leaves
                            // the zip in place, so the next tick sends it again.
                            if (null != result && result.getStatus() == 200) {
                                data.delete();
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        LogUtils.e(error);
                    }
                }.bindPresenter(this));
    }

    @Override
    public void getUserNote() {
        setObservable(mApiService.userNoteInfo()).subscribe(new RxObserver() {
            @Override
            public void _noNext(Object data) {
                showUserNotes((List<NoteListBean>) data);
            }

            public void showUserNotes(List<NoteListBean> data) {
                // A null or empty list goes to the failure callback with a fixed message instead
                // of to the success callback.
                if (null != data && data.size() > 0) {
                    mView.getUserNoteListSuccess(data);
                } else {
                    mView.getUserNoteListFail(new ErrorBean("获取数据为空！"));
                }
            }

            @Override
            public void _onError(ErrorBean error) {
                LogUtils.e(error);
                mView.getUserNoteListFail(error);
            }
        }.bindPresenter(this));
    }

    @Override
    public void updateUserInfo() {
        setObservable(mApiService.userInfo())
                .subscribe(new RxObserver() {
                    @Override
                    public void _noNext(Object data) {
                        saveUserInfo((UserInfo) data);
                    }

                    public void saveUserInfo(UserInfo data) {
                        // Saved under HAWK_KEY_USER_INFO before the view is notified.
                        Hawk.put("HAWK_KEY_USER_INFO", data);
                        if (null != mView) {
                            mView.updataUserInfoSuccess(data);
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        if (null != mView) {
                            // Error code 498 skips showMsg, but the failure is still reported to
                            // the view.
                            if (error.getCode() != 498) {
                                mView.showMsg(error.getMsg());
                            }
                            mView.updataUserInfoFail(error);
                        }
                    }
                }.bindPresenter(this));
    }

    @Override
    public void loadMsgCallback(String id) {
        setObservable(mApiService.getMsgCallback(id))
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void _noNext(Object data) {
                        mView.onLoadMsgCallback(data);
                    }

                    // Errors are ignored, so the view gets no callback when this request fails.
                    @Override
                    public void _onError(ErrorBean error) {

                    }
                }.bindPresenter(this));
    }
}
