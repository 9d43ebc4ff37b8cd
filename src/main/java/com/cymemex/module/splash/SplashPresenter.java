/*
 * Runs two RxJava requests bound to the presenter. One takes the first device location and copies
 * its area code and coordinates into static fields of MainApplication. The other sends a message
 * id through ApiService and hands the response to the view. Errors from both are ignored, so the
 * stored fields keep their previous values and the view gets no callback.
 */
package com.cymemex.module.splash;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.zenlenix.base.BaseObserver;
import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.location.LocationRequester;
import com.zenlenix.rxjava.RxObserver;
import com.cymemex.MainApplication;
import com.cymemex.retrofit.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SplashPresenter extends BaseRxPresenter<SplashContract.View> implements SplashContract.Presenter {
    @Inject
    public ApiService mApiService;
    @Inject
    SplashPresenter() {
    }

    @Override
    public void requestLocation() {
        final LocationRequester requester = new LocationRequester();
        // take(1) ends the stream after the first fix, so later location updates are never
        // written.
        requester.requestLocation()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        saveLocation((AMapLocation) o);
                    }

                    public void saveLocation(AMapLocation location){
                        if(location != null){
                            if(!TextUtils.isEmpty(location.getAdCode())){
                                MainApplication.mLocationAdCode=location.getAdCode();
                            }
                            // String.valueOf of a double is never empty, so longitude and latitude
                            // are copied whenever location is non-null, including a value of 0.0.
                            if(!TextUtils.isEmpty(String.valueOf(location.getLongitude()))){
                                MainApplication.mLocationLng=location.getLongitude();
                            }
                            if(!TextUtils.isEmpty(String.valueOf(location.getLatitude()))){
                                MainApplication.mLocationLat=location.getLatitude();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }.bindPresenter(this));

    }

    @Override
    public void loadMsgCallback(String msgId) {
        // setObservable comes from the base presenter; the response goes unchanged to
        // onLoadMsgCallback, and a failure produces no callback.
        setObservable(mApiService.getMsgCallback(msgId))
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void _noNext(Object responseBody) {
                        mView.onLoadMsgCallback(responseBody);
                    }

                    @Override
                    public void _onError(ErrorBean e) {
                    }
                }.bindPresenter(this));
    }
}
