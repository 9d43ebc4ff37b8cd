/*
 * Gives the home screen a presenter tied to TaskHomeModel. The constructor attaches this presenter
 * as the model's plain BaseDataBridge. Both bridge callbacks are empty and there are no request
 * methods, so nothing the model reports reaches the view.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.TaskHomeModel;
import com.sylerel.address.mvpview.TaskHomeView;

import javax.inject.Inject;

public class TaskHomePresenter extends BasePresenter<TaskHomeView,TaskHomeModel> implements BaseDataBridge {

    private Activity activity;

    @Inject
    public TaskHomePresenter(Activity activity,TaskHomeModel taskHomeModel){
        super(activity);

        this.activity = activity;
        this.model=taskHomeModel;
        model.attachDataBridge(this,activity);

    }

    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
