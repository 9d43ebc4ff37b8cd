/*
 * Runs the prize records requests against ApiService and reports the results to the attached view.
 * getPrizeList fetches one page through a LoadingObserver, which receives the silent flag, and
 * turns an empty, non-silent result into showEmpty. confirmReceived shows a progress dialog, sends
 * the confirmation and dismisses the dialog on either outcome. Both requests subscribe through
 * setObservable.
 */
package com.cymemex.module.mine.lotterydraw.records;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.RewardRecordsBean;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class RewardRecordsPresenter extends BaseRxPresenter<RewardRecordsContract.View>
        implements RewardRecordsContract.Presenter {

    @Inject public ApiService mApiService;

    @Inject RewardRecordsPresenter() {}

    @Override
    public void getPrizeList(boolean isSilentUpdate, int pageIndex) {
        setObservable(mApiService.getPrizeList(pageIndex)).subscribe(
                new LoadingObserver(mView, isSilentUpdate) {
                    @Override public void _noNext(Object data) {
                        List<RewardRecordsBean> records = (List<RewardRecordsBean>) data;
                        showPrizeList(records);
                    }

                    private void showPrizeList(List<RewardRecordsBean> records) {
                        // An empty list counts as empty only on a non-silent load. For example, a
                        // bottom pull for page 3 that returns nothing is silent and reaches
                        // getPrizeListSuccessful with an empty list.
                        if (records.isEmpty() && !isSilentUpdate) {
                            RewardRecordsPresenter.this.mView.showEmpty();
                        } else {
                            RewardRecordsPresenter.this.mView.getPrizeListSuccessful(records);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // super.onError runs first; the view then gets the error message, which
                        // may be null.
                        super.onError(e);
                        RewardRecordsPresenter.this.mView.getPrizeListFail(e.getMessage());
                    }
                }.bindPresenter(this));
    }

    @Override
    public void confirmReceived(int prizeId) {
        // Every mView use is null-checked, so a response arriving after the view is gone is
        // dropped.
        if (mView != null)
            mView.showDialog();
        setObservable(mApiService.confirmReceived(prizeId)).subscribe(
                new RxObserver<Object>() {
                    @Override
                    public void _noNext(Object o) {
                        if (mView != null) {
                            mView.confirmReceivedSuccessful();
                            mView.dismissDialog();
                        }
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        if (mView != null) {
                            // A null errorBean skips the failure callback, but the dialog is still
                            // dismissed.
                            if (errorBean != null) mView.confirmReceivedFail(errorBean);
                            mView.dismissDialog();
                        }
                    }
                }
        );
    }
}
