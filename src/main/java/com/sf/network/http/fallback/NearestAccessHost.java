/*
 * Asks a server for the nearest access host by POSTing the caller's coordinates as JSON through
 * HttpTaskManager, then turns the reply into a single NearestAccessListener callback. When the
 * reply's success flag is true, obj.http_host goes to onSuccess; when it is false, errorMsg and
 * the parsed errorCode go to onFail. Blank bodies, blank hosts and parse errors reach onFail with
 * code 0. Transport failures pass their own code through. The task is built with
 * buildIgnoreFallback(true).
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.util.Log;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.HttpNet;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取最近接入点 Host服务
 */
public class NearestAccessHost {

    private static final boolean debugEnabled = AbstractHttpTaskEngine.IS_DEBUG;

    private Context context;
    private String url;

    public NearestAccessHost(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Returns right away; the listener is called later from the HttpRequestListener callbacks, and
     * every path copes with a null listener.
     */
    public void getNearAccessHost(double lng, double lat, final NearestAccessListener nearestListener) {
        requestNearestHost(context, lng, lat, new HttpRequestListener() {
            @Override
            public boolean onSuccess(int taskId, String result) {
                if (debugEnabled) {
                    Log.e("NearestAccessHost", "getNearAccessHost failed, taskId:" + taskId + " , result:" + result);
                }
                // A blank result is reported through onFail with code 0.
                if (!isBlank(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean, getJSONObject and getString throw when their key is missing,
                        // which lands in the catch below and reports code 0.
                        boolean success = jsonObject.getBoolean("success");
                        //响应成功
                        if (success) {
                            JSONObject objectContent = jsonObject.getJSONObject("obj");
                            String http_host = objectContent.getString("http_host");//最近接入Host地址
                            // A successful response with a blank http_host is also reported
                            // through onFail with code 0.
                            if (!isBlank(http_host)) {
                                if (nearestListener != null) {
                                    nearestListener.onSuccess(http_host);
                                }
                            } else if (nearestListener != null) {
                                nearestListener.onFail("http_host is blank", 0);
                            }
                        } else {
                            //响应失败
                            String errorMsg = jsonObject.getString("errorMsg");
                            String errorCode = jsonObject.getString("errorCode");
                            if (nearestListener != null) {
                                // A non-numeric errorCode makes parseInt throw, so the catch
                                // reports the exception message with code 0 instead of the
                                // server's message.
                                int code = Integer.parseInt(errorCode);
                                nearestListener.onFail(errorMsg, code);

                            }
                        }

                    } catch (Exception e) {
                        Log.e("NearestAccessHost", "turn jsonObject failed: " + e.getMessage());
                        if (nearestListener != null) {
                            nearestListener.onFail(e.getMessage(), 0);
                        }
                    }
                } else if (nearestListener != null) {
                    nearestListener.onFail("result is blank", 0);
                }
                // Returns false on every path through this method.
                return false;
            }

            @Override
            public void onFailed(int taskId, int errorCode, String errorMsg) {
                if (debugEnabled) {
                    Log.e("NearestAccessHost", "getNearAccessHost failed, errorMsg:" + errorMsg + " , errorCode:" + errorCode);
                }
                if (nearestListener != null) {
                    nearestListener.onFail(errorMsg, errorCode);

                }
            }
        });


    }

    /**
     * Strings made only of whitespace count as blank, the same as null.
     */
    private static boolean isBlank(String content) {
        return content == null || content.trim().equals("");
    }

    private void requestNearestHost(Context context, double lng, double lat, HttpRequestListener listener) {
        //设置请求头
        HashMap<String, String> heads = new HashMap<>();
        heads.put("Accept", "application/json");
        heads.put("content-type", "application/json");

        //获取参数的json字符串.
        String JSON_WORD = "{\"lng\":\"" + lng + "\",\"lat\":\"" + lat + "\",\"apn\":\"tcp\",\"tcp\":\"y\"}";
        // Encoded with the platform default charset.
        byte[] content = JSON_WORD.getBytes();

        HttpRequestTask task = new HttpRequestTask.Builder()
                .builderContext(context)
                .builderListener(listener)
                .builderHeaders(heads)
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderUrl(url)
                .buildIgnoreFallback(true)
                .builderContent(content)
                .build();

        //请求服务
        HttpTaskManager.getInstance().startHttpTask(task);

        // This debug log runs after the task has been handed to the manager, so it does not delay
        // the request.
        if (debugEnabled) {
            Log.e("NearestAccessHost", "saveInetSocketAddress , url:" + url + " , content:" + JSON_WORD);
        }
    }
}
