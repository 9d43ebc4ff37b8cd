package com.cymemex.util;

import android.text.TextUtils;

import com.cymemex.MainApplication;
import com.cymemex.model.UserInfo;
import com.cymemex.model.UserToken;
import com.orhanobut.hawk.Hawk;

/**
 * The logged-in session: its tokens and signing key are kept in Hawk and mirrored in the
 * MainApplication fields that every request reads.
 */
public class LoginUtil {

    /** Keeps the session of a login (or registration): token, refresh token, user name, signing key. */
    public static void saveUserToken(UserToken token) {
        if (token == null) {
            return;
        }
        Hawk.put("HAWK_KEY_TOKEN", nullToEmpty(token.getAccessToken()));
        Hawk.put("HAWK_KEY_REFRESH_TOKEN", nullToEmpty(token.getRefreshToken()));
        Hawk.put("HAWK_KEY_USER_NAME", nullToEmpty(token.getUsername()));
        Hawk.put("HAWK_KEY_PARAMKEY_2", nullToEmpty(token.getParamKey()));
        MainApplication.mToken = nullToEmpty(token.getAccessToken());
        MainApplication.mUserName = nullToEmpty(token.getUsername());
        MainApplication.mParamKey2 = nullToEmpty(token.getParamKey());
        MainApplication.isLogout = false;
    }

    /** Takes the renewed tokens of a refresh; the user stays the same. */
    public static void updateUserToken(UserToken token) {
        if (token == null) {
            return;
        }
        Hawk.put("HAWK_KEY_TOKEN", nullToEmpty(token.getAccessToken()));
        MainApplication.mToken = nullToEmpty(token.getAccessToken());
        if (!TextUtils.isEmpty(token.getRefreshToken())) {
            Hawk.put("HAWK_KEY_REFRESH_TOKEN", token.getRefreshToken());
        }
        if (!TextUtils.isEmpty(token.getParamKey())) {
            Hawk.put("HAWK_KEY_PARAMKEY_2", token.getParamKey());
            MainApplication.mParamKey2 = token.getParamKey();
        }
    }

    /** Ends the session: tokens, key, user name and profile are forgotten (the login name typed last stays). */
    public static void logout() {
        Hawk.delete("HAWK_KEY_TOKEN");
        Hawk.delete("HAWK_KEY_REFRESH_TOKEN");
        Hawk.delete("HAWK_KEY_PARAMKEY_2");
        Hawk.delete("HAWK_KEY_USER_NAME");
        Hawk.delete("HAWK_KEY_USER_INFO");
        MainApplication.mToken = "";
        MainApplication.mParamKey2 = "";
        MainApplication.mUserName = "";
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(MainApplication.mToken) && !TextUtils.isEmpty(MainApplication.mParamKey2);
    }

    /** Whether the session is an employee-number login (the other logins clear the account). */
    public static boolean isSfLogin() {
        return !TextUtils.isEmpty(Hawk.get("HAWK_KEY_USER_ACCOUNT", ""));
    }

    /** Whether the profile with the employee's outlet code is already loaded. */
    public static boolean isSfUserDotCodeLoad() {
        UserInfo info = Hawk.get("HAWK_KEY_USER_INFO");
        return info != null && !TextUtils.isEmpty(info.getDotCode());
    }

    /** What the watermark shows: the employee account, else the phone, else the user name. */
    public static String getWatermarkId() {
        UserInfo info = Hawk.get("HAWK_KEY_USER_INFO");
        if (info != null) {
            if (isSfLogin() && !TextUtils.isEmpty(info.getAccount())) {
                return info.getAccount();
            }
            if (!TextUtils.isEmpty(info.getPhone())) {
                return info.getPhone();
            }
            if (!TextUtils.isEmpty(info.getUsername())) {
                return info.getUsername();
            }
        }
        return Hawk.get("HAWK_KEY_USER_NAME", "");
    }

    /** A changed password replaces the remembered one, when the password is remembered. */
    public static void updateKeepPassword(String password) {
        if (Hawk.get("HAWK_KEY_KEEP_PASSWORD", false)) {
            Hawk.put("HAWK_KEY_PASSWORD", password);
        }
    }

    /** Whether this user has already seen the notice of forbidden practices. */
    public static boolean forbiddenShown() {
        return Hawk.get(forbiddenKey(), false);
    }

    public static void setForbiddenShown() {
        Hawk.put(forbiddenKey(), true);
    }

    private static String forbiddenKey() {
        return "HAWK_KEY_FORBIDDEN_SHOWN_" + Hawk.get("HAWK_KEY_USER_NAME", "");
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
