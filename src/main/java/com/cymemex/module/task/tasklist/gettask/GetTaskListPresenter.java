/*
 * Runs the task screen's network calls through the injected ApiService and reports each outcome to
 * the view. Every call is wrapped with setObservable and subscribed with an observer; all calls
 * except updateUserInfo bind that observer to this presenter. Both list calls share the same
 * success, empty and failure handling and reset MainApplication.mReqTime. Return and submit share
 * one failure callback. A fetched user profile is saved in Hawk before the view is told.
 */
package com.cymemex.module.task.tasklist.gettask;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.MainApplication;
import com.cymemex.event.FullEvent;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.UserInfo;
import com.cymemex.retrofit.ApiService;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetTaskListPresenter extends BaseRxPresenter<GetTaskListContract.View> implements GetTaskListContract.Presenter {

    @Inject
    public GetTaskListPresenter() {

    }

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    public ApiService mApiService;

    @Override
    public void getAoiListTask(Map<String, Integer> map, boolean isManualFresh) {
        setObservable(mApiService.getAoiListTask(map)).subscribe(new LoadingObserver<List<AoiListTask>>(mView,isManualFresh) {
            @Override
            public void _noNext(List<AoiListTask> data) {
                MainApplication.mReqTime=0;
                // An empty list on an automatic load shows the empty state and posts
                // FullEvent(true). On a manual refresh, for example isManualFresh true with 0
                // items, the empty list goes to getAoiListTaskSuccessful instead.
                if(data.isEmpty()&&!isManualFresh){
                    mView.showEmpty();
                    EventBus.getDefault().post(new FullEvent(true));
                }else{
                    mView.getAoiListTaskSuccessful(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // mReqTime is reset on both success and failure, so it is zero once a list call
                // ends.
                MainApplication.mReqTime=0;
                mView.getAoiListTaskFail();
            }

        }.bindPresenter(this));
    }

    @Override
    public void returnAoiTask(Map<String, String> returntask) {
        setObservable(mApiService.returnAoiTask(returntask)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object o) {
                // Uses 1 here and 2 in submitAoiTask, because both report through
                // returnAoiTaskSuccessful.
                mView.returnAoiTaskSuccessful(1);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.returnAoiTaskFail(error);
            }
        }.bindPresenter(this));
    }

    @Override
    public void submitAoiTask(Map<String, String> returntask) {
        setObservable(mApiService.submitAoiTask(returntask)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object o) {
                mView.returnAoiTaskSuccessful(2);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.returnAoiTaskFail(error);
            }
        }.bindPresenter(this));
    }

    @Override
    public void uploadAoiErrorTask(Map<String, String> map) {
        setObservable(mApiService.uploadAoiError(map)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object o) {
                mView.uploadAoiErrorSuccessful();
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.uploadAoiErrorFail(error);
            }
        }.bindPresenter(this));
    }

    @Override
    public void updateUserInfo() {
        // This observer is not bound to the presenter, and both of its callbacks check mView for
        // null before use.
        setObservable(mApiService.userInfo()).subscribe(new RxObserver() {
            @Override
            public void _noNext(Object o) {
                saveUserInfo((UserInfo) o);
            }

            @Override
            public void _onError(ErrorBean error) {
                if(null!=mView) {
                    // Code 498 skips showMsg but still calls updataUserInfoFail. Any other code,
                    // such as 500, shows the message and then calls the fail callback.
                    if(error.getCode()!=498){
                        mView.showMsg(error.getMsg());
                    }
                    mView.updataUserInfoFail(error.getMsg());
                }
            }

            public void saveUserInfo(UserInfo userInfo) {
                // Stored before notifying the view, so the saved copy is already updated when
                // updataUserInfoSuccess runs.
                Hawk.put("HAWK_KEY_USER_INFO", userInfo);
                if(null!=mView) {
                    mView.updataUserInfoSuccess(userInfo);
                }
            }

        });
    }

    @Override
    public void getTodoListTask(Map<String, Integer> maps, boolean isManualFresh) {
        // Same handling as getAoiListTask against another endpoint. The view gets both results
        // through the same callbacks and cannot tell which call answered.
        setObservable(mApiService.getTodoListTask(maps)).subscribe(new LoadingObserver<List<AoiListTask>>(mView,isManualFresh) {
            @Override
            public void _noNext(List<AoiListTask> data) {
                MainApplication.mReqTime=0;
                if(data.isEmpty()&&!isManualFresh){
                    mView.showEmpty();
                    EventBus.getDefault().post(new FullEvent(true));
                }else{
                    mView.getAoiListTaskSuccessful(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MainApplication.mReqTime=0;
                mView.getAoiListTaskFail();
            }

        }.bindPresenter(this));
    }
}
