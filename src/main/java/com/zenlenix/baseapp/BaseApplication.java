/*
 * Stores the running Application in a static field when onCreate runs, so code holding no Context
 * can still reach the app context and its resources.
 */
package com.zenlenix.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }
}
