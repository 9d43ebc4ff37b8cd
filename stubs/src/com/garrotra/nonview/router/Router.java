/*
 * Stand-in for the page router library (com.garrotra.nonview.router), which no Maven registry
 * serves: routes "host://Name" to the Activity that the generated RouterRuleCreator names.
 */
package com.garrotra.nonview.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.garrotra.nonview.router.anno.RouteInterceptors;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.garrotra.nonview.router.interceptors.RouteInterceptor;
import com.garrotra.nonview.router.module.ActivityRouteRule;
import com.garrotra.nonview.router.route.IRoute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Router.create("host://Name").addExtras(bundle).requestCode(n).open(context): finds the route's
 * Activity, lets the global interceptor and then the route's own interceptors check it, and starts
 * the Activity with an explicit Intent carrying the extras.
 */
public final class Router implements IRoute {
    private static final String TAG = "Router";

    private final Uri uri;
    private final RouteBundleExtras extras;

    private Router(Uri uri, RouteBundleExtras extras) {
        this.uri = uri;
        this.extras = extras;
    }

    public static Router create(String url) {
        return create(url == null ? Uri.EMPTY : Uri.parse(url));
    }

    public static Router create(Uri uri) {
        return new Router(uri, new RouteBundleExtras());
    }

    /** The route again with the extras and request code it carried, e.g. after an interceptor stopped it. */
    public static IRoute resume(Uri uri, RouteBundleExtras extras) {
        return new Router(uri, extras == null ? new RouteBundleExtras() : extras);
    }

    public Router addExtras(Bundle bundle) {
        extras.addExtras(bundle);
        return this;
    }

    public Router requestCode(int requestCode) {
        extras.setRequestCode(requestCode);
        return this;
    }

    @Override
    public void open(Context context) {
        if (context == null) {
            return;
        }
        ActivityRouteRule rule = RouterConfiguration.get().findActivityRule(uri);
        if (rule == null) {
            Log.e(TAG, "no route for " + uri);
            return;
        }
        for (RouteInterceptor interceptor : interceptors(rule)) {
            if (interceptor.intercept(uri, extras, context)) {
                interceptor.onIntercepted(uri, extras, context);
                return;
            }
        }
        Intent intent = new Intent(context, rule.getRuleClass());
        intent.putExtras(extras.getExtras());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras.getRequestCode() >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, extras.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    /** The global interceptor, then the rule's, then those of the Activity's @RouteInterceptors (each class once). */
    private static List<RouteInterceptor> interceptors(ActivityRouteRule rule) {
        List<RouteInterceptor> result = new ArrayList<>();
        RouteInterceptor global = RouterConfiguration.get().getInterceptor();
        if (global != null) {
            result.add(global);
        }
        Set<Class<? extends RouteInterceptor>> classes = new LinkedHashSet<>(rule.getInterceptors());
        RouteInterceptors annotation = rule.getRuleClass().getAnnotation(RouteInterceptors.class);
        if (annotation != null) {
            classes.addAll(Arrays.asList(annotation.value()));
        }
        for (Class<? extends RouteInterceptor> type : classes) {
            try {
                result.add(type.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create interceptor " + type.getName(), e);
            }
        }
        return result;
    }
}
