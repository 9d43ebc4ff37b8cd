/*
 * Loads the tasks shown on a map and accepts a single task, passing results to the TaskMapBridge
 * in dataBridge. Both requests run on the io scheduler and report on the Android main thread.
 * getAllMapTask treats an ok answer without data as a failure. acceptTask turns the server's
 * invalid_time into a formatted expiry string, and falls back to three days from now when no value
 * is present.
 */
package com.sylerel.address.model;

import android.text.TextUtils;
import android.util.Log;

import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.sylerel.address.util.TimeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskMapModel extends BaseModel<BaseDataBridge.TaskMapBridge> {
    @Inject public TaskMapModel() {
    }

    public void getAllMapTask(Map<String,String> param) {
        NetWorkClient.getApiService().getAllMapTask(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<List<TaskItemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<List<TaskItemBean>> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<List<TaskItemBean>> result) {
                        // This log runs before the bridge check, so results are logged even when
                        // nobody receives them.
                        Log.e("TaskMapActivity", "requestTask," +result.getMessage()+","+result.getData() );
                        if (null == dataBridge) {
                            return;
                        }
                        // An ok response with null data goes to getTaskFail, so getTaskSuc never
                        // receives null.
                        if (result.isOk(context) && null != result.getData()) {
                            dataBridge.getTaskSuc(result.getData());
                        } else {
                            dataBridge.getTaskFail(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TaskMapActivity", "requestTask," +e.getMessage() );
                        // Transport errors reach both the shared error handler and the bridge's
                        // onFailure.
                        NetworkError.error(context,e);
                        if (null != dataBridge) {
                            dataBridge.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * taskItem is not sent; it is echoed to acceptTaskSuc alongside the expiry string.
     */
    public void acceptTask(final Map<String,String> param, final TaskItemBean taskItem) {
        NetWorkClient.getApiService().acceptTask(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<Object> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultData<Object> data) {
                        if (null == dataBridge) {
                            return;
                        }
                        if (data.isOk(context)) {
                            String invalidTimeStr = "";
                            try {
                                // getData is turned into text with String.valueOf, so null becomes
                                // "null". That fails to parse, and the caught exception leaves
                                // invalidTimeStr empty, so the default branch applies.
                                JSONObject object = new JSONObject(String.valueOf(data.getData()));
                                // A missing key leaves the string empty; optLong gives 0 for a
                                // non-numeric value.
                                invalidTimeStr = object.has("invalid_time") ? String.valueOf(object.optLong("invalid_time")) : "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(invalidTimeStr)) {
                                long validTime = 0;
                                // The value is divided by 1000 before formatting, as in the
                                // default branch, e.g. 90000 becomes 90. Any exception here is
                                // swallowed and leaves the raw digit string in invalidTimeStr.
                                try {
                                    validTime = Long.valueOf(invalidTimeStr);
                                    validTime = validTime / 1000;
                                    invalidTimeStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, validTime);
                                } catch (Exception e) {
                                }
                            } else {
                                // 3*24*60*60*1000 is 259,200,000 ms, three days, which fits in an
                                // int, so the int product cannot overflow before it is added to
                                // the long.
                                long defaultInValid = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000;
                                invalidTimeStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, defaultInValid/1000);
                            }
                            dataBridge.acceptTaskSuc(taskItem, invalidTimeStr);
                        } else {
                            dataBridge.acceptTaskFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach only NetworkError.error; the bridge gets no
                        // acceptTaskFail for them.
                        NetworkError.error(context,e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
