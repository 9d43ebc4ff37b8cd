/*
 * Adds device, location, app-version and login headers, plus an encrypted sign, to each request
 * through this OkHttp interceptor. All values are read from MainApplication's static fields at the
 * moment each request is made.
 */
package com.cymemex.retrofit;

import android.text.TextUtils;

import com.zenlenix.utils.AESUtils;
import com.cymemex.MainApplication;
import com.cymemex.model.UserRSABean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The sign is the Gson JSON of the token, the username and the current time in
        // milliseconds, so it differs on every request.
        UserRSABean needSetRSA = new UserRSABean();
        needSetRSA.setToken(MainApplication.mToken);
        needSetRSA.setUsername(MainApplication.mUserName);
        needSetRSA.setTimestamp(System.currentTimeMillis()+"");
        String toJson = new Gson().toJson(needSetRSA);

        // When mParamKey2 is empty, the sign header is still sent, with an empty value.
        String encryptData = "";
        if (!TextUtils.isEmpty(MainApplication.mParamKey2)) {
            encryptData = AESUtils.aesEncrypt("1269571569321021", toJson,MainApplication.mParamKey2);
        }
        // OkHttp's header() rejects null names and values, so every MainApplication field used
        // here must be non-null by the time a request is sent.
        Request newRequest = request.newBuilder()
                .header("adcode", MainApplication.mLocationAdCode)
                .header("device_id",MainApplication.mDeviceId)
                .header("lat", String.valueOf(MainApplication.mLocationLat))
                .header("lng", String.valueOf(MainApplication.mLocationLng))
                .header("token", MainApplication.mToken)
                .header("username",MainApplication.mUserName)
                .header("version", MainApplication.mVersionCode)
                .header("sign",encryptData)
                .header("device_model", MainApplication.mDeviceModelBrand)
                .method(request.method(),request.body())
                .build();
        return chain.proceed(newRequest);
    }
}
