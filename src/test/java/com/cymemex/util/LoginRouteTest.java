/*
 * Sets up the router with RouterRuleCreator and LoginRouteInterceptor, then opens routes from a
 * bare Activity. It checks which activity each route started, first without a session and then
 * after a token is saved.
 */
package com.cymemex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cymemex.model.UserToken;
import com.cymemex.module.mine.setting.SettingActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.cymemex.module.user.UserRegisterActivity;
import com.garrotra.nonview.router.Router;
import com.google.gson.Gson;
import com.garrotra.nonview.router.RouterConfiguration;
import com.garrotra.router.RouterRuleCreator;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The router as MainApplication sets it up: without a session a screen of the user's data opens
 * the SMS login instead, the registration screen opens for everyone, and after a login the screen
 * itself opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRouteTest {

    private static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started by the latest open; it is null when nothing started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void screensOfTheUserNeedASession() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        RouterConfiguration.get().addRouteCreator(new RouterRuleCreator());
        RouterConfiguration.get().setInterceptor(new LoginRouteInterceptor());
        // setup takes the activity through its lifecycle, so it can start others.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // Logs out first, so the routes see no session whatever Hawk already held.
        LoginUtil.logout();
        Router.create("host://Setting").open(from);
        assertEquals(SmsCodeLoginActivity.class.getName(), opened(from));
        Router.create("host://UserRegister").open(from);
        assertEquals(UserRegisterActivity.class.getName(), opened(from));

        // A token without a refreshToken is enough for the interceptor to let the settings screen
        // open.
        LoginUtil.saveUserToken(new Gson().fromJson(
                "{\"accessToken\":\"tk-1\",\"username\":\"u100\",\"paramKey\":\"0123456789abcdef\"}", UserToken.class));
        Router.create("host://Setting").open(from);
        assertEquals(SettingActivity.class.getName(), opened(from));
    }
}
