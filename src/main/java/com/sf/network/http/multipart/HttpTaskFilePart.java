package com.sf.network.http.multipart;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A file form parameter of an http task, sent as a multipart part named after the file.
 */
public class HttpTaskFilePart {
    private final File file;
    private final String contentType;

    public HttpTaskFilePart(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    /**
     * Only an existing, readable file is sent.
     */
    public boolean isAble() {
        return file != null && file.isFile() && file.canRead();
    }

    /**
     * The file name given in the part's Content-Disposition.
     */
    public String getParamValue() {
        return file.getName();
    }

    public RequestBody createRequestBody() {
        return RequestBody.create(MediaType.parse(contentType == null ? "application/octet-stream" : contentType), file);
    }
}
