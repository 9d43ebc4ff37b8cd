/*
 * Uploads a locally saved task package to the server and prepares the list of packages still
 * waiting for submission. submitFile drives the upload: it writes the package's database rows to
 * JSON files inside the package folder, zips and encrypts that folder, asks the server how far the
 * file already got, splits it into numbered shards when told to, uploads the shards the server
 * asks for, then checks the whole file again. Progress and status changes reach other screens as
 * SubmitEvent posts and are saved on the SavedTaskPackage row, while the isUploading field stops a
 * second upload from starting. The remaining methods load and filter local packages and pass
 * simple server replies to the view.
 */
package com.cymemex.module.task.tasklist.unsubmit;

import android.os.Environment;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.AppException;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ServerException;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.rxjava.RxObserver;
import com.zenlenix.utils.CipherUtil;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.ZipUtil;
import com.cymemex.MainApplication;
import com.cymemex.database.DaoManager;
import com.cymemex.database.DataListBeanDao;
import com.cymemex.database.PhotosBeanDao;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.database.TasksBeanDao;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.event.FullEvent;
import com.cymemex.event.SubmitEvent;
import com.cymemex.event.SubmitSuccessEvent;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.PrizeCountBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.SubmitCheck;
import com.cymemex.model.TasksBean;
import com.cymemex.model.UploadFlag;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;
import com.cymemex.retrofit.UploadFileRequestBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Presenter for the unsubmitted-list view; every view callback goes through mView, which this
 * class inherits from BaseRxPresenter.
 */
public class UnSubmitTaskListPresenter extends BaseRxPresenter<UnSubmitTaskListContract.View> implements UnSubmitTaskListContract.Presenter {

    /**
     * Injected service; submitFile calls it synchronously with execute() inside the io-scheduler
     * stream, while the other methods hand its observables to setObservable.
     */
    @Inject
    public ApiService mApiService;
    /**
     * Gate shared by submitFile and its observer callbacks. It is set true before the stream
     * starts and set false on the 498 early exit, on a result and on an error, so only one package
     * uploads at a time through this presenter.
     */
    public boolean isUploading = false;

    /**
     * Empty constructor marked for injection so the framework can build the presenter and then
     * fill mApiService.
     */
    @Inject
    public UnSubmitTaskListPresenter() {
    }

