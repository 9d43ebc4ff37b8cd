/*
 * Defines both sides of the push-list screen: the presenter loads notification pages, sends the
 * ids to mark read and queries the read status, and it reports each result back through the
 * matching view callback.
 */
package com.cymemex.module.push;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.MsgStatusBean;
import com.cymemex.model.NotificationBean;

import java.util.List;

public class XgPushListContract {

    public interface View extends ILoadingView {

        void onLoadNotifyData(List<NotificationBean> list, int page_count);

        void onLoadMsgCallback(Object result);

        void onLoadMsgCallbackFail(ErrorBean errorBean);

        void onLoadMsgQueryRead(MsgStatusBean bean);
    }

    public interface Presenter extends IPresenter<View> {

        /**
         * Page_count is passed on to the service call; the activity sends 10.
         */
        void loadNotifyData(boolean silently, String queryMode, String lastPushTime, int page_count);

        /**
         * Ids arrive as one string joined with ";".
         */
        void loadMsgCallback(String ids);

        void loadMsgQueryRead();
    }

}
