/*
 * Fetches the letter list through ApiService with RxJava and passes the result to the view.
 * loadElectronicOfficialData subscribes a LoadingObserver that is bound to this presenter. A
 * non-empty list goes to onLoadElectronicOfficialData, and a null or empty list becomes showError
 * with a fixed no-letters message. apiService must be injected before the load is called.
 */
package com.cymemex.module.mine.official;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.ElecOfficBean;
import com.cymemex.retrofit.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ElectronicOfficialPresenter extends BaseRxPresenter<ElectronicOfficialContract.View> implements
        ElectronicOfficialContract.Presenter {

    @Inject
    ApiService apiService;

    @Inject
    public ElectronicOfficialPresenter() {
    }
    @Override
    public void loadElectronicOfficialData(String token) {
        setObservable(apiService.getElectronicOfficialData(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadingObserver<List<ElecOfficBean.ElecOfficInfo>>(mView, false) {
                    @Override
                    public void _noNext(List<ElecOfficBean.ElecOfficInfo> data) {
                        handleData(data);
                    }

                    public void handleData(List<ElecOfficBean.ElecOfficInfo> data) {
                        // Zero items counts as no data: it goes to showError with isOnReload
                        // false, so the view never receives an empty list from here.
                        if (data != null && data.size() > 0) {

                            mView.onLoadElectronicOfficialData(data);


                        } else {
                            ErrorBean errorBean = new ErrorBean("暂无电子公函");
                            mView.showError(errorBean, false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }.bindPresenter(this));

    }
}
