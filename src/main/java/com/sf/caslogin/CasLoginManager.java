/*
 * Runs the CAS login flow on a new background thread for each call and reports the outcome through
 * ICasLoginCallBack on the UI thread via Run.onUiSync. A login posts the credentials to get a TGC,
 * exchanges the TGC for an ST, then uses the ST to fetch user info, and stops with a failure
 * callback at the first step that fails. Logout makes one casLogout call and handles its result
 * the same way. The static mConfig is shared state: init must run before the first getInstance,
 * because building the instance reads mConfig to create its loginFilter.
 */
package com.sf.caslogin;

import android.text.TextUtils;

import com.sf.caslogin.constants.CasConst;
import com.sf.caslogin.constants.CasErrorFlag;
import com.sf.caslogin.utils.CasLogUtils;
import com.sf.caslogin.utils.CasLoginUtils;
import com.sf.caslogin.utils.handler.Run;
import com.sf.caslogin.utils.handler.runable.Func;

import java.util.Map;

import org.json.JSONObject;

/**
 * CAS login - CAS登录
 */
public class CasLoginManager {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile CasLoginManager instance = null;
	/**
	 * Built once when the singleton is constructed, from the config current at that moment; if
	 * init has not run, mConfig is null and construction throws NullPointerException.
	 */
	private CasLoginFilter loginFilter = new CasLoginFilter(mConfig.casAuthUrl, mConfig.casSystemUrl);

	public static CasLoginConfig mConfig;

	/**
	 * 初始化CasLoginManager
	 */
	public static void init(CasLoginConfig config){
		// Later calls replace the static config, but an existing instance keeps the filter it
		// built from the earlier config.
		mConfig = config;
	}


	public static CasLoginManager getInstance(){
		// The unsynchronized check skips the lock once the instance exists; the second check
		// inside the lock stops two racing threads from each creating one.
		if(instance == null){
			synchronized (CasLoginManager.class) {
				if(instance == null){
					instance = new CasLoginManager();
				}
			}
		}
		return instance;
	}

	public void CasLogin(final String userName, final String password, ICasLoginCallBack callBack) {
		// Passes null cookie header and params through to getUserInfo.
		CasLogin(userName, password, null, null, callBack);
	}

