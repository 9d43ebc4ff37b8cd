package com.cymemex.download;

import java.io.File;

/**
 * Progress of a file download, reported on the main thread.
 */
public interface DownloadListener {

    void onProgress(int progress, long soFarBytes, long total);

    void onFinish(File file);

    void onFailed(String errMsg);
}
