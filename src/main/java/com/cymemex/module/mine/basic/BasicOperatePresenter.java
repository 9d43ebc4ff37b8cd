/*
 * Loads help entries for an exception code and user name from the API and passes them to the bound
 * view. The request runs on the IO scheduler and delivers on the main thread. A null or empty list
 * goes to showEmpty, and any other list goes to onLoadExceptionHelpData. mApiService is set by
 * injection after construction, so it must be in place before loadExceptionHelpData is called.
 */
package com.cymemex.module.mine.basic;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.ExceptionHelpBean;
import com.cymemex.retrofit.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BasicOperatePresenter extends BaseRxPresenter<BasicOperateContract.View> implements BasicOperateContract.Presenter{

    @Inject
    public ApiService mApiService;

    @Inject
    BasicOperatePresenter() {
    }

    @Override
    public void loadExceptionHelpData(int code, String userName) {
        setObservable(mApiService.getExceptionHelpData(code, userName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadingObserver<List<ExceptionHelpBean.ExceptionHelpInfo>>(mView, false) {

                    @Override
                    public void _noNext(List<ExceptionHelpBean.ExceptionHelpInfo> helpInfoList) {
                        showExceptionHelp(helpInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void showExceptionHelp(List<ExceptionHelpBean.ExceptionHelpInfo> helpInfoList) {
                        // A null list and a size of zero are handled alike, so the view never
                        // receives an empty list.
                        if (helpInfoList == null || helpInfoList.size() <= 0) {
                            BasicOperatePresenter.this.mView.showEmpty();
                        } else {
                            BasicOperatePresenter.this.mView.onLoadExceptionHelpData(helpInfoList);
                        }
                    }
                }.bindPresenter(this));
    }
}
