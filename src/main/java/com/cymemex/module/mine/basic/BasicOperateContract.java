/*
 * Declares the two sides of the basic-operate screen. The presenter loads help entries for a page
 * number and a username. The view, which also gets loading-state methods from ILoadingView,
 * receives the resulting list.
 */
package com.cymemex.module.mine.basic;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.ExceptionHelpBean;

import java.util.List;

public class BasicOperateContract {
    public interface Presenter extends IPresenter<View> {
        void loadExceptionHelpData(int page, String username);
    }

    public interface View extends ILoadingView {
        void onLoadExceptionHelpData(List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpList);
    }
}
