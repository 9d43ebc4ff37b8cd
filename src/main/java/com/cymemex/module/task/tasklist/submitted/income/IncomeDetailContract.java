/*
 * Defines the two sides of the income-detail screen: the presenter is asked to load data for an
 * organ, bank and type, and the view receives either the list of income entries or an ErrorBean.
 */
package com.cymemex.module.task.tasklist.submitted.income;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.IncomeDetailBean;

import java.util.List;

public class IncomeDetailContract {
    public interface Presenter extends IPresenter<View> {
        void loadIncomeData(int organ, String bank, int type);
    }

    public interface View extends IMvpView {
        void onLoadIncomeData(List<IncomeDetailBean.IncomeDetailInfo> data);
        void onLoadIncomeDataFailed(ErrorBean e);
    }
}
