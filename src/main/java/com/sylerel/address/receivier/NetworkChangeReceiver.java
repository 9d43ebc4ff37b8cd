package com.sylerel.address.receivier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylerel.address.event.NetChangeBean;
import com.sylerel.address.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by every screen of the address module (BaseActivity): tells the screens through a
 * NetChangeBean whether the device is online after each connectivity change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetChangeBean bean = new NetChangeBean();
        bean.setHasNet(Utils.hasNetWorkConnection(context));
        EventBus.getDefault().post(bean);
    }
}
