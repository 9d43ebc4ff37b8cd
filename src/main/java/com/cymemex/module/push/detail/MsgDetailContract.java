/*
 * Pairs the message detail view and presenter: the presenter's loadMsgCallback reports a message
 * id, and the view's onLoadMsgCallback receives the response.
 */
package com.cymemex.module.push.detail;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public class MsgDetailContract {

    public interface View extends IMvpView{

        void onLoadMsgCallback(Object o);
    }

    public interface Presenter extends IPresenter<MsgDetailContract.View>{

        void loadMsgCallback(String msgId);
    }
}
