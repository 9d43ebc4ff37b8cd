/*
 * Fetches task info, submits a task form and uploads a photo. Results go either to the
 * TaskInfoBridge in dataBridge or, for uploads, through sticky EventBus events. Each request runs
 * on the io scheduler and is observed on the Android main thread. getInfo and submitTask check the
 * bridge for null and then test isOk. uploadPhoto instead posts an UploadPhotoSucEvent or an
 * UploadFailedEvent on the default EventBus, so any subscriber to those events learns the outcome
 * of the upload tied to filePath.
 */
package com.sylerel.address.model;

import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.event.UploadFailedEvent;
import com.sylerel.address.event.UploadPhotoSucEvent;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.sylerel.address.util.MyLog;
import com.sylerel.address.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TaskInfoModel extends BaseModel<BaseDataBridge.TaskInfoBridge> {
    @Inject public TaskInfoModel() {
    }

    /**
     * The payload is an ErrorBean passed to getInfoSuc; a rejection is reported through
     * submitTaskFail, the same callback that the submit path uses.
     */
    public void getInfo(Map<String, String> param) {
        NetWorkClient.getApiService().getInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<ErrorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<ErrorBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<ErrorBean> data) {
                        if (null == dataBridge) {
                            return;
                        }
                        if (data.isOk(context)) {
                            dataBridge.getInfoSuc(data.getData());
                        } else {
                            dataBridge.submitTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go only to NetworkError.error, so the bridge hears
                        // nothing about them.
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The map is sent as is, and its "id" value is echoed to submitTaskSuc; a missing key yields
     * null.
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
                        if (data.isOk(context)) {
                            dataBridge.submitTaskSuc(param.get("id"));
                        } else {
                            dataBridge.submitTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go only to NetworkError.error, so the bridge gets no
                        // submitTaskFail for them.
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * filePath is not part of the request; it labels the result events so the failed file can be
     * found again.
     */
    public void uploadPhoto(RequestBody requestBody, final String filePath) {
        NetWorkClient.getApiService().submitPhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<UploadPhotoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<UploadPhotoBean> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<UploadPhotoBean> data) {
                        // Success never touches dataBridge; it is reported only through the event,
                        // so subscribers still get it when the bridge is null.
                        if (data.isOk(context)) {
                            MyLog.d("服务器返回上传成功  " + filePath);
                            UploadPhotoSucEvent event = new UploadPhotoSucEvent();
                            event.setUploadPhotoBean(data.getData());
                            // postSticky keeps the last event of this type in EventBus, so a
                            // subscriber that registers after the upload still receives it.
                            EventBus.getDefault().postSticky(event);
                            // hashCode is taken from the event's class, not the event, so every
                            // success event logs the same value.
                            MyLog.d("uploadPhotoSucEvent 哈希code " + event.getClass().hashCode());
                        } else {
                            // A rejection both tells the bridge, if present, and posts a failed
                            // event, so bridge users and event subscribers both learn of it.
                            if (null != dataBridge) {
                                dataBridge.showErrorMsg(data.getMessage());
                                dataBridge.uploadPhotoFailed(filePath);
                            }
                            MyLog.d("onNext发生了异常");
                            UploadFailedEvent event = new UploadFailedEvent();
                            event.setFailedPath(filePath);
                            EventBus.getDefault().postSticky(event);
                            MyLog.d("uploadFailedEvent 哈希code " + event.getClass().hashCode());
                            MyLog.d("把事件发送出去");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure posts the failed event before NetworkError.error
                        // runs. Unlike a server rejection, the bridge is not told.
                        MyLog.d("网络情况，有网吗？" + Utils.hasNetWorkConnection(context));
                        UploadFailedEvent event = new UploadFailedEvent();
                        event.setFailedPath(filePath);
                        EventBus.getDefault().postSticky(event);
                        MyLog.d("把上传失败事件发送出去");
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
