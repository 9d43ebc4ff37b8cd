/*
 * Forwards photo uploads to PhotoModel and passes the upload result and errors from PhotoBridge on
 * to PhotoView. getKeyAddress looks up address suggestions for a keyword and city with a direct
 * OkHttp request wrapped in an RxJava Observable. The HTTP callback emits the response, which is
 * observed on the Android main thread, parsed from JSON into AddressBean names and handed to the
 * view; network and parsing errors reach the view as error text.
 */
package com.sylerel.address.presenter;

import android.app.Activity;

import com.sylerel.address.datamodel.AddressBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.UploadPhotoBean;
import com.sylerel.address.httpclient.RetrofitException;
import com.sylerel.address.model.BaseDataBridge;
import com.sylerel.address.model.PhotoModel;
import com.sylerel.address.mvpview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresenter extends BasePresenter<PhotoView,PhotoModel> implements BaseDataBridge.PhotoBridge {

    @Inject
    public PhotoPresenter(Activity activity, PhotoModel model) {
        super(activity);
        this.model = model;
        model.attachDataBridge(this,activity);
    }

    public void uploadPhoto(RequestBody body){
        model.uploadPhoto(body);
    }

    @Override
    public void uploadPhotoSuc(UploadPhotoBean bean) {
       view.uploadPhotoSuc(bean);
    }

    @Override
    public void showErrorMsg(String msg) {
        view.showErrorMsg(msg);
    }

    /**
     * Both arguments go through String.valueOf, so a null becomes the text "null", and each is
     * URL-encoded as UTF-8 before being placed in the query.
     */
    public void getKeyAddress(String key,String city){
        Observable<Response> ob = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                String url = "https://www.aimap.net.cn/tipen/api?q="+URLEncoder.encode(String.valueOf(key), "UTF-8")+"&city="+URLEncoder.encode(String.valueOf(city), "UTF-8")+"&opt=sf1&ak=YOUR_API_KEY";
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .tag("ab")
                        .build();
                // A copy of the client with a 15-second read timeout runs the call asynchronously;
                // a failure goes to the emitter as an error and a response is emitted as the next
                // item.
                client.newBuilder().readTimeout(15000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        e.onError(e1);
                    }
                    @Override
                    public void onResponse(Call call, Response response1) throws IOException {
                        e.onNext(response1);
                    }
                });
            }
        });
        // Subscribing runs on the io scheduler, while parsing and the view calls run on the main
        // thread; an exception thrown from the success consumer, other than the JSONException
        // caught below, is passed to the error consumer.
        ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                parseAddressList(response);
            }
            void  showLookupError(Throwable t){
                view.showErrorMsg(RetrofitException.retrofitException(t).message);
            }
            void  parseAddressList(Response response) throws Exception{
                try {
                    // A response without a body is treated as empty text.
                    String res = response.body()!=null?response.body().string():"";
                    JSONObject obj = new JSONObject(res);
                    List<AddressBean> beans = new ArrayList<>();
                    JSONObject result = obj.optJSONObject("result");
                    JSONArray list = result!=null?result.optJSONArray("POISet"):null;
                    // If the result object or its POISet array is missing, parsing ends without
                    // any call to the view.
                    if(list==null){
                        return;
                    }
                    int length = list.length();
                    for (int i=0;i<length;i++){
                        // Each entry is parsed again from its text and only its name is copied,
                        // with optString giving an empty string for a missing name; three entries
                        // give three AddressBeans in one getAddressList call.
                        JSONObject item = new JSONObject(list.get(i).toString());
                        AddressBean bean = new AddressBean();
                        bean.setName(item.optString("name"));
                        beans.add(bean);
                    }
                    view.getAddressList(beans);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showLookupError(e);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The view is null after release, so the message is shown only while a view is
                // attached.
                if (view != null) {
                    view.showErrorMsg(RetrofitException.retrofitException(throwable).message);
                }
            }
        });

    }

    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void onFailure(Throwable msg) {

    }
}
