/*
 * Runs the pre-withdrawal server check through ApiService and reports the result to the view. The
 * request goes through setObservable and a ProgressDialogObserver built with the view's context,
 * so a view must be attached before tocashCheck is called. bindPresenter ties the observer to this
 * presenter.
 */
package com.cymemex.module.mine.income.getcash;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class GetCashPresenter extends BaseRxPresenter<GetCashContract.View> implements GetCashContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    GetCashPresenter() {
    }

    @Override
    public void tocashCheck() {
        setObservable(mApiService.tocashCheck())
                .subscribe(new ProgressDialogObserver<Object>(mView.context()) {
                    @Override
                    public void _noNext(Object object) {
                        mView.tocashCheckSuccessful();
                    }

                    @Override
                    public void _onError(ErrorBean errorBean) {
                        // Errors arrive already wrapped as an ErrorBean and go to the view
                        // unchanged.
                        mView.tocashCheckFail(errorBean);
                    }
                }.bindPresenter(this));

    }
}
