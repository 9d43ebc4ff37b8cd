/*
 * Declares the login endpoint, which form-posts the given field map and returns a plain Retrofit
 * Call. NetWorkClient binds it to its own base URL.
 */
package com.sylerel.address.httpclient;

import com.sylerel.address.datamodel.ResultModel;
import com.sylerel.address.datamodel.UserToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MarioApiService {

    @FormUrlEncoded
    @POST("user/login.do")
    Call<ResultModel<UserToken>> loginUser(@FieldMap Map<String, String> param);
}
