/*
 * Pairs the promotion screen's view and presenter: getPromotionContent answers through the view's
 * success callback with the activity list, its failure callback, or the ILoadingView methods.
 */
package com.cymemex.module.promotion;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.PromotionContentBean;

import java.util.List;

public class PromotionContract {

    public interface View extends ILoadingView{
        void getPromotionContentSuccess(List<PromotionContentBean.ActListBean> beanList);
        void getPromotionContentFail();
    }

    public interface Presenter extends IPresenter<View> {
        void getPromotionContent(boolean silent);
    }
}
