/*
 * Submits a task body, deletes an uploaded photo, and rotates and saves a bitmap, reporting each
 * result to the attached TaskAddBridge on the main thread after the work runs on the io scheduler.
 * Photo deletion and image handling match ReportCheckModel step for step. Submission differs in
 * taking the task id as a separate argument and sending a rejected response to submitTaskFail
 * instead of showErrorMsg.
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

public class TaskAddModel extends BaseModel<BaseDataBridge.TaskAddBridge> {


    @Inject
    public TaskAddModel() {
    }

    /**
     * taskId is passed separately from the body and is what the success callback reports, as a
     * string; for example taskId 7 yields submitTaskSuc with the string 7.
     */
    public void submitBodyTask(SubmitTaskRequestParam body, final long taskId) {
        NetWorkClient.getApiService().submitTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData resultData) {
                        handleResult(resultData);
                    }

                    private void handleResult(ResultData resultData) {
                        // A released bridge makes the handler return before isOk runs, so a late
                        // response is ignored.
                        if (dataBridge == null) {
                            return;
                        }
                        if (resultData.isOk(context)) {
                            dataBridge.submitTaskSuc(String.valueOf(taskId));
                        } else {
                            dataBridge.submitTaskFail(resultData.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to NetworkError rather than submitTaskFail, so the
                        // listener sees no failure callback for them.
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void deletePhoto(Map<String, String> params, final PhotoTagBean photoTag) {
        NetWorkClient.getApiService().deletePhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData resultData) {
                        handleResult(resultData);
                    }

                    private void handleResult(ResultData resultData) {
                        if (dataBridge == null) {
                            return;
                        }
                        // Both outcomes carry the photo tag, so the listener can tell which photo
                        // the reply concerns.
                        if (resultData.isOk(context)) {
                            dataBridge.deletePhotoSuc(photoTag);
                        } else {
                            dataBridge.deletePhotoFail(resultData.getMessage(), photoTag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is still reported as a deletion failure, using the
                        // exception's message, which can be null.
                        if (dataBridge != null) {
                            dataBridge.deletePhotoFail(e.getMessage(), photoTag);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rotates sourceBitmap, writes it to path, and reports through compressImageSuc or
     * compressImageFail; any parent directories missing from path are created first.
     */
    public void compressImage(final Bitmap sourceBitmap, final String path, final boolean isCompress, final int rotation) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // If path has no parent directory, getParent returns null, new File(null) throws,
                // and Observable.create sends that exception to the error consumer.
                File file = new File(path);
                // create file adress if not exists
                File dir = new File(file.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // handle bitmap
                Bitmap newbm = BitmapUtil.rotatingImage(rotation, sourceBitmap);
                // if need compress
                if (isCompress) {
                    // Only the isCompress flag picks the writer: BitmapUtil.compressBitmap here,
                    // CommonUtil.saveBitmapFile otherwise, each given newbm, path and its own
                    // numeric argument.
                    BitmapUtil.compressBitmap(newbm, path, 150);
                } else {
                    CommonUtil.saveBitmapFile(newbm, path, 100);
                }

                // One file is emitted after the write call returns; the subscriber ignores it and
                // reports path.
                emitter.onNext(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        handleResult(file);
                    }

                    private void handleResult(File file) throws Exception {
                        if (dataBridge != null) {
                            // The listener gets back the same path and rotation it passed in, not
                            // the emitted File.
                            dataBridge.compressImageSuc(path, rotation);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) throws Exception {
                        if (dataBridge != null) {
                            // Failures from directory creation, rotation or saving all end here
                            // with the exception's message.
                            dataBridge.compressImageFail(throwable.getMessage());
                        }
                    }
                });
    }
}
