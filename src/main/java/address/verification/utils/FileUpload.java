/*
 * Uploads one file as a multipart form POST over OkHttp, with optional extra text fields, and
 * reports start, progress, completion or failure through an UploadCallBack. buildRequest puts the
 * file part and the stored fields together, then wraps the body in ProgressRequestBody with this
 * object as listener, so byte counts come back through onProgress to the callback. upload sends
 * asynchronously, while uploadSync blocks and hands the response to the caller. The request is
 * built when either send method is called, so fields must be added before that. Each instance
 * builds its own client, but cookies come from the shared jar in CookieJarUtils.
 */
package address.verification.utils;

import android.support.annotation.NonNull;

import com.sf.lbs.collector.LbsSdk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class FileUpload implements ProgressRequestBody.UploadProgressListener {
    /**
     * Content type of the file part only; the whole body is multipart form data.
     */
    private static final MediaType mediaType = MediaType.parse("application/octet-stream");

    private final String url;
    private final String formFieldName;
    private final String filePath;
    private final OkHttpClient client;
    private final HashMap<String, String> formDataParts;
    private final UploadCallBack callBack;

    /**
     * Convenience form whose callback ignores every event, for callers that need neither progress
     * nor result.
     */
    public FileUpload(String url, String formFieldName, String filePath) {
        this(url, formFieldName, filePath, new UploadCallBack() {
            @Override
            public void onUploadStart() {

            }

            @Override
            public void onUploadComplete(Response response) {

            }

            @Override
            public void onUploadFailure(String errMsg) {

            }

            @Override
            public void onUploadProgress(int percentage) {

            }
        });
    }

    public FileUpload(String url, String formFieldName, String filePath, UploadCallBack callBack) {
        this.url = url;
        this.filePath = filePath;
        this.formFieldName = formFieldName;
        // Connect and read each time out after 10 seconds.
        client = new OkHttpClient.Builder()
                .cookieJar(CookieJarUtils.getGlobalCookieJar(LbsSdk.getApplication()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        this.formDataParts = new HashMap<>();
        this.callBack = callBack;
    }

    /**
     * Stored in a HashMap, so a repeated key replaces the earlier value and fields go into the
     * body in hash order, not insertion order.
     */
    public void addFormDataPart(String key, String value) {
        formDataParts.put(key, value);
    }

    @Override
    public void onProgress(int percentage) {
        callBack.onUploadProgress(percentage);
    }

    public void upload() {
        Request request = buildRequest();

        try {
            Timber.v("upload %s start.", filePath);
            callBack.onUploadStart();
            // OkHttp runs these callbacks on its own worker thread, not on the caller's thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Timber.i(e, "upload %s failed.", filePath);
                    callBack.onUploadFailure(e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    Timber.d("upload %s response.", filePath);
                    // Called for any HTTP status, including error codes; the callback receives the
                    // open response and is left to read and close it.
                    callBack.onUploadComplete(response);
                }
            });
        } catch (Exception e) {
            // Only failures while creating or enqueueing the call land here; network errors arrive
            // through onFailure instead.
            Timber.e(e, "File upload error");
            e.printStackTrace();
        }

    }

    /**
     * The caller owns the returned response and must close it; network failures surface as
     * IOException.
     */
    public Response uploadSync() throws IOException {
        Request request = buildRequest();

        return client.newCall(request).execute();
    }

    private Request buildRequest() {
        // The file is not checked here; a missing or unreadable file fails only when the body is
        // written.
        final File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart(formFieldName, file.getName(), RequestBody.create(mediaType, file));

        for (Map.Entry<String, String> e : formDataParts.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        MultipartBody requestBody = builder.build();
        // This wrapper is what feeds onProgress while the bytes are sent.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, this);
        return new Request.Builder()
                .url(url)
                .post(progressRequestBody)
                .build();
    }

    public interface UploadCallBack {
        void onUploadStart();

        void onUploadComplete(Response response);

        void onUploadFailure(String errMsg);

        void onUploadProgress(int percentage);
    }
}
