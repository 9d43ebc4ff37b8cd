/*
 * Listens for connectivity broadcasts, and whenever the active network is present and available,
 * asks FallbackManager to switch domains. Each call to registerReceiver registers a new receiver,
 * and nothing here unregisters it, so repeated calls add receivers that each trigger the switch.
 */
package com.sf.network.http.fallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听
 */

public class NetWorkReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every broadcast from the state of the active network; it is read only inside
     * onReceive.
     */
    private boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //获取网络管理者
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                //网络可用
                connected = true;
            } else {
                connected = false;
            }
            //网络可用时，切换域名.
            if (connected) {
                // Runs on every broadcast that finds an available network, including repeated
                // broadcasts for the same network.
                FallbackManager.getInstance().switchDomain();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void registerReceiver(Context context) {
        //监听网络变化改变
        IntentFilter intentFilter = new IntentFilter();
        // Only connectivity-change broadcasts reach this receiver.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播
        context.registerReceiver(new NetWorkReceiver(), intentFilter);
    }
}
