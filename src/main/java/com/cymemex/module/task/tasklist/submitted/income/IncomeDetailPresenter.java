/*
 * Fetches income detail entries from the ApiService and passes the result to the attached view: a
 * list on success, an ErrorBean on failure. mApiService must be injected before loadIncomeData
 * runs, and the observer is tied to this presenter through bindPresenter.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.IncomeDetailBean;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class IncomeDetailPresenter extends BaseRxPresenter<IncomeDetailContract.View> implements IncomeDetailContract.Presenter {
    @Inject
    public ApiService mApiService;

    /**
     * The constructor is package-private, so only code in this package, such as the factory, can
     * create the presenter.
     */
    @Inject
    IncomeDetailPresenter() {
    }

    @Override
    public void loadIncomeData(int organ, String bank, int type) {
        // Each call builds a new request and subscribes a fresh observer, so calling it twice
        // produces two callbacks on the view.
        setObservable(mApiService.getIncomeData(organ, bank, type))
                .subscribe(new RxObserver<List<IncomeDetailBean.IncomeDetailInfo>>() {
                    @Override
                    public void _noNext(List<IncomeDetailBean.IncomeDetailInfo> data) {
                        showIncomeList(data);
                    }

                    private void showIncomeList(List<IncomeDetailBean.IncomeDetailInfo> data) {
                        mView.onLoadIncomeData(data);
                    }

                    @Override
                    public void _onError(ErrorBean e) {
                        mView.onLoadIncomeDataFailed(e);
                    }
                }.bindPresenter(this));
    }
}
