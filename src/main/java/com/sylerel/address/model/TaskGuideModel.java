/*
 * Submits a task either as a form map or as a request body, deletes a photo on the server, and
 * writes a rotated bitmap to a file. Each outcome is reported to the TaskGuideBridge held in
 * dataBridge. Every call builds a one-off RxJava chain that works on the io scheduler and delivers
 * on the Android main thread, so bridge methods run on the UI thread. context and dataBridge are
 * inherited from BaseModel and read only when results arrive. Every bridge call is guarded by a
 * null check, so results arriving after the bridge is gone are dropped. Both submit paths share
 * the same callbacks and differ only in where the reported task id comes from.
 */
package com.sylerel.address.model;

import android.graphics.Bitmap;

import com.cymemex.util.BitmapUtil;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.zenlenix.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class TaskGuideModel extends BaseModel<BaseDataBridge.TaskGuideBridge> {
    /**
     * Dagger builds instances through TaskGuideModel_Factory, which calls this empty constructor.
     */
    @Inject public TaskGuideModel() {
    }

    /**
     * The map is sent unchanged, and its "id" entry is echoed to submitTaskSuc, so a map without
     * that key reports null as the id.
     */
    public void submitTask(final Map<String, String> param) {
        NetWorkClient.getApiService().submitTask(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<Object> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<Object> data) {
                        if (null == dataBridge) {
                            return;
                        }
                        // isOk(context) alone decides between submitTaskSuc and submitTaskFail;
                        // the latter receives the server message.
                        if (data.isOk(context)) {
                            dataBridge.submitTaskSuc(param.get("id"));
                        } else {
                            dataBridge.submitTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach only NetworkError.error; the bridge gets no
                        // submitTaskFail for them.
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as submitTask, but the reported id is param.getId() turned into a string, e.g. 7
     * becomes "7".
     */
    public void submitBodyTask(final SubmitTaskRequestParam param) {
        NetWorkClient.getApiService().submitTask(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<Object> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<Object> data) {
                        if (null == dataBridge) {
                            return;
                        }
                        if (data.isOk(context)) {
                            dataBridge.submitTaskSuc(String.valueOf(param.getId()));
                        } else {
                            dataBridge.submitTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * There is no connectivity check and no list position here: both a server rejection and a
     * transport error hand photoTag back with a message.
     */
    public void deletePhoto(Map<String,String> param, final PhotoTagBean photoTag) {
        NetWorkClient.getApiService().deletePhoto(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Void>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<Void> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<Void> data) {
                        if (null == dataBridge) {
                            return;
                        }
                        if (data.isOk(context)) {
                            dataBridge.deletePhotoSuc(photoTag);
                        } else {
                            dataBridge.deletePhotoFail(data.getMessage(), photoTag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != dataBridge) {
                            // Throwable.getMessage can be null, and it is passed to
                            // deletePhotoFail unchanged.
                            dataBridge.deletePhotoFail(e.getMessage(), photoTag);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The bitmap is always rotated by rotation first. isRotate only selects compressBitmap with
     * 150 or saveBitmapFile with 100.
     */
    public void compressImage(final Bitmap original, final String path, final boolean isRotate, final int rotation) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File file = new File(path);
                // A path without a directory part makes getParent return null. The File
                // constructor then throws, and the exception reaches the error consumer below.
                File parentFile = new File(file.getParent());
                if(!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                Bitmap bitmap = BitmapUtil.rotatingImage(rotation, original);
                if (isRotate) {
                    BitmapUtil.compressBitmap(bitmap, path, 150);
                } else {
                    CommonUtil.saveBitmapFile(bitmap,path, 100);
                }
                // Only onNext is emitted, which is all the Consumer-based subscribe needs.
                e.onNext(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        handleCompressed(file);
                    }

                    public void handleCompressed(File file) throws Exception {
                        if (null!= dataBridge) {
                            // Success reports the requested path and rotation rather than the
                            // emitted File.
                            dataBridge.compressImageSuc(path, rotation);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCompressError(throwable);
                    }

                    public void handleCompressError(Throwable throwable) throws Exception {
                        if (null != dataBridge) {
                            // Failures from directory creation or the bitmap helpers end up here,
                            // and only the message is forwarded.
                            dataBridge.compressImageFail(throwable.getMessage());
                        }
                    }
                });
    }
}
