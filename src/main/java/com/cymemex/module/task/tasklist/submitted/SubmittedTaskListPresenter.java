/*
 * Issues the two network requests behind the task-list screen and reports the results to the
 * attached view. getAoiListTask sends an empty first page to showEmpty and any other result to
 * getAoiListTaskSuccessful; errors reach getAoiListTaskFail after the observer's base handling.
 * loadUrgeReview maps success and failure to the urge-review callbacks. Both subscriptions are
 * bound to this presenter through bindPresenter.
 */
package com.cymemex.module.task.tasklist.submitted;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.AoiListTask;
import com.cymemex.retrofit.ApiService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SubmittedTaskListPresenter extends BaseRxPresenter<SubmittedTaskListContract.View> implements SubmittedTaskListContract.Presenter {
    @Inject
    public ApiService mApiService;

    @Inject
    SubmittedTaskListPresenter() {
    }

    @Override
    public void getAoiListTask(Map<String, Integer> queryParams, boolean autoPaging, int subType) {
        setObservable(mApiService.getAoiListTask(queryParams))
                .subscribe(new LoadingObserver<List<AoiListTask>>(mView, autoPaging) {
                    @Override
                    public void _noNext(List<AoiListTask> infoBeanList) {
                        onTasksLoaded(infoBeanList);
                    }

                    public void onTasksLoaded(List<AoiListTask> tasks) {
                        // An empty page with autoPaging true still goes to
                        // getAoiListTaskSuccessful, where the view leaves its list unchanged.
                        if (tasks.isEmpty() && !autoPaging) {
                            SubmittedTaskListPresenter.this.mView.showEmpty();
                        } else {
                            SubmittedTaskListPresenter.this.mView.getAoiListTaskSuccessful(tasks, subType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling in super.onError runs before the view callback.
                        super.onError(e);
                        SubmittedTaskListPresenter.this.mView.getAoiListTaskFail(e);
                    }
                }.bindPresenter(this));
    }

    @Override
    public void loadUrgeReview(Map<String, Object> queryParams, boolean autoPaging, int subType) {
        setObservable(mApiService.loadUrgeReview(queryParams))
                .subscribe(new RxObserver<Object>(){
                    @Override
                    public void _noNext(Object bean) {
                        mView.loadUrgeReviewSuccessful();
                    }

                    @Override
                    public void _onError(ErrorBean bean) {
                        mView.loadUrgeReviewFail(bean);
                    }
                }.bindPresenter(this));
    }
}
