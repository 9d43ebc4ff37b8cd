/*
 * Presenter for reviewing a report: it forwards task submission, photo deletion and image
 * compression to ReportCheckModel and passes each outcome from the ReportCheckBridge callbacks on
 * to ReportCheckView. The deletion callbacks carry a PhotoTagBean and the compression callback
 * carries a request code, so the view can match each result to its photo or request.
 */
package com.sylerel.address.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.ReportCheckModel;
import com.sylerel.address.mvpview.ReportCheckView;

import java.util.Map;

import javax.inject.Inject;

public class ReportCheckPresenter extends BasePresenter<ReportCheckView, ReportCheckModel>
        implements BaseDataBridge.ReportCheckBridge {

    private Activity activity;

    @Inject
    public ReportCheckPresenter(Activity activity, ReportCheckModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        // Registers the presenter as the model's callback target; view stays null until attachView
        // is called.
        model.attachDataBridge(this, activity);
    }

    public void submitTask(SubmitTaskRequestParam parseJsonParam) {
        model.submitTask(parseJsonParam);
    }

    @Override
    public void submitTaskSuc(String msg) {
        view.submitTaskSuc(msg);
    }

    /**
     * The bean is given to the model together with the request parameters.
     */
    public void deletePhoto(Map<String, String> param, PhotoTagBean bean) {
        model.deletePhoto(param, bean);
    }

    @Override
    public void deletePhotoSuc(PhotoTagBean bean) {
        view.deletePhotoSuc(bean);
    }

    @Override
    public void deletePhotoFail(String msg, PhotoTagBean bean) {
        view.deletePhotoFail(msg, bean);
    }

    @Override
    public void showErrorMsg(String msg) {
        view.showErrorMsg(msg);
    }

    public void compressImage(Bitmap bitmap, String filePath, boolean isDataCollect, int requestCode) {
        model.compressImage(bitmap, filePath, isDataCollect, requestCode);
    }

    /**
     * The request code lands in the position parameter of the view's compressSuccessful.
     */
    @Override
    public void compressImageSuc(String path, int requestCode) {
        view.compressSuccessful(path, requestCode);
    }

    @Override
    public void compressImageFail(String msg) {
        view.compressFail(msg);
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
