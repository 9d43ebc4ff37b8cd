package com.sylerel.address;

import android.app.Application;
import android.content.Context;

import com.zenlenix.base.ApplicationImpl;

/**
 * The address module's start hook: the host application names this class in its list of
 * application parts, creates it and calls init. The module needs SdkInit at start (its Dagger
 * component, the addressDb database, the server address and the first location fix); init sets it
 * up unless the host has already run SdkInit.init itself.
 */
public class MyApplication implements ApplicationImpl {

    @Override
    public void init(Context context) {
        if (SdkInit.applicationComponent == null) {
            SdkInit.init((Application) context.getApplicationContext());
        }
    }
}
