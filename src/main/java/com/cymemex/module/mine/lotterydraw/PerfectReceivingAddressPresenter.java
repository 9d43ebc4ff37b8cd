/*
 * Sends address requests for the prize address screen through the injected ApiService and reports
 * results to the attached view. submitAddressInfo turns an AddressBean into a request map, shows a
 * loading dialog, and on reply calls the matching success or fail callback before dismissing it;
 * getUserInfoAddress fetches an address by id without a dialog. Every view call is skipped when
 * mView is null, so replies that arrive with no view attached are dropped.
 */
package com.cymemex.module.mine.lotterydraw;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.model.AddressBean;
import com.cymemex.retrofit.ApiService;

import java.util.HashMap;

import javax.inject.Inject;

public class PerfectReceivingAddressPresenter extends BaseRxPresenter<PerfectReceivingAddressContract.View> implements PerfectReceivingAddressContract.Presenter {

    @Inject
    public ApiService mApiService ;

    @Inject
    PerfectReceivingAddressPresenter() {
    }

    @Override
    public void submitAddressInfo(AddressBean address) {
        // Keys are the request field names; the district comes from getCountry and the prize id
        // from getUserPrizeId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("receive_name", address.getName());
        map.put("receive_phone", address.getPhone());
        map.put("addr_province", address.getProvince());
        map.put("addr_city", address.getCity());
        map.put("addr_district", address.getCountry());
        map.put("addr_detail", address.getDetailAddress());
        map.put("user_prize_id", address.getUserPrizeId());
        if(mView!=null){
            mView.showDialog();
        }
        // On success the view callback runs before dismissDialog, and the activity's callback
        // finishes the screen within that call.
        setObservable(mApiService.submitAddressInfo(map)).subscribe(new RxObserver<Object>() {
            @Override
            public void _noNext(Object data) {
                if(mView!=null){
                    mView.submitAddressInfoSuccessful();
                    mView.dismissDialog();
                }
            }

            @Override
            public void _onError(ErrorBean error) {
                if(mView!=null){
                    // A null error skips the fail callback but still dismisses the dialog.
                    if(error!=null){
                        mView.submitAddressInfoFail(error);
                    }
                    mView.dismissDialog();
                }
            }
        });
    }

    @Override
    public void getUserInfoAddress(int id) {
        setObservable(mApiService.getUserAddressInfo(id)).subscribe(new RxObserver<AddressBean>() {
            @Override
            public void _noNext(AddressBean data) {
                onAddressLoaded(data);
            }

            private void onAddressLoaded(AddressBean data) {
                if(mView!=null){
                    mView.getUserInfoAddressSuccessful(data);
                }
            }

            @Override
            public void _onError(ErrorBean error) {
                if(mView!=null){
                    if(error!=null){
                        mView.getUserInfoAddressFail(error);
                    }
                }
            }
        });
    }

}
