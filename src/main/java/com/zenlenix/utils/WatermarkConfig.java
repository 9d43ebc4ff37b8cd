/*
 * Holds a static registry of activity classes that get a watermark, plus a static user id.
 */
package com.zenlenix.utils;

import com.zenlenix.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WatermarkConfig {

    private static final List<Class<? extends BaseActivity>> activities = new ArrayList<>();

    private static String userId;

    public static void setUserId(final String userId) {
        WatermarkConfig.userId = userId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void addWaterMarkActivity(Class<? extends BaseActivity> targetActivity) {
        activities.add(targetActivity);
    }

    public static boolean watermarkVisible(Class<? extends BaseActivity> targetActivity) {
        // Matches exact classes by equals, so a subclass of a registered activity is not matched.
        return activities.contains(targetActivity);
    }
}
