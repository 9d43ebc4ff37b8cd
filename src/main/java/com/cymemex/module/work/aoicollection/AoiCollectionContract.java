/*
 * MVP contract for the AOI collection screen. The View gets a success callback or an ErrorBean
 * callback for each of two requests the Presenter starts: loading express points and loading a
 * task's no-pass reason. The Presenter also has two fillData overloads that fill a SavedTask from
 * data collected on the screen.
 */
package com.cymemex.module.work.aoicollection;

import android.content.Context;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.DataListBean;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface AoiCollectionContract {

    interface View extends IMvpView {
        /**
         * Receives the express points loaded by the Presenter's getExpressPoint. On failure,
         * getExpressPointError below is called with the error instead.
         */
        void getExpressPointSuccess(List<ExpressPonit> expressPonitList);

        void getExpressPointError(ErrorBean errorBean);
        /**
         * 获取aoi任务未通过理由
         *
         * @param data
         */
        void getTaskNoPassReasonSuccess(Task data);

        /**
         * 获取aoi任务未通过理由，请求网络失败
         */
        void getTaskNoPassReasonError(ErrorBean errorBean);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取快递点
         *
         * @param params
         */
        void getExpressPoint(HashMap<String,String> params, Context context);
        /**
         * 获取未通过原因
         *
         * @param taskId
         */
        void getTaskNoPassReason(String taskId, Context context);

        /**
         * Two overloads: this one takes step-four addresses, a check-in time and a Context. The
         * one below takes three photo lists, completion flags and a check-in time, with no
         * Context.
         */
        void fillData(SavedTask savedTask, ArrayList<DataListBean> stepFouraddressList,
                long checkinTime, Context context);

        void fillData(SavedTask savedTask, ArrayList<PhotosBean> buildingPhotos,
                ArrayList<PhotosBean> overviewPhotos,
                ArrayList<PhotosBean> entrancePhotos, boolean isComplete,
                boolean isUnfinishedNonExistent, boolean isUnfinisheduncertain,
                boolean isUnfinishedExistent, boolean isUnfinishedComplateLineStandByBridge,
                long checkinTime);
    }
}
