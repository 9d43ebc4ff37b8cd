/*
 * Builds ClientOption wrappers, either around a caller-supplied AMap option or around a preset for
 * continuous high-accuracy location with addresses.
 */
package com.zenlenix.location;

import com.amap.api.location.AMapLocationClientOption;

public class ClientOptionFactory {

    /**
     * 创建默认的定位服务客户端选项
     *
     * @return ClientOption
     */
    public ClientOption newDefaultAMapOption() {
        return createAMapOption(buildOption());
    }

    /**
     * 创建高德定位服务客户端选项
     *
     * @param optionForAmap {@link AMapLocationClientOption}
     * @return ClientOption
     */
    public ClientOption createAMapOption(AMapLocationClientOption optionForAmap) {
        return new ClientOption(optionForAmap);
    }

    private AMapLocationClientOption buildOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // Timeout is 30 * 1000 = 30000 ms, and a fix is requested every 1000 ms because
        // once-location is off.
        option.setHttpTimeOut(30 * 1000);
        option.setInterval(1000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setMockEnable(false);
        option.setOnceLocationLatest(false);
        // This setter is static, so it changes the protocol for all AMap options, not only this
        // one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(true);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

}
