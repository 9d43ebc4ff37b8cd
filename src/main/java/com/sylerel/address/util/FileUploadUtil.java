/*
 * Runs one background thread that, every few seconds, reads the ImageUpload rows with status 0 and
 * sends each existing file in turn with a blocking Retrofit call. The constructor starts this
 * schedule and stop ends it. The volatile stopped flag lets a round already in progress quit
 * between photos. A successful upload updates the row and posts it; a failed one is only logged.
 */
package com.sylerel.address.util;

import android.content.Context;

import com.sf.gather.SfGather;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ImageUploadBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.dbbean.ImageUpload;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.UploadFileRequestBody;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Uploads the photos the task screens have recorded in the ImageUpload table (status 0) to
 * collectApp/uploadPhoto.do, one after the other, for as long as the task home screen is open.
 * An uploaded photo's row gets status 1, the server's photo id and its relative URLs, and is posted
 * (sticky) to the screens. A photo whose upload failed keeps status 0 and is sent again on the next
 * round.
 */
public class FileUploadUtil {

    /** Seconds between two rounds over the waiting photos. */
    private static final long ROUND_SECONDS = 3;

    private final Context context;
    private final ScheduledExecutorService executor;
    /**
     * Written by stop() on the caller's thread and read by the upload thread, hence volatile.
     */
    private volatile boolean stopped;

    public FileUploadUtil(Context context) {
        // Only the application context is kept, so this object does not hold on to a screen.
        this.context = context.getApplicationContext();
        this.executor = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, the next round starts three seconds after the previous one ends, so
        // rounds never overlap and no photo is sent twice at once. The first round starts
        // immediately.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // An exception escaping run would cancel every later round of
                // scheduleWithFixedDelay, so it is caught and logged here.
                try {
                    uploadWaitingPhotos();
                } catch (Exception e) {
                    Utils.writeLogFile(Utils.catchDetailException(e));
                }
            }
        }, 0, ROUND_SECONDS, TimeUnit.SECONDS);
    }

    public void stop() {
        stopped = true;
        // shutdownNow interrupts the running round and cancels the schedule; the flag also stops a
        // round whose code ignores interruption.
        executor.shutdownNow();
    }

    private void uploadWaitingPhotos() {
        // Without a connection the whole round is skipped, and the rows wait for a later one.
        if (!Utils.hasNetWorkConnection(context)) {
            return;
        }
        ImageUploadDao dao = DaoManager.getInstance().getDaoSession().getImageUploadDao();
        List<ImageUpload> waiting = dao.queryBuilder().where(ImageUploadDao.Properties.Status.eq(0)).build().list();
        for (ImageUpload upload : waiting) {
            if (stopped) {
                return;
            }
            File file = new File(upload.getPath());
            // A row whose file is no longer there is skipped and stays at status 0.
            if (file.isFile()) {
                upload(dao, upload, file);
            }
        }
    }

    private void upload(ImageUploadDao dao, ImageUpload upload, final File file) {
        Map<String, String> query = new HashMap<>();
        String uid = SfGather.sharedInstance().getUid();
        // A missing uid is sent as an empty string.
        query.put("xg_id", uid == null ? "" : uid);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("file\"; filename=\"" + file.getName(), new UploadFileRequestBody(file,
                new UploadFileRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long writtenBytesCount, long totalBytesCount, boolean done) {
                        if (done) {
                            MyLog.d("照片已发送 " + file.getPath());
                        }
                    }
                }, 0));
        try {
            Response<ResultData<ImageUploadBean>> response =
                    NetWorkClient.getApiService().imageUpload(query, parts).execute();
            // body() is null for a non-2xx response, and in that case the HTTP code is what gets
            // logged.
            ResultData<ImageUploadBean> result = response.body();
            if (result == null || !result.isOk(context) || result.getData() == null) {
                Utils.writeLogFile("照片上传失败 " + file.getPath() + "："
                        + (result == null ? response.code() : result.getMessage()));
                return;
            }
            ImageUploadBean bean = result.getData();
            upload.setStatus(1);
            upload.setUid(bean.getId());
            upload.setUrl(bean.getPhoto_url());
            upload.setThumb(bean.getThumb_url());
            // The row is stored before the sticky post, so a screen that receives the event finds
            // the same values in the table.
            dao.update(upload);
            EventBus.getDefault().postSticky(upload);
        } catch (Exception e) {
            Utils.writeLogFile("照片上传失败 " + file.getPath() + "：" + e.getMessage());
        }
    }
}
