/*
 * Pairs the schedules screen with its presenter: the presenter fetches one page at a time and
 * reports back through getSchedulesSuccessful or getSchedulesFail.
 */
package com.cymemex.module.mine.income.schedules;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.CashSchedules;

import java.util.List;

public class SchedulesContract {

  public interface View extends ILoadingView {
    void getSchedulesSuccessful(List<CashSchedules> data);
    void getSchedulesFail();
  }

  public interface Presenter extends IPresenter<View> {

    /**
     * page is 1-based, as the activity sends it. pullToRefresh decides whether an empty result
     * shows the empty view.
     */
    void getSchedules(boolean pullToRefresh, int page);
  }
}
