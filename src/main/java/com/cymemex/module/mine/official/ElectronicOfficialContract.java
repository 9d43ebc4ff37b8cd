/*
 * Declares both sides of the screen: the view receives the loaded list of ElecOfficInfo items, and
 * the presenter takes one string to start the load.
 */
package com.cymemex.module.mine.official;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.cymemex.model.ElecOfficBean;

import java.util.List;

public interface ElectronicOfficialContract {

    interface View extends ILoadingView {

        void onLoadElectronicOfficialData(List<ElecOfficBean.ElecOfficInfo> data);

    }

    interface Presenter extends IPresenter<View> {

        void loadElectronicOfficialData(String token);
    }
}
