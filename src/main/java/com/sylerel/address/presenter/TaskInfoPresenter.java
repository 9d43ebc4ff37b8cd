/*
 * Drives a task-info screen. Info fetches and submissions go through the model, whose bridge
 * callbacks forward results to the view. Photo upload takes one of two paths. With a non-empty
 * local path, the presenter posts the body itself through OkHttp, records the call in
 * TaskHomeActivity.requestMap under that path, and reports the outcome as sticky EventBus events
 * rather than bridge callbacks. With an empty path, it hands the upload to the model. The path
 * string therefore ties the pending call in requestMap to the failedPath of any UploadFailedEvent.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.event.UploadFailedEvent;
import com.sylerel.address.event.UploadPhotoSucEvent;
import com.sylerel.address.httpclient.ApiHost;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskInfoModel;
import com.sylerel.address.mvpview.TaskInfoView;
import com.sylerel.address.util.MyLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskInfoPresenter extends BasePresenter<TaskInfoView,TaskInfoModel> implements BaseDataBridge.TaskInfoBridge {

    private Activity activity;

    @Inject
    public TaskInfoPresenter(Activity activity,TaskInfoModel taskInfoModel ){
        super(activity);
        this.activity = activity;
        this.model = taskInfoModel;
        model.attachDataBridge(this,activity);
    }


    public void getInfo(Map<String,String> map) {
        model.getInfo(map);
    }
    public void submitTask(Map<String,String> map) {
        model.submitTask(map);
    }
    /**
     * The path is both the requestMap key and the failedPath in events. When it is null or empty,
     * nothing can be keyed, so the model's upload is used instead, and its results can arrive
     * through uploadPhotoSuc and uploadPhotoFailed below.
     */
    public void uploadPhoto(RequestBody body,String path) {
        if (!TextUtils.isEmpty(path)){
            // A new client is built for each upload. newBuilder() then derives a client whose read
            // timeout is 15000 ms (15 s) for this call; its other timeouts keep OkHttp's defaults.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // The URL is ApiHost.SERVLET_URL plus a fixed path ending in '?' with no query
            // parameters; the multipart or form content travels entirely in the POST body.
            final Request request = new Request.Builder().url(ApiHost.SERVLET_URL +"collectApp/uploadPhoto.do?" ).post(body).tag("log")//添加请求标签，方便取消请求
                    .build();
            Call call = mOkHttpClient.newBuilder()
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .build().newCall(request);
            // The call is stored before enqueue, so it is already reachable under its path while
            // the request is in flight.
            TaskHomeActivity.requestMap.put(path,call);

            // enqueue returns at once; both callbacks below run on an OkHttp worker thread, not
            // the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {


                    // A connection error, a timeout or a cancelled call all land here, and each
                    // produces an event that carries only the path.
                    UploadFailedEvent uploadFailedEvent = new UploadFailedEvent();

                    uploadFailedEvent.setFailedPath(path);

                    // postSticky keeps the last UploadFailedEvent, so a subscriber that registers
                    // after this point still receives it.
                    EventBus.getDefault().postSticky(uploadFailedEvent);
                    MyLog.d("把上传失败事件发送出去");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and can be consumed only once. If the text is
                    // not JSON, the catch below leaves obj null.
                    String responseBody = response.body().string();

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(responseBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj == null) {
                        // Response is not JSON: report the upload as failed
                        UploadFailedEvent uploadFailedEvent = new UploadFailedEvent();
                        uploadFailedEvent.setFailedPath(path);
                        EventBus.getDefault().postSticky(uploadFailedEvent);
                        return;
                    }
                    // optString returns an empty string for a missing key, so a reply without
                    // status takes the failure branch; for example, status "1" with message "x"
                    // shows "x" on the view and posts a failure event.
                    String message = obj.optString("message");
                    String status= obj.optString("status");
                    if(status.equals("0")){
                        //上传成功
                        JSONObject data = obj.optJSONObject("data");
                        // Each optString gives an empty string for a missing key, so a reply
                        // without thumb_url yields a bean whose thumb_url is empty.
                        String id = data.optString("id");
                        String thumb_url = data.optString("thumb_url");
                        String photo_url = data.optString("photo_url");
                        String fileName = data.optString("file");
                        // Only these four fields are copied, and the server's "file" value becomes
                        // the bean's file name.
                        UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                        uploadPhotoBean.setFile_name(fileName);
                        uploadPhotoBean.setId(id);
                        uploadPhotoBean.setPhoto_url(photo_url);
                        uploadPhotoBean.setThumb_url(thumb_url);
                        MyLog.d("服务器返回上传成功  "+fileName);


                        UploadPhotoSucEvent uploadPhotoSucEvent = new UploadPhotoSucEvent();
                        uploadPhotoSucEvent.setUploadPhotoBean(uploadPhotoBean);
                        // Posted sticky like the failure event, so a listener that registers later
                        // still gets the most recent successful upload.
                        EventBus.getDefault().postSticky(uploadPhotoSucEvent);
                        MyLog.d("uploadPhotoSucEvent 哈希code "+uploadPhotoSucEvent.getClass().hashCode());
                    }else {
                        //上传失败
                        view.showErrorMsg(message);
                        // On a non-"0" status, the server message has already gone to the view.
                        // The same UploadFailedEvent as for a network failure then follows, so the
                        // event alone does not say which case occurred.
                        MyLog.d("onNext发生了异常");
                        UploadFailedEvent uploadFailedEvent = new UploadFailedEvent();

                        uploadFailedEvent.setFailedPath(path);

                        EventBus.getDefault().postSticky(uploadFailedEvent);
                        MyLog.d("把事件发送出去");
                    }

                }
            });
        }else {
            // With no path to key the call, the model performs the upload.
            model.uploadPhoto(body,path);
        }



    }

    @Override
    public void getInfoSuc(ErrorBean bean) {
        view.getInfoSuc(bean);
    }

    @Override
    public void submitTaskSuc(String id) {
        view.submitTaskSuc(id);
    }

    @Override
    public void submitTaskFail(String msg) {
        view.submitTaskFail(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        view.showErrorMsg(msg);
    }

    /**
     * Uploads sent directly in uploadPhoto never arrive here; they report through EventBus
     * instead.
     */
    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
        view.uploadPhotoSuc(bean);
    }

    @Override
    public void uploadPhotoFailed(String message) {
        view.uploadPhotoFailed(message);
    }

    /**
     * The generic bridge callbacks are empty; info, submit and upload outcomes use the typed
     * callbacks above.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
