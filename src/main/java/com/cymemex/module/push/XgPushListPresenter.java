/*
 * Turns view requests into ApiService calls bound to this presenter and forwards results to the
 * view. Notification loads use a LoadingObserver, so the silently flag is passed on with the view;
 * the mark-read call reports both success and failure, while the read-status query reports only
 * success.
 */
package com.cymemex.module.push;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.NotificationBean;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class XgPushListPresenter extends BaseRxPresenter<XgPushListContract.View> implements XgPushListContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    XgPushListPresenter() {
    }

    @Override
    public void loadNotifyData(boolean silently, String queryMode, String lastPushTime, int page_count) {
        setObservable(mApiService.getPullMsgData(queryMode, lastPushTime, page_count)).subscribe(new LoadingObserver<List<NotificationBean>>(mView, silently) {
            @Override
            public void _noNext(List<NotificationBean> data) {
                showNotifyData(data);
            }

            private void showNotifyData(List<NotificationBean> list) {
                if (list != null) {
                    // A null list produces no callback; otherwise the view is given a fixed page
                    // count of 20, not a value from the response.
                    mView.onLoadNotifyData(list, 20);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String message = e.getMessage();
                ErrorBean ex = new ErrorBean(message);
            }
        }.bindPresenter(this));
    }

    @Override
    public void loadMsgCallback(String ids) {

        setObservable(mApiService.getMsgCallback(ids)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object data) {
                mView.onLoadMsgCallback(data);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.onLoadMsgCallbackFail(error);
            }
        }.bindPresenter(this));
    }

    @Override
    public void loadMsgQueryRead() {
        setObservable(mApiService.getMsgCheckStatus()).subscribe(new RxObserver<MsgStatusBean>() {
            @Override
            public void _noNext(MsgStatusBean data) {
                showQueryRead(data);
            }

            private void showQueryRead(MsgStatusBean data) {
                mView.onLoadMsgQueryRead(data);
            }

            @Override
            public void _onError(ErrorBean error) {

            }
        }.bindPresenter(this));
    }
}
