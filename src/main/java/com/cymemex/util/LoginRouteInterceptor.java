package com.cymemex.util;

import android.content.Context;
import android.net.Uri;

import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.garrotra.nonview.router.interceptors.RouteInterceptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The router's global interceptor: without a session (token and signing key), a screen that talks
 * to the server for the user does not open and the SMS login opens instead. The login and
 * registration screens, the first-run guide and Main (which sends a user without a session to
 * login itself) are open to everyone.
 */
public class LoginRouteInterceptor implements RouteInterceptor {

    private static final Set<String> OPEN_ROUTES = new HashSet<>(Arrays.asList(
            "MainGuide", "Main", "SmsCodeLogin", "PhonePasswordLogin", "SfLogin", "UserRegister",
            "UserLicense", "ForgetPassword", "ImproveUserInfo", "Forbidden"));

    @Override
    public boolean intercept(Uri uri, RouteBundleExtras extras, Context context) {
        return !OPEN_ROUTES.contains(uri.getAuthority()) && !LoginUtil.isLogin();
    }

    @Override
    public void onIntercepted(Uri uri, RouteBundleExtras extras, Context context) {
        Router.create("host://SmsCodeLogin").open(context);
    }
}
