/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.module;

import java.util.Map;

/** Supplies route tables keyed by the full route ("host://Name"). */
public interface RouteCreator {
    Map<String, ActivityRouteRule> createActivityRouteRules();

    Map<String, ActionRouteRule> createActionRouteRules();
}
