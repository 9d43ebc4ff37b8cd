/*
 * Holds the bridge and Context that model callbacks read; call attachDataBridge before any
 * request, and release clears only the bridge, so late callbacks are skipped.
 */
package com.sylerel.address.model;

import android.content.Context;

public abstract class BaseModel<T extends BaseDataBridge> {
    protected T dataBridge;
    protected Context context;

    public void release() {
        if (dataBridge != null) {
            dataBridge = null;
        }
    }

    public void attachDataBridge(T dataBridge, Context context) {
        this.dataBridge = dataBridge;
        this.context = context;
    }
}
