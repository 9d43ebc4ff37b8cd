/*
 * Submits a task parameter object, deletes an uploaded photo, and rotates and saves a bitmap to a
 * file, reporting each outcome to the attached ReportCheckBridge. Network calls and the bitmap
 * work run on the io scheduler and their callbacks on the main thread, and each callback that uses
 * the bridge checks it for null first. Submission and deletion failures take different routes: a
 * rejected submission goes to showErrorMsg and a transport error to NetworkError, while both kinds
 * of deletion failure go to deletePhotoFail together with the photo tag.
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

public class ReportCheckModel extends BaseModel<BaseDataBridge.ReportCheckBridge> {


    @Inject
    public ReportCheckModel() {
    }


    public void submitTask(SubmitTaskRequestParam param) {
        NetWorkClient.getApiService().submitTask(param)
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
                        if (resultData.isOk(context) && dataBridge != null) {
                            // Reports success with the id read from the request parameter, turned
                            // into a string, since the response body itself is not passed on.
                            dataBridge.submitTaskSuc(String.valueOf(param.getId()));
                        } else if (dataBridge != null) {
                            dataBridge.showErrorMsg(resultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors bypass the bridge here and go to NetworkError with the
                        // stored Context.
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
                        if (resultData.isOk(context)) {
                            dataBridge.deletePhotoSuc(photoTag);
                        } else {
                            dataBridge.deletePhotoFail(resultData.getMessage(), photoTag);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are reported as a deletion failure carrying the
                        // exception message, which may be null, so the caller learns which photo
                        // tag failed either way.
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
     * Rotates sourceBitmap by rotation and writes it to path, creating missing parent directories
     * first; the bridge learns the outcome through compressImageSuc or compressImageFail. A path
     * with no parent makes new File(null) throw, and Observable.create routes that exception to
     * the error consumer.
     */
    public void compressImage(final Bitmap sourceBitmap, final String path, final boolean isCompress, final int rotation) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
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
                    // isCompress chooses BitmapUtil.compressBitmap, otherwise
                    // CommonUtil.saveBitmapFile; both receive newbm and path, each with its own
                    // numeric argument.
                    BitmapUtil.compressBitmap(newbm, path, 150);
                } else {
                    CommonUtil.saveBitmapFile(newbm, path, 100);
                }

                // Emits the file once, after the write call returns; the subscriber does not use
                // it, since the success handler reports path.
                emitter.onNext(file);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        handleResult(file);
                    }

                    private void handleResult(File file) throws Exception {
                        if (dataBridge != null) {
                            // Hands back the original path and rotation rather than the emitted
                            // File.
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
                            // Any exception thrown while creating the directory, rotating or
                            // saving lands here as compressImageFail with its message.
                            dataBridge.compressImageFail(throwable.getMessage());
                        }
                    }
                });
    }
}
