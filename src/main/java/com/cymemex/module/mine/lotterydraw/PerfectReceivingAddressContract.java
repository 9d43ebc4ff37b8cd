/*
 * Pairs the address screen with its presenter: the presenter has two requests, submitAddressInfo
 * and getUserInfoAddress, and reports each one back through one success and one failure method on
 * View.
 */
package com.cymemex.module.mine.lotterydraw;

import com.zenlenix.base.IMvpView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.AddressBean;

public class PerfectReceivingAddressContract {
    public interface View extends IMvpView {

        void submitAddressInfoSuccessful();
        void submitAddressInfoFail(ErrorBean error);

        void getUserInfoAddressSuccessful(AddressBean data);
        void getUserInfoAddressFail(ErrorBean error);

    }

    public interface Presenter extends IPresenter<View> {
        void submitAddressInfo(AddressBean address);
        void getUserInfoAddress(int id);

    }
}
