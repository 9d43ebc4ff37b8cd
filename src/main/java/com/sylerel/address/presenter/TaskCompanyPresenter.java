/*
 * Connects a company-task screen to its model. The constructor attaches this presenter as the
 * model's bridge. Submit, delete-photo and compress requests are passed straight to the model, and
 * every result comes back through a bridge callback that calls the matching view method unchanged.
 * Photo deletion differs from the add and guide screens by carrying a photoIndex through both the
 * request and its result.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskComPanyModel;
import com.sylerel.address.mvpview.TaskComPanyView;

import java.util.Map;

import javax.inject.Inject;

public class TaskCompanyPresenter extends BasePresenter<TaskComPanyView,TaskComPanyModel> implements BaseDataBridge.TaskCompanyBridge {

    private Activity activity;


    @Inject
    public TaskCompanyPresenter(Activity activity,TaskComPanyModel taskComPanyModel){
        super(activity);
        this.activity = activity;
        this.model=taskComPanyModel;
        // Attaching here, once the model field is set, is what gives the model a path back to the
        // callbacks below.
        model.attachDataBridge(this,activity);
    }


    /**
     * The generic bridge callbacks are empty; only the typed callbacks further down reach the
     * view.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    public void submitTask(SubmitTaskRequestParam body, long diffTime) {
        // diffTime goes to the model as given; no time arithmetic happens in this class.
        model.submitBodyTask(body,diffTime);
    }

    public void deletePhoto(Map<String,String> map, PhotoTagBean photo,int photoIndex){
        // photoIndex is passed to the model, and deletePhotoSuc and deletePhotoFail hand an index
        // back to the view with the photo.
        model.deletePhoto(map,photo,photoIndex);
    }
    public void compressImage(Bitmap compressBitmap,String filePath,boolean isLowPic,int index){

        model.compressImage(compressBitmap,filePath,isLowPic,index);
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

    @Override
    public void deletePhotoSuc(PhotoTagBean photo,int photoIndex) {
        view.deletePhotoSuc(photo,photoIndex);

    }
    @Override
    public void deletePhotoFail(String msg, PhotoTagBean photo,int photoIndex) {
        view.deletePhotoFail(msg,photo,photoIndex);
    }


    @Override
    public void compressImageSuc(String filePath,int index) {
        // The model's compressImageSuc maps to the view's compressSuccessful, with the same index
        // that compressImage was called with.
        view.compressSuccessful(filePath,index);
    }

    @Override
    public void compressImageFail(String msg) {
        view.compressFail(msg);
    }


}
