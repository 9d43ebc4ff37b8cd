/*
 * Loads the exception help list for the view. loadExceptionHelpData runs the ApiService request on
 * the IO scheduler and delivers the result on the Android main thread. A non-empty list goes to
 * onLoadExceptionHelpData and a null or empty one to showEmpty. A failure is passed to
 * LoadingObserver's own error handling first and then shown to the view with the throwable's
 * message.
 */
package com.cymemex.module.mine.exchelp;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.ExceptionHelpBean;
import com.cymemex.retrofit.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ExceptionHelpPresenter extends BaseRxPresenter<ExceptionHelpContract.View>
        implements ExceptionHelpContract.Presenter {

    @Inject
    ExceptionHelpPresenter() {
    }

    /**
     * Set by field injection after construction, so it is still null inside the constructor.
     */
    @Inject
    public ApiService mApiService;


    @Override
    public void loadExceptionHelpData(int category, String userName) {
        // subscribeOn applies to the whole upstream wherever it appears, so the request still
        // subscribes on the IO scheduler even though it comes after observeOn.
        setObservable(mApiService.getExceptionHelpData(category, userName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadingObserver<List<ExceptionHelpBean.ExceptionHelpInfo>>(mView, false) {
                    @Override
                    public void _noNext(List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpInfos) {
                        onExceptionHelpList(exceptionHelpInfos);
                    }

                    public void onExceptionHelpList(List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpInfos) {
                        // For example, a list of three items goes to onLoadExceptionHelpData,
                        // while null or a list of size 0 shows the empty state instead.
                        if (exceptionHelpInfos != null && exceptionHelpInfos.size() > 0) {
                            ExceptionHelpPresenter.this.mView.onLoadExceptionHelpData(exceptionHelpInfos);
                        } else {
                            ExceptionHelpPresenter.this.mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String msg = e.getMessage();
                        ErrorBean errorBean = new ErrorBean(msg);
                        ExceptionHelpPresenter.this.mView.showMsg(msg);
                    }
                }.bindPresenter(this));
    }
}
