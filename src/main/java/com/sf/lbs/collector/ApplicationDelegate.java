/*
 * Abstract wrapper around a base Context that forwards application-context and system-service
 * lookups to it, while subclasses supply onCreate.
 */
package com.sf.lbs.collector;

import android.content.Context;

public abstract class ApplicationDelegate {
    protected Context mBaseContext;

    public ApplicationDelegate(Context baseContext) {
        this.mBaseContext = baseContext;
    }

    /**
     * 重用 Application context
     */
    public Context getApplicationContext() {
        // Falls back to the base context when it reports no application context.
        if (mBaseContext.getApplicationContext() == null) {
            return mBaseContext;
        }
        return mBaseContext.getApplicationContext();
    }
    public Object getSystemService(String name) {
        return mBaseContext.getSystemService(name);
    }
    public abstract void onCreate();
}
