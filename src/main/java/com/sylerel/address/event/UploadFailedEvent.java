/*
 * Mutable holder for a single String path, failedPath, which is null until set.
 */
package com.sylerel.address.event;

public class UploadFailedEvent {

    private String failedPath;

    public String getFailedPath() {
        return failedPath;
    }

    public void setFailedPath(String failedPath) {
        this.failedPath = failedPath;
    }
}
