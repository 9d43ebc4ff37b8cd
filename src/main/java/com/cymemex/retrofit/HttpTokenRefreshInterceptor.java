/*
 * Checks each response after it returns and reacts to three status codes. On a 401 from any path
 * except the refresh endpoint, it calls refreshAccessToken synchronously. A non-empty token
 * resends the request with a fresh token and sign, an empty string fails the call with an
 * IOException, and null logs the user out once and passes the 401 on. A 499 pushes into a
 * debounced subject whose subscriber asks the server for an update, and then offers, downloads and
 * installs the APK on the main thread. A 498 shows the maintenance dialog. State is shared through
 * MainApplication's static fields, including isLogout, and through the refresh token kept in Hawk.
 */
package com.cymemex.retrofit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.http.ResultModel;
import com.zenlenix.utils.AESUtils;
import com.zenlenix.utils.AppManager;
import com.zenlenix.utils.ToastUtil;
import com.cymemex.MainApplication;
import com.cymemex.download.DownloadListener;
import com.cymemex.download.DownloadUtil;
import com.cymemex.model.Update;
import com.cymemex.model.UserRSABean;
import com.cymemex.model.UserToken;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.SystemMaintanceUtils;
import com.cymemex.util.UpdateUtil;
import com.cymemex.util.down.DownLoadUtils;
import com.cymemex.util.down.HProgressDialogUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * 401时刷新token并重试请求，499时检查强制升级，498时提示系统维护
 */

public class HttpTokenRefreshInterceptor implements Interceptor {
    /**
     * This is used only to send the login-expired broadcast.
     */
    @Inject
    Application mApplication;
    /**
     * The ApiService is resolved on the first get(), not at construction. The factory wraps the
     * provider in DoubleCheck.lazy, so later get() calls return the same instance.
     */
    @Inject
    Lazy<ApiService> mApiService;

    /**
     * Carries the 499 signal from intercept to the update-check pipeline that the constructor
     * subscribes to.
     */
    private PublishSubject<String> updateCheckSubject = PublishSubject.create();

    /**
     * The constructor runs before the factory injects the fields, so it only wires the
     * subscription. mApiService is first touched inside the callback, after injection is complete.
     */
    @Inject
    HttpTokenRefreshInterceptor() {
        // debounce waits one quiet second, so a burst of 499 replies yields one check. For
        // example, signals at 0, 300 and 900 ms produce a single check at about 1900 ms. debounce
        // emits on RxJava's computation scheduler.
        updateCheckSubject .debounce(1, TimeUnit.SECONDS).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The emitted string is always "checkAppUpdate", and checkAppUpdate does not use
                // it.
                checkAppUpdate((String) o);
            }

            public void checkAppUpdate(String input) throws Exception {
                // Results are moved to the main thread because the handler opens dialogs, requests
                // permissions and shows toasts.
                mApiService.get().checkAppUpdate()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleUpdateResult((ResultModel<Update>) o);
                            }

