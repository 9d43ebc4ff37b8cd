/*
 * Shows a maintenance notice dialog with a fixed message over the activity that AppManager reports
 * as current; both buttons have empty handlers.
 */
package com.cymemex.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenlenix.utils.AppManager;
import com.cymemex.widget.SystemMaintenanceDialogFragment;

public class SystemMaintanceUtils {
    public static void showDialog(){
        SystemMaintenanceDialogFragment fragment = new SystemMaintenanceDialogFragment();
        fragment.setActionListener(new SystemMaintenanceDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
            }


        });
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", "系统维护中，请稍后再试！");
        fragment.setArguments(bundle);
        // The cast requires the current activity to be an AppCompatActivity; otherwise a
        // ClassCastException is thrown.
        fragment.show(((AppCompatActivity)AppManager.getAppManager().curremtActivity()).getSupportFragmentManager());
    }
}
