/*
 * Wraps a CAS login library in a process-wide singleton that runs the whole login chain on a new
 * thread and reports the outcome through a callback. init stores the config and initializes the
 * library's own manager, and it must run before the first getInstance because the constructor
 * reads config. CasLogin logs in with the password to get a TGC, trades it for a service ticket
 * and fetches user info with that ticket. Success is reported only when the info's status is 200.
 * Every failure path goes through notifyFailure, and both outcomes hand the callback to
 * Run.onUiSync.
 */
package com.sf.lbs.collector.cas;

import android.text.TextUtils;

import com.sf.caslogin.CasLoginConfig;
import com.sf.caslogin.CasLoginFilter;
import com.sf.caslogin.ICasLoginCallBack;
import com.sf.caslogin.constants.CasErrorFlag;
import com.sf.caslogin.utils.CasLogUtils;
import com.sf.caslogin.utils.CasLoginUtils;
import com.sf.caslogin.utils.handler.Run;
import com.sf.caslogin.utils.handler.runable.Func;

import java.util.Map;

import org.json.JSONObject;

public class CasLoginManager {

    /**
     * Failure code sent as the string "10" when user info arrives with a status other than 200.
     */
    public static final int ERROR_FROM_LOGIN_URL = 10;

    private final CasLoginFilter loginFilter;

    private static CasLoginConfig config;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CasLoginManager instance;


    public static void init(CasLoginConfig config) {
        CasLoginManager.config = config;
        com.sf.caslogin.CasLoginManager.init(config);
    }

