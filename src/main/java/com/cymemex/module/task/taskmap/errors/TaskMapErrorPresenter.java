/*
 * Requests the received map tasks from the API service and passes the returned list to the
 * attached view. Errors are only logged, so the view gets no callback when the request fails.
 */
package com.cymemex.module.task.taskmap.errors;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.AoiListTask;
import com.cymemex.retrofit.ApiService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskMapErrorPresenter extends BaseRxPresenter<TaskMapErrorsContract.View> implements TaskMapErrorsContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    TaskMapErrorPresenter() {
    }

    @Override
    public void getReceivedMapTask(Map<String, String> map) {

        RxObserver<List<AoiListTask>> rxObserver = new RxObserver<List<AoiListTask>>() {

            @Override
            public void _noNext(List<AoiListTask> o) {
                //接口请求成功了
                handleTasks(o);
            }

            public void handleTasks(List<AoiListTask> o) {
                // The qualified this reaches the enclosing presenter's mView from inside the
                // anonymous observer.
                TaskMapErrorPresenter.this.mView.getReceivedMapTaskSuccessful(o);
            }

            @Override
            public void _onError(ErrorBean e) {
                //接口请求异常
                LogUtils.e(e);
            }
        };

        // The caller's map is passed as-is as the request parameters; the result reaches _noNext
        // or _onError through the observer bound to this presenter.
        setObservable(mApiService.getReceivedMapTask(map)).subscribe(rxObserver.bindPresenter(this));
    }
}
