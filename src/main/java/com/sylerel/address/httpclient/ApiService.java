/*
 * Declares the Retrofit endpoints of the collection server, resolved against ApiHost.SERVLET_URL.
 * Most methods post form-encoded field maps and return an RxJava Observable wrapping ResultData.
 * imageUpload instead returns a plain Call and sends its first map as query parameters and its
 * second as multipart parts. submitTask is overloaded: one version sends a serialized object body
 * and the other sends form fields, both to the same path.
 */
package com.sylerel.address.httpclient;

import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.ErrorBean;
import com.sylerel.address.datamodel.ImageUploadBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.SubmitTaskRequestParam;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.UploadPhotoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiService {

    @FormUrlEncoded
    @POST("collectApp/getSubjectInfo.do?")
    Observable<ResultData<ErrorBean>> getInfo(@FieldMap Map<String, String> param);

    /**
     * Serializes the SubmitTaskRequestParam as the request body with the Gson converter that
     * NetWorkClient installs, rather than as form fields.
     */
    @POST("collectApp/submitTask.do")
    Observable<ResultData<Object>> submitTask(@Body SubmitTaskRequestParam body);

    /**
     * 表单方式提交任务
     */
    @FormUrlEncoded
    @POST("collectApp/submitTask.do?")
    Observable<ResultData<Object>> submitTask(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("collectApp/getTask.do?")
    Observable<ResultData<List<TaskItemBean>>> getAllTask(@FieldMap Map<String, String> param);

    /**
     * Unlike the map-based calls, the three form fields are named here, and task_type is sent as
     * its decimal string, so 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("collectApp/canNewTask.do?")
    Observable<ResultData<TaskItemBean>> canNewMapTask(@Field("adcode") String adcode, @Field("task_type") int task_type, @Field("xg_id") String xg_id);

    /**
     * Posts to the same path as getAllTask with the same parameter and return types; only the
     * method name differs.
     */
    @FormUrlEncoded
    @POST("collectApp/getTask.do?")
    Observable<ResultData<List<TaskItemBean>>> getAllMapTask(@FieldMap Map<String, String> param);
    /**
     * 完成的任务列表接口
     */
    @FormUrlEncoded
    @POST("collectApp/getMyFruit.do?")
    Observable<ResultData<List<DoneTaskBean>>> getDoneTask(@FieldMap Map<String, String> param);
    //上传照片
    @POST("collectApp/uploadPhoto.do?")
    Observable<ResultData<UploadPhotoBean>> submitPhoto(
            @Body RequestBody body);

    //传图片
    @Multipart
    @POST("collectApp/uploadPhoto.do")
    retrofit2.Call<ResultData<ImageUploadBean>> imageUpload(@QueryMap Map<String, String> param,
                                                            @PartMap() Map<String, RequestBody> params);
    //接单
    @FormUrlEncoded
    @POST("collectApp/receiveTask.do?")
    Observable<ResultData<Object>> acceptTask(@FieldMap Map<String, String> param);
    /**
     * The Void type argument declares no payload type for this response's data.
     */
    @FormUrlEncoded
    @POST("collectApp/deletePhoto.do")
    Observable<ResultData<Void>> deletePhoto(@FieldMap Map<String, String> param);

}
