/*
 * Fetches prize rules for a type from ApiService and reports the outcome to the view through a
 * LoadingObserver bound to this presenter.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.PrizeRuleBean;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class PriceRulePresenter extends BaseRxPresenter<PriceRuleContract.View> implements PriceRuleContract.Presenter {

    @Inject
    public ApiService mApiService;

    @Inject
    PriceRulePresenter() {
    }

    @Override
    public void getPrizeRules(boolean isRefresh, int type) {
        setObservable(mApiService.getPrizeRules(type)).
                subscribe(new LoadingObserver<List<PrizeRuleBean>>(mView, isRefresh) {

                    @Override
                    public void _noNext(List<PrizeRuleBean> rules) {
                        handleRules(rules);
                    }

                    public void handleRules(List<PrizeRuleBean> rules) {
                        // An empty list counts as empty only on a non-refresh load. Example: with
                        // isRefresh true and zero rules, getPrizeRulesSuccessful is called with
                        // the empty list and the requested type.
                        if (rules.isEmpty() && !isRefresh) {
                            mView.showEmpty();
                        } else {
                            mView.getPrizeRulesSuccessful(type, rules);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view gets the
                        // raw message, which may be null.
                        super.onError(e);
                        mView.getPrizeRulesFail(e.getMessage());
                    }
                }.bindPresenter(this));
    }
}
