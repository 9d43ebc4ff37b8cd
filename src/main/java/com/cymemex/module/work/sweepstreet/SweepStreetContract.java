/*
 * Empty view and presenter interfaces that pair the sweep-street screen's MVP roles.
 */
package com.cymemex.module.work.sweepstreet;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;

public class SweepStreetContract {

    public interface View extends IMvpView {}

    public interface Presenter extends IPresenter<View> {}
}
