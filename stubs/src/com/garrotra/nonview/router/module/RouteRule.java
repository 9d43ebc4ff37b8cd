/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router.module;

import com.garrotra.nonview.router.interceptors.RouteInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A route's target class and the interceptors it passes. */
public abstract class RouteRule<R extends RouteRule> {
    private final Class<?> ruleClass;
    private final List<Class<? extends RouteInterceptor>> interceptors = new ArrayList<>();

    protected RouteRule(Class<?> ruleClass) {
        this.ruleClass = ruleClass;
    }

    public Class<?> getRuleClass() {
        return ruleClass;
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    public final R setInterceptors(Class<? extends RouteInterceptor>... classes) {
        interceptors.clear();
        interceptors.addAll(Arrays.asList(classes));
        return (R) this;
    }

    public List<Class<? extends RouteInterceptor>> getInterceptors() {
        return interceptors;
    }
}
