/*
 * Builds a Retrofit proxy for the address verification endpoints and implements the same interface
 * by passing each call straight to that proxy. The proxy uses an OkHttp client with 5-second
 * timeouts, Gson for request and response bodies, and the RxJava2 adapter, which lets saveNewTask
 * return an Observable while the other endpoints return a Call. Two extra overloads fill in the
 * channel code from the SDK and turn a plain image File into the multipart part that the upload
 * endpoint expects.
 */
package address.verification.network;

import address.verification.model.CommonApiResult;
import address.verification.model.DoneTaskLoadParam;
import address.verification.model.ExecutiveTaskParam;
import address.verification.model.LocalTaskTypeResult;
import address.verification.model.NewAddressPhotoTask;
import address.verification.model.PhotoUploadPath;
import address.verification.model.TaskLoadResult;
import address.verification.model.TaskPhotoUploadRequest;
import address.verification.model.TodoTaskLoadParam;
import address.verification.model.UpdateApiResult;

import android.webkit.MimeTypeMap;

import com.google.common.io.Files;
import com.sf.lbs.collector.LbsSdk;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient implements AddressVerificationService {
    private final String baseUrl;
    private final AddressVerificationService service;

    /**
     * Retrofit rejects a base URL that does not end in "/", so the endpoint paths such as
     * "clientapp/getNewTaskList.do" are resolved against a base that ends with a slash.
     */
    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(AddressVerificationService.class);
    }

    /**
     * Sets the read and connect timeouts to 5 seconds each; the write timeout keeps the OkHttp
     * default, which matters for large photo uploads.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(createLoggingInterceptor())
                .build();
    }

    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At Level.NONE the interceptor forwards every request without logging anything; raising
        // the level turns on logging for all endpoints at once.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    /**
     * Each override returns an unexecuted Call, so the caller decides whether to run it with
     * execute or enqueue.
     */
    @Override
    public Call<TaskLoadResult> todoTasks(TodoTaskLoadParam param) {
        return service.todoTasks(param);
    }

    @Override
    public Call<UpdateApiResult> updateTask(ExecutiveTaskParam param) {
        return service.updateTask(param);
    }

    @Override
    public Call<TaskLoadResult> doneTasks(DoneTaskLoadParam param) {
        return service.doneTasks(param);
    }

    @Override
    public Call<CommonApiResult<PhotoUploadPath>> uploadPhoto(MultipartBody.Part image) {
        return service.uploadPhoto(image);
    }

    @Override
    public Call<UpdateApiResult> saveTaskPhoto(TaskPhotoUploadRequest taskPhotoUploadRequest) {
        return service.saveTaskPhoto(taskPhotoUploadRequest);
    }

    /**
     * The request is sent only when the returned Observable is subscribed to.
     */
    @Override
    public Observable<CommonApiResult<Object>> saveNewTask(NewAddressPhotoTask task) {
        return service.saveNewTask(task);
    }

    @Override
    public Call<LocalTaskTypeResult> getLocalTaskTypes(int channel) {
        return service.getLocalTaskTypes(channel);
    }

    /**
     * Same request as getLocalTaskTypes(int), with the channel taken from LbsSdk.getChannelCode().
     */
    public Call<LocalTaskTypeResult> getLocalTaskTypes() {
        return service.getLocalTaskTypes(LbsSdk.getChannelCode());
    }

    public Call<CommonApiResult<PhotoUploadPath>> uploadPhoto(File imageFile) {
        String extension = Files.getFileExtension(imageFile.getName());
        // For example, "a.png" gives extension "png" and type "image/png"; a name with no
        // extension, or one MimeTypeMap does not know, falls back to "image/jpg".
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "image/jpg";
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), imageFile);
        // The form field is named "photo" and the file name is sent unchanged as the part's
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", imageFile.getName(), requestFile);
        return service.uploadPhoto(body);
    }
}
