/*
 * Loads report page information, submits the report as a string map, and uploads a photo, each as
 * an io-scheduler request whose result is delivered on the main thread to the attached
 * ReportErrorBridge. All three handlers follow one pattern: a result accepted by isOk goes to the
 * matching success callback, a rejected one sends the server message to showErrorMsg, and a
 * transport error is passed to NetworkError with the stored Context rather than to the bridge.
 */
package com.sylerel.address.model;

import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ReportModel extends BaseModel<BaseDataBridge.ReportErrorBridge> {


    @Inject
    public ReportModel() {
    }

    /**
     * 获取上报页面信息
     */
    public void getInfo(Map<String, String> requestParams) {
        NetWorkClient.getApiService().getInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<ErrorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<ErrorBean> errorBeanResultData) {
                        handleResult(errorBeanResultData);
                    }

                    private void handleResult(ResultData<ErrorBean> errorBeanResultData) {
                        // When the bridge is null neither branch runs, so a result arriving after
                        // release is dropped.
                        if (errorBeanResultData.isOk(context) && dataBridge != null) {
                            dataBridge.getInfoSuc(errorBeanResultData.getData());
                        } else if (dataBridge != null) {
                            dataBridge.showErrorMsg(errorBeanResultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other two requests, a failed call never reaches the bridge, so
                        // the screen gets no callback of its own.
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits the report map; on success the listener receives the value stored under the id key,
     * which is null if the map has no such key. For example, params holding id mapped to 42 gives
     * submitTaskSuc with the string 42.
     */
    public void submitTask(final Map<String, String> params) {
        NetWorkClient.getApiService().submitTask(params)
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
                            dataBridge.submitTaskSuc(params.get("id"));
                        } else if (dataBridge != null) {
                            dataBridge.showErrorMsg(resultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same upload as PhotoModel.uploadPhoto, but the null check sits in each branch instead of an
     * early return.
     */
    public void uploadPhoto(RequestBody body) {
        NetWorkClient.getApiService().submitPhoto(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<UploadPhotoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<UploadPhotoBean> uploadPhotoBeanResultData) {
                        handleResult(uploadPhotoBeanResultData);
                    }

                    private void handleResult(ResultData<UploadPhotoBean> uploadPhotoBeanResultData) {
                        if (uploadPhotoBeanResultData.isOk(context) && dataBridge != null) {
                            dataBridge.uploadPhotoSuc(uploadPhotoBeanResultData.getData());
                        } else if (dataBridge != null) {
                            // A rejected upload shows the server's message; this bridge has no
                            // dedicated upload failure callback.
                            dataBridge.showErrorMsg(uploadPhotoBeanResultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
