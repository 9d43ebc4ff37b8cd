/*
 * Downloads a file with OkHttp, streams the response body to disk, and reports progress,
 * completion or failure to a DownloadListener. One shared instance builds its client on first use.
 * If the bundled certificate asset loads, the client gets an SSL socket factory from it.
 * downloadFile resolves the URL and enqueues the call, and save writes the body. Every listener
 * callback is posted to mainHandler, so listeners run on the main thread whichever thread the call
 * ends on.
 */
package com.cymemex.download;

import android.os.Handler;
import android.os.Looper;

import com.cymemex.dagger.module.HttpModule;
import com.zenlenix.baseapp.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the app update) to a path, reporting progress; over https it trusts the app's
 * server certificate, like the API client.
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built only inside client(), whose lock makes concurrent first downloads build it once.
     */
    private OkHttpClient client;

    private DownloadUtil() {
    }

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
            try {
                // If the asset cannot be opened, the IOException is swallowed; a null factory
                // likewise leaves the builder unchanged.
                SSLSocketFactory factory = HttpModule.getSSLSocketFactory(
                        BaseApplication.getAppContext().getAssets().open("crowdtask.cer"));
                if (factory != null) {
                    builder.sslSocketFactory(factory);
                }
            } catch (IOException e) {
                // no bundled certificate: the platform's trust applies
            }
            // The builder passes through RetrofitUrlManager before build, so its settings also
            // apply to download requests.
            client = RetrofitUrlManager.getInstance().with(builder).build();
        }
        return client;
    }

    /** Fetches url into filePath; baseUrl is the server the url belongs to (the url may be relative to it). */
    public void downloadFile(String baseUrl, String url, final String filePath, final DownloadListener listener) {
        String full = url != null && url.startsWith("http") ? url : baseUrl + (url == null ? "" : url);
        Request request;
        try {
            // A malformed URL throws IllegalArgumentException here; the listener gets a failure
            // and nothing is enqueued.
            request = new Request.Builder().url(full).build();
        } catch (IllegalArgumentException e) {
            failed(listener, "下载地址无效");
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, "下载失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, new File(filePath), listener);
                } catch (IOException e) {
                    failed(listener, "下载失败");
                } finally {
                    // Closing in finally releases the connection whether save finished, returned
                    // early or threw.
                    response.close();
                }
            }
        });
    }

    private void save(Response response, final File file, final DownloadListener listener) throws IOException {
        ResponseBody body = response.body();
        // A non-2xx response or a missing body reports the HTTP code and creates no file.
        if (!response.isSuccessful() || body == null) {
            failed(listener, "下载失败(" + response.code() + ")");
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the server sends no length.
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long soFar = 0;
            int lastProgress = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                soFar += read;
                // The multiplication is done in long before the cast: 4096 of 10000 bytes gives
                // 409600 / 10000 = 40. With an unknown length progress stays 0, so only one
                // progress callback is posted.
                final int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                // A callback is posted only when the whole percentage changes, at most 101 times
                // per download, not once per 8 KB buffer.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // This final copy is needed because the runnable runs later, while soFar keeps
                    // growing.
                    final long loaded = soFar;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress, loaded, total);
                        }
                    });
                }
            }
        } finally {
            // The streams close before onFinish is posted, so the listener receives a fully
            // written file.
            out.close();
            in.close();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(file);
            }
        });
    }

    /**
     * This posts to the main looper like the other callbacks, even when called from the network
     * thread.
     */
    private void failed(final DownloadListener listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(message);
            }
        });
    }
}
