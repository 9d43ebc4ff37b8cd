/*
 * Uploads a photo request body on the io scheduler and delivers the parsed result to the attached
 * PhotoBridge on the main thread.
 */
package com.sylerel.address.model;

import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.sylerel.address.util.MyLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class PhotoModel extends BaseModel<BaseDataBridge.PhotoBridge> {

   @Inject
   public PhotoModel() {

   }

   /**
    * 提交图片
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
               // Returns early when the bridge has been released, so neither the success nor the
               // error-message callback runs for a late response.
               if (dataBridge == null) {
                  return;
               }
               // isOk receives the stored Context; a rejected result hands the server's message to
               // showErrorMsg.
               if (uploadPhotoBeanResultData.isOk(context) && dataBridge != null) {
                  dataBridge.uploadPhotoSuc(uploadPhotoBeanResultData.getData());
               } else {
                  dataBridge.showErrorMsg(uploadPhotoBeanResultData.getMessage());
               }
            }

            @Override
            public void onError(Throwable e) {
               MyLog.d("PhotoModel getInfo");
               // Transport errors do not reach the bridge; NetworkError handles them with the
               // Context, so the listener gets no failure callback.
               NetworkError.error(context, e);
            }

            @Override
            public void onComplete() {

            }
         });
   }
}
