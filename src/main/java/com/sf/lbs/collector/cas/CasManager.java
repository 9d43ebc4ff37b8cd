/*
 * Builds a CAS configuration from the four given values with a timeout of 5000, initializes
 * CasLoginManager with it and keeps the shared instance. login adds phone, account, a millisecond
 * timestamp and the app key as request parameters. It records the latest result before forwarding
 * it to the caller.
 */
package com.sf.lbs.collector.cas;

import com.sf.caslogin.CasLoginConfig;
import com.sf.caslogin.ICasLoginCallBack;

import java.util.HashMap;
import java.util.Map;

public class CasManager {

    private final String casAuthUrl;
    private final String casSystemUrl;

    private final String loginUrl;
    private final String appKey;
    private String errorCode;
    private String errorMessage;
    private String userInfo;

    private final CasLoginManager casLoginManager;

    public CasManager(String casAuthUrl, String casSystemUrl, String loginUrl, String appKey) {
        this.casAuthUrl = casAuthUrl;
        this.casSystemUrl = casSystemUrl;
        this.loginUrl = loginUrl;
        this.appKey = appKey;

        CasLoginConfig config = new CasLoginConfig.Builder()
                .setCasAuthUrl(casAuthUrl)
                .setCasSystemUrl(casSystemUrl)
                .setTimeOut(5000)
                .setLoginUrl(loginUrl)
                .setAppKey(appKey)
                .build();
        // init runs on every construction, but the shared CasLoginManager is built only once, so
        // its filter keeps the URLs of the first config used.
        CasLoginManager.init(config);
        casLoginManager = CasLoginManager.getInstance();
    }

    public void login(String account, String pwd, String phone, final ICasLoginCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("account", account);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("api_key", appKey);
        // The wrapper stores the latest outcome and clears the fields of the other outcome, then
        // calls callback, which must not be null.
        casLoginManager.CasLogin(account, pwd, null, params, new ICasLoginCallBack() {

            @Override
            public void onSuccessResponse(String info) {
                userInfo = info;
                errorCode = null;
                errorMessage = null;
                callback.onSuccessResponse(info);
            }

            @Override
            public void onFailResponse(String errCode, String msg) {
                errorCode = errCode;
                errorMessage = msg;
                userInfo = null;
                callback.onFailResponse(errCode, msg);
            }
        });
    }

}
