package com.cymemex.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.cymemex.MainApplication;
import com.cymemex.dagger.module.ApiServiceModule;
import com.cymemex.dagger.module.ApiServiceModule_ProvideBaseUrlFactory;
import com.cymemex.dagger.module.ApiServiceModule_ProvideHttpServiceFactory;
import com.cymemex.dagger.module.HttpModule;
import com.cymemex.dagger.module.HttpModule_ProvideOkHttpClientFactory;
import com.cymemex.dagger.module.HttpModule_ProvideRetrofitFactory;
import com.cymemex.model.UserInfo;
import com.cymemex.model.UserToken;
import com.cymemex.stubserver.StubServer;
import com.cymemex.util.LoginUtil;
import com.orhanobut.hawk.Hawk;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Login through the app's own ApiService, built by HttpModule and ApiServiceModule as
 * DaggerAppComponent wires them (pinned crowdtask.cer, host check, Header, Log and TokenRefresh
 * interceptors), against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginThroughStubServerTest {

    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RetrofitUrlManager.getInstance().setGlobalDomain(server.origin());
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        Provider<Application> application = InstanceFactory.create(app);
        HttpModule httpModule = new HttpModule();
        ApiServiceModule apiServiceModule = new ApiServiceModule();
        DelegateFactory<ApiService> apiService = new DelegateFactory<>();
        Provider<okhttp3.OkHttpClient> client = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(
                httpModule, HttpTokenRefreshInterceptor_Factory.create(application, apiService), application));
        Provider<retrofit2.Retrofit> retrofit = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(
                httpModule, client, DoubleCheck.provider(ApiServiceModule_ProvideBaseUrlFactory.create(apiServiceModule))));
        apiService.setDelegatedProvider(DoubleCheck.provider(ApiServiceModule_ProvideHttpServiceFactory.create(apiServiceModule, retrofit)));
        api = apiService.get();
    }

    @After
    public void tearDown() {
        RetrofitUrlManager.getInstance().removeGlobalDomain();
        LoginUtil.logout();
        server.stop();
    }

    private static <T> T data(ResultModel<T> result) throws Exception {
        return new ResultMap<T>().apply(result);
    }

    @Test
    public void smsCodeLoginThenUserInfo() throws Exception {
        data(api.requestSmsCode("13800000001", 8).blockingFirst());
        String code = server.state().lastSmsCode("13800000001");

        Map<String, String> login = new HashMap<>();
        login.put("phone", "13800000001");
        login.put("sms_code", code.equals("000000") ? "111111" : "000000");
        try {
            data(api.loginUser(login).blockingFirst());
            fail("a wrong SMS code must be refused");
        } catch (Exception refused) {
            assertEquals("验证码错误或已过期", refused.getMessage());
        }

        login.put("sms_code", code);
        UserToken token = data(api.loginUser(login).blockingFirst());
        assertTrue(token.isBind());
        LoginUtil.saveUserToken(token);
        UserInfo info = data(api.userInfo().blockingFirst());
        assertEquals("13800000001", info.getPhone());
        assertEquals("张三", info.getRealname());

        // an expired token: HTTP 401, the interceptor renews it through user/refresh.do and retries
        server.state().expireTokens("u13800000001");
        assertEquals("张三", data(api.userInfo().blockingFirst()).getRealname());
        assertNotEquals(token.getAccessToken(), MainApplication.mToken);
        assertEquals(MainApplication.mToken, server.state().accessToken("u13800000001"));
    }
}
