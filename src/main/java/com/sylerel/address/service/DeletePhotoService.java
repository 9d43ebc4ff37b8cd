/*
 * A started service that asks the server to remove one photo and, once the server accepts, deletes
 * the matching DelPhotoUpload rows. Each start runs its own request on the io scheduler, handles
 * the result on the main thread and then stops itself with its own start id.
 */
package com.sylerel.address.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.greenDao.DelPhotoUploadDao;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.util.Utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the removal of one uploaded photo (intent extras "userName" and "photoId") to the server
 * (collectApp/deletePhoto.do). The photo's DelPhotoUpload row is dropped once the server has
 * accepted; a row whose removal failed stays and is sent again the next time TaskModel starts the
 * pending removals.
 */
public class DeletePhotoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra ends this start at once, without a request.
        final String userName = intent == null ? null : intent.getStringExtra("userName");
        final String photoId = intent == null ? null : intent.getStringExtra("photoId");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(photoId)) {
            // stopSelf(startId) stops the service only if no newer start has arrived, so a request
            // still running for another start keeps going.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Map<String, String> params = new HashMap<>();
        // The user name is sent under the key xg_id.
        params.put("xg_id", userName);
        params.put("photo_id", photoId);
        NetWorkClient.getApiService().deletePhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultData>() {
                    @Override
                    public void accept(ResultData result) throws Exception {
                        if (result.isOk(DeletePhotoService.this)) {
                            DelPhotoUploadDao dao = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao();
                            // A row must match both photoId and userName. deleteInTx removes all
                            // matches in one transaction, and an empty match changes nothing.
                            dao.deleteInTx(dao.queryBuilder().where(DelPhotoUploadDao.Properties.PhotoId.eq(photoId),
                                    DelPhotoUploadDao.Properties.UserName.eq(userName)).build().list());
                        } else {
                            Utils.writeLogFile("删除照片失败 " + photoId + "：" + result.getMessage());
                        }
                        // Both callbacks end this start, whether the server accepted or not.
                        stopSelf(startId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Utils.writeLogFile("删除照片失败 " + photoId + "：" + throwable.getMessage());
                        stopSelf(startId);
                    }
                });
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redeliver this start.
        return START_NOT_STICKY;
    }
}
