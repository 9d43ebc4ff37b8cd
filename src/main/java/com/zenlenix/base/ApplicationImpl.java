package com.zenlenix.base;

import android.content.Context;

/**
 * A module's start-up hook: the Application creates each registered class by reflection and calls
 * init with itself.
 */
public interface ApplicationImpl {

    void init(Context context);
}
