/*
 * Reports a message id through ApiService.getMsgCallback and passes a successful response on to
 * the view.
 */
package com.cymemex.module.push.detail;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class MsgDetailPresenter extends BaseRxPresenter<MsgDetailContract.View> implements MsgDetailContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    MsgDetailPresenter(){

    }

    @Override
    public void loadMsgCallback(String msgId) {

        // Errors are ignored, so when the request fails the view gets no callback and no update
        // event is posted.
        setObservable(mApiService.getMsgCallback(msgId)).subscribe(new RxObserver<Object>() {
            @Override
            public void _onError(ErrorBean error) {

            }

            @Override
            public void _noNext(Object o) {
                // The success path, which reaches MsgDetailActivity.onLoadMsgCallback.
                mView.onLoadMsgCallback(o);
            }
        }.bindPresenter(this));
    }

}
