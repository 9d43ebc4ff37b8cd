package com.sylerel.address.util;

/**
 * Told when OperationFileHelper.copyFile cannot copy a photo.
 */
public interface WriteFileListener {
    void onFailed(String message);
}