	/**
	 * CAS 登录
	 *
	 * @param userName  用户账号
	 * @param password  用户密码
	 * @param callBack  登录回调
	 */
	public void CasLogin(final String userName, final String password, final Map<String, String> cookieHeader, final Map<String, String> params
						, final ICasLoginCallBack callBack) {
		// Each call starts its own thread, and concurrent logins share the one loginFilter.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The result of isTelphoneFormat is logged and passed unchanged to login.
					final boolean isPhoneNum = CasLoginUtils.isTelphoneFormat(userName);
					CasLogUtils.d("isPhoneNum="+isPhoneNum);
					final JSONObject jsonObject = loginFilter.login(userName, password, isPhoneNum);
					if (jsonObject != null) {
						// optBoolean returns false when "success" is missing, so a response
						// without it goes to the failure branch.
						if (jsonObject.optBoolean("success")) {
							final String tgc = jsonObject.optString(CasConst.TGC);
							CasLogUtils.e("jsonObject="+jsonObject);
							// A successful response with an empty TGC is reported with the
							// server's own errorCode and errorMessage.
							if(!CasLoginUtils.isEmpty(tgc)){
								JSONObject json = loginFilter.getSTicket(tgc);
								CasLogUtils.e("json="+json);
								if (json != null) {
									if (json.optBoolean("success")) {
										CasLogUtils.d("doCasLogin Success  " + json);
										// getString throws JSONException when the ST key is
										// absent; the catch block then reports UN_KNOWN with the
										// exception message.
										String st = json.getString(CasConst.ST);
										final String userInfo = loginFilter.getUserInfo(st, cookieHeader, params);
										CasLogUtils.d("doCasLogin userInfo=  " + userInfo);

										// If userInfo is not a JSON object, or lacks a boolean
										// "success" for getBoolean, an exception is thrown and the
										// catch block reports UN_KNOWN.
										JSONObject infoJson = new JSONObject(userInfo);
										if(infoJson.getBoolean("success")){
											Run.onUiSync(new Func() {
												@Override
												public Object call() {
													if (callBack != null) {
														// The callback receives the raw user-info string,
														// not the parsed object.
														callBack.onSuccessResponse(userInfo);
													}
													return "";
												}
											});
										}else{
											String errorCode = infoJson.optString("errorCode");
											String errorMessage = infoJson.optString("errorMessage");
											notifyFailure(errorCode, errorMessage, callBack);
										}

									} else {
										CasLogUtils.d("doCasLogin Failure  " + json);
										// A ticket response with success false maps to
										// GET_TICKET_FAILED (6), sent as the string "6".
										notifyFailure("" + CasErrorFlag.GET_TICKET_FAILED, CasErrorFlag.GET_TICKET_FAILED_MSG, callBack);
									}
								} else {
									// A null ticket response maps to GET_TICKET_1_FAILED (601), so
									// callers can tell it apart from an unsuccessful one.
									notifyFailure("" + CasErrorFlag.GET_TICKET_1_FAILED, CasErrorFlag.GET_TICKET_1_FAILED_MSG, callBack);
								}
							} else {
								CasLogUtils.e("doCasLogin Failure  " + jsonObject);
								String errorCode = jsonObject.optString("errorCode");
								String errorMessage = jsonObject.optString("errorMessage");
								notifyFailure(errorCode, errorMessage, callBack);
							}

						} else {
							CasLogUtils.e("doCasLogin Failure  " + jsonObject);
							String errorCode = jsonObject.optString("errorCode");
							String errorMessage = jsonObject.optString("errorMessage");
							notifyFailure(errorCode, errorMessage, callBack);
						}
					} else {
						notifyFailure("" + CasErrorFlag.UN_KNOWN, CasErrorFlag.UN_KNOWN_MSG, callBack);
					}
				} catch (Exception e){
					e.printStackTrace();
					CasLogUtils.e(e.getLocalizedMessage() + "");
					// getMessage can be null; notifyFailure keeps it, because the code "-1" is not
					// empty.
					notifyFailure("" + CasErrorFlag.UN_KNOWN, e.getMessage(), callBack);
				}
			}
		}).start();
	}

	/**
	 * 登出CAS
	 *
	 * @param logoutUrl 登出Url
	 * @param callBack  登出结果回调
	 */
	public void doCasLogout(final String logoutUrl, final ICasLoginCallBack callBack){
		// This method has no catch block, so an exception from casLogout ends the thread without
		// any callback.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject jsonObject = loginFilter.casLogout(logoutUrl);
				if (jsonObject != null) {
					if (jsonObject.optBoolean("success")) {
						CasLogUtils.d("doCasLogout Success  " + jsonObject);
						Run.onUiSync(new Func() {
							@Override
							public Object call() {
								if (callBack != null) {
									// On success the callback gets the whole logout response JSON
									// as a string.
									callBack.onSuccessResponse("" + jsonObject);
								}
								return "";
							}
						});
					}else {
						CasLogUtils.d("doCasLogout Failure  " + jsonObject);
						String errorCode = jsonObject.optString("errorCode");
						String errorMessage = jsonObject.optString("errorMessage");
						notifyFailure(errorCode, errorMessage, callBack);
					}
				} else {
					notifyFailure("" + CasErrorFlag.UN_KNOWN, CasErrorFlag.UN_KNOWN_MSG, callBack);
				}
			}
		}).start();
	}

	/**
	 * Runs on the worker thread and posts the callback to the UI thread. An empty or null code
	 * replaces both the code and the message: for a server reply of {"success":false}, optString
	 * gives "", so the callback gets "-1" and "unKnown" even if an errorMessage was present.
	 */
	private void notifyFailure(String errCode, String errMsg, final ICasLoginCallBack callBack) {
		if (TextUtils.isEmpty(errCode)) {
			errCode = "" + CasErrorFlag.UN_KNOWN;
			errMsg = CasErrorFlag.UN_KNOWN_MSG;
		}

		CasLogUtils.e("errCode=" + errCode + ",errMsg=" + errMsg);
		final String finalCode = errCode;
		final String finalMsg = errMsg;
		Run.onUiSync(new Func() {
			@Override
			public Object call() {
				// A null callback is skipped, so fire-and-forget calls are allowed.
				if (callBack != null) {
					callBack.onFailResponse(finalCode, finalMsg);
				}
				return "";
			}
		});
	}

}
