/*
 * Holds the two server base URLs read from string resources; init must run before NetWorkClient
 * builds ApiService, which reads SERVLET_URL.
 */
package com.sylerel.address.httpclient;

import android.app.Application;

import com.sylerel.address.R;

public class ApiHost {

    public static String SERVLET_URL;

    public static String SERVLET_PIC_URL;

    public static void init(Application application) {
        SERVLET_URL = application.getString(R.string.address_photo_server_url);
        SERVLET_PIC_URL = application.getString(R.string.address_photo_pic_server_url);
    }
}
