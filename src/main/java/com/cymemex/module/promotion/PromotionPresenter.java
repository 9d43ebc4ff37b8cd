/*
 * Fetches promotion content from ApiService and reports it to the promotion view.
 * getPromotionContent subscribes a LoadingObserver bound to this presenter. A result is cast to a
 * list of activities and routed by handleList, and an error ends in getPromotionContentFail. The
 * factory or the members injector fills mApiService after construction, so the constructor cannot
 * use it.
 */
package com.cymemex.module.promotion;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.PromotionContentBean;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class PromotionPresenter extends BaseRxPresenter<PromotionContract.View> implements PromotionContract.Presenter{

    @Inject
    public ApiService mApiService;

    @Inject
    PromotionPresenter() {}

    @Override
    public void getPromotionContent(boolean showLoading) {
        setObservable(mApiService.getPromotionContent()).subscribe(new LoadingObserver(mView,showLoading) {

            @Override
            public void _noNext(Object result) {
                // Unchecked cast: the observer hands over an Object, and a result of any other
                // type fails here with ClassCastException.
                List<PromotionContentBean.ActListBean> beanList = (List<PromotionContentBean.ActListBean>) result;
                handleList(beanList);
            }

            public void handleList(List<PromotionContentBean.ActListBean> taskBeans) {
                // An empty list with showLoading false shows the empty view at once. An empty list
                // with true goes to the success callback, where the fragment shows the empty view
                // two seconds later. A non-empty list always goes to the success callback.
                if (taskBeans.isEmpty() && !showLoading) {
                    PromotionPresenter.this.mView.showEmpty();
                } else {
                    PromotionPresenter.this.mView.getPromotionContentSuccess(taskBeans);
                }
            }

            @Override
            public void onError(Throwable t) {
                PromotionPresenter.this.mView.getPromotionContentFail();
            }
        }.bindPresenter(this));
    }
}
