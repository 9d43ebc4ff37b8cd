/*
 * Sends a task submission and a photo deletion to the server and writes a rotated bitmap to a
 * file, reporting each outcome to the TaskCompanyBridge held in dataBridge. Each method builds its
 * own RxJava chain. The chain does the work on the io scheduler and delivers on the Android main
 * thread, so bridge callbacks run on the UI thread. context and dataBridge come from BaseModel and
 * are read only when a result arrives. Every handler that calls the bridge checks it for null
 * first, so late results are dropped. The Disposable from onSubscribe is not kept, so a running
 * call cannot be cancelled here.
 */
package com.sylerel.address.model;

import android.graphics.Bitmap;

import com.cymemex.util.BitmapUtil;
import com.sf.network.http.fallback.NetWorkUtil;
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

public class TaskComPanyModel extends BaseModel<BaseDataBridge.TaskCompanyBridge> {
    /**
     * Dagger builds instances through TaskComPanyModel_Factory, which calls this empty
     * constructor.
     */
    @Inject public TaskComPanyModel(){}

    /**
     * taskId is not sent to the server; it only travels with the callback as a string, e.g. 42
     * reaches submitTaskSuc as "42".
     */
    public void submitBodyTask(final SubmitTaskRequestParam param, final long taskId) {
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
                        // isOk(context) alone separates success from a server-side rejection; on
                        // rejection the server message goes to submitTaskFail.
                        if (data.isOk(context)) {
                            dataBridge.submitTaskSuc(String.valueOf(taskId));
                        } else {
                            dataBridge.submitTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures go only to NetworkError.error, so the bridge never
                        // receives submitTaskFail for them.
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * photoTag and position are not sent; they are handed back in each callback so the caller can
     * find the entry again.
     */
    public void deletePhoto(Map<String,String> param, final PhotoTagBean photoTag, final int position) {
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
                            dataBridge.deletePhotoSuc(photoTag, position);
                        } else {
                            // When the server rejects the request and the device is offline, the
                            // result is a fixed no-connection message with a null tag. An online
                            // rejection carries the server message and the tag.
                            if (!NetWorkUtil.isNetworkConnected(context)) {
                                dataBridge.deletePhotoFail("网络无连接", null, position);
                            } else {
                                dataBridge.deletePhotoFail(data.getMessage(), photoTag, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != dataBridge) {
                            // Same offline/online split as handleResult, except that the online
                            // case passes the exception message, which may be null.
                            if (!NetWorkUtil.isNetworkConnected(context)) {
                                dataBridge.deletePhotoFail("网络无连接", null, position);
                            } else {
                                dataBridge.deletePhotoFail(e.getMessage(), photoTag, position);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The bitmap is always rotated by rotation first. isRotate only picks the writer:
     * compressBitmap with 150 when true, saveBitmapFile with 100 when false.
     */
    public void compressImage(final Bitmap original, final String path, final boolean isRotate, final int rotation) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File file = new File(path);
                // A path with no directory part makes getParent return null. The File constructor
                // then throws, and Observable.create routes that exception to the error consumer.
                File parentFile = new File(file.getParent());
                if(!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                Bitmap bitmap = BitmapUtil.rotatingImage(rotation, original);
                if (isRotate) {
                    BitmapUtil.compressBitmap(bitmap, path, 150);
                } else {
                    CommonUtil.saveBitmapFile(bitmap, path,100);
                }
                // Only onNext is emitted; the Consumer-based subscribe needs nothing more, so
                // onComplete is never called.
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
                            // Success reports the requested path and rotation, not the emitted
                            // File.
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
                            // An exception from directory creation or the bitmap helpers lands
                            // here, and only its message reaches the bridge.
                            dataBridge.compressImageFail(throwable.getMessage());
                        }
                    }
                });
    }
}
