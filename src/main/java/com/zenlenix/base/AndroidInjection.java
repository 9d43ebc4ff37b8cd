/*
 * Offers two ways to run dagger-android injection on an Activity: the library's own lookup, or an
 * Application passed in that must supply the activity injector.
 */
package com.zenlenix.base;

import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;

/**
 * Injects an Activity through the activity injector of its own Application, or of an Application
 * given explicitly.
 */
public final class AndroidInjection {

    private AndroidInjection() {
    }

    public static void inject(Activity activity) {
        // The library finds the injector through the activity's own Application.
        dagger.android.AndroidInjection.inject(activity);
    }

    public static void inject(Activity activity, Application application) {
        // The check comes before the cast, so a wrong Application fails with a message naming its
        // class instead of a ClassCastException.
        if (!(application instanceof HasActivityInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasActivityInjector.class.getCanonicalName()));
        }
        AndroidInjector<Activity> injector = ((HasActivityInjector) application).activityInjector();
        // A null injector is reported with the Application's class, not left to fail inside
        // inject.
        if (injector == null) {
            throw new NullPointerException(application.getClass() + ".activityInjector() returned null");
        }
        injector.inject(activity);
    }
}
