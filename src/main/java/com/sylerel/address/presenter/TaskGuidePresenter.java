/*
 * Links a guide-task screen to its model. The constructor registers this presenter as the model's
 * bridge. Submit, delete-photo and compress requests are forwarded to the model, and each bridge
 * callback relays its result unchanged to the view. Unlike the add and company presenters,
 * submission has two overloads and takes no time argument.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskGuideModel;
import com.sylerel.address.mvpview.TaskGuideView;

import java.util.Map;

import javax.inject.Inject;

public class TaskGuidePresenter extends BasePresenter<TaskGuideView,TaskGuideModel> implements BaseDataBridge.TaskGuideBridge {

    private Activity activity;

    @Inject
    public TaskGuidePresenter(Activity activity,TaskGuideModel taskGuideModel){
        super(activity);

        this.activity = activity;
        this.model=taskGuideModel;
        // The model receives this presenter and the activity; the callbacks below are the bridge
        // methods it can invoke.
        model.attachDataBridge(this,activity);
    }

    /**
     * Both generic bridge callbacks are empty, so their results are not shown anywhere.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    /**
     * The overloads reach different model methods: a string map goes to submitTask, while a
     * SubmitTaskRequestParam goes to submitBodyTask.
     */
    public void submitTask(Map<String,String> map) {
        model.submitTask(map);
    }
    public void submitTask(SubmitTaskRequestParam body) {

        model.submitBodyTask(body);
    }

    /**
     * There is no index here, so the photo is identified to the view only by its PhotoTagBean.
     */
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
        // The model's compressImageSuc is renamed compressSuccessful on the view, keeping the
        // index passed to compressImage.
        view.compressSuccessful(filePath,index);
    }

    @Override
    public void compressImageFail(String msg) {
        view.compressFail(msg);
    }


}
