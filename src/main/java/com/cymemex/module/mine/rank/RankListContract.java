/*
 * Pairs the view and presenter types for the rank list screen; neither adds methods to the base
 * MVP interfaces.
 */
package com.cymemex.module.mine.rank;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public interface RankListContract {

     interface Presenter extends IPresenter<View> {

     }

    interface View extends IMvpView {

    }

}
