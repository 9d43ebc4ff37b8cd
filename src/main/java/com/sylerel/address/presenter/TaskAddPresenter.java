/*
 * Connects a task-adding screen to its model. The constructor registers this presenter as the
 * model's data bridge. Submit, delete-photo and compress requests go straight to the model, and
 * the model's success and failure callbacks are each passed unchanged to the view inherited from
 * BasePresenter. None of the callbacks checks the view, so a view must be attached before the
 * model reports back.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskAddModel;
import com.sylerel.address.mvpview.TaskAddView;

import java.util.Map;

import javax.inject.Inject;

public class TaskAddPresenter extends BasePresenter<TaskAddView,TaskAddModel> implements BaseDataBridge.TaskAddBridge {

    private Activity activity;

    @Inject
    public TaskAddPresenter(Activity activity,TaskAddModel taskAddModel){
        super(activity);
        this.activity = activity;
        this.model = taskAddModel;
        // The model gets this presenter and the activity here, after the model field is set; the
        // bridge methods below are the ones it can call back.
        model.attachDataBridge(this,activity);


    }

    /**
     * The generic bridge callbacks are empty, so anything reported through them reaches no view.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    public void submitTask(SubmitTaskRequestParam body,long beginTime) {

        // beginTime is passed to the model untouched; this presenter does no timing work itself.
        model.submitBodyTask(body,beginTime);
    }

    public void deletePhoto(Map<String,String> map, PhotoTagBean photo){
        model.deletePhoto(map,photo);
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
    public void deletePhotoSuc(PhotoTagBean photo ) {
        view.deletePhotoSuc(photo);
    }

    @Override
    public void deletePhotoFail(String msg, PhotoTagBean photo) {
        view.deletePhotoFail(msg,photo);
    }

    @Override
    public void compressImageSuc(String filePath,int index) {
        // The model's compressImageSuc becomes the view's compressSuccessful, carrying back the
        // index that was given to compressImage.
        view.compressSuccessful(filePath,index);
    }

    @Override
    public void compressImageFail(String msg) {
        view.compressFail(msg);
    }



}
