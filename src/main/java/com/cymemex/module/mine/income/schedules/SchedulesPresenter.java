/*
 * Requests one page of CashSchedules from ApiService and sends the outcome to the view. A
 * LoadingObserver built with the view and the pullToRefresh flag handles the shared loading
 * behaviour. The overrides here choose between showEmpty, getSchedulesSuccessful and
 * getSchedulesFail.
 */
package com.cymemex.module.mine.income.schedules;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.rxjava.LoadingObserver;
import com.cymemex.model.CashSchedules;
import com.cymemex.retrofit.ApiService;

import java.util.List;

import javax.inject.Inject;

public class SchedulesPresenter extends BaseRxPresenter<SchedulesContract.View>
    implements SchedulesContract.Presenter {

  @Inject SchedulesPresenter() {
  }

  @Inject
  public ApiService mApiService;

  @Override public void getSchedules(final boolean pullToRefresh, int page) {
    setObservable(mApiService.cashSchedules(page))
        .subscribe(new LoadingObserver<List<CashSchedules>>(mView,pullToRefresh) {
          @Override public void _noNext(List<CashSchedules> cashSchedules) {
            onSchedulesLoaded(cashSchedules);
          }

          public void onSchedulesLoaded(List<CashSchedules> schedules) {
            // An empty list on a non-pull load shows the empty view. With pullToRefresh true, the
            // empty list goes to getSchedulesSuccessful, which clears the rows on page 1 and adds
            // none on later pages.
            if(schedules.isEmpty()&&!pullToRefresh){
              SchedulesPresenter.this.mView.showEmpty();
            }else {
              SchedulesPresenter.this.mView.getSchedulesSuccessful(schedules);
            }
          }

          @Override public void onError(Throwable e) {
            // super.onError runs first, so the base observer's handling happens before the view
            // rolls back its page number.
            super.onError(e);
            SchedulesPresenter.this.mView.getSchedulesFail();
          }
        }.bindPresenter(this));
  }
}
