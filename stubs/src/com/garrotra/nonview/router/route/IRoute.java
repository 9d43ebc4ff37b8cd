/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.route;

import android.content.Context;

/** A route ready to open. */
public interface IRoute {
    void open(Context context);
}
