/* Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport): its log goes to android.util.Log. */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
