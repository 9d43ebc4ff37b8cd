/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.extras;

import android.os.Bundle;

/** What a route carries to its Activity: the extras and the request code. */
public class RouteBundleExtras {
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    public RouteBundleExtras addExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** A code of 0 or more opens the Activity for a result. */
    public RouteBundleExtras setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
