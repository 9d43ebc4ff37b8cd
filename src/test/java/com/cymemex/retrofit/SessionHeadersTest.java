/*
 * One test sends a request through an OkHttp client in which HeaderInterceptor runs first and a
 * second interceptor records the request, answering 200 with "{}" instead of calling the network.
 * A UserToken saved through LoginUtil drives the headers. The sign header is Base64-decoded,
 * AES-decrypted under the token's paramKey and parsed as JSON. After LoginUtil.logout the same
 * request is sent again and the session headers are checked as empty.
 */
package com.cymemex.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.cymemex.model.UserToken;
import com.cymemex.util.LoginUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After a login every request carries the session (token, user name) and a "sign" header,
 * the AES encryption of {token, username, timestamp} under the session's key; after logout it
 * carries neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionHeadersTest {

    /**
     * Request as the recording interceptor saw it, overwritten by every send.
     */
    private Request sent;

    private Request send() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        // Interceptors run in the order they were added, so this request already
                        // carries the headers set by HeaderInterceptor.
                        sent = chain.request();
                        // Builds the response without calling chain.proceed, so no connection is
                        // made.
                        return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200)
                                .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                    }
                })
                .build();
        client.newCall(new Request.Builder()
                .url("https://www.crowdtask.example/MarioAPIServer/v9/user/info.do").build()).execute().close();
        return sent;
    }

    @Test
    public void loginSignsEveryRequestAndLogoutStopsIt() throws Exception {
        // Hawk must be initialised before LoginUtil stores or reads anything in it.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // the body of user/login.do's data, as the server sends it
        UserToken token = new Gson().fromJson("{\"accessToken\":\"tk-1\",\"refreshToken\":\"rf-1\","
                + "\"username\":\"u100\",\"paramKey\":\"0123456789abcdef\",\"bind\":true}", UserToken.class);
        LoginUtil.saveUserToken(token);

        Request request = send();
        assertEquals("tk-1", request.header("token"));
        assertEquals("u100", request.header("username"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the UTF-8 bytes of the token's 16-character paramKey (AES-128); the IV is a
        // fixed 16-byte value.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("1269571569321021".getBytes(StandardCharsets.UTF_8)));
        // The header is decoded with NO_WRAP, then decrypted, and the plaintext is read as UTF-8
        // JSON.
        String signed = new String(cipher.doFinal(Base64.decode(request.header("sign"), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        JsonObject bean = JsonParser.parseString(signed).getAsJsonObject();
        assertEquals("tk-1", bean.get("token").getAsString());
        assertEquals("u100", bean.get("username").getAsString());
        // The refresh token goes to Hawk rather than into a header.
        assertEquals("rf-1", Hawk.get("HAWK_KEY_REFRESH_TOKEN"));

        LoginUtil.logout();
        request = send();
        // After logout the token header is still present but empty. sign must also be present, or
        // isEmpty would throw on null.
        assertEquals("", request.header("token"));
        assertTrue(request.header("sign").isEmpty());
    }
}
