/*
 * Forwards activity lifecycle callbacks to SfGather as named event ids such as "Activity.onStart",
 * checking each activity first. Every callback except saving instance state is forwarded. An
 * activity is dropped when its fully qualified class name is in SfGather's filtered set or when
 * auto tracking is off.
 */
package com.sf.gather;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sf.gather.log.DebugLoger;

import java.util.Set;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private SfGather sfGather;

    public LifecycleCallbacks(SfGather sfGather) {
        this.sfGather = sfGather;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isTrackable(activity)) return;
        sfGather.onLifecycleEvent(activity, "Activity.onCreate");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!isTrackable(activity)) return;
        sfGather.onLifecycleEvent(activity, "Activity.onDestroy");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isTrackable(activity)) return;
        sfGather.onLifecycleEvent(activity, "Activity.onStart");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!isTrackable(activity)) return;
        sfGather.onLifecycleEvent(activity, "Activity.onStop");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isTrackable(activity)) return;
        DebugLoger.d("TraceView", "------------>>onActivityResumed---------------");
        sfGather.onLifecycleEvent(activity, "Activity.onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isTrackable(activity)) return;
        sfGather.onLifecycleEvent(activity, "Activity.onPause");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    private boolean isTrackable(Activity activity) {
        Set<String> fa = sfGather.getFilteredActivities();
        // The set is matched against full class names, so a simple name such as "MainActivity"
        // given to filterActivities will not match.
        if (fa != null && fa.contains(activity.getClass().getName())) {
            return false;
        }
        // Read on every callback, so a change made with setAutoTrack applies to the next lifecycle
        // event.
        return sfGather.isAutoTrack();
    }

}
