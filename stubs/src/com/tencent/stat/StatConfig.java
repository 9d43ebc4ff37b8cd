/* Stand-in for Tencent MTA analytics (com.tencent.stat), which no Maven registry serves: the debug switch (events are logged with it on). */
package com.tencent.stat;

public class StatConfig {
    private static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void setAntoActivityLifecycleStat(boolean enable) {
    }
}
