/*
 * Mutable holder for one AMapLocation, which stays null until the setter runs.
 */
package com.sylerel.address.event;

import com.amap.api.location.AMapLocation;

public class LocationEvent {

    private AMapLocation aMapLocation;

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
