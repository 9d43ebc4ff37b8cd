/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router;

import android.net.Uri;

import com.garrotra.nonview.router.interceptors.RouteInterceptor;
import com.garrotra.nonview.router.module.ActivityRouteRule;
import com.garrotra.nonview.router.module.RouteCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The route tables and the interceptor that every route passes. */
public final class RouterConfiguration {
    private static final RouterConfiguration INSTANCE = new RouterConfiguration();

    private final List<RouteCreator> creators = new ArrayList<>();
    private final Map<String, ActivityRouteRule> activityRules = new HashMap<>();
    private RouteInterceptor interceptor;

    private RouterConfiguration() {
    }

    public static RouterConfiguration get() {
        return INSTANCE;
    }

    public synchronized RouterConfiguration addRouteCreator(RouteCreator creator) {
        if (creator != null && !creators.contains(creator)) {
            creators.add(creator);
            Map<String, ActivityRouteRule> rules = creator.createActivityRouteRules();
            if (rules != null) {
                activityRules.putAll(rules);
            }
        }
        return this;
    }

    public RouterConfiguration setInterceptor(RouteInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    RouteInterceptor getInterceptor() {
        return interceptor;
    }

    /** The rule of "scheme://host/path" (query and fragment left out), or null. */
    synchronized ActivityRouteRule findActivityRule(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        String key = uri.getScheme() + "://" + (uri.getAuthority() == null ? "" : uri.getAuthority())
                + (uri.getPath() == null ? "" : uri.getPath());
        ActivityRouteRule rule = activityRules.get(key);
        if (rule == null && key.endsWith("/")) {
            rule = activityRules.get(key.substring(0, key.length() - 1));
        }
        return rule;
    }
}
