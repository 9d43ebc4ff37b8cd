/*
 * Wraps a RequestBody so that writing it to a real network sink reports byte progress to a
 * ProgressListener. Content type and length are taken from the wrapped body. The offset is added
 * to both the written count and the total. writeTo skips progress when the sink is an in-memory
 * Buffer, so only actual transmission triggers callbacks.
 */
package com.sylerel.address.httpclient;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {

    private RequestBody requestBody;
    private BufferedSink bufferedSink;
    private ProgressListener progressListener;

    private long offset = 0;

    public UploadFileRequestBody(File file, ProgressListener progressListener, long offset) {
        // The media type is fixed to multipart/form-data whatever the file's type.
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.progressListener = progressListener;
        this.offset = offset;
    }

    public UploadFileRequestBody(RequestBody requestBody, ProgressListener progressListener, long offset) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
        this.offset = offset;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (sink instanceof Buffer) {
            // 写入内存缓冲（如拦截器读取请求体）时不回调进度
            requestBody.writeTo(sink);
            return;
        }

        // Built for each real sink, so every writeTo call writes to the sink it is given.
        bufferedSink = Okio.buffer(createProgressSink(sink, offset));

        requestBody.writeTo(bufferedSink);
        // The flush pushes the remaining buffered bytes through the counting sink, so the final
        // callback with done set to true fires before writeTo returns.
        bufferedSink.flush();
    }

    private Sink createProgressSink(Sink sink, long offset) {
        return new ForwardingSink(sink) {
            long totalBytes = 0L;
            // The count starts at offset and the total is offset plus the body length.
            long bytesWritten = offset;
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                //首次写入时获取总字节数
                if (totalBytes == 0) {
                    long length = contentLength();
                    // A negative length means unknown and is kept as is, so done never becomes
                    // true. For example, offset 100 and length 900 give a total of 1000.
                    totalBytes = length < 0 ? length : offset + length;
                }
                bytesWritten += byteCount;

                boolean done = false;
                // Example: offset 100 and a 900-byte body written in chunks of 500 and 400 report
                // 600 of 1000, then 1000 of 1000 with done set to true.
                if (bytesWritten == totalBytes) {
                    done = true;
                }

                // Runs once per chunk, on whichever thread is writing the body.
                progressListener.onProgress(bytesWritten, totalBytes, done);

            }

        };
    }

    /**
     * Both counts include the offset, and totalBytesCount is negative when the body length is
     * unknown.
     */
    public interface ProgressListener {
        void onProgress(long writtenBytesCount, long totalBytesCount, boolean done);
    }

}
