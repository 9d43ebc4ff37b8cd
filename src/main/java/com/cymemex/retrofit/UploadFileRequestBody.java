/*
 * Wraps a request body, either built from a file as multipart/form-data or passed in, so that
 * writing it out reports upload progress. Content type and length come from the wrapped body.
 * writeTo routes the bytes through a forwarding sink that counts them from startOffset and calls
 * the ProgressListener after each write. The offset lets a resumed upload report positions against
 * the whole file.
 */
package com.cymemex.retrofit;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Retrofit/Okhttp模拟上传文件
 */
public class UploadFileRequestBody extends RequestBody {
     private RequestBody requestBody; // 实际的待包装请求体
     private ProgressListener progressListener; // 进度回调接口
     /*
      * 包装完成的BufferedSink
      */
     private BufferedSink bufferedSink;
     private long startOffset=0;
     public UploadFileRequestBody(File file, ProgressListener progressListener,long startOffset) {
          this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
          this.progressListener = progressListener;
          this.startOffset=startOffset;
     }

    public UploadFileRequestBody(RequestBody requestBody, ProgressListener progressListener, long startOffset) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
        this.startOffset=startOffset;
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
        // Writes into an in-memory Buffer go straight through and fire no progress callbacks, so
        // only writes to other sinks are counted.
        if(sink instanceof Buffer){
            requestBody.writeTo(sink);
        }else {
            // The progress sink is built anew for each writeTo, so every attempt writes to its own
            // sink and bytesWritten restarts at startOffset.
            bufferedSink = Okio.buffer(wrapProgressSink(sink, startOffset));
            requestBody.writeTo(bufferedSink);
            // Okio.buffer keeps written bytes in its own buffer; this flush pushes the remainder
            // into the progress sink so the last bytes are counted.
            bufferedSink.flush();

        }
     }
     private Sink wrapProgressSink(Sink sink, final long startoffset) {
          return new ForwardingSink(sink) {
               long bytesWritten = startoffset;
               long totalBytes = 0;
               @Override
               public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The total is read on the first write; it is the wrapped body's length plus
                    // startOffset.
                    if (totalBytes == 0) {
                         totalBytes = contentLength() + startoffset;
                    }
                    // Example: startOffset 1000 and a 4000-byte body give a total of 5000. A
                    // 2048-byte write reports 3048 of 5000, and a following 2952-byte write
                    // reports 5000 of 5000 with done true.
                    bytesWritten += byteCount;
                    progressListener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
               }
          };
     }
     /**
      * Called for each chunk written: uploaded and total both include startOffset, and done is
      * true only when they are equal.
      */
     public interface ProgressListener {
          void onProgress(long uploaded, long total, boolean done);
     }
}
