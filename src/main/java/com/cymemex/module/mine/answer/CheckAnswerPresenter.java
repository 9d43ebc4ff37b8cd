/*
 * Fetches a paper and submits answers through ApiService, and reports each result to the view.
 * loadProducePaper uses a LoadingObserver: a non-null PaperAnswerBean goes to onProducePaper and a
 * null one to onProducePaperFailed. loadResponsePaper uses an RxObserver: a non-null
 * PaperResponseBean goes to onResponsePaper and errors go to onResponsePaperFailed. Both observers
 * are bound to this presenter before subscribing.
 */
package com.cymemex.module.mine.answer;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.model.PaperRequestParamBean;
import com.cymemex.model.PaperResponseBean;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class CheckAnswerPresenter extends BaseRxPresenter<CheckAnswerContract.View> implements CheckAnswerContract.Presenter {
    @Inject
    public ApiService mApiService;

    @Inject
    CheckAnswerPresenter() {
    }

    @Override
    public void loadProducePaper() {
        setObservable(mApiService.getProducePaper()).subscribe(new LoadingObserver(mView, false) {
            @Override
            public void _noNext(Object obj) {
                handleProducePaper((PaperAnswerBean) obj);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to LoadingObserver; onProducePaperFailed is not called for them
                // here.
                super.onError(e);
            }

            public void handleProducePaper(PaperAnswerBean response) {
                if (response != null) {
                    mView.onProducePaper(response);
                } else {
                    // A null body becomes an error whose message says there is no question data
                    // yet, so the view shows its error state instead of an empty pager.
                    ErrorBean errorBean = new ErrorBean("暂无抽题数据");
                    mView.onProducePaperFailed(errorBean);
                }

            }
        }.bindPresenter(this));
    }

    @Override
    public void loadResponsePaper(PaperRequestParamBean requestParamBean) {
        setObservable(mApiService.getResponsePaper(requestParamBean)).subscribe(new RxObserver() {
            @Override
            public void _noNext(Object obj) {
                handleResponsePaper((PaperResponseBean) obj);
            }

            @Override
            public void _onError(ErrorBean errorBean) {
                mView.onResponsePaperFailed(errorBean);
            }

            public void handleResponsePaper(PaperResponseBean responseBean) {
                // A null result calls nothing on the view.
                if (responseBean != null) {
                    mView.onResponsePaper(responseBean);
                }

            }
        }.bindPresenter(this));
    }
}