                            public void handleUpdateResult(ResultModel<Update> updateResult) throws Exception {
                                // Any status other than 200 is silently ignored.
                                if (updateResult.getStatus() == 200) {
                                    Activity activity = AppManager.getAppManager().curremtActivity();
                                    // An AppCompatActivity is required for
                                    // getSupportFragmentManager. With no current activity, or
                                    // another activity type, nothing is shown.
                                    if (activity != null && activity instanceof AppCompatActivity) {
                                        final Update updateInfo = updateResult.getData();
                                        // The update is flagged obsoleted before it is handed to
                                        // UpdateUtil, because a 499 reply triggered this check.
                                        updateInfo.setObsoleted(true);
                                        UpdateUtil.downloadApk(updateInfo, activity, true,
                                                ((AppCompatActivity) activity).getSupportFragmentManager(),
                                                new UpdateUtil.UpdateAppLisene() {
                                            @Override
                                            public void onUpdateApp() {
                                                // With no download URL, the update prompt leads to
                                                // nothing.
                                                if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUrl())) {
                                                    // RxPermissions emits true only if both storage
                                                    // permissions are granted.
                                                    RxPermissions permissions = new RxPermissions(activity);
                                                    permissions.request("android.permission.READ_EXTERNAL_STORAGE",
                                                            "android.permission.WRITE_EXTERNAL_STORAGE")
                                                            .subscribe(new Consumer() {
                                                                @Override
                                                                public void accept(Object o) throws Exception {
                                                                    handlePermissionResult((Boolean) o);
                                                                }

                                                                public void handlePermissionResult(Boolean result) {
                                                                    if (result) {
                                                                        // The dialog opens at 0 of the server-reported size
                                                                        // before the first progress callback arrives.
                                                                        HProgressDialogUtils.showHorizontalProgressDialog(activity, "拍立赚下载任务", true);
                                                                        HProgressDialogUtils.setMax(updateInfo.getSize());
                                                                        HProgressDialogUtils.onLoading(updateInfo.getSize(), 0L);
                                                                        String url = updateInfo.getUrl();
                                                                        // The APK is saved under a fixed file name in the
                                                                        // app's external Downloads directory.
                                                                        String path = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                                                                        DownloadUtil.getInstance().downloadFile(url, updateInfo.getUrl(), path + "crowd_prod.apk", new DownloadListener() {
                                                                            @Override
                                                                            public void onFinish(File file) {
                                                                                HProgressDialogUtils.cancel();
                                                                                DownLoadUtils.getInstance(activity).installApk(activity, new Intent());
                                                                            }

                                                                            @Override
                                                                            public void onProgress(int progress, long soFarBytes, long total) {
                                                                                // Each callback reopens the dialog and resets the
                                                                                // maximum to the downloader's total. For example, a
                                                                                // total of 20,000,000 with 5,000,000 bytes received
                                                                                // shows a quarter full, even if updateInfo.getSize()
                                                                                // differed.
                                                                                HProgressDialogUtils.showHorizontalProgressDialog(activity, "拍立赚下载任务", true);
                                                                                HProgressDialogUtils.setMax(total);
                                                                                HProgressDialogUtils.onLoading(total, soFarBytes);

                                                                            }

                                                                            @Override
                                                                            public void onFailed(String errMsg) {
                                                                                HProgressDialogUtils.cancel();
                                                                                // The downloader's message is shown when it has one,
                                                                                // and a generic failure text otherwise.
                                                                                if (!TextUtils.isEmpty(errMsg)) {
                                                                                    ToastUtil.showShort(errMsg);
                                                                                } else {
                                                                                    ToastUtil.showShort("更新失败!");
                                                                                }

                                                                            }
                                                                        });
                                                                    } else {
                                                                        // When permission is denied, only a toast appears. A
                                                                        // new check happens only after another 499 reply.
                                                                        ToastUtil.showShort("请开启权限");
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                }

                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {

                                handleError((Throwable) o);
                            }

                            // Failures are swallowed on purpose. Passing an error consumer keeps
                            // RxJava from routing a failed update check to its global error
                            // handler.
                            public void handleError(Throwable t) throws Exception {
                                // update check failures are ignored
                            }
                        });
            }
        });
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is always sent first, and the status codes are examined only on its
        // response.
        Response resp = chain.proceed(request);
        // Without the path check, a 401 from the refresh call itself would try to refresh again.
        if (!request.url().encodedPath().endsWith("user/refresh.do") && resp.code() == 401) {
            // This blocks the current OkHttp thread until the refresh call finishes.
            String newToken = refreshAccessToken();
            // Here a non-empty value means the new token is ready. An empty string means
            // refreshing failed with an IOException, and null means no refresh is possible.
            if (!TextUtils.isEmpty(newToken)) {
                // The sign is rebuilt with a new timestamp, in the same way HeaderInterceptor
                // builds it.
                UserRSABean needSetRSA = new UserRSABean();
                needSetRSA.setToken(MainApplication.mToken);
                needSetRSA.setUsername(MainApplication.mUserName);
                needSetRSA.setTimestamp(System.currentTimeMillis()+"");
                String toJson = new Gson().toJson(needSetRSA);

                String encryptData = "";
                if (!TextUtils.isEmpty(MainApplication.mParamKey2)) {
                    encryptData = AESUtils.aesEncrypt("1269571569321021", toJson,MainApplication.mParamKey2);
                }
                // Only token and sign are replaced, and every other header on the request is
                // carried over.
                request = request.newBuilder()
                        .header("token", newToken)
                        .header("sign",encryptData)
                        .build();
                // The 401 response is closed first so its body and connection are released before
                // the retry.
                resp.close();
                // The retried response is returned directly, so a 499 or 498 on it is not handled
                // below.
                return chain.proceed(request);
            } else if (newToken != null) {
                resp.close();
                throw new IOException("Token refresh request failed");
            } else if (!MainApplication.isLogout) {
                logoutUser();
                MainApplication.isLogout = true;
            }
        }
        if (resp.code() == 499) {
            // Signals go through the debounced subject, so concurrent 499 replies trigger one
            // check rather than one each.
            updateCheckSubject.onNext("checkAppUpdate");
        }
        if (resp.code() == 498) {
            SystemMaintanceUtils.showDialog();
        }
        // Every other response, including a 401 whose refresh returned null, is passed back
        // unchanged.
        return resp;
    }

    /**
     * Logout runs first, then receivers are told that the login expired.
     */
    private void logoutUser() {
        LoginUtil.logout();
        sendLoginExpireBroadcast();
    }

    private void sendLoginExpireBroadcast() {
        // Receivers listening for this action are notified through Application.sendBroadcast.
        Intent intent = new Intent("com.cymemex.INTENT_ACTION_LOGIN_EXPIRE");
        mApplication.sendBroadcast(intent);
    }


    /**
     * Returns the new access token on success. It returns null when there is no refresh token or
     * the reply lacks a token, and an empty string when the call throws an IOException.
     */
    private String refreshAccessToken() {
        String refreshToken = Hawk.get("HAWK_KEY_REFRESH_TOKEN");
        if (TextUtils.isEmpty(refreshToken)) {
            // With no refresh token, the stored access token is cleared as well.
            Hawk.put("HAWK_KEY_TOKEN", "");
            LogUtils.e("User local refresh token is empty while refreshing access token");
            return null;
        }

        Call<ResultModel<UserToken>> call = mApiService.get().refreshToken(refreshToken);
        try {
            // execute() runs synchronously on this thread. Retrofit's body() is null for a non-2xx
            // reply, so for example a 500 from the refresh endpoint ends in null and a logout.
            ResultModel<UserToken> resp = call.execute().body();
            if (resp != null && resp.getData() != null && !TextUtils.isEmpty(resp.getData().getAccessToken())) {
                String token = resp.getData().getAccessToken();
                // The new token data is stored before the token is returned for the retry.
                LoginUtil.updateUserToken(resp.getData());
                return token;
            }
            LogUtils.e("Malformed token refresh response");
            return null;
        } catch (IOException ex) {
            LogUtils.e(ex);
            ex.printStackTrace();
            // empty string: refresh could not complete, token not known to be invalid
            return "";
        }
    }
}
