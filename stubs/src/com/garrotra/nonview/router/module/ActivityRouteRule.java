/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.module;

import android.app.Activity;

/** A route that opens an Activity. */
public class ActivityRouteRule extends RouteRule<ActivityRouteRule> {
    public ActivityRouteRule(Class<? extends Activity> activityClass) {
        super(activityClass);
    }
}
