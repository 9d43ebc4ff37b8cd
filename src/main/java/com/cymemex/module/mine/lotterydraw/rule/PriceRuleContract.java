/*
 * Pairs the presenter and view interfaces of the prize-rule screen. The view gets back the type
 * each successful request was made for, so it can discard stale results.
 */
package com.cymemex.module.mine.lotterydraw.rule;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.PrizeRuleBean;

import java.util.List;

public class PriceRuleContract {
    public interface Presenter extends IPresenter<View> {
        /**
         * 获取规则
         */
        void getPrizeRules(boolean isRefresh, int type);
    }

    public interface View extends ILoadingView {
        void getPrizeRulesFail(String error);

        void getPrizeRulesSuccessful(int type, List<PrizeRuleBean> rules);
    }
}
