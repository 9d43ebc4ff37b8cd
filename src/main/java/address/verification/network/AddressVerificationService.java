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

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoint declarations; each path is resolved against the base URL given to ApiClient.
 * Call results run only when the caller executes or enqueues them.
 */
public interface AddressVerificationService {
    /**
     * Network service page size.
     */
    int PAGE_SIZE = 10;

    /**
     * To do task load.
     *
     * @param param Select load parameter.
     * @return Wrapped response.
     */
    @POST("clientapp/getNewTaskList.do")
    Call<TaskLoadResult> todoTasks(@Body TodoTaskLoadParam param);

    /**
     * Update executive task.
     *
     * @param param Executive task object.
     * @return Wrapped response.
     */
    @POST("clientapp/saveTaskTextData.do")
    Call<UpdateApiResult> updateTask(@Body ExecutiveTaskParam param);

    /**
     * History task load.
     *
     * @param param Select load parameter.
     * @return Wrapped response.
     */
    @POST("clientapp/getMyTaskList.do")
    Call<TaskLoadResult> doneTasks(@Body DoneTaskLoadParam param);

    /**
     * Upload photo.
     *
     * @param image The image body.
     * @return Wrapped response.
     */
    @Multipart
    @POST("clientapp/uploadPhoto.do")
    Call<CommonApiResult<PhotoUploadPath>> uploadPhoto(@Part MultipartBody.Part image);

    /**
     * Save address verification image.
     *
     * @param taskPhotoUploadRequest Image path object.
     * @return Wrapped response.
     */
    @POST("clientapp/saveTaskNew.do")
    Call<UpdateApiResult> saveTaskPhoto(@Body TaskPhotoUploadRequest taskPhotoUploadRequest);

    /**
     * Unlike the other endpoints this returns an Observable. That needs the RxJava2 call adapter
     * registered in ApiClient, and the request is sent only on subscription.
     */
    @POST("clientapp/saveCollectData.do")
    Observable<CommonApiResult<Object>> saveNewTask(@Body NewAddressPhotoTask task);

    /**
     * Load local task type.
     *
     * @param channel Client channel.
     * @return Wrapped local task type.
     */
    @FormUrlEncoded
    @POST("clientapp/getConfig.do")
    Call<LocalTaskTypeResult> getLocalTaskTypes(@Field("channel") int channel);
}
