/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.interceptors;

import android.content.Context;
import android.net.Uri;

import com.garrotra.nonview.router.extras.RouteBundleExtras;

/** A check a route passes before its Activity opens. */
public interface RouteInterceptor {
    /** True stops the route; onIntercepted is then called on the same interceptor. */
    boolean intercept(Uri uri, RouteBundleExtras extras, Context context);

    void onIntercepted(Uri uri, RouteBundleExtras extras, Context context);
}