    public static CasLoginManager getInstance() {
        if (null == instance) {
            synchronized (CasLoginManager.class) {
                if (null == instance) {
                    instance = new CasLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the static config, so calling this before init throws NullPointerException.
     * getInstance builds the instance only once, so the filter keeps the URLs in effect at that
     * moment and later init calls do not reach it.
     */
    public CasLoginManager() {
        loginFilter = new CasLoginFilter(config.casAuthUrl, config.casSystemUrl);
    }

    /**
     * Shortcut with no extra headers or parameters.
     */
    public void CasLogin(String account, String pwd, ICasLoginCallBack callBack) {
        CasLogin(account, pwd, null, null, callBack);
    }

    /**
     * @param account    手机号，工号，邮箱
     * @param pwd        密码
     * @param headers    自定义请求头
     * @param params     自定义请求参数
     * @param callBack   回调
     */
    public void CasLogin(final String account, final String pwd, final Map<String, String> headers, final Map<String, String> params, final ICasLoginCallBack callBack) {
        // Each call starts its own thread and returns at once without waiting for the login.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Whether the account matches the phone format is passed to login as its third
                    // argument.
                    boolean isPhoneNum = CasLoginUtils.isTelphoneFormat(account);
                    CasLogUtils.d("isPhoneNum=" + isPhoneNum);
                    JSONObject jsonObject = loginFilter.login(account, pwd, isPhoneNum);
                    // A null login response is reported as UN_KNOWN.
                    if (jsonObject != null) {
                        if (jsonObject.optBoolean("success")) {
                            // optString returns "" for a missing TGC, so an absent cookie takes
                            // the error branch below.
                            String tgc = jsonObject.optString("TGC");
                            CasLogUtils.e("jsonObject success");
                            if (!CasLoginUtils.isEmpty(tgc)) {
                                JSONObject json = loginFilter.getSTicket(tgc);
                                CasLogUtils.e("json received=" + (json != null));
                                if (json != null) {
                                    if (json.optBoolean("success")) {
                                        CasLogUtils.d("doCasLogin Success");
                                        // getString throws JSONException when ST is missing, and
                                        // the catch then reports UN_KNOWN with the exception
                                        // message.
                                        String st = json.getString("ST");
                                        //获取ST成功，获取用户信息
                                        final String userInfo = loginFilter.getUserInfo(st, headers, params);
                                        CasLogUtils.d("doCasLogin userInfo=  " + userInfo);
                                        // userInfo must parse as a JSON object; anything else
                                        // throws and is reported as UN_KNOWN.
                                        JSONObject infoObject = new JSONObject(userInfo);
                                        // An explicit false success overrides status to 500 with a
                                        // fixed message, so {"success":false,"status":200} still
                                        // fails with code "10". When success is absent or true,
                                        // status is used as sent.
                                        if (infoObject.has("success")) {
                                            boolean success = infoObject.optBoolean("success", true);
                                            if (!success) {
                                                infoObject.put("status", "500");
                                                infoObject.put("message", "获得用户信息失败");
                                            }
                                        }
                                        // A missing status makes getInt throw, which also ends in
                                        // the UN_KNOWN failure.
                                        int statusCode = infoObject.getInt("status");
                                        if (statusCode == 200) {
                                            Func func = new Func() {
                                                @Override
                                                public Object call() {
                                                    if (callBack != null) {
                                                        callBack.onSuccessResponse(userInfo);
                                                    }
                                                    return "";
                                                }
                                            };
                                            Run.onUiSync(func);
                                        } else {
                                            String errorMsg = infoObject.optString("message");
                                            notifyFailure(String.valueOf(ERROR_FROM_LOGIN_URL), errorMsg, callBack);
                                        }
                                    } else {
                                        //获取ST失败
                                        CasLogUtils.d("doCasLogin Failure  " + json);
                                        notifyFailure("" + CasErrorFlag.GET_TICKET_FAILED, CasErrorFlag.GET_TICKET_FAILED_MSG, callBack);
                                    }
                                } else {
                                    //获取ST失败
                                    notifyFailure("" + CasErrorFlag.GET_TICKET_FAILED, CasErrorFlag.GET_TICKET_FAILED_MSG, callBack);
                                }
                            } else {
                                //登录失败：未返回 TGC
                                CasLogUtils.e("doCasLogin Failure  " + jsonObject);
                                // A missing errorCode reads as "", which notifyFailure replaces
                                // with UN_KNOWN.
                                final String errCode = jsonObject.optString("errorCode");
                                final String errorMsg = jsonObject.optString("errorMessage");
                                notifyFailure(errCode, errorMsg, callBack);
                            }
                        } else {
                            //登录失败
                            CasLogUtils.e("doCasLogin Failure  " + jsonObject);
                            final String errCode = jsonObject.optString("errorCode");
                            final String errorMsg = jsonObject.optString("errorMessage");
                            notifyFailure(errCode, errorMsg, callBack);
                        }
                    } else {
                        notifyFailure("" + CasErrorFlag.UN_KNOWN, CasErrorFlag.UN_KNOWN_MSG, callBack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CasLogUtils.e(e.getLocalizedMessage() + "");
                    notifyFailure(CasErrorFlag.UN_KNOWN + "", e.getMessage(), callBack);
                }
            }
        }).start();
    }

    /**
     * An empty or null code replaces both the code and the message with the UN_KNOWN pair,
     * discarding errMsg. A null callBack is tolerated, and the call still goes through
     * Run.onUiSync.
     */
    private void notifyFailure(String errCode, String errMsg, final ICasLoginCallBack callBack) {

        if (TextUtils.isEmpty(errCode)) {
            errCode = "" + CasErrorFlag.UN_KNOWN;
            errMsg = CasErrorFlag.UN_KNOWN_MSG;
        }
        CasLogUtils.e("errCode=" + errCode + ",errMsg=" + errMsg);
        final String finalErrCode = errCode;
        final String finalErrMsg = errMsg;
        Func func = new Func() {
            @Override
            public Object call() {
                if (callBack != null) {
                    callBack.onFailResponse(finalErrCode, finalErrMsg);
                }
                return "";
            }
        };
        Run.onUiSync(func);
    }
}