    /**
     * Status values written here are 1 when the upload starts, 2 on the 498 exit or any error, 3
     * when the final check returns flag 3, and 4 on success. Each change is saved through
     * SavedTaskPackageDao and posted as a SubmitEvent whose first argument repeats the status; the
     * same event type also carries percent values such as 1, 15, 20 and 100.
     */
    @Override
    public void submitFile(final SavedTaskPackage savedTaskPackage) {
        // Returns at once while another package is uploading, showing a wait message instead of
        // queueing the request.
        if (isUploading) {
            mView.showMsg("有任务正在上传中，请等待...");
            return;
        }
        LogUtils.e("submitFile SubmitEvent:," + savedTaskPackage.getPercent());
        // Status 1 is saved before any work so that, if the app stops mid-upload,
        // loadLocalData(false) finds status 1 and turns it back to 2.
        savedTaskPackage.setStatus(1);
        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
        isUploading = true;

        // A resumed package that already reached 15 or more keeps its percent; one below 15
        // restarts at 1.
        if (savedTaskPackage.getPercent() < 15) {
            savedTaskPackage.setPercent(1);
        }
        // Posted on the calling thread before the stream begins, so listeners learn of the upload
        // even while the zip is still being built.
        EventBus.getDefault().post(new SubmitEvent(1, savedTaskPackage));
        // The emitter sends at most one map, whose isOver, isSuccess and filePath keys tell the
        // flatMap step which branch to take; on the 498 path it returns without calling onNext, so
        // the observer gets no result.
        Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {

                //把本地数据库中的数据写入到json中
                writeLocalData2Json(savedTaskPackage.getGuid());

                //开始上传
                //检验本地是否存在已经压缩好的文件，不存在的话先压缩
                String zipFile = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + savedTaskPackage.getGuid() + "-done.zip";
                // This is the same path buildDoneZip writes, so a zip left by an earlier attempt
                // is reused as is. The JSON written just above reaches the server only when a new
                // zip is built.
                File file = new File(zipFile);

                if (file.exists() == false) {
                    file = buildDoneZip(savedTaskPackage.getGuid());
                }
                LogUtils.e("submitFile2 SubmitEvent:," + savedTaskPackage.getPercent());
                // The 15 percent mark is posted once the zip exists; a package already past 15 is
                // not moved back.
                if (savedTaskPackage.getPercent() < 15) {
                    EventBus.getDefault().post(new SubmitEvent(15, savedTaskPackage));
                    savedTaskPackage.setPercent(15);
                }
                //检验文件是否已经被上传
                HashMap<String, String> map = new HashMap<>();
                // The zip's MD5, the guid and classify identify the file to the server, and these
                // three keys stay in the map through every later request.
                map.put("fileMd5", CommonUtil.getFileMD5(file));
                map.put("guid", savedTaskPackage.getGuid());
                map.put("classify", String.valueOf(savedTaskPackage.getClassify()));

                // Blocking call, allowed because subscribe runs on the io scheduler; its reply
                // decides whether to stop, finish or shard.
                Response<ResultModel<UploadFlag>> resultResponse = mApiService.isUpload(map).execute();
                // A 498 response code ends the attempt quietly: the gate opens, status goes back
                // to 2 and no map is emitted.
                if (resultResponse.code() == 498) {
                    isUploading = false;
                    savedTaskPackage.setStatus(2);
                    EventBus.getDefault().post(new SubmitEvent(2, savedTaskPackage));
                    DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                    return;
                }

                ResultModel<UploadFlag> result = resultResponse.body();
                // Any non-200 status, or a flag outside 1 to 4, is thrown as a ServerException and
                // ends up in _onError, which resets the status to 2.
                if (result.getStatus() != 200) {
                    throw new ServerException(result.getStatus(), result.getMessage());
                }

                if (result.getData() == null || result.getData().getFlag() < 1 || result.getData().getFlag() > 4) {
                    throw new ServerException(result.getStatus(), result.getMessage());
                }
                if (result.getData() != null) {
                    int flag = result.getData().getFlag();
                    int percent = (int) result.getData().getPercent();

                    // Percent only moves forward: the server value is applied and posted only when
                    // it is at least the current one. For example, 40 over 15 is taken, while 10
                    // over 15 is ignored.
                    if (percent >= savedTaskPackage.getPercent()) {
                        LogUtils.e("SubmitEvent,percent:" + percent);
                        savedTaskPackage.setPercent(percent);
                        EventBus.getDefault().post(new SubmitEvent(percent, savedTaskPackage));
                    }

                    // Flags 4 and 3 skip shard work and go straight to the observer as true and
                    // false; flags 1 and 2 need the shard folder.
                    if (flag == 4) {//不执行分片执行校验
                        map.put("isOver", "true");
                        map.put("isSuccess", "true");
                        emitter.onNext(map);
                    } else if (flag == 3) {
                        map.put("isOver", "true");
                        map.put("isSuccess", "false");
                        emitter.onNext(map);
                    } else if (flag == 2 || flag == 1) {//分片操作
                        //进行分片
                        String shardFile = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + savedTaskPackage.getGuid() + "-shard/";
                        // Shards live in a folder named after the guid with a -shard suffix, next
                        // to the zip.
                        File shardFileDir = new File(shardFile);
                        // Flag 1 cuts the zip anew into pieces of getShardFileSize() times 1024
                        // bytes, so 512 gives 524288-byte shards. Flag 2 reuses the shards already
                        // on disk from an earlier attempt and only needs their count.
                        if (flag == 1) {
                            //分片操作
                            int shardNum = splitFiles(file.getAbsolutePath(), shardFileDir.getAbsolutePath(), result.getData().getShardFileSize() * 1024);
                            if (savedTaskPackage.getPercent() < 20) {
                                EventBus.getDefault().post(new SubmitEvent(20, savedTaskPackage));
                            }
                            // The count is saved right away so a later attempt answered with flag
                            // 2 can read it from the database.
                            savedTaskPackage.setShardNum(shardNum);
                            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                        }

                        map.put("isOver", "false");
                        map.put("fileName", file.getName());
                        map.put("fileSize", String.valueOf(file.length()));
                        // When the count on this object is 0, it is read from the stored row with
                        // the same guid; unique() expects at most one such row.
                        if (savedTaskPackage.getShardNum() == 0) {
                            //去数据库中取分片的数量
                            SavedTaskPackage p = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                                    .where(SavedTaskPackageDao.Properties.Guid.eq(savedTaskPackage.getGuid()))
                                    .build().unique();
                            savedTaskPackage.setShardNum(p.getShardNum());
                        }
                        // shardTotal, uuid, fileName and fileSize join the map and are sent with
                        // every shard check and upload.
                        map.put("shardTotal", String.valueOf(savedTaskPackage.getShardNum()));

                        map.put("uuid", result.getData().getUuid());
                        // filePath tells flatMap where the shards are; it is removed before the
                        // map is sent to the server.
                        map.put("filePath", shardFileDir.getAbsolutePath());

                        emitter.onNext(map);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<HashMap<String, String>, ObservableSource<Boolean>>() {
                    /**
                     *
                     * isOver == true && isSuccess == true 文件上传成功
                     * isOver == true && isSuccess == false 文件上传失败
                     * isOver == false 文件分片 -> 校验分片 ->按分片上传
                     */
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull HashMap<String, String> map) throws Exception {
                        // The string comparison tolerates missing keys; a map without isOver takes
                        // the shard branch.
                        if ("true".equals(map.get("isOver"))) {
                            if ("true".equals(map.get("isSuccess"))) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        } else {
                            String filePath = map.get("filePath");
                            File shardFile = new File(filePath);
                            // A missing shard folder, a path that is not a folder and an empty
                            // folder all end as AppException, which reaches _onError with its
                            // message shown to the user.
                            if (!shardFile.exists()) {
                                String message = shardFile + " does not exist";
                                throw new AppException("SD卡中的本地数据不存在");
                            } else {
                                if (!shardFile.isDirectory()) {
                                    String message = shardFile + " is not a directory";
                                    throw new AppException("SD卡中的本地数据不存在");
                                } else {
                                    // listFiles gives no fixed order, which does not matter here
                                    // because each shard's index comes from its own file name, not
                                    // its position.
                                    File[] files = shardFile.listFiles();
                                    if (files == null || files.length == 0) {
                                        throw new AppException("SD卡中的分片数据不存在");
                                    } else {
                                        //依次上传每个分片
                                        for (File file : files) {
                                            // The same map is reused for each shard. Control keys
                                            // from the emitter are dropped and action is reset to
                                            // check, so after an upload set it to upload, the next
                                            // shard starts with a check again.
                                            map.remove("isOver");
                                            map.remove("filePath");
                                            map.remove("isSuccess");
                                            map.put("action", "check");
                                            map.put("guid", savedTaskPackage.getGuid());
                                            // The index is the file name before its last dot; for
                                            // example, 2.tmp gives 2, matching the numbering
                                            // splitFiles uses.
                                            map.put("shardIndex", file.getName().substring(0, file.getName().lastIndexOf(".")));
                                            String md5 = CommonUtil.getFileMD5(file);
                                            map.put("shardMd5", md5);
                                            // The check request carries shardMd5 and shardIndex; a
                                            // non-200 status aborts the whole upload through
                                            // ServerException.
                                            Response<ResultModel<UploadFlag>> checkResponse = mApiService.shardUpload(map).execute();
                                            ResultModel<UploadFlag> checkResult = checkResponse.body();
                                            if (checkResult.getStatus() != 200) {
                                                throw new ServerException(checkResult.getStatus(), checkResult.getMessage());
                                            }

                                            if (checkResult.getData() != null) {
                                                int flag = checkResult.getData().getFlag();
                                                int percent = (int) checkResult.getData().getPercent();

                                                if (percent >= savedTaskPackage.getPercent()) {
                                                    LogUtils.e("SubmitEvent,percent1:" + percent);
                                                    savedTaskPackage.setPercent(percent);
                                                    EventBus.getDefault().post(new SubmitEvent(percent, savedTaskPackage));
                                                }
                                                // Only flag 1 from the check triggers an upload; any
                                                // other flag skips this shard, so shards the server
                                                // already has are not sent again.
                                                if (flag == 1) {
                                                    map.put("action", "upload");
                                                    map.put("guid", savedTaskPackage.getGuid());
                                                    // The date is in yyyy-MM-dd form from the device
                                                    // clock and default time zone. Once set, it stays in
                                                    // the map for every later request, including the
                                                    // final isUpload check.
                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                    Date day = new Date();
                                                    String uploadDate = dateFormat.format(day);
                                                    map.put("uploadDate", uploadDate);

                                                    // The progress listener only logs byte counts; the
                                                    // progress shown to the user comes from the percent
                                                    // values the server returns.
                                                    Map<String, RequestBody> requestBodyMap = new HashMap<>();
                                                    //分片上传
                                                    UploadFileRequestBody requestBody = new UploadFileRequestBody(file, new UploadFileRequestBody.ProgressListener() {
                                                        @Override
                                                        public void onProgress(long progress, long total, boolean isLast) {
                                                            LogUtils.e("SubmitEvent,percent,bytesWritten:" + progress + "   contentLength:" + total + "   complete:" + isLast);
                                                        }
                                                    }, 0L);
                                                    // The key embeds a quoted filename inside the part
                                                    // name, so a multipart header written as name="KEY"
                                                    // comes out as name="file"; filename="2.tmp".
                                                    requestBodyMap.put("file\"; filename=\"" + file.getName(), requestBody);

                                                    Response<ResultModel<UploadFlag>> response = mApiService.shardUpload(map, requestBodyMap).execute();
                                                    ResultModel<UploadFlag> result = response.body();
                                                    // The upload reply only updates progress; a non-200
                                                    // status here does not stop the loop, and the final
                                                    // isUpload check decides the outcome.
                                                    if (result.getStatus() == 200) {
                                                        if (result.getData() != null) {
                                                            int flag1 = result.getData().getFlag();
                                                            int percent1 = (int) result.getData().getPercent();

                                                            if (percent1 >= savedTaskPackage.getPercent()) {
                                                                LogUtils.e("SubmitEvent,percent2:" + percent1);
                                                                savedTaskPackage.setPercent(percent1);
                                                                EventBus.getDefault().post(new SubmitEvent(percent1, savedTaskPackage));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        //分片上传完成 继续校验文件上传情况
                                        map.remove("action");
                                        // Removing the shard keys leaves guid, classify, fileMd5
                                        // and, if any shard was uploaded, uploadDate. The final
                                        // request therefore matches the first isUpload call apart
                                        // from that date.
                                        map.remove("shardIndex");
                                        map.remove("shardMd5");
                                        map.remove("shardTotal");
                                        map.remove("uuid");
                                        map.remove("fileSize");
                                        map.remove("fileName");
                                        // A second check of the whole file after all shards; a
                                        // non-200 status again goes to _onError.
                                        Response<ResultModel<UploadFlag>> checkUploadResponse = mApiService.isUpload(map).execute();
                                        ResultModel<UploadFlag> checkUploadResult = checkUploadResponse.body();
                                        if (checkUploadResult.getStatus() != 200) {
                                            throw new ServerException(checkUploadResult.getStatus(), checkUploadResult.getMessage());
                                        } else {
                                            boolean result = false;
                                            // Flag 4 means the whole file is done and yields true;
                                            // flag 3 yields false, which the observer turns into
                                            // status 3; any other flag throws.
                                            int flag = checkUploadResult.getData().getFlag();
                                            int percent = (int) checkUploadResult.getData().getPercent();
                                            int chance = checkUploadResult.getData().getFirst_prize_chance();
                                            if (percent >= savedTaskPackage.getPercent()) {
                                                LogUtils.e("SubmitEvent,percent3:" + percent);
                                                savedTaskPackage.setPercent(percent);
                                                EventBus.getDefault().post(new SubmitEvent(percent, savedTaskPackage));
                                            }
                                            if (flag == 4) {
                                                result = true;

                                                LogUtils.e("SubmitEvent,chance:" + chance);
                                                // A first_prize_chance of 1 posts
                                                // SubmitSuccessEvent(1) on top of the normal success
                                                // handling.
                                                if (chance == 1) {
                                                    EventBus.getDefault().post(new SubmitSuccessEvent(1));
                                                }
                                            } else if (flag == 3) {
                                                //当前状态为已上传，后台仍在处理
                                                result = false;
                                            } else {
                                                throw new ServerException(checkUploadResult.getStatus(), checkUploadResult.getMessage());
                                            }
                                            return Observable.just(result);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    // Runs on the main thread because of observeOn, so the view calls and DAO
                    // saves below happen there.
                    @Override
                    public void _noNext(Boolean result) {
                        isUploading = false;
                        // True posts 100 before status 4, so listeners see the bar full before the
                        // state change; false saves status 3 with a message that the data is
                        // uploaded and being processed.
                        if (result) {
                            EventBus.getDefault().post(new SubmitEvent(100, savedTaskPackage));
                            savedTaskPackage.setStatus(4);
                            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                            EventBus.getDefault().post(new SubmitEvent(4, savedTaskPackage));
                            mView.showMsg("提交成功");
                        } else {
                            savedTaskPackage.setStatus(3);
                            DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                            EventBus.getDefault().post(new SubmitEvent(3, savedTaskPackage));
                            mView.showMsg("数据上传完成，后台处理中...");
                        }
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        // A 498 code shows no message, matching the silent 498 exit in the
                        // subscribe step. Every error still frees the gate and resets the status
                        // to 2, so a new submitFile call can start.
                        if (errorBean.getCode() != 498) {
                            // An empty error message is replaced with a default prompt to continue
                            // submitting.
                            if (TextUtils.isEmpty(errorBean.getMsg())) {
                                mView.showMsg("提交失败，请点击继续提交");
                            } else {
                                mView.showMsg(errorBean.getMsg());
                            }
                        }
                        isUploading = false;
                        savedTaskPackage.setStatus(2);
                        EventBus.getDefault().post(new SubmitEvent(2, savedTaskPackage));
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                    }
                }.bindPresenter(this));
    }

    public void writeLocalData2Json(final String guid) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        SavedTaskPackageDao savedTaskPackageDao = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao();
        savedTaskPackageDao.detachAll();
        List<SavedTaskPackage> savedTaskPackages = savedTaskPackageDao.queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(guid))
                .build().list();
        // The last row for this guid is used when several exist.
        SavedTaskPackage savedTaskPackage = savedTaskPackages.get(savedTaskPackages.size() - 1);
        if (savedTaskPackage != null) {
            TasksBeanDao tasksDao = DaoManager.getInstance().getDaoSession().getTasksBeanDao();
            tasksDao.detachAll();
            // Tasks link to the package by its row id, package errors by both row id and guid as
            // ParentId, and each error's photos by ErrorId.
            savedTaskPackage.setTasks(tasksDao.queryBuilder()
                    .where(TasksBeanDao.Properties.RelationId.eq(savedTaskPackage.getId()))
                    .list());

            ReportErrorDao reportErrorDao = DaoManager.getInstance().getDaoSession().getReportErrorDao();
            reportErrorDao.detachAll();
            savedTaskPackage.setErrors(reportErrorDao.queryBuilder()
                    .where(ReportErrorDao.Properties.RelationId.eq(savedTaskPackage.getId()),
                            ReportErrorDao.Properties.ParentId.eq(savedTaskPackage.getGuid()))
                    .list());

            if (savedTaskPackage.getErrors() != null && !savedTaskPackage.getErrors().isEmpty()) {
                for (ReportError error : savedTaskPackage.getErrors()) {
                    PhotosBeanDao photosDao = DaoManager.getInstance().getDaoSession().getPhotosBeanDao();
                    photosDao.detachAll();
                    error.setPhotos(photosDao.queryBuilder()
                            .where(PhotosBeanDao.Properties.ErrorId.eq(error.getId()))
                            .list());
                }
            }

            String packageJson = gson.toJson(savedTaskPackage);
            // The file is written inside the guid folder, the same folder buildDoneZip compresses.
            String jsonPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + guid + File.separator + "package.json";
            CommonUtil.writeStringToFile(packageJson, jsonPath, false);
        }

        SavedTaskDao savedTaskDao = DaoManager.getInstance().getDaoSession().getSavedTaskDao();
        savedTaskDao.detachAll();
        // Saved tasks link to the package by guid rather than row id.
        List<SavedTask> tasks = savedTaskDao.queryBuilder()
                .where(SavedTaskDao.Properties.Guid.eq(guid))
                .build().list();
        if (tasks != null && !tasks.isEmpty()) {
            for (SavedTask sTask : tasks) {
                DataListBeanDao datalistDao = DaoManager.getInstance().getDaoSession().getDataListBeanDao();
                datalistDao.detachAll();
                sTask.setDataList(datalistDao.queryBuilder()
                        .where(DataListBeanDao.Properties.RelationId.eq(sTask.getId()))
                        .list());

                if (sTask.getDataList() != null && !sTask.getDataList().isEmpty()) {
                    for (DataListBean data : sTask.getDataList()) {
                        PhotosBeanDao photosDao = DaoManager.getInstance().getDaoSession().getPhotosBeanDao();
                        photosDao.detachAll();
                        // Photos and videos of a data item match on its id as RelationId, while
                        // error photos match on ErrorId.
                        data.setPhotos(photosDao.queryBuilder()
                                .where(PhotosBeanDao.Properties.RelationId.eq(data.getId()))
                                .list());

                        VideosBeanDao videosDao = DaoManager.getInstance().getDaoSession().getVideosBeanDao();
                        videosDao.detachAll();
                        data.setVideos(videosDao.queryBuilder()
                                .where(VideosBeanDao.Properties.RelationId.eq(data.getId()))
                                .list());

                    }
                    //把第3项的照片合并到第1项
                    if (sTask.getTaskType() == 1) {

                        // When several items share a type, the last index wins. For example, items
                        // typed [1, 2, 3] end as [1, 2] with item 3's photos appended to item 1.
                        // Items typed [2, 3] end as [2, 1] by relabeling.
                        int index1 = -1;
                        int index3 = -1;
                        for (int i = 0; i < sTask.getDataList().size(); i++) {
                            if (sTask.getDataList().get(i).getTaskTypeItem() == 1) {
                                index1 = i;
                            }
                            if (sTask.getDataList().get(i).getTaskTypeItem() == 3) {
                                index3 = i;
                            }
                        }

                        if(index1 != -1 && index3 != -1) {
                            // Appending before removing keeps index1 pointing at the right item;
                            // the removal then shifts any later items down by one.
                            sTask.getDataList().get(index1).getPhotos().addAll(sTask.getDataList().get(index3).getPhotos());
                            sTask.getDataList().remove(index3);
                        } else if(index1 == -1 && index3 != -1) {
                            sTask.getDataList().get(index3).setTaskTypeItem(1);
                        }

                    }
                }

                ReportErrorDao reportErrorDao = DaoManager.getInstance().getDaoSession().getReportErrorDao();
                reportErrorDao.detachAll();
                // Task errors match on the task's row id and on its taskId as ParentId, unlike
                // package errors, which use the guid.
                sTask.setErrors(reportErrorDao.queryBuilder()
                        .where(ReportErrorDao.Properties.RelationId.eq(sTask.getId()),
                                ReportErrorDao.Properties.ParentId.eq(sTask.getTaskId()))
                        .list());

                if (sTask.getErrors() != null && !sTask.getErrors().isEmpty()) {
                    for (ReportError error : sTask.getErrors()) {
                        PhotosBeanDao photosDao = DaoManager.getInstance().getDaoSession().getPhotosBeanDao();
                        photosDao.detachAll();
                        error.setPhotos(photosDao.queryBuilder()
                                .where(PhotosBeanDao.Properties.ErrorId.eq(error.getId()))
                                .list());
                    }
                }

                String tasksJson = gson.toJson(sTask);
                // Each task's file goes to guid/taskId/index.json, inside the same folder that
                // gets zipped.
                String jsonPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + guid + File.separator
                        + sTask.getTaskId() + File.separator + "index.json";
                CommonUtil.writeStringToFile(tasksJson, jsonPath, false);
            }
        }
    }

    //检查任务的照片是否缺失，缺失的任务标记为异常数据
    public boolean checkData(SavedTaskPackage taskPackage) {
        // For each task, the SavedTask with the same taskId is looked up. Any listed photo whose
        // file is absent from disk sets badData on that task, and the method returns true if any
        // task was marked. A null photo path is skipped, and a task with no SavedTask stays
        // unmarked.
        boolean isBadData = false;
        List<TasksBean> badTasksBeans = taskPackage.getTasks();
        for (TasksBean task : badTasksBeans) {
            // unique() expects at most one SavedTask per task id.
            SavedTask savedTask = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                    .where(SavedTaskDao.Properties.TaskId.eq(task.getTaskId()))
                    .build().unique();
            if (savedTask != null) {
                // The data list and photos are read through the entity's own getters here, not
                // queried by hand as in writeLocalData2Json.
                for (DataListBean data : savedTask.getDataList()) {
                    List<PhotosBean> photos = data.getPhotos();
                    for (PhotosBean photo : photos) {
                        if (photo.getPhotoPath() != null) {
                            File file = new File(photo.getPhotoPath());
                            if (!file.exists()) {
                                isBadData = true;
                                task.setBadData(true);
                            }
                        }
                    }
                }
            }
        }
        return isBadData;
    }

    /**
     * Builds guid-done.zip in the DCIM files folder from the guid folder, deleting any old file at
     * that path first. It returns the target File even when the guid folder is absent and nothing
     * was written.
     */
    private File buildDoneZip(String guid) throws Exception {
        String path = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + guid;
        //压缩加密
        String zipPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + guid + "-" + "done.zip";
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        File fromFile = new File(path);
        // Zipping needs free space of twice the size of the folder's contents.
        if (!CommonUtil.checkSdCardSpace(folderSize(fromFile) * 2, mView.context())) {
            // Space is checked before zipping and a shortage is thrown as AppException, so
            // submitFile reports it through _onError. For example, a 300 MB folder needs 600 MB
            // free.
            throw new AppException("SD卡空间不足");
        }
        if (fromFile.exists()) {
            // encryptZip receives the guid as its file name, so its temporary .ys and .jm files
            // are named after the package too.
            encryptZip(path, zipPath, "ENCRYPTION_KEY_PLACEHOLDER", guid);
        }
        return new File(zipPath);
    }

    /**
     * Sums file sizes under dir recursively.
     */
    private long folderSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable folder, and the File's own
            // length is used instead; a missing path gives 0.
            return dir.length();
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? folderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Cuts the file at filePath into pieces of shardSize bytes named 0.tmp, 1.tmp and so on in
     * splitDir, and returns how many pieces were written; numberOfThreads is that counter. For
     * example, a 10000-byte file with shardSize 4096 gives 0.tmp and 1.tmp of 4096 bytes and 2.tmp
     * of 1808 bytes, and returns 3.
     */
    public int splitFiles(String filePath, String splitDir, int shardSize) throws Exception {
        File input = new File(filePath);
        File splitDirFile = new File(splitDir);
        int numberOfThreads = 0;
        // Parent folders are created first so the mkdir of the shard folder itself can succeed;
        // any old shard folder is deleted, so stale pieces never mix with new ones.
        splitDirFile.getParentFile().mkdirs();
        if (splitDirFile.exists()) {
            CommonUtil.delFolder(splitDirFile.getAbsolutePath());
        }
        splitDirFile.mkdir();
        InputStream inputStream = new FileInputStream(input);
        try {
            // Each whole shard is held in memory, so shardSize also sets the buffer size of the
            // split.
            byte[] buffer = new byte[shardSize];
            int bytesRead;
            // Each read result becomes one piece, and the last piece is usually shorter than
            // shardSize.
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                String outputFilePath = splitDir + File.separator + (numberOfThreads++) + ".tmp";
                File outFile = new File(outputFilePath);
                OutputStream output = new FileOutputStream(outFile);
                // The finally block closes each output even when a write fails, and the outer
                // finally closes the input.
                try {
                    output.write(buffer, 0, bytesRead);
                } finally {
                    output.close();
                }
            }
        } finally {
            inputStream.close();
        }
        return numberOfThreads;
    }

    /**
     * 压缩加密
     * 文件保存到相同的目录，名称不同
     */
    public void encryptZip(String zipSource, String zipTarget, String key, String fileName) throws Exception {
        //压缩
        String ysPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + fileName + ".ys";
        // Zips zipSource to fileName.ys, encrypts that with key into fileName.jm, then renames the
        // .jm file to zipTarget; both temporary files sit in the DCIM files folder.
        File ysFile = new File(ysPath);
        // deleteOnExit only registers the path for deletion when the runtime exits; the explicit
        // delete calls below remove the files sooner.
        ysFile.deleteOnExit();
        //加密
        String jmPath = mView.context().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + fileName + ".jm";
        File jmFile = new File(jmPath);
        jmFile.deleteOnExit();
        ZipUtil zipUtil = new ZipUtil();
        zipUtil.zip(zipSource, ysFile.getAbsolutePath());

        CipherUtil cipherUtil = new CipherUtil();
        cipherUtil.encrypt(ysFile.getAbsolutePath(), jmFile.getAbsolutePath(), key);

        // The plain zip is removed as soon as the encrypted copy exists.
        ysFile.delete();//删除ys文件

        //把jmFile文件改名为zipTarget

        CommonUtil.renameFile(jmFile.getAbsolutePath(), zipTarget);
        // This removes anything still at the .jm path after the rename.
        jmFile.delete();//删除jm文件
    }

    /**
     * Asks the server to check a package before submission, sending guid, classify and the task
     * ids joined by commas. For example, tasks a and b give "a,b," trimmed to "a,b"; with no tasks
     * the value is empty and nothing is trimmed.
     */
    @Override
    public void getTask(final SavedTaskPackage savedTaskPackage) {

        HashMap<String, String> map = new HashMap<>();
        map.put("guid", savedTaskPackage.getGuid());
        map.put("classify", String.valueOf(savedTaskPackage.getClassify()));
        StringBuilder taskIdBuilder = new StringBuilder();

        for (TasksBean tb : savedTaskPackage.getTasks()) {
            taskIdBuilder.append(tb.getTaskId());
            taskIdBuilder.append(",");
        }
        String ids = taskIdBuilder.toString();
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        map.put("task_ids", ids);

        setObservable(mApiService.submitCheck(map))
                .subscribe(new ProgressDialogObserver<SubmitCheck>(mView.context()) {
                    @Override
                    public void _noNext(SubmitCheck submitCheck) {
                        handleCheck(submitCheck);
                    }

                    public void handleCheck(SubmitCheck submitCheck) {
                        mView.getTaskSuccessful(savedTaskPackage, submitCheck);
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        // Error code 4024 also tells the view to delete the stored package before
                        // the message is shown.
                        if (4024 == error.getCode()) {
                            mView.deleteHawkTaskPackage(savedTaskPackage);
                        }
                        mView.showMsg(error.getMsg());
                    }
                }.bindPresenter(this));
    }

    /**
     * Loads the current user's packages, resets interrupted states and keeps only packages with
     * something to submit. With isUpFile false, status 1 or 3 becomes 2 and is saved, so a package
     * left uploading or waiting on the server shows as ready to continue; status 4 is never
     * changed here.
     */
    @Override
    public void loadLocalData(boolean isUpFile) {

        List<SavedTaskPackage> taskPackages = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Username.eq(MainApplication.mUserName))
                .build().list();

        if (taskPackages != null && taskPackages.size() > 0) {
            for (SavedTaskPackage savedTaskPackage : taskPackages) {

                // Each reset drops the cached relation and the following get call refetches it, so
                // the lists below reflect the current database.
                savedTaskPackage.resetTasks();
                savedTaskPackage.getTasks();
                savedTaskPackage.resetErrors();
                savedTaskPackage.getErrors();
                if (savedTaskPackage != null && savedTaskPackage.getStatus() != 4) {
                    if (!isUpFile &&
                            (savedTaskPackage.getStatus() == 1 || savedTaskPackage.getStatus() == 3)) {
                        savedTaskPackage.setStatus(2);
                        //更新到数据库
                        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().save(savedTaskPackage);
                    }
                }
            }
        }

        List<SavedTaskPackage> returnTaskPackages = new ArrayList<>();
        if (taskPackages != null && taskPackages.size() > 0) {
            for (SavedTaskPackage taskPackage : taskPackages) {
                // The return value is not used here; the effect is the badData marks checkData
                // sets on each task.
                checkData(taskPackage);
                // Any ReportError of type 1 under this guid keeps the package in the result with
                // its full task list.
                List<ReportError> badTaskPackages = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                        .where(ReportErrorDao.Properties.ParentId.eq(taskPackage.getGuid()), ReportErrorDao.Properties.Type.eq(1))
                        .build()
                        .list();
                if (badTaskPackages != null && badTaskPackages.size() > 0) {
                    returnTaskPackages.add(taskPackage);
                } else {
                    List<TasksBean> allTasks = taskPackage.getTasks();
                    // Otherwise, task ids flagged with dataException, ignoring deleted tasks, are
                    // collected once each, and for every such id the first task with that id is
                    // removed. For example, tasks A, B and C with B flagged leave A and C.
                    HashSet<String> errorIds = new HashSet<>();
                    for (int i = 0; i < allTasks.size(); i++) {
                        if (allTasks.get(i).getIsDelete() == 1) {
                            continue;
                        }
                        if (allTasks.get(i).getDataException()) {
                            errorIds.add(allTasks.get(i).getTaskId());
                        }
                    }
                    List<String> errorTask = new ArrayList<>(errorIds);
                    for (int j = 0; j < errorTask.size(); j++) {
                        int index = -1;
                        for (int i = 0; i < allTasks.size(); i++) {
                            if (allTasks.get(i).getTaskId().equals(errorTask.get(j))) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            allTasks.remove(index);
                        }
                    }

                    // A package whose tasks were all removed is dropped; a classify 3 package is
                    // returned with an empty task list instead of the filtered one.
                    if (allTasks.size() > 0) {
                        if (taskPackage.getClassify() == 3) {
                            taskPackage.setTasks(new ArrayList<>());
                        } else {
                            taskPackage.setTasks(allTasks);
                        }
                        returnTaskPackages.add(taskPackage);
                    }
                }
            }
            // When packages are stored but none remain after filtering, the view shows its empty
            // state.
            if (mView != null) {
                if (returnTaskPackages.size() > 0) {
                    mView.loadLocalDataSuccessful(returnTaskPackages);
                    mView.showContent();
                } else {
                    mView.showEmpty();
                }
            }
        } else {
            // When no packages are stored at all, FullEvent(true) is posted before the empty
            // state.
            EventBus.getDefault().post(new FullEvent(true));
            if (mView != null) {
                mView.showEmpty();
            }
        }
    }

    /**
     * Fetches the user profile, stores it in Hawk under HAWK_KEY_USER_INFO, then passes it to the
     * view if one is attached.
     */
    @Override
    public void updateUserInfo() {
        setObservable(mApiService.userInfo())
                .subscribe(new RxObserver<UserInfo>() {
                    @Override
                    public void _noNext(UserInfo info) {
                        handleUserInfo(info);
                    }

                    public void handleUserInfo(UserInfo info) {
                        //把用户信息加入缓存
                        Hawk.put("HAWK_KEY_USER_INFO", info);
                        if (mView != null) {
                            mView.updataUserInfoSuccess(info);
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        if (mView != null) {
                            // A 498 code shows no message, but the failure callback still runs
                            // with the error message.
                            if (error.getCode() != 498) {
                                mView.showMsg(error.getMsg());
                            }
                            mView.updataUserInfoFail(error.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the prize progress and passes it to the view. Errors follow the same 498 rule as
     * updateUserInfo, with the whole ErrorBean handed to the view.
     */
    @Override
    public void getTaskProgress() {
        setObservable(mApiService.getTaskProgress())
                .subscribe(new RxObserver<PrizeCountBean>() {
                    @Override
                    public void _noNext(PrizeCountBean prizeCountBean) {
                        handleProgress(prizeCountBean);
                    }

                    public void handleProgress(PrizeCountBean prizeCountBean) {
                        if (mView != null) {
                            mView.getTaskProgressSuccessful(prizeCountBean);
                        }
                    }

                    @Override
                    public void _onError(ErrorBean error) {
                        if (mView != null) {
                            if (error.getCode() != 498) {
                                mView.showMsg(error.getMsg());
                            }
                            mView.getTaskProgressFail(error);
                        }
                    }
                });
    }

}
