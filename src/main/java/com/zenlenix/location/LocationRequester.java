/*
 * Forwards both calls to whatever manager RxLocation currently returns, giving callers live fixes
 * or the last fix as Observables.
 */
package com.zenlenix.location;

import io.reactivex.Observable;

public class LocationRequester<T> {

    /**
     * 主动请求位置
     *
     * @return 目标数据类型
     */
    public Observable<T> requestLocation() {
        return RxLocation.currentManager().requestLocation();
    }


    /**
     * 获取最后一次位置
     *
     * @return 目标数据类型
     */
    public Observable<T> lastLocation() {
        return RxLocation.currentManager().lastLocation();
    }

}
