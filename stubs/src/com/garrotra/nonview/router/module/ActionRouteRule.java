/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.module;

/** A route that runs code instead of opening a screen (the app declares none, so none is ever made). */
public class ActionRouteRule {
}
