/*
 * Declares the splash screen's MVP pair: the presenter fetches the location and reports a message
 * id, and the view receives that report's response.
 */
package com.cymemex.module.splash;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public class SplashContract {
    public interface View extends IMvpView {
        void onLoadMsgCallback(Object responseBody);
    }

    public interface Presenter extends IPresenter<View> {

        void requestLocation();

        void loadMsgCallback(String msgId);
    }
}
