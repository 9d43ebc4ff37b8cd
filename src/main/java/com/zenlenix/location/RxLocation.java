package com.zenlenix.location;

import com.zenlenix.baseapp.BaseApplication;

/**
 * Entry to the location platform in use (AMap): its provider, and the client options it runs with.
 */
public final class RxLocation {

    private RxLocation() {
    }

    /** The current provider, created for the application on first use. */
    @SuppressWarnings("rawtypes")
    public static LocationProvider currentManager() {
        return AmapLocationProvider.getInstance(BaseApplication.getAppContext());
    }

    public static void setOption(ClientOption option) {
        currentManager().setOption(option);
    }
}
