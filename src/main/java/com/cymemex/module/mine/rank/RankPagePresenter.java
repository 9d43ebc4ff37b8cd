/*
 * Fetches the ranking data for one rank type from ApiService and passes the result to the page
 * view. loadRankData wraps the request with setObservable and subscribes a LoadingObserver bound
 * to this presenter. A non-null response goes to onLoadRankData; a null response becomes an
 * ErrorBean for onLoadRankDataFailed.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.RankPageBean;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class RankPagePresenter extends BaseRxPresenter<RankPageContract.View> implements RankPageContract.Presenter {
    @Inject
    public ApiService mApiService;

    @Inject
    RankPagePresenter() {

    }

    @Override
    public void loadRankData(int rankType) {
        setObservable(mApiService.rankData(rankType)).subscribe(new LoadingObserver<RankPageBean>(mView, false) {

            public void showRankData(RankPageBean data) {
                if (data != null) {
                    mView.onLoadRankData(data);
                } else {
                    ErrorBean bean = new ErrorBean("暂无抽题数据");
                    mView.onLoadRankDataFailed(bean);
                }
            }

            @Override
            public void _noNext(RankPageBean data) {
                  showRankData(data);
            }


            @Override
            public void onError(Throwable ex) {
                // Errors are handled entirely by LoadingObserver; neither view callback is called
                // here.
                super.onError(ex);
            }
        }.bindPresenter(this));
    }
}
