/*
 * Carries an AMap client option object to a provider's setOption; its contents are not checked
 * here.
 */
package com.zenlenix.location;

import com.amap.api.location.AMapLocationClientOption;

public class ClientOption {
    private AMapLocationClientOption amapOption;

    public ClientOption(AMapLocationClientOption amapOption) {
        this.amapOption = amapOption;
    }

    public AMapLocationClientOption getAmapOption() {
        return amapOption;
    }
}
