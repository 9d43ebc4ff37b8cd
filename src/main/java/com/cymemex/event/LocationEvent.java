/*
 * Wraps one BDLocation object passed to the constructor; getaMapLocation returns that same
 * reference, and setaMapLocation swaps it for another.
 */
package com.cymemex.event;

import com.sf.location.gather.model.BDLocation;

public class LocationEvent {

    private BDLocation aMapLocation;

    public LocationEvent(BDLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public BDLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(BDLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
