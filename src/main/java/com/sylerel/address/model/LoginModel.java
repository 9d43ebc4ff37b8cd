/*
 * Sends phone and password through the Retrofit login endpoint and reports the reply to the
 * attached LoginBridge, either with the returned UserToken or with a failure message.
 */
package com.sylerel.address.model;

import android.text.TextUtils;

import com.sylerel.address.datamodel.ResultModel;
import com.sylerel.address.datamodel.UserToken;
import com.sylerel.address.httpclient.NetWorkClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel extends BaseModel<BaseDataBridge.LoginBridge> {

    @Inject
    public LoginModel() {

    }

    public void loginUser(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("account", "");
        Call<ResultModel<UserToken>> loginBeanCall = NetWorkClient.getMarioApiService().loginUser(params);
        loginBeanCall.enqueue(new Callback<ResultModel<UserToken>>() {
            @Override
            public void onResponse(Call<ResultModel<UserToken>> call, Response<ResultModel<UserToken>> response) {
                ResultModel<UserToken> resultModel = response.body();
                // A present body marked successful yields the token; a failed body with a message
                // passes that message through; anything else, including an empty body on an HTTP
                // error, falls through to the generic network message.
                if (resultModel != null && resultModel.isSuccess()) {
                    if (dataBridge != null) {
                        dataBridge.onLoginSuccess(resultModel.getData());
                    }
                } else if (resultModel != null && !TextUtils.isEmpty(resultModel.getMessage())) {
                    if (dataBridge != null) {
                        dataBridge.onLoginFailure(resultModel.getMessage());
                    }
                } else {
                    // Reuses the transport-failure path, so a missing body or a failed body
                    // without a message shows the same text as a dropped connection.
                    onFailure(call, new RuntimeException());
                }
            }

            @Override
            public void onFailure(Call<ResultModel<UserToken>> call, Throwable t) {
                if (dataBridge != null) {
                    dataBridge.onLoginFailure("网络错误，请稍后重试");
                }
            }
        });
    }
}
