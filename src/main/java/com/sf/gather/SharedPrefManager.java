/*
 * Persists per-app gathering state in a private SharedPreferences file named "sp_gather_" plus the
 * appId. It holds the first-install flag and last seen app version, the last location, and a max
 * event id. Writes use commit, so each setter blocks until its values are written.
 */
package com.sf.gather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefManager {
    private SharedPreferences preferences;

    public SharedPrefManager(Context context, String appId) {
        preferences = context.getSharedPreferences("sp_gather_" + appId, Context.MODE_PRIVATE);
    }

    public boolean isFirstInstall() {
        // A missing key reads as true, so a fresh file counts as a first install.
        return preferences.getBoolean("first_install", true);
    }

    public void updateNotFirstInstall(String appV) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_install", false);
        editor.putString("app_v", appV);
        editor.commit();
    }

    public boolean isUpdateInstall(String currentAppV) {
        String preAppV = preferences.getString("app_v", null);
        // With no stored version, as before the first-install write, no update is reported.
        if (preAppV == null) return false;
        return !preAppV.equals(currentAppV);
    }

    public void updateInstall(String currentAppV) {
        preferences.edit().putString("app_v", currentAppV).commit();
    }


    public void setLocation(double longitude, double latitude) {
        preferences.edit().putString("LOCATION", longitude + "," + latitude).commit();
    }

    public String getLocation() {
        // An empty stored value and a missing key both come back as null.
        String result = preferences.getString("LOCATION", "");
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return null;
    }

    public long getMaxEventId() {
        return preferences.getLong("max_eventId", 0);
    }

    public void setMaxEventId(long maxEventId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("max_eventId", maxEventId);
        editor.commit();
    }


}
