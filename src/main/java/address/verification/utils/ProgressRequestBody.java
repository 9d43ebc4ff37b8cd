/*
 * Wraps an OkHttp request body so that writing it reports upload progress. writeTo routes the
 * bytes through a CountingSink, which adds up what has been written and tells the listener
 * whenever the whole-number percentage of contentLength changes. Content type and length are taken
 * from the wrapped body.
 */
package address.verification.utils;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadProgressListener progressListener;

    private CountingSink countingSink;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A length of -1 is what OkHttp treats as unknown.
        return -1;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A fresh counting sink per call restarts the count at zero if the body is written more
        // than once.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final
        // percentage is reported.
        bufferedSink.flush();
    }

    public interface UploadProgressListener {
        void onProgress(int percentage);
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;
        private int lastPercent = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Example: with contentLength 2000, after 500 bytes this gives 25; the length is
            // requested on every write.
            int porcent = (int) ((bytesWritten * 100f) / contentLength());
            // Only changes are reported, and since lastPercent starts at 0, a 0% value is never
            // sent.
            if (porcent != lastPercent) {
                lastPercent = porcent;
                progressListener.onProgress(lastPercent);
            }

        }
    }
}
