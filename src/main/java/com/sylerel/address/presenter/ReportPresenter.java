/*
 * Forwards an info lookup, task submission and photo upload to ReportModel and passes the results
 * from ReportErrorBridge on to ReportView. Info arrives as an ErrorBean, a submission as a
 * message, an upload as an UploadPhotoBean, and any error as text for showErrorMsg.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.ReportModel;
import com.sylerel.address.mvpview.ReportView;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportView, ReportModel> implements BaseDataBridge.ReportErrorBridge {

    private Activity activity;

    @Inject
    public ReportPresenter(Activity activity, ReportModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        // Registers the presenter as the model's callback target; view stays null until
        // attachView, so it must be attached before any result arrives.
        model.attachDataBridge(this, activity);
    }

    public void getInfo(Map<String, String> param) {
        model.getInfo(param);
    }

    public void submitTask(Map<String, String> param) {
        model.submitTask(param);
    }

    @Override
    public void submitTaskSuc(String msg) {
        view.submitTaskSuc(msg);
    }

    public void uploadPhoto(RequestBody body) {
        model.uploadPhoto(body);
    }

    @Override
    public void getInfoSuc(ErrorBean bean) {
        view.getInfoSuc(bean);
    }

    /**
     * One error path serves all three requests, so this call does not tell the view which request
     * failed.
     */
    @Override
    public void showErrorMsg(String msg) {
        view.showErrorMsg(msg);
    }

    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
        view.uploadPhotoSuc(bean);
    }

    /**
     * Generic bridge callbacks that this presenter does not act on.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable msg) {

    }

}
