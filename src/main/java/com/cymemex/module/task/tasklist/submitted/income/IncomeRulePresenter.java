/*
 * Requests the rule text for a type from the ApiService and hands non-empty text to the view,
 * otherwise calling showEmpty. The LoadingObserver is given the view and false, and failures are
 * handled by its own onError, since the override only calls super.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import android.text.TextUtils;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.retrofit.ApiService;

import javax.inject.Inject;

public class IncomeRulePresenter extends BaseRxPresenter<IncomeRuleContract.View> implements IncomeRuleContract.Presenter {
    @Inject
    ApiService mApiService;

    @Inject
    public IncomeRulePresenter() {
    }

    @Override
    public void loadIncomeRuleData(int type) {
      setObservable(mApiService.getIncomePackage(type))
              .subscribe(new LoadingObserver<String>(mView, false) {
          @Override
          public void _noNext(String data) {
              showRuleText(data);
          }

          private void showRuleText(String data) {
              // Null or empty text both lead to showEmpty instead of an empty rule display.
              if (!TextUtils.isEmpty(data)) {
                  mView.onloadIncomeRuleData(data);
              }else{
                  mView.showEmpty();
              }
          }

          @Override
          public void onError(Throwable e) {
           super.onError(e);

          }
      }.bindPresenter(this));
    }
}
