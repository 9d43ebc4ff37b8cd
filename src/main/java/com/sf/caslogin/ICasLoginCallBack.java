/*
 * Receives the login or logout outcome, which CasLoginManager delivers on the UI thread.
 */
package com.sf.caslogin;

public interface ICasLoginCallBack {
    void onFailResponse(String errCode, String message);

    void onSuccessResponse(String userInfo);
}
