/*
 * Declares both sides of the help-video list: the presenter's loadVideoHelps starts a load and the
 * view receives its result through onLoadVideoHelps.
 */
package com.cymemex.module.mine.video;

import com.cymemex.model.VideoHelpBean;
import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

import java.util.List;

/**
 * Pairs the help-video list with its presenter.
 */
public interface VideoHelpContract {
    interface View extends IMvpView {
        /**
         * Called with the finished list, which may be empty.
         */
        void onLoadVideoHelps(List<VideoHelpBean> videoHelps);
    }

    interface Presenter extends IPresenter<VideoHelpContract.View> {
        void loadVideoHelps();
    }
}
