/* Stand-in for Tencent MTA analytics (com.tencent.stat), which no Maven registry serves: keeps the settings. */
package com.tencent.stat;

public class StatConfig {
    private static boolean debugEnable;
    private static boolean autoActivityLifecycleStat = true;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void setAntoActivityLifecycleStat(boolean enable) {
        autoActivityLifecycleStat = enable;
    }

    public static boolean isAutoActivityLifecycleStat() {
        return autoActivityLifecycleStat;
    }
}
