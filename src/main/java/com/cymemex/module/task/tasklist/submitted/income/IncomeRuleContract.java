/*
 * Declares the income-rule screen's presenter, which loads rule text for a type, and its view,
 * which receives the text, a failure with an ErrorBean, or the loading states of ILoadingView.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;

public interface IncomeRuleContract {

  interface Presenter extends IPresenter<View> {

    void loadIncomeRuleData(int type);

  }

  interface View extends ILoadingView {

    void onloadIncomeRuleData(String ruleText);

    void onloadIncomeRuleDataFailed(ErrorBean e);
  }
}
