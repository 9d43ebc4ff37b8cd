/*
 * Declares both sides of the exception help list screen. The view receives the loaded list plus
 * the loading states inherited from ILoadingView, and the presenter takes an int and a user name
 * and starts the load.
 */
package com.cymemex.module.mine.exchelp;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.ExceptionHelpBean;

import java.util.List;

public class ExceptionHelpContract {

    public interface View extends ILoadingView {
        //异常帮助列表
        void onLoadExceptionHelpData(List<ExceptionHelpBean.ExceptionHelpInfo> exceptionHelpInfos);
    }

    public interface Presenter extends IPresenter<View> {
        //加载异常帮助数据
        void loadExceptionHelpData(int page, String userName);
    }
}
