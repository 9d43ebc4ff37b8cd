/*
 * Offers two ways to run dagger-android injection on a support Fragment: the library's own lookup,
 * or an Application passed in that must supply the fragment injector.
 */
package com.zenlenix.base;

import android.app.Application;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects a support Fragment through the usual dagger-android lookup, or through the fragment
 * injector of an Application given explicitly.
 */
public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        // The library looks for a HasSupportFragmentInjector in the parent fragments, then the
        // activity, then the application.
        dagger.android.support.AndroidSupportInjection.inject(fragment);
    }

    public static void inject(Fragment fragment, Application application) {
        // Unlike the Activity version, a wrong Application is reported as
        // IllegalArgumentException; the message names its class.
        if (!(application instanceof HasSupportFragmentInjector)) {
            throw new IllegalArgumentException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasSupportFragmentInjector.class.getCanonicalName()));
        }
        AndroidInjector<Fragment> injector = ((HasSupportFragmentInjector) application).supportFragmentInjector();
        if (injector == null) {
            // A null injector is reported with the Application's class, not left to fail inside
            // inject.
            throw new NullPointerException(application.getClass() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }
}
